package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

/**
The base class for the pipeline objects.  Used for generating plot data
and drawing custom chart types.
*/
abstract class ChartDraw extends TrackChange implements Drawable, Serializable
{
    /** The data object */
    ChartDataView dataObject;
    /** The chart area of the data view */
    JCChartArea chartArea;
    /** A list of DataSeries objects for the data */
    ChartDataViewSeries[] seriesList;
    /** The x-axis for the dataview */
    JCAxis xaxis;
    /** The y-axis for the dataview */
    JCAxis yaxis;
    /** The type of object to draw */
    int chartType = -1;

    /**
    * The number of data series in the dataview whose isShowing value
    * is set to true.
    */
    int numActiveDataSeries;

    /** True if this portion of the data goes on the front plane. */
    boolean drawFront = true;

    /**
    * Determines whether plot data gets inverted or not.
    */
    boolean inverted = false;
    /** 'missing value' value passed from associated Data object.
    */
    double holeValue = Double.MAX_VALUE;

    /**
    * Disable image clean-up and saving of ChartDataSubsets
    */
    boolean fastUpdate = false;

    /**
    * Whether or not to cache plot data when drawing
    */
    boolean cachePlotData= true;

    /** The types of drawable objects that can be created via
    ChartDraw.makeDrawObject().
    @see ChartDraw#makeDrawObject
    */
    public static String[] drawables = new String[]
    {
            "FastPlotChartDraw",
            "FastPlotChartDraw",
            "PolarChartDraw",
            "RadarChartDraw",
            "RadarChartDraw",
            "FastHiloChartDraw",
            "FastHLOCChartDraw",
            "FastCandleChartDraw",
            "AreaChartDraw",
            "BarChartDraw",
            "SBarChartDraw",
            "PieChartDraw",
            "SAreaChartDraw"
    };

    public static final int BASE_MARGIN = 10;
    public static final int NUM_SERIES_PER_DATA = 1;

/* for tryDrawYAxisTroughGrid */
static final int TROUGH_NOT_DRAWN = 0;
static final int TROUGH_DRAWN = 1;
static final int FINISH_TROUGH_LATER = 2;

/**
Sets the data object to which this chart draw object applies.
@param d The dataview.
@see jclass.chart.ChartDataView
*/
public void setDataView(ChartDataView d)
{
    // dataObject is dereferenced here before the null check below, so a null view throws here; the
    // check only guards the chart type.
    dataObject = d;
    chartArea = dataObject.chart.chartArea;

    if (dataObject != null)
      chartType = dataObject.getChartType();
}

/**
Constructs a drawable object to which this chart draw object applies.
@param d The dataview.
@see jclass.chart.ChartDataView
*/
public ChartDraw(ChartDataView d)
{
    super();
    setDataView(d);
}

public ChartDraw()
{
}

/**
Construct the Drawable object for the given DataView.
@param view the DataView
@see ChartDraw#drawables
*/
public static ChartDraw makeDrawObject(ChartDataView view)
{
    ChartDraw draw = null;

    try {
        // The chart type indexes drawables directly, so types 0 and 1 share FastPlotChartDraw and
        // types 3 and 4 share RadarChartDraw. A negative or too-large type throws inside the try.
        draw = (ChartDraw) (Class.forName("jclass.chart." + drawables[view.getChartType()])).newInstance();
    } catch (Throwable e) {
        System.out.println(JCChartBundle.string("jclass.chart.Key19") + view.getChartType());
        draw = null;
    }

    if (draw != null) {
        draw.setDataView(view);
    }
    return draw;
}

/**
Does all the recalculation for the drawObject.
 */
public void recalc()
{
    // counting the number of active dataseries in the dataobject.
    numActiveDataSeries = 0;
    ChartDataViewSeries[] dataSeriesList = dataObject.getSeries();

    // With no series, both the count and drawFront keep their previous values, since only
    // numActiveDataSeries is reset.
    if (dataSeriesList != null && dataSeriesList.length != 0)
    {
    for(int i=0; i<dataSeriesList.length; i++)
    {
        if (dataSeriesList[i].getIsShowing())
        {
            numActiveDataSeries++;
        }
    }

    // A 2D chart type drawn in a 3D chart area goes on the back plane whenever either axis or the
    // view itself is not set for the front plane.
    if ((chartArea != null) && chartArea.draw3D &&
       !dataObject.is3DChartType() &&
        ( dataObject.xaxis.frontPlane == false ||
        dataObject.yaxis.frontPlane == false ||
        dataObject.drawFrontPlane== false)) {
        drawFront = false;
    } else {
        drawFront = true;
    }
    }
}

/**
Does the recalculation for the section of data starting at startIndex
and ending at endIndex.
 */
public void recalc(int startIndex, int endIndex)
{
}

/**
Draws the chart.
 */
public void draw(Graphics g, int mm, int ss)
{
}

public void setChanged(boolean flag, int serno)
{
    // Clearing the flag here also clears the data view's flag without sending the change on to its
    // series.
    super.setChanged(flag,serno); // Track Change Code .
    if (!changed && dataObject !=null)
        dataObject.setChanged(false,0,false);
}

/**
* Propagate row or column changes to dependent components.
*/
public void setChanged(boolean flag, int ndx, boolean toDataSeries)
{
    if (toDataSeries) {
        setChanged(flag,ndx);
    } else {
        // When the change is not for the data series, only the flag is set, so the superclass
        // tracking for ndx is skipped.
        changed = flag;
    if (!changed && dataObject !=null)
        dataObject.setChanged(false,0,false);
    }
}

protected void calcTransientData()
{
}

/* Pick routine; overridden by subclasses. */
JCDataIndex pick(Point pt, int serno)
{
    return null;
}

/* Unpick routine; overridden by subclasses. */
Point unpick(int dataindex, int serno)
{
    return null;
}

void startEdit(JCDataIndex ndx)
{
}

void showEdit(JCDataIndex drag, int delta_x, int delta_y)
{
}

int endEdit(JCDataIndex drag, int x, int y)
{
    return -1;
}

int getNumSeriesPerData()
{
    return NUM_SERIES_PER_DATA;
}

/* clip portions of the series falling outside the axes so that they don't get
 * drawn.
 * the idea is to label the points invalid (so they won't get drawn) and to also
 * mark whether a line should be drawn to get to the next point.
 */

void financialClip(double Xi, double Yi, double Xii, double Yii,
                   MinMax fixedXRange, MinMax fixedYRange,
                   PlotPoint[] tmp, boolean doSwitch, boolean skipEqual)
{
    int equalY;
    int equalX;
    double xmin, xmax;
    double ymin, ymax;
    boolean drawPointA = true;
    boolean drawPointB = true;

    xmin = fixedXRange.min;
    xmax = fixedXRange.max;
    ymin = fixedYRange.min;
    ymax = fixedYRange.max;

    // A segment with any endpoint equal to the hole value is dropped whole, and tmp is left
    // untouched.
    if (Yi == dataObject.holeValue || Xi == dataObject.holeValue
        || Yii == dataObject.holeValue || Xii == dataObject.holeValue)
        return;

    equalX = (Xi == Xii)?1:0;
    equalY = (Yi == Yii)?1:0;

    /* assume equal_*'s never both true */
    if (equalX == 0 && equalY == 0) {
        return;
    }

    /* reject if both y less than min or both greater than max */
    if ((Yi < ymin && Yii < ymin) ||
        (Yi > ymax && Yii > ymax) ) {
        // A horizontal segment wholly above or below the y range is kept, clamped onto the edge,
        // when skipEqual is set; every other such segment is dropped.
        if (equalY == 0 || !skipEqual)
            return;
    }

    /* clamp y to the range */
    if (Yi < ymin) {
        Yi = ymin;
        drawPointA = false;
    } else if (Yi > ymax) {
        Yi = ymax;
        drawPointA = false;
    }
    if (Yii < ymin) {
        Yii = ymin;
        drawPointB = false;
    } else if (Yii > ymax) {
        Yii = ymax;
        drawPointB = false;
    }

    /* reject if both x less than min or both greater than max */
    if ((Xi < xmin && Xii < xmin) ||
        (Xi > xmax && Xii > xmax)) {
        return;
    }

    if (Xi < xmin) {
        Xi = xmin;
        drawPointA = false;
    } else if (Xi > xmax) {
        Xi = xmax;
        drawPointA = false;
    }
    if (Xii < xmin) {
        Xii = xmin;
        drawPointB = false;
    } else if (Xii > xmax) {
        Xii = xmax;
        drawPointB = false;
    }

    // Only slots 0 and 1 of tmp are written, so tmp must hold at least two non-null PlotPoints.
    addClippedPoint(tmp, 0, Xi, Yi, xaxis, yaxis, doSwitch, drawPointA);
    addClippedPoint(tmp, 1, Xii, Yii, xaxis, yaxis, doSwitch, drawPointB);
}

void addClippedPoint(PlotPoint[] tmp, int pt, double x, double y,
        JCAxis xaxis, JCAxis yaxis, boolean doSwitch, boolean drawThePoint)
{
    PlotPoint point = tmp[pt];

    // doSwitch swaps the screen axes, so the y value gives the horizontal pixel and the x value
    // the vertical one.
    if (doSwitch) {
        point.px = yaxis.toPixel(y, drawFront);
        point.py = xaxis.toPixel(x, drawFront);
    } else {
        point.px = xaxis.toPixel(x, drawFront);
        point.py = yaxis.toPixel(y, drawFront);
    }
    point.drawPoint = drawThePoint;
    point.valid = true;
}

/* y axis trough grid and outline... */

/* check whether trough being drawn, returns an initial state used by caller */

int tryDrawYAxisTroughGrid(Graphics g,
    int Xi, int Xii, JCAxis yaxis, int xi, int xii)
{
    boolean troughDrawn = false, moreToDo = false;

    /* MAX_VALUE is code for "use all y bounds" */
    if (( !inverted && Xi > 0 ) || ( inverted && Xii > 0 )) {
        if (xi>yaxis.linePosition()) {
            if (yaxis.gridIsShowing) {
                // Passing MAX_VALUE for both bounds draws the grid over the whole y range.
                yaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
        }
            yaxis.postDrawOutlineTrough(g, 3);
            troughDrawn = true;
        } else if (xii>yaxis.linePosition()) {
            if (yaxis.gridIsShowing) {
                yaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
            }
            troughDrawn = true;
            moreToDo = true;
        }
    } else {
        if (xii<yaxis.linePosition()) {
            if (yaxis.gridIsShowing) {
                yaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
            }
            yaxis.postDrawOutlineTrough(g, 3);
            troughDrawn = true;
        } else if (xi<yaxis.linePosition()) {
            if (yaxis.gridIsShowing) {
                yaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
            }
            troughDrawn = true;
            moreToDo = true;
        }
    }

    if (moreToDo) {
        return FINISH_TROUGH_LATER;
    } else if (troughDrawn) {
        return TROUGH_DRAWN;
    }
    return TROUGH_NOT_DRAWN;
}

/* finish trough but only if a valid point */

void finishDrawYAxisTroughGrid(Graphics g,
    int Xi, int Xii, JCAxis yaxis, int which, double Yi, double Yii)
{
    double min = Math.min(Yi, Yii), max = Math.max(Yi, Yii);

    // The which index together with the sign of the chosen offset picks the side of the y axis:
    // either the grid below min with outline side 2, or the grid above max with outline side 1.
    if (( !inverted && which == 0 && Xii>=0) ||
        ( !inverted && which == 1 && Xii<0) ||
        ( inverted && which == 0 && Xi<0) ||
        ( inverted && which == 1 && Xi>=0)) {
        if (yaxis.gridIsShowing) {
            yaxis.drawGridInTrough(g, -Double.MAX_VALUE, min);
        }
        yaxis.postDrawOutlineTrough(g, 2);
    } else {
        if (yaxis.gridIsShowing) {
            yaxis.drawGridInTrough(g, max, Double.MAX_VALUE);
        }
        yaxis.postDrawOutlineTrough(g, 1);
    }
}

int drawXAxisTroughGrid(Graphics g, int Xi, int Xii, JCAxis xaxis,
                        int which, double value, int xi, int xii,
                        double min, double max, double[] plottedValues,
                        int start, int direction, JCLineStyle style)
{
    double current_bounds;
    int begin;
    int end;
    boolean draw = false;

    if (( !inverted && which == 0 && Xii <= 0 ) ||
        ( !inverted && which != 0 && Xii > 0 )  ||
        ( inverted && which == 0 && Xi > 0 )  ||
        ( inverted && which != 0 && Xi <= 0 )){
        // The bar value must be at or past both bounds on the side given by which before the
        // trough may be drawn up to begin rather than end.
        if ((value >= min) && (value >= max)) {
            draw = true;
        }
    } else if ((value <= min) && (value <= max)) {
        draw = true;
    }
    if ( !inverted && Xi > 0 || inverted && Xii > 0 ) {
        begin = xi;
        end = xii;
    } else {
        begin = xii;
        end = xi;
    }

    if (direction == 1)
        current_bounds = xaxis.getMin();
    else
        current_bounds = xaxis.getMax();

    /* skip MAX_VALUE's at start */
    while ((start>=0 && start<plottedValues.length) &&
                   plottedValues[start] == Double.MAX_VALUE) {
        start += direction;
    }

    if ( !inverted && Xi > 0 || inverted && Xii > 0 ) {
    while ((start>=0 && start<plottedValues.length) &&
               (xaxis.toPixel(plottedValues[start], drawFront)
                   <= (draw ? begin : end))) {
            // No grid line is drawn at the axis bound that the walk starts from, since that
            // position is the axis edge itself.
            if (plottedValues[start] != current_bounds) {
                xaxis.drawGridLineInTrough(g, style, plottedValues[start]);
            }
            start += direction;
        }
    } else {
    while ((start>=0 && start<plottedValues.length) &&
               (xaxis.toPixel(plottedValues[start], drawFront) >
            ( draw ? begin : end ))) {
            if (plottedValues[start] != current_bounds) {
                xaxis.drawGridLineInTrough(g, style, plottedValues[start]);
            }
            start += direction;
        }
    }
    // The first index that was not drawn is returned, so a later call, for example
    // finalDrawAxisTroughGrid, can continue from it.
    return start;
}


void finalDrawAxisTroughGrid(Graphics g, JCAxis xaxis, JCAxis yaxis,
                             int which, boolean y_min_is_position,
                             double[] plottedValues, int cstart,
                             int direction, JCLineStyle style)
{
    /* finish up */
    if (!y_min_is_position) {
        if (yaxis.gridIsShowing) {
            yaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
        }
    }
    if (xaxis.gridIsShowing) {
        // Every remaining plotted value from cstart on gets a grid line; only leading MAX_VALUE
        // entries are skipped.
        while ((cstart>=0 && cstart<plottedValues.length) &&
               plottedValues[cstart] == Double.MAX_VALUE) {
            cstart += direction;
        }
        while ((cstart>=0 && cstart<plottedValues.length)) {
            xaxis.drawGridLineInTrough(g, style, plottedValues[cstart]);
        cstart += direction;
        }
    }
    if (!y_min_is_position) {
        yaxis.postDrawOutlineTrough(g, 3);
    }
    if (which == 0) {
        xaxis.postDrawOutlineTrough(g, 2);
    } else {
        xaxis.postDrawOutlineTrough(g, 1);
    }
}

public abstract void draw(Graphics g);

}
