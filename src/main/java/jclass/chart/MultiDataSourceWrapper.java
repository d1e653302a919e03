package jclass.chart;

/**
 * We defer to the data classes for setting up the wrapper arrays for
 * all other data types.
 */
public class MultiDataSourceWrapper extends RadioDataWrapper {

    /**
     * The data attribute of the data.
     */
    public String[] data;

    /**
     * Additional data attribute of the data; initialized to empty strings.
     */
    public String[] data_other;

    /**
     * The constructor.
     */
    public MultiDataSourceWrapper() {
    }

    /**
     * The constructor.
     */
    public MultiDataSourceWrapper(int size) {
        setWrapperArraySize(size);
    }

    /**
     * The constructor.
     */
    public MultiDataSourceWrapper(String data) {
        // Both arrays get one slot per data radio name.
        setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);
        setWrapperStringValues(this.data, new RadioSeries(data));

        // set data_other array
        for (int i = 0; i < data_other.length; i++) {
            data_other[i] = "";
        }
    }

    /**
     * Allocates the size of the wrapper arrays.
     */
    public void setWrapperArraySize(int size) {
        data = new String[size];
        data_other = new String[size];
    }

    /**
     * Does nothing; the data is not taken from the data view.
     */
    public void setWrapperValue(int i, ChartDataView data) {
    }

    /**
     * Does nothing; the data is not assigned to the data view.
     */
    public void setPropertyValue(int i, ChartDataView data) {
    }

    /**
     * Converts the array into a string representation.
     */
    public String toString() {
        String s = "";

        // Only the data array is written; data_other does not appear in the string form.
        s += stringValuesToBigString(data);
        // Carriage returns are turned into spaces so the joined string holds no '\r'.
        s = s.replace('\r', ' ');
        return s;
    }

    /**
     * Determines if the wrapper is equivalent to the object being compared
     * against.
     */
    public boolean equals(Object obj) {
        boolean success = true;
        if(obj instanceof MultiDataSourceWrapper){
            MultiDataSourceWrapper compare = (MultiDataSourceWrapper)obj;

            // check data array
            if ((compare.data == null) || (data == null)) {
                if (compare.data != data) {
                    success = false;
                }
            }
            else {
                if (compare.data.length != data.length)
                    success = false;
                else for(int i = 0; i < compare.data.length; i++) {
                    // Elements are compared with equals, and null matches only null.
                    if ((compare.data[i] == null) || (data[i] == null)) {
                        if (compare.data[i] != data[i]) {
                            success = false;
                        }
                    }
                    else if (!compare.data[i].equals(data[i])) {
                        success = false;
                    }
                }
            }
 
            // check data_other array
            if ((compare.data_other == null) || (data_other == null)) {
                if (compare.data_other != data_other) {
                    success = false;
                }
            }
            else {
                // Arrays of different lengths are unequal.
                if (compare.data_other.length != data_other.length)
                    success = false;
                else for(int i = 0; i < compare.data_other.length; i++) {
                    if ((compare.data_other[i] == null) || 
                                (data_other[i] == null)) {
                        if (compare.data_other[i] != data_other[i]) {
                            success = false;
                        }
                    }
                    else if (!compare.data_other[i].equals(data_other[i])) {
                        success = false;
                    }
                }
            }
        } else {
            success = false;
        }
        return success;
    }
}
