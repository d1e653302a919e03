package jclass.chart;

import java.io.Serializable;

/** AxisInfoWrapper Objects provide a way to get related information about 
*   an axis: the data view using it, the other axis of that data view, and
*   whether it is an x or a y axis.
**/

public class AxisInfoWrapper implements Serializable  {

    // Filled in by getAxisInformation()
    public ChartDataView axis_cdv;
    public JCAxis axis_other_axis;
    public boolean axis_xory;
    
    public AxisInfoWrapper() {}

    /**
    * getAxisInformation() gets related information for the axis 'this_axis'.
    **/
    public void getAxisInformation(JCAxis this_axis) {

        // Assume defaults of null or true and change if otherwise
        ChartDataView cdv = null;
        JCAxis other_axis = null;
        boolean xory = true;
       
        // Loop through each data set and find this axis
        boolean label_set = false;
	// If this axis is used by several data views, the last match in the loop wins.
	ChartDataView[] cdvs = this_axis.getParent().getDataView();
        for(int i=0; i<cdvs.length; i++) {
            if(cdvs[i].getXAxis() == this_axis) {
                cdv = cdvs[i];
                other_axis = cdvs[i].getYAxis();
                xory = true;
                label_set = true;
            }
            else if(cdvs[i].getYAxis() == this_axis) {
                cdv = cdvs[i];
                other_axis = cdvs[i].getXAxis();
                xory = false;
                label_set = true;
            }
        }
        
        // If not a data axis, look for non data axis
        if(label_set == false) {
            JCAxis[] x_axis = this_axis.getParent().getChartArea().getXAxis();
            JCAxis[] y_axis = this_axis.getParent().getChartArea().getYAxis();

            // The loops stop at the first match; an axis found in neither list keeps the default
            // xory of true.
            for(int i=0; i<x_axis.length && label_set==false; i++) {
                if(x_axis[i] == this_axis) {
                    xory = true;
                    label_set = true;
                }
            }
            for(int i=0; i<y_axis.length && label_set==false; i++) {
                if(y_axis[i] == this_axis) {
                    xory = false;
                    label_set = true;
                }
            }
        }

        // Assign new values to attributes
        axis_cdv = cdv;
        axis_other_axis = other_axis;
        axis_xory = xory;
    }

}
