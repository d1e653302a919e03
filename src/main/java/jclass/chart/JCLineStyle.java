package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

import jclass.util.JCUtilConverter;

/**
* Used to define characteristics of a line.
*/
public class JCLineStyle
    extends JCStyle
    implements HTMLHandler
{
    /**
    * Equivalent to (None).
    */
    public static final int NONE = 0;
    /**
    * Equivalent to (SOLID).
    */
    public static final int SOLID = 1;
    /**
    * Equivalent to (LONGDASH).
    */
    public static final int LONG_DASH = 2;
    /**
    * Equivalent to (SHORTDASH).
    */
    public static final int SHORT_DASH = 3;
    /**
    * Equivalent to (LSLDASH).
    */
    public static final int LSL_DASH = 4;
    /**
    * Equivalent to (DASHDOT).
    */
    public static final int DASH_DOT = 5;

    /**
     * This table and linePattern_values are parallel. Entry i of the strings names entry i of the
     * values, and that pairing converts patterns to and from text in saveParams and loadParams.
     */
    public static final String[] linePattern_strings = {
                        "None",
                        "Solid",
                        "Long_Dash",
                        "Short_Dash",
                        "LSL_Dash",
                        "Dash_Dot"};

    public static final int[] linePattern_values = {
                        NONE,
                        SOLID,
                        LONG_DASH,
                        SHORT_DASH,
                        LSL_DASH,
                        DASH_DOT};

    /*
     * Line pattern
     * 0 =  none
     * 1 =  solid
     * 2 =  long dashes
     * 3 =  short dashes
     * 4 =  long, short, long
     * 5 =  dash-dot
     */
    int         pattern = SOLID;

    /**
     * The width of this <code>JCLineStyle</code>.
     */
    int         width = 1;

    /**
     * The color index of this <code>JCLineStyle</code>.
     */
    int         colorIndex;

    /**
     * The color of this <code>JCLineStyle</code>.
     */
    Color       color;
    // variables for drawing wide lines
    int[]	xp, yp;

    /**
     * Constructs a <code>JCLineStyle</code>.
     */
    public JCLineStyle( int width, Color color, int pattern )
    {
	this.width   = width;
	this.color   = color;
	this.pattern = pattern;
    }

    /**
     * Builds a width-1 solid style in the chart's next default color. getDefaultColor advances the
     * chart's lineColorIndex past the color it took, so the index is stepped back by one, wrapping
     * 0 to the last entry, to record the color actually used. Example with eight default colors:
     * an index of 0 after the call means entry 7 was taken.
     */
    public static JCLineStyle makeDefault( JCChart chart )
    {
	JCLineStyle ls = new JCLineStyle( 1, getDefaultColor(chart),
		    	    	    	  getDefaultPattern(chart) );
	int index = 0;
	if( chart != null )
	{
	    index = chart.getLineColorIndex();
	    if( index == 0 )
		index = defaultColors.length - 1;
	    else
		--index;
	}
	ls.colorIndex = index;
	return ls;
    }

    /**
     * Draws a line with this style in the graphics context
     * from (x1,y1) to (x2,y2).
     */
    public void draw( Graphics g, int x1, int y1, int x2, int y2 )
    {
        draw(g, x1, y1, x2, y2, null);
    }

    /**
     * Draws a line with this style in the graphics context
     * from (x1,y1) to (x2,y2) using the specified color.
     */
    public void draw( Graphics g, int x1, int y1, int x2, int y2, Color overrideColor )
    {
        // A NONE pattern or a width of zero or less draws nothing, so callers need not check
        // before drawing.
        if( pattern == JCLineStyle.NONE || width <= 0 )
            return;
        Color drawColor = (overrideColor != null ? overrideColor : color);
	// This compares by reference, so setColor is skipped only when the same Color object is
	// already set.
	if( g.getColor() != drawColor )
	    g.setColor( drawColor );
	if( width == 1 )
	{
	    g.drawLine( x1, y1, x2, y2 );
	    return;
	}
	// Axis-aligned wide lines are drawn as filled rectangles centered on the line. The +1 covers
	// both end points, as drawLine does. Example: width 3 at x1=10 covers x 9 to 11.
	if( x1 == x2 )
	{
	    int y = Math.min( y1, y2 );
	    int h = Math.abs( y2 - y1 );
	    g.fillRect( x1 - width / 2, y, width, h + 1 );
	}
	else if( y1 == y2 )
	{
	    int x = Math.min( x1, x2 );
	    int w = Math.abs( x2 - x1 );
	    g.fillRect( x, y1 - width / 2, w + 1, width );
	}
	else
	{
	    // wide diagonal line drawn as a polygon offset by half the width on each side
	    int dx = x2 - x1;
	    int dy = y2 - y1;
	    // len is twice the line length, so xadj and yadj are perpendicular offsets of half the
	    // width. Example: dx=3, dy=4, width 4 gives len=10, xadj=round(1.6)=2 and
	    // yadj=-round(1.2)=-1.
	    float len = (float)( 2 * Math.sqrt( dx * dx + dy * dy ) );
	    int xadj = Math.round( dy * width / len );
	    int yadj = - Math.round( dx * width / len );
	    // xp and yp are shared by every draw on this instance, so filling them and painting happen
	    // under the lock. Without it, two threads drawing with the same style would overwrite each
	    // other's corners.
	    synchronized (this) {
		if (xp == null || yp == null) {
		    xp = new int[4];
		    yp = new int[4];
		}
		xp[0] = x1 + xadj;        yp[0] = y1 + yadj;
		xp[1] = x2 + xadj;        yp[1] = y2 + yadj;
		xp[2] = x2 - xadj;        yp[2] = y2 - yadj;
		xp[3] = x1 - xadj;        yp[3] = y1 - yadj;
		g.fillPolygon( xp, yp, 4 );
	    }
	}
    }

    /** Dash lengths of the patterns (per unit of width), indexed by pattern. */
    static final float[][] DASHES = { null, null, {10, 5}, {4, 4}, {10, 4, 4, 4}, {8, 4, 2, 4} };

    /**
     * Draws the first n points of xs, ys joined, in this style's colour, width and pattern.
     */
    public void drawPolyline( Graphics g, int[] xs, int[] ys, int n )
    {
	if( pattern == JCLineStyle.NONE || width <= 0 || color == null || n < 2 )
	    return;
	java.awt.Graphics2D g2 = (java.awt.Graphics2D) g.create();
	g2.setColor( color );
	float[] dash = null;
	if( DASHES[pattern] != null ) {
	    dash = new float[DASHES[pattern].length];
	    for( int i = 0; i < dash.length; i++ )
		dash[i] = DASHES[pattern][i] * width;
	}
	g2.setStroke( new java.awt.BasicStroke( width, java.awt.BasicStroke.CAP_BUTT,
			java.awt.BasicStroke.JOIN_ROUND, 10f, dash, 0f ) );
	g2.drawPolyline( xs, ys, n );
	g2.dispose();
    }

    /**
     * Uses the style color only; width and pattern are ignored.
     */
    public void drawRect( Graphics g, int x, int y, int width, int height )
    {
	    if( g.getColor() != color )
		g.setColor( color );
	    g.drawRect( x, y, width, height );
    }

    public void fillRect( Graphics g, int x, int y, int width, int height )
    {
	    if( g.getColor() != color )
		g.setColor( color );
	    g.fillRect( x, y, width, height );
    }

    /**
     * Returns this <code>JCLineStyle</code>'s line pattern.
     */
    public int getPattern()
    {
	return pattern;
    }

    /**
     * Sets this <code>JCLineStyle</code>'s line pattern.
     */
    public void setPattern( int aPattern )
    {
        // Only the listed pattern constants are accepted, and an unknown value throws before the
        // field changes. The change notice runs outside the lock, and only when the value really
        // changed.
        synchronized(this) {
            if (aPattern == pattern)
                return;
            switch(aPattern) {
                case NONE:
                case SOLID:
                case LONG_DASH:
                case SHORT_DASH:
                case LSL_DASH:
                case DASH_DOT:
                    break;
                default :
                    throw new IllegalArgumentException( JCChartBundle.string("jclass.chart.Key73"));
            }
            pattern = aPattern;
        }
        setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    /**
     * Returns this <code>JCLineStyle</code>'s line width.
     */
    public int getWidth()
    {
	return width;
    }

    /**
     * Sets this <code>JCLineStyle</code>'s line width.
     */
    public void setWidth( int width )
    {
        synchronized(this) {
            // Any width is stored here; draw treats zero or a negative width as invisible.
            if (width == this.width)
                return;
            this.width = width;
        }
        setChanged(true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    /**
     * Returns this <code>JCLineStyle</code>'s line color.
     */
    public Color getColor()
    {
	return color;
    }

    /**
     * Sets this <code>JCLineStyle</code>'s line color.
     */
    public void setColor( Color aColor )
    {
        synchronized(this) {
            // This compares by reference, so an equal but distinct Color still counts as a change.
            if (aColor == color)
                return;
            color = aColor;
        }
        setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    /**
     * Takes the chart's next default color and advances its rotating index, wrapping to 0. If that
     * color equals the plot area background, the next one is taken instead so the line stays
     * visible. A null chart always yields the first color and changes nothing.
     */
    static Color getDefaultColor( JCChart chartRef )
    {
        Color c;
        if( chartRef == null )
            c = defaultColors[0];
        else
        {
            c = defaultColors[ chartRef.lineColorIndex++ ];
            if( chartRef.lineColorIndex >= defaultColors.length )
                chartRef.lineColorIndex = 0;
	    // Skip a color equal to the plot area background.
	    if( chartRef != null && chartRef.chartArea != null &&
		c.equals( chartRef.chartArea.getPlotArea().getBackground() ) )
	    {
		c = defaultColors[ chartRef.lineColorIndex++ ];
		if( chartRef.lineColorIndex >= defaultColors.length )
		    chartRef.lineColorIndex = 0;
	    }
        }
        return( c );
    }

    static int getDefaultPattern( JCChart chartRef )
    {
        return( JCLineStyle.SOLID );
    }

    /* HTMLHandler interface */
    /**
     * Writes the attributes of this object into an HTML document.
     */
    public void saveParams( String prefix, HTMLSaveDriver d )
    {
	// Values are written relative to a style built without a chart, whose defaults are color index
	// 0 and a solid width-1 line; the color is written when it is not this style's own default.
	JCLineStyle dflt = makeDefault( null );
	d.writeParam( prefix + ".colorIndex", dflt.colorIndex, colorIndex );
	d.writeParam( prefix + ".color",
			defaultColor != null ? defaultColor : defaultColors[ colorIndex ], color );
	d.writeParam( prefix + ".pattern", JCUtilConverter.fromEnum(dflt.pattern, linePattern_strings, linePattern_values), JCUtilConverter.fromEnum(pattern, linePattern_strings, linePattern_values) );
	d.writeParam( prefix + ".width", dflt.width, width );
    }

    /**
     * Reads this object's attributes from an HTML document.
     */
    public void loadParams( String prefix, JCChart chart )
    {
	String s;

	// An explicit color wins. The color index is read only when no color is given, and it is
	// applied only when it differs from the current index. colorIndex itself is never updated
	// here.
	if( (s = chart.getParam( prefix + ".color" )) != null )
	    setColor( JCChart.getConverter().toColor(s) );
	else
	{
	    int i;
	    if( (i = chart.getConverter().toInt(
				chart.getParam( prefix + ".colorIndex" ),
				colorIndex )) !=
			colorIndex )
		setColor( defaultColors[i] );
	}
	setPattern( chart.getConverter().toEnum(chart.getParam( prefix + ".pattern" ), "linePattern", linePattern_strings, linePattern_values, getPattern() ));
	setWidth( chart.getConverter().toInt( chart.getParam(prefix + ".width"), getWidth() ));
    }
}
