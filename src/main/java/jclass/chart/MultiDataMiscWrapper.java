package jclass.chart;

/**
 * We defer to the data classes for setting up the wrapper arrays for
 * all other data types.
 */
public class MultiDataMiscWrapper extends RadioDataWrapper {

    /**
     * The showing attribute of the data.
     */
    public boolean[] showing;

    /**
     * The showinglegend attribute of the data.
     */
    public boolean[] showinglegend;

    /**
     * The drawfront attribute of the data.
     */
    public boolean[] drawfront;

    /**
     * The autolabel attribute of the data.
     */
    public boolean[] autolabel;

    /**
     * The constructor.
     */
    public MultiDataMiscWrapper() {
    }

    /**
     * The constructor.
     */
    public MultiDataMiscWrapper(int size) {
        setWrapperArraySize(size);
    }

    /**
     * The constructor.
     */
    public MultiDataMiscWrapper(String showing, String showinglegend, 
            String drawfront, String autolabel) {
        // The arrays are sized to the number of data radio names, whatever the length of the
        // parsed series.
        setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);
        setWrapperBooleanValues(this.showing, new RadioSeries(showing));
        setWrapperBooleanValues(this.showinglegend, 
            new RadioSeries(showinglegend));
        setWrapperBooleanValues(this.drawfront, new RadioSeries(drawfront));
        setWrapperBooleanValues(this.autolabel, new RadioSeries(autolabel)); 
    }

    /**
     * Allocates the size of the wrapper arrays.
     */
    public void setWrapperArraySize(int size) {
        showing = new boolean[size];
        showinglegend = new boolean[size];
        drawfront = new boolean[size];
        autolabel = new boolean[size];
    }

    /**
     * Assigns a single element from the data to the arrays.
     */
    public void setWrapperValue(int i, ChartDataView data) {
        // Each of the four flags is read from view i into slot i, so i must be below the array
        // size set by setWrapperArraySize.
        showing[i] = data.getIsShowing();
        showinglegend[i] = data.getIsShowingInLegend();
        drawfront[i] = data.getDrawFrontPlane();
        autolabel[i] = data.getAutoLabel();
    }

    /**
     * Assigns the individual elements from the array to the data.
     */
    public void setPropertyValue(int i, ChartDataView data) {
        // The flags are applied in the order showing, legend, front plane, auto label; each setter
        // is called even when the value is unchanged.
        data.setIsShowing(showing[i]);
        data.setIsShowingInLegend(showinglegend[i]);
        data.setDrawFrontPlane(drawfront[i]);
        data.setAutoLabel(autolabel[i]);
    }

    /**
     * Converts the array into a string representation.
     */
    public String toString() {
        String s = "";

        // The four boolean lists are joined with commas in the same order as the constructor
        // parameters.
        s += booleanValuesToString(showing);
        s += ",";

        s += booleanValuesToString(showinglegend);
        s += ",";

        s += booleanValuesToString(drawfront);
        s += ",";

        s += booleanValuesToString(autolabel);
        return s;
    }

    /**
     * Determines if the wrapper is equivalent to the object being compared
     * against.
     */
    public boolean equals(Object obj) {
        boolean success = true;
        if(obj instanceof MultiDataMiscWrapper){
            MultiDataMiscWrapper compare = (MultiDataMiscWrapper)obj;

            // check showing array
            if ((compare.showing == null) || (showing == null)) {
                // If either array is null they match only when both are null.
                if (compare.showing != showing) {
                    success = false;
                }
            }
            else {
                // Arrays of different lengths are unequal.
                if (compare.showing.length != showing.length)
                    success = false;
                else for(int i = 0; i < compare.showing.length; i++) {
                    if (compare.showing[i] != showing[i]) {
                        success = false;
                    }
                }
            }
 
            // check showinglegend array
            if ((compare.showinglegend == null) || (showinglegend == null)) {
                if (compare.showinglegend != showinglegend) {
                    success = false;
                }
            }
            else {
                if (compare.showinglegend.length != showinglegend.length)
                    success = false;
                else for(int i = 0; i < compare.showinglegend.length; i++) {
                    if (compare.showinglegend[i] != showinglegend[i]) {
                        success = false;
                    }
                }
            }

            // check drawfront array
            if ((compare.drawfront == null) || (drawfront == null)) {
                if (compare.drawfront != drawfront) {
                    success = false;
                }
            }
            else {
                if (compare.drawfront.length != drawfront.length)
                    success = false;
                else for(int i = 0; i < compare.drawfront.length; i++) {
                    if (compare.drawfront[i] != drawfront[i]) {
                        success = false;
                    }
                }
            }

            // check autolabel array
            if ((compare.autolabel == null) || (autolabel == null)) {
                if (compare.autolabel != autolabel) {
                    success = false;
                }
            }
            else {
                if (compare.autolabel.length != autolabel.length)
                    success = false;
                else for(int i = 0; i < compare.autolabel.length; i++) {
                    if (compare.autolabel[i] != autolabel[i]) {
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
