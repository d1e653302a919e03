package jclass.chart;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws hi-lo charts (chart type 5): the series of the view are read in pairs (hi, lo), and a
 * line in the pair's hilo style joins lo to hi at each x. Subclasses read larger groups and draw
 * more at each point. Points with a hole are skipped; inverted views draw sideways.
 */
public class FastHiloChartDraw extends FastPlotChartDraw {
    /**
     * Reused for every line; valid is reset before each clip.
     */
    PlotPoint[] tmp = { new PlotPoint(), new PlotPoint() };
    MinMax xRange = new MinMax(), yRange = new MinMax();

    public FastHiloChartDraw() { }

    int getNumSeriesPerData() {
	return 2;
    }

    public void draw(Graphics g) {
	if (dataObject == null || dataObject.chart == null)
	    return;
	update();
	ChartDataViewSeries[] list = dataObject.getSeries();
	if (list == null || xaxis == null || yaxis == null)
	    return;
	int n = getNumSeriesPerData();
	// Clips a copy so the caller's clip is not changed; the copy is disposed at the end.
	Graphics cg = g.create();
	Rectangle r = plotBounds(this);
	cg.clipRect(r.x, r.y, r.width, r.height);
	xRange.min = xaxis.getMin();
	xRange.max = xaxis.getMax();
	yRange.min = yaxis.getMin();
	yRange.max = yaxis.getMax();
	double[] v = new double[n];
	// Series are taken n at a time, and any left over are not drawn. For example, 7 series with n
	// = 2 form groups at 0, 2 and 4, and series 6 is skipped.
	group:
	for (int k = 0; k + n <= list.length; k += n) {
	    // Visibility and x values come from the group's first series only.
	    if (!list[k].getIsShowing() || list[k].getX() == null)
		continue;
	    int last = Integer.MAX_VALUE;
	    for (int j = 0; j < n; j++) {
		if (list[k + j].getY() == null)
		    continue group;
		// The last point is the smallest across the group and stays inside each y array, so
		// getY(i) is in range.
		last = Math.min(last, Math.min(list[k + j].getLastPoint(), list[k + j].getY().length - 1));
	    }
	    for (int i = list[k].getFirstPoint(); i <= last; i++) {
		double x = list[k].getX(i);
		// An x outside the axis drops the whole item, while y values are clipped when drawn.
		boolean hole = x == holeValue || x < xRange.min || x > xRange.max;
		for (int j = 0; j < n; j++)
		    hole |= (v[j] = list[k + j].getY(i)) == holeValue;
		// Group g uses chart styles g*n through g*n + n - 1.
		if (!hole)
		    drawPoint(cg, k / n, x, v);
	    }
	}
	cg.dispose();
    }

    /** The chart style at offset within group's styles. */
    JCChartStyle style(int group, int offset) {
	return dataObject.getChartStyle(group * getNumSeriesPerData() + offset);
    }

    /** Draws the item at x of a group, whose values v are hi, lo (, open, close). */
    void drawPoint(Graphics g, int group, double x, double[] v) {
	drawLine(g, style(group, 0).getLineStyle(), x, v[1], v[0]);
    }

    /** Draws a line at x from y value a to b, clipped to the axes. */
    void drawLine(Graphics g, JCLineStyle ls, double x, double a, double b) {
	// Reset because the clip may leave both points unset when nothing is visible.
	tmp[0].valid = tmp[1].valid = false;
	financialClip(x, a, x, b, xRange, yRange, tmp, inverted, false);
	if (ls != null && tmp[0].valid && tmp[1].valid)
	    ls.draw(g, tmp[0].px, tmp[0].py, tmp[1].px, tmp[1].py);
    }
}
