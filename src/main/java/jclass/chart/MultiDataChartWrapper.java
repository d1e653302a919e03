package jclass.chart;

/**
 * We defer to the data classes for setting up the wrapper arrays for
 * all other data types.
 */
public class MultiDataChartWrapper extends RadioDataWrapper {

    /**
     * The chart type property of the data.
     */
    public int[] charttype;

    /**
     * Which X axis the data is attached to.
     */
    public int[] xaxis;

    /**
     * Which Y axis the data is attached to.
     */
    public int[] yaxis;

    /**
     * The constructor.
     */
    public MultiDataChartWrapper() {
    }

    /**
     * The constructor.
     */
    public MultiDataChartWrapper(int size) {
        setWrapperArraySize(size);
    }

    /**
     * The constructor.
     */
    public MultiDataChartWrapper(String chart_types, String xaxes,
            String yaxes) {
        // The arrays are sized to the number of data radio names, so every radio series is read
        // into arrays of that fixed length rather than the number of data views.
        setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);
        setWrapperEnumValues(charttype, new RadioSeries(chart_types),
            ChartDataView.chartType_strings, ChartDataView.chartType_values, 
            "AxisPlacement", ChartDataView.PLOT);

        // The xaxis and yaxis arrays are filled from radio IDs, not enum names; an axis missing
        // from the series string is left at whatever the helper leaves in the array.
        setWrapperRadioIDValues(xaxis, new RadioSeries(xaxes),
            MultiChart.AXIS_RADIO_IDS);

        setWrapperRadioIDValues(yaxis, new RadioSeries(yaxes),
            MultiChart.AXIS_RADIO_IDS); 
    }

    /**
     * Allocates the size of the wrapper arrays.
     */
    public void setWrapperArraySize(int size) {
        charttype = new int[size];
        xaxis = new int[size];
        yaxis = new int[size];
    }

    /**
     * Assigns a single element from the data to the arrays.
     */
    public void setWrapperValue(int i, ChartDataView data) {
        // Only the chart type is copied from the view; xaxis and yaxis are never read here and
        // keep their previous contents.
        charttype[i] = data.getChartType();
    }

    /**
     * Assigns the individual elements from the array to the data.
     */
    public void setPropertyValue(int i, ChartDataView data) {
        // Only the chart type is pushed back to the view; the axis arrays do not affect the data
        // view through this method.
        data.setChartType(charttype[i]);
    }

    /**
     * Converts the array into a string representation.
     */
    public String toString() {
        String s = "";

        // Fields are joined with commas in a fixed order, chart type, then x axis, then y axis; a
        // reader of this string depends on that order.
        s += enumValuesToString(charttype, ChartDataView.chartType_strings,
            ChartDataView.chartType_values);
        s += ",";

        s += radioIDValuesToString(xaxis, MultiChart.AXIS_RADIO_IDS);
        s += ",";

        s += radioIDValuesToString(yaxis, MultiChart.AXIS_RADIO_IDS);
        return s;
    }

    /**
     * Determines if the wrapper is equivalent to the object being
     * compared against.
     */
    public boolean equals(Object obj) {
        boolean success = true;
        if (obj instanceof MultiDataChartWrapper) {
            MultiDataChartWrapper compare = (MultiDataChartWrapper)obj;

            // check charttype array
            if ((compare.charttype == null) || (charttype == null)) {
                // If either array is null they match only when both are null.
                if (compare.charttype != charttype) {
                    success = false;
                }
            }
            else {
                // Arrays of different lengths are unequal.
                if (compare.charttype.length != charttype.length)
                    success = false;
                else for(int i = 0; i < compare.charttype.length; i++) {
                    if (compare.charttype[i] != charttype[i]) {
                        success = false;
                    }
                }
            }
 
            // check xaxis array
            if ((compare.xaxis == null) || (xaxis == null)) {
                if (compare.xaxis != xaxis) {
                    success = false;
                }
            }
            else {
                if (compare.xaxis.length != xaxis.length)
                    success = false;
                else for(int i = 0; i < compare.xaxis.length; i++) {
                    if (compare.xaxis[i] != xaxis[i]) {
                        success = false;
                    }
                }
            }

            // check yaxis array
            if ((compare.yaxis == null) || (yaxis == null)) {
                if (compare.yaxis != yaxis) {
                    success = false;
                }
            }
            else {
                if (compare.yaxis.length != yaxis.length)
                    success = false;
                else for(int i = 0; i < compare.yaxis.length; i++) {
                    if (compare.yaxis[i] != yaxis[i]) {
                        success = false;
                    }
                }
            }
        }
        else {
            success = false;
        }
        return success;
    }
}
