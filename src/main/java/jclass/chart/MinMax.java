package jclass.chart;

import java.io.Serializable;

/**
 * The least and greatest of a set of values, holes left out.
 */
class MinMax implements Serializable {
    /**
     * When no value counts (a null array, an empty array, or all holes), min stays MAX_VALUE above
     * max at -MAX_VALUE.
     */
    double min = Double.MAX_VALUE;
    double max = -Double.MAX_VALUE;

    /** Sets min and max from the values that are not the hole value. */
    void setMinMax(double[] values, double hole) {
	min = Double.MAX_VALUE;
	max = -Double.MAX_VALUE;
	if (values == null)
	    return;
	for (int i = 0; i < values.length; i++) {
	    // A NaN value is never equal to the hole and never changes min or max, because every
	    // comparison with NaN is false.
	    if (values[i] == hole)
		continue;
	    if (values[i] < min)
		min = values[i];
	    if (values[i] > max)
		max = values[i];
	}
    }
}
