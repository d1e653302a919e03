package jclass.chart;

/**
 * This is provided as a wrapper class for axes.
 */
public abstract  class RadioAxisWrapper extends RadioWrapper {

    /**
     * The constructor.
     */
    public RadioAxisWrapper() {
        // Axis wrappers key their radio series by the axis radio IDs.
        radioIds = MultiChart.AXIS_RADIO_IDS;
    }
    /**
     * When provided with an axis, this will extract the data from it
     * and set the wrapper values accordingly.
     */
    public void setWrapperValues(JCAxis[] axes) {
        // A null array leaves the wrapper arrays as they are.
        if (axes == null) {
            return;
        }

        // Arrays are reallocated to the axis count before filling, discarding previous values.
        setWrapperArraySize(axes.length);
        for(int i = 0; i < axes.length; i++) {
            setWrapperValue(i, axes[i]);
        }
    }

    /**
     * Extract a single axis from the data.
     */
    public abstract void setWrapperValue(int i, JCAxis axis);

    /**
     * Allocates the size of the wrapper arrays.
     */
    public abstract void setWrapperArraySize(int size);

    /**
     * When provided with a axes, this will set each of the respective
     * objects to its data parameters.
     */
    public void setPropertyValues(JCAxis[] axes) {
        if (axes == null) {
            return;
        }

        // Array i is applied to axis i; the arrays must be at least as long as axes.
        for(int i = 0; i < axes.length; i++) {
            setPropertyValue(i, axes[i]);
        }
    }

    /**
     * Assigns the individual elements from the array to the axis.
     */
    public abstract void setPropertyValue(int i, JCAxis axis);
}
