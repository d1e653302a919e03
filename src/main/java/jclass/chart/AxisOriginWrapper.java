/*
 * Carries each axis slot's origin value and origin placement, each paired with a flag saying
 * whether the axis default is in force. The string constructor parses two radio strings, mapping
 * placement names through JCAxis.originPlacement_strings and originPlacement_values. toString
 * writes the same two groups joined by a comma. setWrapperValue reads slot i from an axis and
 * setPropertyValue writes it back. In equals, a flagged slot matches another flagged slot whatever
 * values they hold.
 */
package jclass.chart;

public class AxisOriginWrapper extends RadioAxisWrapper {

    public double[] origin;
    public boolean[] origin_isdef;
    public int[] placement;
    public boolean[] placement_isdef;

    public AxisOriginWrapper() {}

    public AxisOriginWrapper(int length) {
        setWrapperArraySize(length);
    }

    public AxisOriginWrapper( String origin_radio_values,
                              String placement_radio_values ) { 
        
        // The arrays must exist before the two fill calls write into them, so sizing comes first.
        setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );
        setWrapperDoubleIsDefValues( origin, origin_isdef,
                                     new RadioSeries( origin_radio_values ) );
        setWrapperEnumIsDefValues( placement, placement_isdef, 
                                   new RadioSeries( placement_radio_values ),
                                   JCAxis.originPlacement_strings,
                                   JCAxis.originPlacement_values, 
                                   "AxisOriginPlacement", 
                                   JCAxis.AUTOMATIC );
    }

    /**
     * The four arrays share one length. equals indexes the isdef arrays by the value arrays'
     * length, so a pair must never be resized apart.
     */
    public void setWrapperArraySize(int length) {
        
        origin = new double [length];
        placement = new int [length];
        origin_isdef = new boolean [length];
        placement_isdef = new boolean [length];
    }

    /* Assignes private data fields to current chart property values. */
    public void setWrapperValue(int i, JCAxis this_axis) {
        
        origin[i] = this_axis.getOrigin();
        placement[i] = this_axis.getOriginPlacement();
        // Both flags are read from the axis alongside the values, so a later setPropertyValue can
        // tell which values to apply.
        origin_isdef[i] = this_axis.getOriginIsDefault();
        placement_isdef[i] = this_axis.getOriginPlacementIsDefault();
    }

    /* Assignes radio variables to the chart property values corresponding to
    *  the private data fields private data. 
    *  Values are only set when their isdef attribute is false. */
    public void setPropertyValue(int i, JCAxis this_axis) {
        
        // When the flag is set, only setOriginIsDefault(true) is called and origin[i] is not
        // applied; when it is clear, the explicit origin is set.
        if( origin_isdef[i] ) {
            this_axis.setOriginIsDefault( origin_isdef[i] );
        }
        else {
            this_axis.setOrigin( origin[i] );
        }
        
        if( placement_isdef[i] ) {
            this_axis.setOriginPlacementIsDefault( placement_isdef[i] );
        }
        else {
            // If the axis throws on the placement code, slot i is overwritten with the axis's
            // current placement so that wrapper and axis agree.
            try {
                this_axis.setOriginPlacement( placement[i] );
            } catch (Exception e) {
                placement[i] = this_axis.getOriginPlacement();
            }
        }
    }
    
    /* Returns a string representation of the current chart's property values
    *  of this class. */
    public String toString() {

        String s = "";
        s += doubleIsDefValuesToString( origin, origin_isdef );
        s += ",";
        s += enumIsDefValuesToString( placement, placement_isdef, 
                                      JCAxis.originPlacement_strings,
                                      JCAxis.originPlacement_values);
        return s;
    }

    /* Returns true if class objects match. */
    public boolean equals(Object ob) {

        boolean equal = true;
        if( ob instanceof AxisOriginWrapper ) {
            AxisOriginWrapper obb = (AxisOriginWrapper) ob;
            
            // check origin
            if( obb.origin == null || origin == null ) {
                if( obb.origin != origin )
                    equal = false;
            }
            else {
                if (obb.origin.length != origin.length)
                    equal = false;
                else for( int i=0; i<obb.origin.length; i++ ) {
                    
                    // For example, two slots that are both default, holding origins 0 and 5,
                    // compare equal. If only one of them is default, they differ.
                    if( obb.origin_isdef[i] || origin_isdef[i] ) {
                        if( obb.origin_isdef[i] != origin_isdef[i] )
                            equal = false;
                    }
                    else {

                        if( obb.origin[i] != origin[i] )
                            equal = false;
                    }
                }                        
            }
           
            // check placement
            if( obb.placement == null || placement == null ) {
                if( obb.placement != placement )
                    equal = false;
            }
            else {
                if (obb.placement.length != placement.length)
                    equal = false;
                else for( int i=0; i<obb.placement.length; i++ ) {
                    
                    // Placement follows the same rule as origin: the flags decide, and the codes
                    // are compared only when neither slot is default.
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
        }
        else 
            equal = false;
        
        return equal;
    }
}
