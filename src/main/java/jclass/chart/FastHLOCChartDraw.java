package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws hi-lo-open-close charts (chart type 6): the series are read in fours (hi, lo, open,
 * close); each item is the hi-lo line with an open tick on the left and a close tick on the
 * right (both sides when the format says full width), as long as the hilo style's symbol size.
 */
public class FastHLOCChartDraw extends FastHiloChartDraw {
    public FastHLOCChartDraw() { }

    int getNumSeriesPerData() {
	return 4;
    }

    void drawPoint(Graphics g, int group, double x, double[] v) {
	JCChartStyle st = style(group, 0);
	JCLineStyle ls = st.getLineStyle();
	drawLine(g, ls, x, v[1], v[0]);
	JCHLOCChartFormat f = dataObject.getHLOCChartFormat();
	int t = st.getSymbolSize();
	boolean full = f.getIsOpenCloseFullWidth();
	// The open tick reaches left (-t to 0) and the close tick right (0 to t). Full width draws
	// both from -t to t.
	if (f.getIsShowingOpen())
	    tick(g, ls, x, v[2], -t, full ? t : 0);
	if (f.getIsShowingClose())
	    tick(g, ls, x, v[3], full ? -t : 0, t);
    }

    /**
     * Draws a tick at value y across the hi-lo line, from pixel offset a to b along the x
     * direction (negative: left, or down in an inverted view).
     */
    void tick(Graphics g, JCLineStyle ls, double x, double y, int a, int b) {
	// A tick whose value is outside the y axis range is left out rather than clipped.
	if (ls == null || y < yRange.min || y > yRange.max)
	    return;
	Point p = toPixel(x, y);
	// Offsets run vertically here, with negative going down. For example, a = -5 lands at p.y + 5.
	if (inverted)
	    ls.draw(g, p.x, p.y - a, p.x, p.y - b);
	else
	    ls.draw(g, p.x + a, p.y, p.x + b, p.y);
    }
}
