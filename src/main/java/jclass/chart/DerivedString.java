/*
 * Holds a String together with an isDefault flag set by the constructor.
 */
package jclass.chart;

import java.io.Serializable;

class DerivedString implements Serializable {

    String value;
    boolean isDefault = true;

    DerivedString(String val, boolean dft) {
        value = val;
        isDefault = dft;
    }
}
