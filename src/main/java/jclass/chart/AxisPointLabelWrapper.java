package jclass.chart;

import java.util.StringTokenizer;

/**
 * Keeps point labels for each axis as "x , label" text; the labels belong to the first data view
 * using the axis as its x axis.
 */
public class AxisPointLabelWrapper extends RadioAxisWrapper {

    public String[] pointlabels;
   
    public AxisPointLabelWrapper() {}

    public AxisPointLabelWrapper(int length) {
        setWrapperArraySize(length);
    }

    public AxisPointLabelWrapper(String pointlabel_radio_values) 
    { 
        setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );
        setWrapperStringValues( pointlabels, 
                                new RadioSeries( pointlabel_radio_values ) );
    }

    public void setWrapperArraySize(int length) {
        
        pointlabels = new String [length];
    }

    /* Assignes private data fields to current chart property values. */
    public void setWrapperValue(int i, JCAxis this_axis) {
        
        ChartDataView a_cdv = null;

        ChartDataView[]	cdv = this_axis.getParent().getDataView();
        // Only a view whose x axis is this axis counts; the first match is used.
        for(int j=0; j<cdv.length; j++ )
        {
            if( cdv[j].getXAxis() == this_axis ) {
                a_cdv = cdv[j];
                break;
            }
        }
        
        // An axis that is no view's x axis leaves its slot unchanged.
        if( a_cdv != null ) 
        {
            pointlabels[i] = pointLabelsToString( a_cdv.getPointLabels(),
                                                  a_cdv.getXArrayCopy() );
        }
    }

    /* Assignes radio variables to the chart property values corresponding to
    *  the private data fields private data. */
    public void setPropertyValue(int i, JCAxis this_axis) {
        
        ChartDataView a_cdv = null;

        ChartDataView[] cdv = this_axis.getParent().getDataView();
        for( int j=0; j<cdv.length; j++ ) {
            if( cdv[j].getXAxis() == this_axis ) {
                a_cdv = cdv[j];
                break;
            }
        }
        
        if( a_cdv != null ) 
        {
            // Labels are matched to the view's current x values, so text saved for other x values
            // adds nothing.
            a_cdv.setPointLabels( stringToPointLabels( pointlabels[i],
                                                       a_cdv.getXArrayCopy() ) );
        }
    }
    
    /* Returns a string representation of the current chart's property values
    *  of this class. */
    public String toString() {

        String s = "";
        s += stringValuesToString( pointlabels );
        return s;
    }

    // Writes one "x , label" line per point label.
    public String pointLabelsToString( String[] pointlabels, double[] x ){
        StringBuffer str = new StringBuffer();
        
        if( pointlabels != null ) 
        {
            for( int i=0; i<pointlabels.length; i++ ) {
                // A point at x 2.5 labelled "Q1" gives the line "2.5 , Q1".
                // Lines are joined by '\n' with none after the last, as RadioSeries trims it.
                if( i > 0 )
                    str.append('\n');
                str.append( x[i] );
                str.append( " , " );
                str.append( pointlabels[i] );
            }
        }
        return str.toString();
    }

    // Parses "x , label" lines; lines starting with '#' are skipped.
    public String[] stringToPointLabels(String pointlabel_string, double[] x) {

        // Returns null when there is no text or no x array; a view given null has its labels
        // cleared.
        if( (pointlabel_string == null) || (pointlabel_string.length() == 0) || (x == null) )
            return null;

        int index_of_comma;
        String[] pointlabels = new String[x.length];
        StringTokenizer st = new StringTokenizer( pointlabel_string, "\n\r" );
        while( st.hasMoreTokens() ) {
            String temp = st.nextToken();
            // The tokenizer drops empty lines, so charAt(0) always has a character to read.
            if( temp.charAt(0) != '#' ) {
               
                index_of_comma = temp.indexOf( ',' );
                if( index_of_comma >= 0 ) {
                
                    try{
                        Double doub = Double.valueOf( 
                                          temp.substring(0,index_of_comma)
                                                        .trim() ); 
                        
                        // match with data point
                        for( int j=0; j<x.length; j++ ) {
                            // Exact double match; the label goes to every point with that x, and
                            // later lines overwrite earlier ones.
                            if( doub.doubleValue() == x[j] ) {
                                pointlabels[j] = 
                                    temp.substring( index_of_comma+1 ).trim();
                                // check for null to return null instead of
                                // String null
                                if( pointlabels[j].equals("null") )
                                    pointlabels[j] = null;
                            }
                        }
                    } catch ( Exception e ) {/* not a number */}
                }
            }
        }

        return pointlabels;
    }

    /* Returns true if class objects match. */
    public boolean equals(Object ob) {

        boolean equal = true;
        if( ob instanceof AxisPointLabelWrapper ) {
            AxisPointLabelWrapper obb = (AxisPointLabelWrapper) ob;
            
            // check pointlabel
            if( obb.pointlabels == null || pointlabels == null ) {
                if( obb.pointlabels != pointlabels )
                    equal = false;
            }
            else {
                // Arrays of different lengths are unequal.
                if (obb.pointlabels.length != pointlabels.length)
                    equal = false;
                else for( int i=0; i<obb.pointlabels.length; i++ ) {
                    if( (obb.pointlabels[i] != null) && (pointlabels[i] != null) ) {
                        if( !obb.pointlabels[i].equals(pointlabels[i]) )
                            equal = false;
                    }
                    else {
                        if( obb.pointlabels[i] != pointlabels[i] )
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
