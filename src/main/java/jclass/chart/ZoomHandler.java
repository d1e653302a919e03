package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Zoom action: the box dragged in the plot area becomes the new bounds of the chart area's
 * action axes (the horizontal extent for the horizontal axis, the vertical for the other).
 */
class ZoomHandler extends ActionHandler {
    int x0, y0;
    Rectangle box;
    JCAxis xAxis, yAxis;

    void start(int x, int y) {
	JCAxis h = parent.horizActionAxis, v = parent.vertActionAxis;
	// If both axes lie in the same direction, a box has no second direction. An error is shown and
	// no action starts.
	if (h != null && v != null && h.getIsVertical() == v.getIsVertical()) {
	    ErrorDialog.raise(parent.getParent(), JCChartBundle.string("jclass.chart.Key153"));
	    return;
	}
	// The axes are sorted by direction, not by field, and either one may be null.
	xAxis = h != null && !h.getIsVertical() ? h : v != null && !v.getIsVertical() ? v : null;
	yAxis = h != null && h.getIsVertical() ? h : v != null && v.getIsVertical() ? v : null;
	parent.inAction = true;
	x0 = x;
	y0 = y;
    }

    void animate(int x, int y) {
	if (!parent.inAction) return;
	// Drawing again in XOR erases the old box, so this must come before box changes.
	drawBox();
	Rectangle r = parent.plotRect;
	// The corner is clamped into the plot area, so the bounds never go past it.
	x = Math.max(r.x, Math.min(x, r.x + r.width));
	y = Math.max(r.y, Math.min(y, r.y + r.height));
	box = new Rectangle(Math.min(x0, x), Math.min(y0, y), Math.abs(x - x0), Math.abs(y - y0));
	drawBox();
    }

    void reanimate(int x, int y) {
	drawBox();
    }

    void end(int x, int y) {
	if (!parent.inAction) return;
	// animate leaves the last box drawn, and the drawBox that follows erases it before the recalc.
	animate(x, y);
	drawBox();
	parent.inAction = false;
	// a click (or a box flat in one direction) changes nothing in that direction
	if (box.width > 2 && xAxis != null && xAxis.isEditable)
	    setBounds(xAxis, box.x, box.x + box.width);
	// Pixel y grows downward; setBounds orders the data values, so the box order does not matter.
	if (box.height > 2 && yAxis != null && yAxis.isEditable)
	    setBounds(yAxis, box.y, box.y + box.height);
	box = null;
	parent.setChanged(true, Changeable.RECALC);
    }

    static void setBounds(JCAxis a, int p1, int p2) {
	double d1 = a.toData(p1), d2 = a.toData(p2);
	setAxisBounds(a, Math.min(d1, d2), Math.max(d1, d2));
    }

    /** Sets both bounds of a, in the order that never leaves min above max. */
    static void setAxisBounds(JCAxis a, double min, double max) {
	// Setting min first could put it above the current max. With bounds 0..10 and a new 20..30,
	// max is set to 30 first.
	if (min >= a.getMax()) {
	    a.setMax(max);
	    a.setMin(min);
	} else {
	    a.setMin(min);
	    a.setMax(max);
	}
    }

    /** Draws (or, drawn again, erases) the rubber-band box in XOR mode. */
    void drawBox() {
	JCChart c = getChart();
	// With no box, no chart or no Graphics, nothing is drawn.
	Graphics g = (box == null || c == null) ? null : c.getGraphics();
	if (g == null) return;
	g.setXORMode(Color.white);
	g.setColor(Color.black);
	g.drawRect(box.x, box.y, box.width, box.height);
	g.dispose();
    }
}
