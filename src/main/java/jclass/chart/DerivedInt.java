/*
 * Holds an int together with an isDefault flag set by the constructor.
 */
package jclass.chart;

import java.io.Serializable;

class DerivedInt implements Serializable {

    int value;
    boolean isDefault = true;

    DerivedInt(int val, boolean dft) {
        value = val;
        isDefault = dft;
    }
}
