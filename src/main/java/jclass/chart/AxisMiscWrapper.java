/*
 * Holds each axis slot's showing, editable and logarithmic flags in three parallel boolean arrays,
 * and moves them between JCAxis objects and a comma-joined string form. The string constructor
 * sizes the arrays to MultiChart.AXIS_RADIO_NAMES.length and fills each one from a RadioSeries
 * built from one of its arguments. toString writes the three groups back in that same order.
 * setWrapperValue copies an axis into slot i and setPropertyValue copies slot i back onto an axis,
 * so the arrays must be sized first by a sizing constructor or by setWrapperArraySize.
 */
package jclass.chart;

public class AxisMiscWrapper extends RadioAxisWrapper {

    public boolean[] showing;
    public boolean[] editable;
    public boolean[] logarithmic;

    public AxisMiscWrapper() {}

    /**
     * All three arrays start out all false.
     */
    public AxisMiscWrapper(int length) {
        setWrapperArraySize(length);
    }

    public AxisMiscWrapper(String showing_radio_values, 
                           String editable_radio_values,
                           String logarithmic_radio_values) { 
        
        // The arrays must exist before setWrapperBooleanValues fills them, so sizing comes first.
        setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );
        setWrapperBooleanValues( showing, 
                                  new RadioSeries( showing_radio_values ) );
        setWrapperBooleanValues( editable, 
                                  new RadioSeries( editable_radio_values ) );
        setWrapperBooleanValues( logarithmic, 
                               new RadioSeries( logarithmic_radio_values ) );
    }
    
    /**
     * Replaces all three arrays, discarding any flags held before.
     */
    public void setWrapperArraySize(int length) {
        
        showing = new boolean [length];
        editable = new boolean [length];
        logarithmic = new boolean [length];
    }

    /* Assignes private data fields to current chart property values. */
    public void setWrapperValue(int i, JCAxis this_axis) {
        
        // i must be below the array length set at sizing, or an ArrayIndexOutOfBoundsException is
        // thrown.
        showing[i] = this_axis.getIsShowing();
        editable[i] = this_axis.getIsEditable();
        logarithmic[i] = this_axis.getIsLogarithmic();
    }

    /* Assignes radio variables to the chart property values corresponding to
    *  the private data fields private data. */
    public void setPropertyValue(int i, JCAxis this_axis) {
        
        this_axis.setIsShowing( showing[i] );
        this_axis.setIsEditable( editable[i] );
        this_axis.setIsLogarithmic( logarithmic[i] );
    }
    
    /* Returns a string representation of the current chart's property values
    *  of this class. */
    public String toString() {

        String s = "";
        // The order showing, editable, logarithmic matches the string constructor's argument
        // order.
        s += booleanValuesToString( showing );
        s += ",";
        s += booleanValuesToString( editable );
        s += ",";
        s += booleanValuesToString( logarithmic );
        return s;
    }

    /* Returns true if class objects match. */
    public boolean equals(Object ob) {

        // A null array equals only a null array in the same field of the other object. A mismatch
        // in any one of the three arrays makes the result false, and the loops keep checking
        // rather than stopping early. Any object that is not an AxisMiscWrapper is unequal.
        boolean equal = true;
        // Arrays of different lengths are unequal; others are compared element by element.
        if( ob instanceof AxisMiscWrapper ) {
            AxisMiscWrapper obb = (AxisMiscWrapper) ob;
            
            // check showing
            if( obb.showing == null || showing == null ) {
                if( obb.showing != showing )
                    equal = false;
            }
            else {
                if (obb.showing.length != showing.length)
                    equal = false;
                else for( int i=0; i<obb.showing.length; i++ ) 
                    if( obb.showing[i] != showing[i])
                        equal = false;
            }
            
            // check editable
            if( obb.editable == null || editable == null ) {
                if( obb.editable != editable )
                    equal = false;
            }
            else {
                if (obb.editable.length != editable.length)
                    equal = false;
                else for( int i=0; i<obb.editable.length; i++ ) 
                    if( obb.editable[i] != editable[i])
                        equal = false;
            }
            
            // check logarithmic
            if( obb.logarithmic == null || logarithmic == null ) {
                if( obb.logarithmic != logarithmic )
                    equal = false;
            }
            else {
                if (obb.logarithmic.length != logarithmic.length)
                    equal = false;
                else for( int i=0; i<obb.logarithmic.length; i++ ) 
                    if( obb.logarithmic[i] != logarithmic[i])
                        equal = false;
            }
        }
        else 
            equal = false;
        
        return equal;
    }
}
