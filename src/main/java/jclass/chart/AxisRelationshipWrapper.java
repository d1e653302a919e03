/*
 * Carries each axis slot's link to another axis: a radio ID in raxis, plus the constant and
 * multiplier of the axis's formula. The string constructor parses three radio strings into these
 * arrays, and toString writes them back comma-joined in the same order. setWrapperValue reads
 * constant and multiplier from the object returned by getFormula(), and setPropertyValue writes
 * them back to it. raxis is filled only from the string form and is used in toString and equals.
 */
package jclass.chart;

/* AxisRelationshipWrapper Object : Sets the constant and multiplier 
*  for all axes in Multichart.
**/

public class AxisRelationshipWrapper extends RadioAxisWrapper {

    public int[] raxis;
    public double[] constant;
    public double[] multiplier;
    public double constant_def;
    public double multiplier_def = 1;

    public AxisRelationshipWrapper() {}

    public AxisRelationshipWrapper(int length) {
        setWrapperArraySize(length);
    }

    public AxisRelationshipWrapper(String raxis_radio_values,
                                   String constant_radio_values,
                                   String multiplier_radio_values) 
    { 
        // The arrays must exist before the three fill calls write into them, so sizing comes
        // first.
        setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );
        setWrapperRadioIDValues( raxis, 
                                 new RadioSeries( raxis_radio_values ) );
        setWrapperDoubleValues( constant, 
                                new RadioSeries( constant_radio_values ) );
        setWrapperDoubleValues( multiplier, 
                                new RadioSeries( multiplier_radio_values ) );
    }

    /**
     * Fresh arrays hold 0 in every slot, multiplier included; multiplier_def is not used to fill
     * them.
     */
    public void setWrapperArraySize(int length) {
        
        raxis = new int [length];
        constant = new double [length];
        multiplier = new double [length];
    }

    /* Assigns private data fields to current chart property values. */
    public void setWrapperValue(int i, JCAxis this_axis) {
        
        // raxis[i] is left untouched; only the formula's two numbers are read, and i must be below
        // the sized length.
        constant[i] = this_axis.getFormula().getConstant();
        multiplier[i] = this_axis.getFormula().getMultiplier();
    }

    /* Assigns radio variables to the chart property values corresponding to
    *  the private data fields private data. */
    public void setPropertyValue(int i, JCAxis this_axis) {
        
        // The constant is set before the multiplier, each through its own getFormula() call.
        this_axis.getFormula().setConstant( constant[i] ); 
        this_axis.getFormula().setMultiplier( multiplier[i] );
    }
    
    /* Returns a string representation of the current chart's property values
    *  of this class. */
    public String toString() {

        String s = "";
        s += radioIDValuesToString( raxis );
        s += ",";
        s += doubleValuesToString( constant );
        s += ",";
        s += doubleValuesToString( multiplier );
        return s;
    }

    /* Returns true if class objects match. */
    public boolean equals(Object ob) {

        // Any mismatch in raxis, constant or multiplier makes the result false. A null array
        // equals only a null one, and any other class is unequal.
        boolean equal = true;
        if( ob instanceof AxisRelationshipWrapper ) {
            AxisRelationshipWrapper obb = (AxisRelationshipWrapper) ob;

            // check raxis
            if( obb.raxis == null || raxis == null ) {
                if( obb.raxis != raxis )
                    equal = false;
            }
            else {
                if (obb.raxis.length != raxis.length)
                    equal = false;
                else for( int i=0; i<obb.raxis.length; i++ ) 
                    if( obb.raxis[i] != raxis[i])
                        equal = false;
            }
            
            // check constant
            if( obb.constant == null || constant == null ) {
                if( obb.constant != constant )
                    equal = false;
            }
            else {
                // Doubles are compared exactly, so 0.0 and -0.0 match and a NaN entry never does.
                if (obb.constant.length != constant.length)
                    equal = false;
                else for( int i=0; i<obb.constant.length; i++ ) 
                    if( obb.constant[i] != constant[i])
                        equal = false;
            }
            
            // check multiplier
            if( obb.multiplier == null || multiplier == null ) {
                if( obb.multiplier != multiplier )
                    equal = false;
            }
            else {
                // Arrays of different lengths are unequal.
                if (obb.multiplier.length != multiplier.length)
                    equal = false;
                else for( int i=0; i<obb.multiplier.length; i++ ) 
                    if( obb.multiplier[i] != multiplier[i])
                        equal = false;
            }
        }
        else 
            equal = false;
        
        return equal;
    }
}
