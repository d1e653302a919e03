/*
 * Mouse-drag handler that changes the chart depth. start records the first point and the original
 * depth, each animate sets the depth from the vertical distance dragged, and end clears the
 * in-action flag and, under fastAction, requests a recalculation.
 */
package jclass.chart;

import java.awt.Point;

class DepthHandler extends ActionHandler {
    boolean doDepthChange = false;
    public static final int MAX_DEPTH = 500;

    Point first, last;
    int orig_depth;
    boolean pieChart = false;

    void start(int x, int y) {
        parent.inAction = true;
        first = new Point(x, y);
        last = null;
        if ((parent == null) ||
                (getChart() == null) ||
                (getChart().getChartArea() == null)) {
            return;
        }
        // is there a bar plot somewhere ?
        if (!getChart().getChartArea().hasBar) {
            // Depth changes only when the chart area has a bar plot; otherwise animate does
            // nothing.
            doDepthChange = false;
        } else {
            doDepthChange = true;
        }
        orig_depth = parent.getDepth();

        if (getChart().getDataView(0) != null && getChart().getDataView(0).getChartType() == ChartDataView.PIE) {
            pieChart = true;
        } else
            pieChart = false;
    }

    void animate(int x, int y) {
        if (!doDepthChange)
            return;
        if (first == null)
            return;
        // The first move only records a point; depth follows from the second move onward.
        if (last == null) {
            last = new Point(x, y);
            return;
        }
        if ((y == last.y) && (x == last.x))
            return;

        // With depth 20 and a 30-pixel downward drag, a bar chart gets 50 and a pie chart gets
        // -10, which is clamped to 0.
        int depth = y - first.y;
        int newDepth;
        if (pieChart) {
            newDepth = orig_depth - depth;
        } else {
            newDepth = orig_depth + depth;
        }

        newDepth = (int) JCChartUtil.clamp(newDepth, 0,
                                           (double) MAX_DEPTH);
        last.x = x;
        last.y = y;

        if (newDepth != parent.getDepth()) {
            parent.setDepth(newDepth);
        }
    }

    void reanimate(int x, int y) {}

    void end(int x, int y) {
        parent.inAction = false;
        if (parent.fastAction) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }
}
