/*
 * Holds a double together with an isDefault flag, both set by the constructor.
 */
package jclass.chart;

import java.io.Serializable;

class DerivedDouble implements Serializable {

    double value;
    boolean isDefault = true;

    DerivedDouble(double value, boolean dft) {
        this.value = value;
        isDefault = dft;
    }
}
