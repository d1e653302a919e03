package jclass.chart;

/**
 * This is provided as a wrapper class for data views.
 */
public abstract  class RadioDataWrapper extends RadioWrapper {

    /**
     * The constructor.
     */
    public RadioDataWrapper() {
        // Data wrappers key their radio series by the data radio IDs.
        radioIds = MultiChart.DATA_RADIO_IDS;
    }

    /**
     * When provided with data, this will extract the data from it and
     * set the wrapper values accordingly.
     */
    public void setWrapperValues(ChartDataView[] data) {
        // A null array leaves the wrapper arrays untouched.
        if (data == null) {
            return;
        }

        // Arrays are reallocated to the view count, so earlier contents are lost.
        setWrapperArraySize(data.length);
        for(int i = 0; i < data.length; i++) {
            setWrapperValue(i, data[i]);
        }
    }

    /**
     * Extract a single data view into the wrapper arrays.
     */
    public abstract void setWrapperValue(int i, ChartDataView data);

    /**
     * Allocates the size of the wrapper arrays.
     */
    public abstract void setWrapperArraySize(int size);

    /**
     * When provided with data views, this will set each of the respective
     * data objects to its data parameters.
     */
    public void setPropertyValues(ChartDataView[] data) {
        if (data == null) {
            return;
        }

        // Element i is applied to view i; the arrays must be at least as long as data.
        for(int i = 0; i < data.length; i++) {
            setPropertyValue(i, data[i]);
        }
    }

    /**
     * Assigns the individual elements from the array to the data view.
     */
    public abstract void setPropertyValue(int i, ChartDataView data);
}
