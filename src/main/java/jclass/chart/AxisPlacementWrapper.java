/*
 * Carries each axis slot's placement with its default flag, a paxis radio ID and a placement
 * location. The string constructor parses three radio strings: placement names go through
 * JCAxis.placement_strings and placement_values, paxis values are read as radio IDs, and location
 * values as doubles. toString writes the three groups in that order. setWrapperValue and
 * setPropertyValue move placement, its flag and location between slot i and an axis. paxis is
 * filled only from the string form and is used only in toString and equals.
 */
package jclass.chart;

public class AxisPlacementWrapper extends RadioAxisWrapper {

    public int[] placement;
    public int[] paxis;
    public double[] location;
    public double location_def;

    public boolean[] placement_isdef;
   
    public AxisPlacementWrapper() {}

    public AxisPlacementWrapper(int length) {
        setWrapperArraySize(length);
    }

    public AxisPlacementWrapper( String placement_radio_values,
                                 String paxis_radio_values,
                                 String location_radio_values ) { 
        
        // The arrays must exist before the three fill calls write into them, so sizing comes
        // first.
        setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );
        setWrapperEnumIsDefValues( placement, placement_isdef, 
                                   new RadioSeries( placement_radio_values ),
                                   JCAxis.placement_strings,
                                   JCAxis.placement_values,
                                   "AxisPlacement", 
                                   JCAxis.AUTOMATIC );
        setWrapperRadioIDValues( paxis, 
                                 new RadioSeries( paxis_radio_values ) );
        setWrapperDoubleValues( location, 
                                new RadioSeries( location_radio_values ) );
    }

    /**
     * placement_isdef is indexed by placement's length in equals, so the two arrays must stay the
     * same size.
     */
    public void setWrapperArraySize(int length) {
        
        placement = new int [length];
        paxis = new int [length];
        location = new double [length];
        
        placement_isdef = new boolean [length];
    }

    /* Assignes private data fields to current chart property values. */
    public void setWrapperValue(int i, JCAxis this_axis) {
        
        // paxis[i] is not read from the axis, so it keeps whatever the string form or earlier code
        // left there.
        placement[i] = this_axis.getPlacement();
        location[i] = this_axis.getPlacementLocation();
        placement_isdef[i] = this_axis.getPlacementIsDefault();
    }

    /* Assignes radio variables to the chart property values corresponding to
    *  the private data fields private data. 
    *  The placement is only set when its isdef attribute is false. */
    public void setPropertyValue(int i, JCAxis this_axis) {
        
        // When the flag is set, only setPlacementIsDefault(true) is called and placement[i] is not
        // applied.
        if( placement_isdef[i] ) {
            this_axis.setPlacementIsDefault( placement_isdef[i] );
        }
        else {
            // If the axis throws on the placement code, the slot takes the axis's current
            // placement so that wrapper and axis agree.
            try {
                this_axis.setPlacement( placement[i] );
            } catch (Exception e) {
                placement[i] = this_axis.getPlacement();
            }
        }
        // Location is applied whatever the placement flag says.
        this_axis.setPlacementLocation( location[i] );
    }
    
    /* Returns a string representation of the current chart's property values
    *  of this class. */
    public String toString() {

        String s = "";
        s += enumIsDefValuesToString(placement, placement_isdef, 
                                      JCAxis.placement_strings,
                                      JCAxis.placement_values);
        s += ",";
        s += radioIDValuesToString( paxis );
        s += ",";
        s += doubleValuesToString( location );
        return s;
    }

    /* Returns true if class objects match. */
    public boolean equals(Object ob) {

        // Placement codes are compared only when neither slot is flagged default. paxis and
        // location are compared element by element with no flag. A null array equals only a null
        // one, and any other class is unequal.
        boolean equal = true;
        if( ob instanceof AxisPlacementWrapper ) {
            AxisPlacementWrapper obb = (AxisPlacementWrapper) ob;
            
            // check placement
            if( obb.placement == null || placement == null ) {
                if( obb.placement != placement )
                    equal = false;
            }
            else {
                if (obb.placement.length != placement.length)
                    equal = false;
                else for( int i=0; i<obb.placement.length; i++ ) {
                    
                    if( obb.placement_isdef[i] || placement_isdef[i] ) {
                        if( obb.placement_isdef[i] != placement_isdef[i] )
                            equal = false;
                    }
                    else {

                        if( obb.placement[i] != placement[i] )
                            equal = false;
                    }
                }                        
            }
           
            // check paxis
            if( obb.paxis == null || paxis == null ) {
                if( obb.paxis != paxis )
                    equal = false;
            }
            else {
                if (obb.paxis.length != paxis.length)
                    equal = false;
                else for( int i=0; i<obb.paxis.length; i++ ) {
                    
                    if( obb.paxis[i] != paxis[i] ) 
                        equal = false;
                }
            }
            
            // check location
            if( obb.location == null || location == null ) {
                if( obb.location != location )
                    equal = false;
            }
            else {
                if (obb.location.length != location.length)
                    equal = false;
                else for( int i=0; i<obb.location.length; i++ ) {
                    
                    // This is an exact double comparison: 0.0 and -0.0 match, and NaN never
                    // matches, so a slot holding NaN is unequal even to itself.
                    if( obb.location[i] != location[i] )
                        equal = false;
                }
            }
        }
        else 
            equal = false;
        
        return equal;
    }
}
