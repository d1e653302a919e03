package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

import jclass.util.JCUtilConverter;

/**
 * A text label placed on the chart. Its attach method says where it goes: at its own left/top
 * (ATTACH_NONE), at a pixel point of the chart (ATTACH_COORD), at a data point given in the
 * units of a data view's axes (ATTACH_DATACOORD) or at a point of a data view's series
 * (ATTACH_DATAINDEX). The anchor says on which side of that point the label lies. The chart
 * keeps its labels (JCChart.addChartLabel) and draws them after the chart area.
 */
public class JCChartLabel extends ChartText {

    /**
     * Parallel to attach_strings by position, so the two arrays must change together.
     */
    public static final int ATTACH_NONE = 0;
    public static final int ATTACH_COORD = 1;
    public static final int ATTACH_DATACOORD = 2;
    public static final int ATTACH_DATAINDEX = 3;
    public static final String[] attach_strings = {"None", "Coord", "DataCoord", "DataIndex"};
    public static final int[] attach_values = {ATTACH_NONE, ATTACH_COORD, ATTACH_DATACOORD,
					       ATTACH_DATAINDEX};

    /** Anchors: bits for north (16), south (32), east (4) and west (8); CENTER is ChartText.CENTER. */
    public static final int AUTO = 0;
    public static final int EAST = 4;
    public static final int WEST = 8;
    public static final int NORTH = 16;
    /**
     * Corner anchors combine a north/south bit with an east/west bit, so draw tests each direction
     * on its own.
     */
    public static final int NORTHEAST = NORTH | EAST;
    public static final int NORTHWEST = NORTH | WEST;
    public static final int SOUTH = 32;
    public static final int SOUTHEAST = SOUTH | EAST;
    public static final int SOUTHWEST = SOUTH | WEST;
    /**
     * Parallel to anchor_values by position, so the two arrays must change together.
     */
    public static final String[] anchor_strings = {"Auto", "Center", "North", "NorthEast",
	"NorthWest", "South", "SouthEast", "SouthWest", "East", "West"};
    public static final int[] anchor_values = {AUTO, CENTER, NORTH, NORTHEAST, NORTHWEST,
	SOUTH, SOUTHEAST, SOUTHWEST, EAST, WEST};

    int attachMethod = ATTACH_NONE;
    int anchor = AUTO;
    Point coord = new Point(0, 0);
    double dataX, dataY;
    ChartDataView dataView;
    int seriesIndex, point;

    public JCChartLabel() {}

    /** A label with the given text (parsed as JCString markup), attached as given. */
    public JCChartLabel(String text, int attachMethod) {
	setText(text, true);
	setAttachMethod(attachMethod);
    }

    public int getAttachMethod() { return attachMethod; }

    public void setAttachMethod(int m) {
	// The check runs before the field is set, so a value not in attach_values throws and leaves
	// the label as it was.
	checkEnum(m, attach_values, "jclass.chart.Key52");
	attachMethod = m;
	setChanged(true, LAYOUT);
    }

    public int getAnchor() { return anchor; }

    public void setAnchor(int a) {
	checkEnum(a, anchor_values, "jclass.chart.Key48");
	anchor = a;
	setChanged(true, LAYOUT);
    }

    /**
     * Throws with the bundle message for key when v is not one of values.
     */
    private static void checkEnum(int v, int[] values, String key) {
	for (int i = 0; i < values.length; i++)
	    if (values[i] == v)
		return;
	throw new IllegalArgumentException(JCChartBundle.string(key));
    }

    /** The pixel point used by ATTACH_COORD. */
    public Point getCoord() { return coord; }

    public void setCoord(Point p) {
	// Copies the point, so later changes to the caller's Point do not move the label; a null point
	// throws NullPointerException.
	coord = new Point(p);
	setChanged(true, LAYOUT);
    }

    public double getDataX() { return dataX; }
    public double getDataY() { return dataY; }

    /** The data point used by ATTACH_DATACOORD, in the units of the data view's axes. */
    public void setDataCoord(double x, double y) {
	dataX = x;
	dataY = y;
	setChanged(true, LAYOUT);
    }

    /** The data view whose axes (ATTACH_DATACOORD) or points (ATTACH_DATAINDEX) place the label. */
    public ChartDataView getDataView() { return dataView; }

    public void setDataView(ChartDataView v) {
	dataView = v;
	setChanged(true, LAYOUT);
    }

    public int getSeriesIndex() { return seriesIndex; }
    public int getPoint() { return point; }

    /** The point used by ATTACH_DATAINDEX: series index and point index in the data view. */
    public void setDataIndex(int seriesIndex, int point) {
	this.seriesIndex = seriesIndex;
	this.point = point;
	setChanged(true, LAYOUT);
    }

    /** The point the label is attached to, in chart pixels, or null (ATTACH_NONE, or unknown). */
    Point attachPoint() {
	// ATTACH_COORD needs no data view, so it is answered before the view is checked.
	if (attachMethod == ATTACH_COORD)
	    return coord;
	// The data attachments have no place without a view and both of its axes.
	if (dataView == null || dataView.xaxis == null || dataView.yaxis == null)
	    return null;
	if (attachMethod == ATTACH_DATACOORD) {
	    int a = dataView.xaxis.toPixel(dataX), b = dataView.yaxis.toPixel(dataY);
	    // In an inverted view the x axis runs vertically, so the x value gives the pixel row.
	    return dataView.isInverted ? new Point(b, a) : new Point(a, b);
	}
	if (attachMethod == ATTACH_DATAINDEX && dataView.drawObject != null)
	    return dataView.drawObject.unpick(point, seriesIndex);
	return null;
    }

    /** Places the label from its attach point and anchor, then draws it. */
    public void draw(Graphics g) {
	if (!isShowing || parent == null)
	    return;
	// The size must be known before placing, since the anchor offsets use width and height.
	recalc(width.value == 0);
	Point p = attachPoint();
	if (p == null && attachMethod == ATTACH_DATAINDEX)
	    return;	// a point not drawn (a hole): no place for the label
	// A null p here means ATTACH_NONE or a data coordinate without a view, so the label stays at
	// its own left/top.
	if (p != null) {
	    int w = width.value, h = height.value, gap = 3;
	    int a = anchor;
	    if (a == AUTO) {	// north-east, unless that leaves the chart
		// With p = (390, 10), w = 40, h = 12 and a chart 400 wide, 390+3+40 = 433 > 400 gives WEST
		// and 10-3-12 = -5 < 0 gives SOUTH, so the label goes south-west.
		a = (p.x + gap + w > parent.getSize().width ? WEST : EAST)
		    | (p.y - gap - h < 0 ? SOUTH : NORTH);
	    }
	    // With no east or west bit the label is centred: for p.x = 100 and w = 40, EAST gives 103,
	    // WEST gives 57 and otherwise x is 80.
	    int x = (a & EAST) != 0 ? p.x + gap : (a & WEST) != 0 ? p.x - gap - w : p.x - w / 2;
	    int y = (a & SOUTH) != 0 ? p.y + gap : (a & NORTH) != 0 ? p.y - gap - h : p.y - h / 2;
	    move(x, y);
	}
	super.draw(g);
    }

    /** Writes the label's text properties and its placement that differ from a new label's. */
    public void saveParams(String name, HTMLSaveDriver hs) {
	super.saveParams(name, hs);
	hs.writeParam(name + ".attachMethod",
		      JCUtilConverter.fromEnum(ATTACH_NONE, attach_strings, attach_values),
		      JCUtilConverter.fromEnum(attachMethod, attach_strings, attach_values));
	hs.writeParam(name + ".anchor", JCUtilConverter.fromEnum(AUTO, anchor_strings, anchor_values),
		      JCUtilConverter.fromEnum(anchor, anchor_strings, anchor_values));
	// coord and dataCoord are written only for their own attach method, but loadParams reads both
	// whenever they are present.
	if (attachMethod == ATTACH_COORD)
	    hs.writeParam(name + ".coord", coord.x + "," + coord.y);
	if (attachMethod == ATTACH_DATACOORD)
	    hs.writeParam(name + ".dataCoord", dataX + "," + dataY);
	// i is -1 when there is no parent or the view is not in the chart's data, and then no view,
	// series or point is written.
	int i = parent == null || dataView == null ? -1 : parent.data.indexOf(dataView);
	if (i >= 0) {
	    String v = i == 0 ? "data" : "data" + i;	// the view's PARAM name, as JCChartHTMLSave names it
	    hs.writeParam(name + ".dataView", v);
	    if (attachMethod == ATTACH_DATAINDEX) {
		// Series are named from 1: series index 0 of view 2 is written as "data2.series1".
		hs.writeParam(name + ".series", v + ".series" + (seriesIndex + 1));
		hs.writeParam(name + ".point", point);
	    }
	}
    }

    /** Reads what {@link #saveParams} writes; a missing parameter leaves the property as it is. */
    public void loadParams(String name, JCChart chart) {
	// A label loaded before it is added to a chart takes the chart as its parent here.
	if (parent == null)
	    setParent(chart);
	super.loadParams(name, chart);
	JCUtilConverter c = JCChart.getConverter();
	setAttachMethod(c.toEnum(chart.getParam(name + ".attachMethod"), name + ".attachMethod",
				 attach_strings, attach_values, attachMethod));
	setAnchor(c.toEnum(chart.getParam(name + ".anchor"), name + ".anchor",
			   anchor_strings, anchor_values, anchor));
	// pair gives null when the parameter is missing or has no comma, and then coord is kept; each
	// half falls back to the current value.
	String[] s = pair(chart.getParam(name + ".coord"));
	if (s != null)
	    setCoord(new Point(c.toInt(s[0], coord.x), c.toInt(s[1], coord.y)));
	s = pair(chart.getParam(name + ".dataCoord"));
	if (s != null)
	    setDataCoord(c.toDouble(s[0], dataX), c.toDouble(s[1], dataY));
	JCChartConverter cc = new JCChartConverter();
	setDataView(cc.toDataView(chart, chart.getParam(name + ".dataView"), dataView));
	if (dataView != null) {
	    // The null default makes sr null when no series is given, and then the current series
	    // index is kept.
	    ChartDataViewSeries sr = cc.toSeries(dataView, chart.getParam(name + ".series"), null);
	    int si = sr == null ? seriesIndex : dataView.getSeriesIndex(sr);
	    setDataIndex(si, c.toInt(chart.getParam(name + ".point"), point));
	}
    }

    /**
     * Splits at the first comma and trims both halves: "3, 4" gives {"3", "4"} and "1,2,3" gives
     * {"1", "2,3"}.
     */
    private static String[] pair(String s) {
	if (s == null || s.indexOf(',') < 0)
	    return null;
	int i = s.indexOf(',');
	return new String[] {s.substring(0, i).trim(), s.substring(i + 1).trim()};
    }
}
