package jclass.chart;

import java.awt.Point;
import java.io.Serializable;

import jclass.util.JCString;
import jclass.util.JCUtilConverter;

/**
 * Specifies how pie charts are formatted.
 */
public class JCPieChartFormat
    implements HTMLHandler, Serializable
{
    /**
     * Defaults are slice cutoff with threshold 0, data order, at least one slice, and an explode
     * offset of 10.
     */
    int thresholdMethod = SLICE_CUTOFF;
    double thresholdValue;
    int sortOrder = DATA_ORDER;
    int minSlices = 1;
    Point[]  explodeList;
    int explodeOffset = 10;
    /**
     * This is optional. When it is null, the setters change fields without notifying anyone.
     */
    Changeable	parent;
    /**
     * Get/SetThresholdMethod
     */
    public static final int SLICE_CUTOFF       = 0;

    /**
     * Get/SetThresholdMethod
     */
    public static final int PIE_PERCENTILE      = 1;

    /**
     * Get/SetSortOrder
     */
    public static final int DATA_ORDER          = 0;

    /**
     * Get/SetSortOrder
     */
    public static final int ASCENDING_ORDER     = 1;

    /**
     * Get/SetSortOrder
     */
    public static final int DESCENDING_ORDER    = 2;

    /**
     * Constant identifying the "other" slice.
     */
    public static final int OTHER_SLICE	= -10;
    /**
     * otherLabel holds the raw text and realOtherLabel its parsed form; the parsed form is rebuilt
     * only in setOtherLabel.
     */
    private String otherLabel;
    private JCString realOtherLabel;
    private JCChartStyle otherStyle;
    public static final String[] thresholdMethod_strings = {
                        "Slice_Cutoff",
                        "Percentile"};
    public static final int[] thresholdMethod_values = {
                        SLICE_CUTOFF,
                        PIE_PERCENTILE};
    public static final String[] sortOrder_strings = {
                        "Data_Order",
                        "Ascending",
                        "Descending"};
    public static final int[] sortOrder_values = {
                        DATA_ORDER,
                        ASCENDING_ORDER,
                        DESCENDING_ORDER};
    public
    JCPieChartFormat() {}

    public	
    JCPieChartFormat( Changeable c )  { parent = c; }

    /**
     * Returns the method used to decide which slices are combined
     * into the 'other' slice.
     * @see	JCPieChartFormat#setMinSlices( int )
     * @see	JCPieChartFormat#setThresholdValue( double )
     * @see	JCPieChartFormat#SLICE_CUTOFF
     * @see	JCPieChartFormat#PIE_PERCENTILE
     */
    public int  getThresholdMethod()			{ return thresholdMethod; }
    /**
     * Sets the threshold method.
     * @see	JCPieChartFormat#getThresholdMethod
     */  
    public void setThresholdMethod( int method )
    { 
    	synchronized(this)
		{
    		if( method == thresholdMethod )
				return;
    	    // Only the two threshold constants are accepted; any other value throws and leaves the
    	    // method unchanged.
    	    switch( method )
		    {
    		    case SLICE_CUTOFF:
    	        case PIE_PERCENTILE:
               	thresholdMethod = method; 
            	break;
            	default:
               	throw( new IllegalArgumentException( JCChartBundle.string("jclass.chart.Key79") ) );
        	}
		}
		if( parent != null )
			parent.setChanged( true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC );
	}

    /**
     * Returns the threshold value, between 0 and 100, used together with
     * the threshold method.
     * @see	JCPieChartFormat#setMinSlices( int )
     * @see	JCPieChartFormat#setThresholdMethod( int )
     */
    public double getThresholdValue() { return thresholdValue; }
    /**
     * Sets the threshold value.
     */
    public void setThresholdValue( double t )
    { 
    	synchronized(this)
		{
			if( t == thresholdValue )
				return;
            // The range is inclusive, so 0 and 100 are both allowed. A value equal to the current
            // one returns before this check.
            if( t < 0.0 || t > 100.0 )
               throw( new IllegalArgumentException( JCChartBundle.string("jclass.chart.Key134") ) );
	        else
    	        thresholdValue = t; 
		}
		if( parent != null )
			parent.setChanged( true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC );
	}

    /**
     * Determines whether pie slices are displayed in the order in which the data
     * was set, or if the slices should be ordered by size, either ascending
     * or descending.
     * @see	JCPieChartFormat#setSortOrder( int )
     * @see	JCPieChartFormat#DATA_ORDER
     * @see	JCPieChartFormat#ASCENDING_ORDER
     * @see	JCPieChartFormat#DESCENDING_ORDER
     */
    public int  getSortOrder() { return sortOrder; }
    /**
     * Assigns the sort order.
     */  
    public void setSortOrder( int value )
    { 
    	synchronized(this)
		{
			if( value == sortOrder )
				return;
    		switch( value )
    		{
    	    	case DATA_ORDER:
        	    case ASCENDING_ORDER:
            	case DESCENDING_ORDER:
                sortOrder = value;
                break;
              	default:
                throw( new IllegalArgumentException( JCChartBundle.string("jclass.chart.Key78") ) );
        	}
		}
		// Sort order notifies with RECALC, as the explode settings do, while threshold and
		// slice count changes use 34.
		if( parent != null )
			parent.setChanged( true, Changeable.RECALC );
    }

    /**
     * Returns the minimum number of slices.
     * <p> Default: 1 </p>
     * @see	JCPieChartFormat#setThresholdMethod( int )
     * @see	JCPieChartFormat#setThresholdValue( double )
     */
    public int getMinSlices()		{ return minSlices; }
    /**
     * Sets the minimum number of slices.
     * Note: Default value is 1
     */
    public void setMinSlices( int a )
    {
		synchronized( this )
		{
			if( a == minSlices )
				return;
    		// There is no range check; any int is stored.
    		minSlices = a;
		}
		if( parent != null )
			parent.setChanged( true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC );
    }

    public String
    getOtherLabel()
    {
	    // Lazily defaults to "Other". This does not set realOtherLabel, which stays null until
	    // setOtherLabel is called.
	    if( otherLabel == null )
		    otherLabel = "Other";
	    return( otherLabel );
    }

    JCString
    getRealOtherLabel()
    {
	    return( realOtherLabel );
    }

    public void
    setOtherLabel( String l )
    {
	    synchronized( this )
	    {
		// Parsing uses the owning view's chart when the parent is a ChartDataView, and no chart
		// otherwise. Setting null clears both label fields.
		if( otherLabel != null && otherLabel.equals(l) )
			return;
		otherLabel = l;
		if( otherLabel == null )
			realOtherLabel = null;
		else if( parent != null && parent instanceof ChartDataView )
			realOtherLabel = JCString.parse(((ChartDataView)parent).chart, otherLabel);
		else
			realOtherLabel = JCString.parse(null, otherLabel);
	    }
		if( parent != null )
			parent.setChanged( true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_RECALC );
    }

    public JCChartStyle
    getOtherStyle()
    {
	// The style is created on first use, so this never returns null. setOtherStyle ignores null as
	// well.
	if( otherStyle == null )
	{
		if( parent != null && parent instanceof ChartDataView )
        		otherStyle = JCChartStyle.makeDefault( ((ChartDataView)parent).chart, parent, true );
		else
			otherStyle = new JCChartStyle();
	}
        return otherStyle;
    }


    public void
    setOtherStyle( JCChartStyle s )
    {
	synchronized( this )
	{
		if( s == null )
			return;
        	otherStyle = s;
	}
	if( parent != null )
		parent.setChanged( true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW );
    }

    /**
     * Returns the list of slices that explode outward from the pie center: each point names
     * one slice, x its series index (or OTHER_SLICE) and y its point (the pie).
     * @see	JCPieChartFormat#setExplodeOffset( int )
     */
    public Point[] getExplodeList()	{ return explodeList; }
    /**
     * Sets a list of the slices to explode.
     */
    public void setExplodeList( Point[] ref )
    {
	    synchronized( this )
	    {
		    // The array is stored by reference, so later changes to its elements do not notify the
		    // parent.
		    explodeList = ref;
	    }
		if( parent != null )
			parent.setChanged( true, Changeable.RECALC );

    }
    /**
     * Controls distance that the slice is offset from the pie hub.
     * @see	JCPieChartFormat#setExplodeList( Point[] )
     */
    public int getExplodeOffset()	{ return explodeOffset; }
    /**
     * Sets the distance that each slice moves from the pie hub.
     */
    public void setExplodeOffset( int a )
    {
    	synchronized( this )
	    {
        	explodeOffset = a;
	    }
		if( parent != null )
			parent.setChanged( true, Changeable.RECALC );
    }

    public void
    saveParams( String prefix, HTMLSaveDriver d )
    {
	// Defaults come from a parentless instance. The label is written as it stands, and the
	// other-slice style is created if needed so it is always saved.
	JCPieChartFormat dflt = new JCPieChartFormat();
	d.writeParam( prefix + ".minSlices", dflt.minSlices, minSlices );
	d.writeParam( prefix + ".explodeOffset", dflt.explodeOffset, explodeOffset );
	d.writeParam( prefix + ".thresholdMethod", JCUtilConverter.fromEnum(dflt.thresholdMethod, thresholdMethod_strings, thresholdMethod_values), JCUtilConverter.fromEnum(thresholdMethod, thresholdMethod_strings, thresholdMethod_values) );
	d.writeParam( prefix + ".thresholdValue", dflt.thresholdValue, thresholdValue );
	d.writeParam( prefix + ".sortOrder", JCUtilConverter.fromEnum(dflt.sortOrder, sortOrder_strings, sortOrder_values), JCUtilConverter.fromEnum(sortOrder, sortOrder_strings, sortOrder_values) );
    	d.writeParam( prefix + ".other.label", otherLabel );
	getOtherStyle().saveParams( prefix + ".other", d );
    }

    public void
    loadParams( String prefix, JCChart chart )
    {
	setMinSlices( chart.getConverter().toInt( chart.getParam(prefix + ".minSlices"), getMinSlices() ));
	setExplodeOffset( chart.getConverter().toInt( chart.getParam(prefix + ".explodeOffset"), getExplodeOffset() ));
	setThresholdMethod( chart.getConverter().toEnum(chart.getParam( prefix + ".thresholdMethod"), "thresholdMethod", thresholdMethod_strings, thresholdMethod_values, getThresholdMethod() ));
	setThresholdValue( chart.getConverter().toDouble( chart.getParam(prefix + ".thresholdValue"), getThresholdValue() ));
	setSortOrder( chart.getConverter().toEnum(chart.getParam( prefix + ".sortOrder" ), "sortOrder", sortOrder_strings, sortOrder_values, getSortOrder() ));
    	// The label is set only when the parameter is present, so a missing parameter keeps the
    	// current label.
    	if( chart.getParam(prefix + ".other.label") != null )
	    setOtherLabel( chart.getParam( prefix + ".other.label" ) );
	getOtherStyle().loadParams( prefix + ".other", chart );
    }
}
