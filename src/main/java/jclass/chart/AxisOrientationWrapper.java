/*
 * Keeps an orientation code for each axis slot. It parses them from a radio string by mapping
 * names in BaseChart.axesOrientationStrings to codes in BaseChart.axesOrientationValues, and
 * toString writes them back as names. Equality compares only the orientation array.
 */
package jclass.chart;

public class AxisOrientationWrapper extends RadioAxisWrapper {

    public int[] orientation;
    public int[] other_axis_index;
    public int trigger_index;

    public AxisOrientationWrapper() {}

    public AxisOrientationWrapper(int length) {
        setWrapperArraySize(length);
    }

    public AxisOrientationWrapper(String orientation_radio_values) { 
        // orientation must exist before setWrapperEnumValues fills it, so sizing comes first.
        setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );
        setWrapperEnumValues( orientation, 
                              new RadioSeries( orientation_radio_values ),
                              BaseChart.axesOrientationStrings,
                              BaseChart.axesOrientationValues, 
                              "AxisOrientation", 
                              0 );
    }

    /**
     * Only the two arrays are allocated here; trigger_index is a single int and keeps its value.
     */
    public void setWrapperArraySize(int length) {
        
        orientation = new int [length];
        other_axis_index = new int [length];
    }

    public void setWrapperValue(int i, JCAxis this_axis) {
    }

    public void setPropertyValue(int i, JCAxis this_axis) {
    }
    
    /* Returns a string representation of the current chart's property values
    *  of this class. */
    public String toString() {

        String s = "";
        s += enumValuesToString( orientation, BaseChart.axesOrientationStrings,
                                 BaseChart.axesOrientationValues );
        return s;
    }

    /* Returns true if class objects match. */
    public boolean equals(Object ob) {

        // other_axis_index and trigger_index play no part in the comparison, and a null
        // orientation equals only a null one.
        boolean equal = true;
        if( ob instanceof AxisOrientationWrapper ) {
            AxisOrientationWrapper obb = (AxisOrientationWrapper) ob;
            
            // check orientation
            if( obb.orientation == null || orientation == null ) {
                if( obb.orientation != orientation )
                    equal = false;
            }
            else {
                // Arrays of different lengths are unequal.
                if (obb.orientation.length != orientation.length)
                    equal = false;
                else for( int i=0; i<obb.orientation.length; i++ ) 
                    if( obb.orientation[i] != orientation[i])
                        equal = false;
            }
            
        }
        else 
            equal = false;
        
        return equal;
    }
}
