package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws plot (chart type 0: lines and symbols) and scatter (type 1: symbols only) views. Each
 * showing series is drawn in its chart style, clipped to the axes; a hole in x or y breaks the
 * line. Also answers pick and unpick, and edits a dragged point.
 */
public class FastPlotChartDraw extends ChartDraw {
    /** The point being edited, its pixel when the edit started, and the marker shown. */
    JCDataIndex editIndex;
    /**
     * editStart is null when the edited point has no pixel.
     */
    Point editStart, editShown;

    public FastPlotChartDraw() { }

    /** Reads the view's axes, orientation and hole value. */
    void update() {
	chartArea = dataObject.chart.chartArea;
	xaxis = dataObject.xaxis;
	yaxis = dataObject.yaxis;
	inverted = dataObject.isInverted;
	holeValue = dataObject.holeValue;
	chartType = dataObject.getChartType();
    }

    /** The pixel of data point (x, y), or null when either is a hole or not above 0 on a log axis. */
    Point toPixel(double x, double y) {
	// Such a point has no place on the chart, so callers skip it.
	if (x == holeValue || y == holeValue || (xaxis.isLogarithmic && x <= 0)
	    || (yaxis.isLogarithmic && y <= 0))
	    return null;
	int px = xaxis.toPixel(x, drawFront), py = yaxis.toPixel(y, drawFront);
	// In inverted views the x axis runs vertically, so the pixel coordinates swap.
	return inverted ? new Point(py, px) : new Point(px, py);
    }

    /** The rectangle spanned by the axes of draw d, on d's plane. */
    static Rectangle plotBounds(ChartDraw d) {
	int x1 = d.xaxis.toPixel(d.xaxis.getMin(), d.drawFront);
	int x2 = d.xaxis.toPixel(d.xaxis.getMax(), d.drawFront);
	int y1 = d.yaxis.toPixel(d.yaxis.getMin(), d.drawFront);
	int y2 = d.yaxis.toPixel(d.yaxis.getMax(), d.drawFront);
	if (d.inverted) {
	    // The axes are swapped the same way as in toPixel.
	    int t = x1; x1 = y1; y1 = t;
	    t = x2; x2 = y2; y2 = t;
	}
	// The +1 keeps both end pixels inside. For example, pixels 10 to 110 give width 101.
	return new Rectangle(Math.min(x1, x2), Math.min(y1, y2),
			     Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
    }

    public void draw(Graphics g) {
	if (dataObject == null || dataObject.chart == null)
	    return;
	update();
	ChartDataViewSeries[] list = dataObject.getSeries();
	if (list == null || xaxis == null || yaxis == null)
	    return;
	Graphics cg = g.create();
	Rectangle r = plotBounds(this);
	cg.clipRect(r.x, r.y, r.width, r.height);
	for (int s = 0; s < list.length; s++) {
	    ChartDataViewSeries ser = list[s];
	    JCChartStyle style = dataObject.getChartStyle(s);
	    if (!ser.getIsShowing() || ser.getY() == null || ser.getX() == null || style == null)
		continue;
	    int first = ser.getFirstPoint(), last = ser.getLastPoint();
	    // An empty range is skipped; it would also make the array size negative.
	    if (last < first)
		continue;
	    Point[] pts = new Point[last - first + 1];
	    for (int i = first; i <= last; i++)
		pts[i - first] = toPixel(ser.getX(i), ser.getY(i));
	    if (chartType == ChartDataView.PLOT && style.getLineStyle() != null) {
		// each run of points between holes is one polyline
		int[] xs = new int[pts.length], ys = new int[pts.length];
		int n = 0;
		// The extra pass at i == pts.length flushes the last run of points.
		for (int i = 0; i <= pts.length; i++) {
		    if (i == pts.length || pts[i] == null) {
			style.getLineStyle().drawPolyline(cg, xs, ys, n);
			n = 0;
		    } else {
			xs[n] = pts[i].x;
			ys[n++] = pts[i].y;
		    }
		}
	    }
	    // symbols of points inside the axes are drawn whole
	    JCSymbolStyle sym = style.getSymbolStyle();
	    // Symbols go to the unclipped g, so one near an edge can reach past the axes. Points
	    // outside r get none.
	    if (sym != null)
		for (int i = 0; i < pts.length; i++)
		    if (pts[i] != null && r.contains(pts[i]))
			sym.draw(g, pts[i].x, pts[i].y);
	}
	cg.dispose();
    }

    /**
     * The data point nearest to pt, in series serno or (serno -1) any showing series; null when
     * there is none.
     */
    JCDataIndex pick(Point pt, int serno) {
	if (dataObject == null || dataObject.chart == null)
	    return null;
	update();
	ChartDataViewSeries[] list = dataObject.getSeries();
	JCDataIndex best = null;
	for (int s = 0; list != null && s < list.length; s++) {
	    ChartDataViewSeries ser = list[s];
	    // A given serno is searched even when that series is hidden.
	    if ((serno >= 0 && s != serno) || (serno < 0 && !ser.getIsShowing())
		|| ser.getY() == null || ser.getX() == null)
		continue;
	    for (int i = ser.getFirstPoint(); i <= ser.getLastPoint(); i++) {
		Point p = toPixel(ser.getX(i), ser.getY(i));
		if (p == null)
		    continue;
		// Distances are rounded to whole pixels, and ties keep the point found first.
		int d = (int) Math.round(p.distance(pt));
		if (best == null || d < best.distance)
		    best = new JCDataIndex(dataObject, ser, s, i, d);
	    }
	}
	return best;
    }

    /** The pixel of point dataindex of series serno; null for a hole or no such point. */
    Point unpick(int dataindex, int serno) {
	if (dataObject == null || dataObject.chart == null)
	    return null;
	update();
	ChartDataViewSeries[] list = dataObject.getSeries();
	if (list == null || serno < 0 || serno >= list.length || list[serno].getY() == null
	    || dataindex < 0 || dataindex > list[serno].getLastPoint())
	    return null;
	ChartDataViewSeries ser = list[serno];
	return toPixel(ser.getX(dataindex), ser.getY(dataindex));
    }

    /** Remembers the point to be dragged and where it was. */
    void startEdit(JCDataIndex ndx) {
	editIndex = ndx;
	editShown = null;
	// Null when the point is a hole, and then showEdit shows nothing.
	editStart = ndx == null ? null : unpick(ndx.point, ndx.seriesIndex);
    }

    /**
     * Shows where the dragged point would go for a drag of (delta_x, delta_y) pixels: a line
     * and box drawn in XOR on the chart, along the y direction. The data change at endEdit.
     */
    void showEdit(JCDataIndex drag, int delta_x, int delta_y) {
	// A new drag target, or a start that could not be found, restarts the edit.
	if (drag != editIndex || editStart == null)
	    startEdit(drag);
	// The marker moves only along the y direction (x in inverted views), so the other delta is
	// ignored.
	if (editStart != null)
	    showMarker(inverted ? new Point(editStart.x + delta_x, editStart.y)
		       : new Point(editStart.x, editStart.y + delta_y));
    }

    /** Erases the marker shown last and shows one at p (none for null). */
    void showMarker(Point p) {
	Graphics g = dataObject.chart.getGraphics();
	if (g == null)
	    return;
	// In XOR mode, drawing the same marker again erases it. The loop first redraws the old marker
	// to remove it, then draws the new one.
	g.setXORMode(Color.white);
	g.setColor(Color.black);
	for (Point m : new Point[] {editShown, p})
	    if (m != null) {
		g.drawLine(editStart.x, editStart.y, m.x, m.y);
		g.drawRect(m.x - 3, m.y - 3, 6, 6);
	    }
	// Remembered so the next call can erase it.
	editShown = p;
	g.dispose();
    }

    /**
     * Sets the dragged point's y value to the value at pixel (x, y) (x for inverted views) and
     * returns the pixel of the value kept, or -1 when there is no point.
     */
    int endEdit(JCDataIndex drag, int x, int y) {
	// The marker is erased before the data change and the repaint.
	if (editShown != null)
	    showMarker(null);
	editIndex = null;
	if (drag == null || drag.series == null || dataObject == null)
	    return -1;
	update();
	// a point on the back plane of a 3D area is drawn off its front-plane pixel by the depth
	int p = inverted ? x : y;
	// Adds the depth for a back-plane point. For example, yDepth 10 turns y pixel 200 into 210;
	// inverted views subtract xDepth instead.
	if (!drawFront && chartArea.draw3D)
	    p += inverted ? -chartArea.xDepth : chartArea.yDepth;
	drag.series.editPoint(drag.point, yaxis.toData(p));
	// The y value is read back from the series, so the pixel returned matches what the series
	// holds.
	return yaxis.toPixel(drag.series.getY(drag.point), drawFront);
    }
}
