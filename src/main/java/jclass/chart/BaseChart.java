/*
 * Exposes chart settings as plain int, boolean and comma-separated string properties by handing
 * each call to data view 0, the chart area, the first X and Y axes, the header, the footer or the
 * legend. Every setter except setMargins catches any Exception, prints its message and returns, so
 * a failure never reaches the caller. The setters that write several values (axis orientation, 3D
 * view, axis min/max) turn batching on for the updates and then restore the caller's batching flag
 * on both the normal path and the exception path. The axis spacing, min and max getters return ""
 * while the axis uses its default. Their setters turn null or blank back into the default, so a
 * getter's result can be passed straight to its setter.
 */
package jclass.chart;

import java.awt.Insets;
import java.util.StringTokenizer;

import jclass.util.JCStringTokenizer;

public class BaseChart extends JCChart
{
    /** Creates the chart with the data view 0 that the properties act on. */
    public BaseChart()
    {
	// View 0 is added only when the chart has no data views, because the chart-type, inversion and
	// orientation properties below all go through getDataView(0).
	if (getNumData() == 0)
	    addDataView(0);
    }

    public Insets getMargins()
    {
	return(margins);
    }

    public void setMargins(Insets newmargins)
    {
	margins = newmargins;
	// Flagging LAYOUT rather than REDRAW asks for new bounds, and under Changeable's ordering it
	// also implies RECALC and REDRAW.
	setChanged(true, Changeable.LAYOUT);
    }
    
    //---------------- Chart Type ------------------------//


    public int getChartType()
    {
	// The chart type lives on view 0 alone, so any other views keep their own types.
	return(getDataView(0).getChartType());
    }

    public void setChartType(int chart_type)
    {
	try {
	    getDataView(0).setChartType(chart_type);
	} catch (Exception excp)
	{
	    // The message is printed and the call returns normally, so a rejected type is invisible to
	    // the caller.
	    System.out.println(excp.getMessage());
	    return;
	}
    }


    //------------------ Axis Orientation ----------------//

    static public final int ORIENT_X_NORMAL_Y_NORMAL   = 0;
    /**
     * Each value is a bit sum: 1 reverses X, 2 reverses Y and 4 inverts the view, so
     * ORIENT_INVERTED_X_REVERSED_Y_NORMAL is 4+1=5 and the all-set case is 7.
     */
    static public final int ORIENT_X_REVERSED_Y_NORMAL = 1;
    static public final int ORIENT_X_NORMAL_Y_REVERSED = 2;
    static public final int ORIENT_X_REVERSED_Y_REVERSED = 3;
    static public final int ORIENT_INVERTED_X_NORMAL_Y_NORMAL = 4;
    static public final int ORIENT_INVERTED_X_REVERSED_Y_NORMAL = 5;
    static public final int ORIENT_INVERTED_X_NORMAL_Y_REVERSED = 6;
    static public final int ORIENT_INVERTED_X_REVERSED_Y_REVERSED = 7;

    /**
     * The eight orientations are paired normal/inverted rather than in numeric order, and
     * axesOrientationStrings uses the same order, so index i of one array names index i of the
     * other.
     */
    static public final int axesOrientationValues[] = {
                      ORIENT_X_NORMAL_Y_NORMAL, ORIENT_INVERTED_X_NORMAL_Y_NORMAL, 
		      ORIENT_X_REVERSED_Y_NORMAL, ORIENT_INVERTED_X_REVERSED_Y_NORMAL,
		      ORIENT_X_NORMAL_Y_REVERSED, ORIENT_INVERTED_X_NORMAL_Y_REVERSED,
		      ORIENT_X_REVERSED_Y_REVERSED, ORIENT_INVERTED_X_REVERSED_Y_REVERSED};

    static public final String axesOrientationStrings[] = {
        "ORIENT_X_NORMAL_Y_NORMAL", "ORIENT_INVERTED_X_NORMAL_Y_NORMAL",
	"ORIENT_X_REVERSED_Y_NORMAL", "ORIENT_INVERTED_X_REVERSED_Y_NORMAL",
	"ORIENT_X_NORMAL_Y_REVERSED", "ORIENT_INVERTED_X_NORMAL_Y_REVERSED",
	"ORIENT_X_REVERSED_Y_REVERSED", "ORIENT_INVERTED_X_REVERSED_Y_REVERSED"
    };

    public int getAxisOrientation()
    {
	// Rebuilds the bit sum from live state; for example, an inverted view with only the Y axis
	// reversed gives 4+2=6.
	int orientation = 0;
	if(getDataView(0).getIsInverted())
	    orientation += 4;
	if(getChartArea().getXAxis()[0].getIsReversed())
	    orientation += 1;
	if(getChartArea().getYAxis()[0].getIsReversed())
	    orientation += 2;

	return(orientation);
    }

    public void setAxisOrientation(int orientation)
    {
	boolean oldBatchValue = false;
	// The caller's batching flag is saved first so it can be put back exactly, which leaves any
	// outer batch still active.
	oldBatchValue = getIsBatched();
	try {
	    // Batching groups the three updates; if a call throws, the catch restores it.
	    setIsBatched(true);
	    // Bits are taken off from the top: 7 sets inverted, and its remainder 3 reverses Y,
	    // leaving 1 to reverse X; 2 clears inversion, reverses Y and leaves X normal.
	    if(orientation > 3)
		{
		    getDataView(0).setIsInverted(true);
		    orientation -= 4;
		} else {
		    // Each flag is written on both branches, so nothing from the previous orientation
		    // survives.
		    getDataView(0).setIsInverted(false);
		}
	    if(orientation > 1)
		{
		    getChartArea().getYAxis()[0].setIsReversed(true);
		    orientation -= 2;
		} else {
		    getChartArea().getYAxis()[0].setIsReversed(false);
		}

	    // Whatever remains after 4 and 2 are subtracted decides X, and any nonzero remainder
	    // reverses it.
	    getChartArea().getXAxis()[0].setIsReversed(orientation != 0);
	    setIsBatched(oldBatchValue);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    setIsBatched(oldBatchValue);
	    return;
	}
    }
    //---------------- 3D View ------------------------//
    
    static public final int ROTATE_NONE = 0;
    static public final int ROTATE_90   = 1;
    static public final int ROTATE_270  = 3;
    
    public String getView3D()
    {
	JCChartArea chartArea = getChartArea();
	// Formats the values as depth,elevation,rotation, for example "10,20,30", which is the order
	// setView3D reads them back in.
	return( "" + chartArea.getDepth() + "," +
		chartArea.getElevation() + "," +
		chartArea.getRotation());
    }

    public void setView3D(String view3DString)
    {
	boolean oldBatchValue = false;
	oldBatchValue = getIsBatched();
	try {
	    setIsBatched(true);

	    JCChartArea chartArea = getChartArea();
	    // StringTokenizer treats consecutive commas as one delimiter, so "10,,30" yields only two
	    // tokens and sets depth 10, elevation 30 and rotation 0.
	    StringTokenizer tokenizer = new StringTokenizer(view3DString,
							    ",");
	    int value;
	    // Exactly three fields are written. Tokens past the third are ignored, and a missing token
	    // writes 0, so "15" gives depth 15, elevation 0 and rotation 0.
	    for(int counter = 0; counter < 3; counter++)
		{
		    value = 0;
		    // Tokens are not trimmed and Integer.parseInt rejects spaces, so "10, 20" fails on "
		    // 20" after depth has already become 10.
		    if(tokenizer.hasMoreTokens())
			{
			    // A non-numeric token throws here, leaving earlier fields already set.
			    value = Integer.parseInt(tokenizer.nextToken());
			}

		    switch(counter)
			{
			case 0:
			    chartArea.setDepth(value);
			    break;
			case 1:
			    chartArea.setElevation(value);
			    break;
			case 2:
			    chartArea.setRotation(value);
			    break;
			default:
			    break;
			}
		}
	    setIsBatched(oldBatchValue);	    
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    setIsBatched(oldBatchValue);
	    return;
	}
    }
    
    //---------------- Annotation Method --------------------//

    static public final int AUTOMATIC      =0;
    static public final int MIN		   =1;
    static public final int MAX		   =2;
    static public final int VALUE_ANCHORED =4;
    static public final int ORIGIN         =5;

    static public final int VALUE          =0;
    static public final int VALUE_LABELS   =1;
    static public final int TIME_LABELS    =2;
    static public final int POINT_LABELS   =3;

    static public final int SECONDS        = 0;
    static public final int MINUTES        = 1;
    static public final int HOURS          = 2;
    static public final int DAYS           = 3;
    static public final int WEEKS          = 4;
    static public final int MONTHS         = 5;
    static public final int YEARS          = 6;

    /**
     * The units are listed in value order, so timeUnit_intvalues[i] equals i for each entry.
     */
    static final int timeUnit_intvalues[] = {
	SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, YEARS
    };

    
    //---------------- X Axis Properties --------------------//

    public boolean getXAxisIsLogarithmic() 
    {
	// The X-axis properties below all act on getXAxis()[0] only, and any further X axes keep their
	// settings.
	return(getChartArea().getXAxis()[0].getIsLogarithmic());
    }

    public void setXAxisIsLogarithmic(boolean set)
    {
	try {
	    getChartArea().getXAxis()[0].setIsLogarithmic(set);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public boolean getXAxisIsShowing()
    {
	return(getChartArea().getXAxis()[0].getIsShowing());
    }
    
    public void setXAxisIsShowing(boolean set)
    {
	try {
	    getChartArea().getXAxis()[0].setIsShowing(set);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public int getXAxisAnnotationMethod()
    {
	return(getChartArea().getXAxis()[0].getAnnotationMethod());
    }

    public void setXAxisAnnotationMethod(int method)
    {
	try {
	    getChartArea().getXAxis()[0].setAnnotationMethod(method);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public String getXAxisNumSpacing()
    {
	// Returns "" while the axis chooses its own spacing; otherwise it returns the number as
	// String.valueOf renders a double, for example "2.5" or "10.0".
	if(getChartArea().getXAxis()[0].getNumSpacingIsDefault())
	    return("");
	else
	    return(String.valueOf(getChartArea().getXAxis()[0].getNumSpacing()));
    }
    
    public void setXAxisNumSpacing(String spacing) {
	try {
	    JCAxis xaxis = getChartArea().getXAxis()[0];
	    String inStr;
	    // Null stays null and any other text is trimmed, so null, "" and "   " all take the
	    // default branch below.
	    if(spacing == null)
		inStr = spacing;
	    else
		inStr = spacing.trim();

	    // Text such as "abc" makes Double.valueOf throw NumberFormatException before setNumSpacing
	    // runs, so the spacing is left unchanged and only the message is printed.
	    if((inStr == null) || (inStr.length() == 0))
		xaxis.setNumSpacingIsDefault(true);
	    else
		xaxis.setNumSpacing(Double.valueOf(inStr));

	} catch (Exception excp) {
	    System.out.println(excp.getMessage());	    
	    return;
	}
    }
    

    public boolean getXAxisGridIsShowing()
    {
	return(getChartArea().getXAxis()[0].getGridIsShowing());
    }

    public void setXAxisGridIsShowing(boolean show)
    {
	try {
	    getChartArea().getXAxis()[0].setGridIsShowing(show);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    
    public String getXAxisMinMax()
    {
	// A default bound shows as an empty side, for example ",100.0" when only the maximum is set.
	return( getXAxisMin() + "," + getXAxisMax() );
    }

    public void setXAxisMinMax(String minMax)
    {
	boolean oldBatchValue = false;
	oldBatchValue = getIsBatched();
	try {
	    setIsBatched(true);
	    
	    // The text is split at commas into a min piece and a max piece, and each piece goes
	    // through setXAxisMin or setXAxisMax, where a null or blank piece means use the default.
	    JCStringTokenizer tokenizer = new JCStringTokenizer(minMax);
	    String minString = tokenizer.nextToken(',');
	    String maxString = tokenizer.nextToken(',');
	    // setXAxisMin catches its own exceptions, so an unparsable minimum only prints a message
	    // and the maximum is still applied.
	    setXAxisMin(minString);
	    setXAxisMax(maxString);
	    setIsBatched(oldBatchValue);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    setIsBatched(oldBatchValue);
	    return;
	}
    }

    public String getXAxisMin()
    {
	// A default minimum reads as "" so the value round-trips through setXAxisMin without forcing a
	// fixed bound.
	if(getChartArea().getXAxis()[0].getMinIsDefault())
	    return("");
	else
	    return(String.valueOf(getChartArea().getXAxis()[0].getMin()));
    }
    
    public void setXAxisMin(String minData) {
	try {
	    JCAxis xaxis = getChartArea().getXAxis()[0];
	    String inStr;
	    if(minData == null)
		inStr = minData;
	    else
		inStr = minData.trim();

	    // Blank text restores the default; text such as " -5 " is trimmed and parsed to -5.0.
	    if((inStr == null) || (inStr.length() == 0))
		xaxis.setMinIsDefault(true);
	    else
		xaxis.setMin(Double.valueOf(inStr));

	} catch (Exception excp) {
	    System.out.println(excp.getMessage());	    
	    return;
	}
    }
    
    public String getXAxisMax()
    {
	// As with the minimum, "" means the axis picks its own maximum.
	if(getChartArea().getXAxis()[0].getMaxIsDefault())
	    return("");
	else
	    return(String.valueOf(getChartArea().getXAxis()[0].getMax()));
    }
    
    public void setXAxisMax(String maxData) {
	try {
	    JCAxis xaxis = getChartArea().getXAxis()[0];	    
	    String inStr;
	    if(maxData == null)
		inStr = maxData;
	    else
		inStr = maxData.trim();

	    // The same null, blank and parse rules as setXAxisMin apply, here to the upper bound.
	    if((inStr == null) || (inStr.length() == 0))
		xaxis.setMaxIsDefault(true);
	    else	    
		xaxis.setMax(Double.valueOf(inStr));

	} catch (Exception excp) {
	    System.out.println(excp.getMessage());	    	    
	    return;
	}
    }
    

    public String getXAxisTitleText()
    {
	// Null title text becomes "" so callers get a string they can use without a null check.
	String text = getChartArea().getXAxis()[0].getTitle().getText();
	if(text == null)
	    text = "";
	return(text);
    }

    public void setXAxisTitleText(String text)
    {
	try {
	    getChartArea().getXAxis()[0].getTitle().setText(text, true);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    //-------------- Y Axis Properties ----------------//

    public boolean getYAxisIsLogarithmic() 
    {
	// The Y-axis properties mirror the X-axis ones above, acting on getYAxis()[0] only.
	return(getChartArea().getYAxis()[0].getIsLogarithmic());
    }

    public void setYAxisIsLogarithmic(boolean set)
    {
	try {
	    getChartArea().getYAxis()[0].setIsLogarithmic(set);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public boolean getYAxisIsShowing()
    {
	return(getChartArea().getYAxis()[0].getIsShowing());
    }
    
    public void setYAxisIsShowing(boolean set)
    {
	try {
	    getChartArea().getYAxis()[0].setIsShowing(set);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public int getYAxisAnnotationMethod()
    {
	return(getChartArea().getYAxis()[0].getAnnotationMethod());
    }

    public void setYAxisAnnotationMethod(int method)
    {
	try {
	    getChartArea().getYAxis()[0].setAnnotationMethod(method);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public String getYAxisNumSpacing()
    {
	// Returns "" for default spacing, otherwise the double as text, so the value round-trips
	// through setYAxisNumSpacing.
	if(getChartArea().getYAxis()[0].getNumSpacingIsDefault())
	    return("");
	else
	    return(String.valueOf(getChartArea().getYAxis()[0].getNumSpacing()));
    }
    
    public void setYAxisNumSpacing(String spacing) {
	try {
	    JCAxis yaxis = getChartArea().getYAxis()[0];
	    String inStr;
	    if(spacing == null)
		inStr = spacing;
	    else
		inStr = spacing.trim();

	    // Null or blank restores default spacing; unparsable text throws before the axis is
	    // touched, and the exception is printed.
	    if((inStr == null) || (inStr.length() == 0))
		yaxis.setNumSpacingIsDefault(true);
	    else			
		yaxis.setNumSpacing(Double.valueOf(inStr));

	} catch (Exception excp) {
	    System.out.println(excp.getMessage());	    
	    return;
	}
    }
    

    public boolean getYAxisGridIsShowing()
    {
	return(getChartArea().getYAxis()[0].getGridIsShowing());
    }

    public void setYAxisGridIsShowing(boolean show)
    {
	try {
	    getChartArea().getYAxis()[0].setGridIsShowing(show);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    
    public String getYAxisMinMax()
    {
	// Joins the two bounds with a comma, and an empty side marks a default bound, as in "0.0,"
	// when only the minimum is fixed.
	return( getYAxisMin() + "," + getYAxisMax() );
    }

    public void setYAxisMinMax(String minMax)
    {
	boolean oldBatchValue = false;
	oldBatchValue = getIsBatched();
	try {
	    setIsBatched(true);
	    
	    JCStringTokenizer tokenizer = new JCStringTokenizer(minMax);
	    String minString = tokenizer.nextToken(',');
	    String maxString = tokenizer.nextToken(',');
	    // setYAxisMin handles its own failures, so a bad minimum does not stop the maximum from
	    // being set.
	    setYAxisMin(minString);
	    setYAxisMax(maxString);
	    setIsBatched(oldBatchValue);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    setIsBatched(oldBatchValue);
	    return;
	}
    }

    public String getYAxisMin()
    {
	// "" stands for a default minimum, matching what setYAxisMin accepts to restore it.
	if(getChartArea().getYAxis()[0].getMinIsDefault())
	    return("");
	else
	    return(String.valueOf(getChartArea().getYAxis()[0].getMin()));
    }
    
    public void setYAxisMin(String minData) {
	try {
	    JCAxis yaxis = getChartArea().getYAxis()[0];
	    String inStr;
	    if(minData == null)
		inStr = minData;
	    else
		inStr = minData.trim();

	    // Blank text restores the default; otherwise the trimmed text is parsed as a double.
	    if((inStr == null) || (inStr.length() == 0))
		yaxis.setMinIsDefault(true);
	    else
		yaxis.setMin(Double.valueOf(inStr));

	} catch (Exception excp) {
	    System.out.println(excp.getMessage());	    
	    return;
	}
    }
    
    public String getYAxisMax()
    {
	// "" stands for a default maximum.
	if(getChartArea().getYAxis()[0].getMaxIsDefault())
	    return("");
	else
	    return(String.valueOf(getChartArea().getYAxis()[0].getMax()));
    }
    
    public void setYAxisMax(String maxData) {
	try {
	    JCAxis yaxis = getChartArea().getYAxis()[0];	    
	    String inStr;
	    if(maxData == null)
		inStr = maxData;
	    else
		inStr = maxData.trim();

	    // The same blank and parse rules as setYAxisMin apply, here to the upper bound.
	    if((inStr == null) || (inStr.length() == 0))
		yaxis.setMaxIsDefault(true);
	    else
		yaxis.setMax(Double.valueOf(inStr));

	} catch (Exception excp) {
	    System.out.println(excp.getMessage());	    	    
	    return;
	}
    }
    

    public String getYAxisTitleText()
    {
	// Null title text is turned into "" as for the X axis.
	String text = getChartArea().getYAxis()[0].getTitle().getText();
	if(text == null)
	    text = "";
	return(text);
    }

    public void setYAxisTitleText(String text)
    {
	try {
	    getChartArea().getYAxis()[0].getTitle().setText(text, true);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    //---------------------- Headers and Footers ---------//

   public String getHeaderText()
    {
	// Null header text is reported as "".
	String text = getHeader().getText();
	if(text == null)
	    text = "";
	return(text);

    }

    public void setHeaderText(String text) {
	try {
	    // setText shows the title, so the text goes in before the showing flag.
	    getHeader().setText(text);
	    // Null or empty text hides the header and any other text shows it, so the header's
	    // visibility follows its text.
	    if((text == null) || (text.length() == 0))
		getHeader().setIsShowing(false);
	    else
		getHeader().setIsShowing(true);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public String getFooterText()
    {
	// Null footer text is reported as "".
	String text = getFooter().getText();
	if(text == null)
	    text = "";
	return(text);
    }

    public void setFooterText(String text) {
	try {
	    // setText shows the title, so the text goes in before the showing flag.
	    getFooter().setText(text);
	    // As for the header, null or empty text hides the footer and any other text shows it.
	    if((text == null) || (text.length() == 0))
		getFooter().setIsShowing(false);
	    else
		getFooter().setIsShowing(true);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    //--------------------- Legend -------------------------//

    static public final int NORTHEAST  = 17;
    /**
     * The diagonal anchors are sums of the others: NORTH 16 plus EAST 1 gives NORTHEAST 17, and
     * SOUTH 32 plus WEST 2 gives SOUTHWEST 34.
     */
    static public final int NORTH      = 16;
    static public final int NORTHWEST  = 18;
    static public final int EAST       = 1;
    static public final int WEST       = 2;
    static public final int SOUTHEAST  = 33;
    static public final int SOUTH      = 32;
    static public final int SOUTHWEST  = 34;

    static public final int HORIZONTAL = 0;
    static public final int VERTICAL   = 1;

    public boolean getLegendIsShowing()
    {
	return(getLegend().getIsShowing());
    }

    public void setLegendIsShowing(boolean isShowing) {
	try {
	    getLegend().setIsShowing(isShowing);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public int getLegendAnchor()
    {
	return(getLegend().getAnchor());
    }

    public void setLegendAnchor(int anchorPoint) {
	try {
	    // The int goes to the legend unchanged and this class does not range-check it; whatever
	    // the legend throws is printed and dropped.
	    getLegend().setAnchor(anchorPoint);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }

    public int getLegendOrientation()
    {
	return(getLegend().getOrientation());
    }

    public void setLegendOrientation(int orientation) {
	try {
	    // As with the anchor, the value is passed on unchecked, and a failure only prints a
	    // message.
	    getLegend().setOrientation(orientation);
	} catch (Exception excp) {
	    System.out.println(excp.getMessage());
	    return;
	}
    }
}
