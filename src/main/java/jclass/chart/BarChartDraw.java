package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Draws bar charts (chart type BAR): for each point a cluster of bars, one per showing series,
 * as wide and overlapping as the view's JCBarChartFormat says, each from the y axis origin to
 * its value in its series' fill style. Inverted views draw the bars sideways; in a 3D chart
 * area the bars get a top and a side face in darker shades.
 */
class BarChartDraw extends ChartDraw {

    public BarChartDraw() {
    }

    /** The number of bar places in a cluster: one per showing series. */
    int slots() {
        return numActiveDataSeries;
    }

    /**
     * Returns the {from, to} values of the bar of series j at point pt, or null when there is
     * none. Plain bars go from the y axis origin.
     */
    double[] barEnds(ChartDataViewSeries[] s, int j, int pt, int first) {
        // pt is the only point used here; first is not read. A hole or a non-positive value on a
        // log axis gives no bar.
        double y = s[j].getY(pt);
        if (y == holeValue || (yaxis.isLogarithmic && y <= 0))
            return null;
        return new double[] {yaxis.getOrigin(), y};
    }

    /** The last point of series j that the layout visits. */
    int lastPoint(ChartDataViewSeries[] s, int j) {
        return ChartDrawUtil.lastCommonPoint(new ChartDataViewSeries[] {s[j]});
    }

    /** Called before the bars are laid out, with the points the layout visits. */
    void prepare(ChartDataViewSeries[] s, int first, int last) {
    }

    /**
     * Lays the bars out in pixels: one {series, point, x, y, width, height, value end x, value
     * end y} entry per bar (its front face), in series then point order.
     */
    int[][] layout() {
        xaxis = dataObject.xaxis;
        yaxis = dataObject.yaxis;
        inverted = dataObject.isInverted;
        holeValue = dataObject.holeValue;
        recalc();
        ChartDataViewSeries[] s = dataObject.getSeries();
        int last = -1;
        for (int j = 0; s != null && j < s.length; j++)
            last = Math.max(last, lastPoint(s, j));
        // An empty array rather than null, so callers loop zero times.
        if (last < 0 || numActiveDataSeries == 0 || xaxis == null || yaxis == null)
            return new int[0][];
        prepare(s, 0, last);
        // the cluster width is a share of the least step between x values
        double step = Double.MAX_VALUE;
        for (int j = 0; j < s.length; j++)
            for (int i = 1; i <= lastPoint(s, j); i++) {
                double d = Math.abs(s[j].getX(i) - s[j].getX(i - 1));
                if (d > 0 && d < step)
                    step = d;
            }
        // When there is no positive gap (one point, or equal x values), step 1 is used.
        if (step == Double.MAX_VALUE)
            step = 1;
        JCBarChartFormat f = dataObject.getBarChartFormat();
        // Both format values are percentages. For example, step 1 with width 80 and overlap 20
        // gives cw 0.8 and ov 0.2.
        double cw = step * f.getClusterWidth() / 100.0, ov = f.getClusterOverlap() / 100.0;
        int n = Math.max(1, slots());
        // n bars overlapping by ov * bw span bw * (n - (n - 1) * ov), which equals cw. For
        // example, n = 3 with the values above gives bw ≈ 0.308.
        double bw = cw / (n - (n - 1) * ov);
        // This is an upper bound; the array is trimmed to nb entries at the end.
        int[][] bars = new int[s.length * (last + 1)][];
        int nb = 0, k = 0;
        for (int j = 0; j < s.length; j++) {
            if (!s[j].getIsShowing())
                continue;
            for (int pt = Math.max(0, s[j].getFirstPoint()); pt <= Math.min(lastPoint(s, j), s[j].getLastPoint()); pt++) {
                double[] v = barEnds(s, j, pt, 0);
                double x = s[j].getX(pt);
                if (v == null || x == holeValue)
                    continue;
                // k counts only showing series, so hidden series leave no gap in the cluster.
                double x0 = x - cw / 2 + (n > 1 ? k : 0) * bw * (1 - ov);
                double a0 = ChartDrawUtil.clamp(x0, xaxis), a1 = ChartDrawUtil.clamp(x0 + bw, xaxis);
                // A bar whose clamped x span is empty is skipped.
                if (a1 <= a0 && bw > 0)
                    continue;
                int p0 = xaxis.toPixel(a0, true), p1 = xaxis.toPixel(a1, true);
                int q0 = yaxis.toPixel(ChartDrawUtil.clamp(v[0], yaxis), true);
                int q1 = yaxis.toPixel(ChartDrawUtil.clamp(v[1], yaxis), true);
                // The bar is at least 1 pixel wide so thin bars stay visible. pm is the middle of
                // the bar across its width.
                int pm = (p0 + p1) / 2, lo = Math.min(p0, p1), len = Math.max(1, Math.abs(p1 - p0));
                bars[nb++] = inverted
                    ? new int[] {j, pt, Math.min(q0, q1), lo, Math.abs(q1 - q0), len, q1, pm}
                    : new int[] {j, pt, lo, Math.min(q0, q1), len, Math.abs(q1 - q0), pm, q1};
            }
            k++;
        }
        return Arrays.copyOf(bars, nb);
    }

    public void draw(Graphics g) {
        if (dataObject == null || chartArea == null || chartArea.plotRect == null)
            return;
        int[][] bars = layout();
        final int dx = chartArea.draw3D ? chartArea.xDepth : 0;
        final int dy = chartArea.draw3D ? chartArea.yDepth : 0;
        if (dx != 0 || dy != 0) {
            // painter's order: bars whose faces reach behind others first
            Arrays.sort(bars, new Comparator<int[]>() {
                public int compare(int[] a, int[] b) {
                    if (a[2] != b[2])
                        return dx >= 0 ? a[2] - b[2] : b[2] - a[2];
                    return dy >= 0 ? (b[3] + b[5]) - (a[3] + a[5]) : a[3] - b[3];
                }
            });
        }
        Graphics gc = g.create();
        ChartDrawUtil.clipToPlot(gc, chartArea);
        Color outline = dataObject.outlineColor;
        for (int i = 0; i < bars.length; i++) {
            int[] b = bars[i];
            JCChartStyle style = dataObject.getChartStyle(b[0]);
            int x = b[2], y = b[3], w = b[4], h = b[5];
            if (dy != 0) {
                // The top face sits on the edge the depth rises from.
                int yy = dy > 0 ? y : y + h;
                ChartDrawUtil.fillPolygon(gc, style, new int[] {x, x + w, x + w + dx, x + dx},
                    new int[] {yy, yy, yy - dy, yy - dy}, 4, 1, outline);
            }
            if (dx != 0) {
                // The side face goes on the right when the depth leans right.
                int xx = dx > 0 ? x + w : x;
                ChartDrawUtil.fillPolygon(gc, style, new int[] {xx, xx + dx, xx + dx, xx},
                    new int[] {y, y - dy, y + h - dy, y + h}, 4, 2, outline);
            }
            // The front face is drawn last and covers the faces.
            ChartDrawUtil.fillPolygon(gc, style, new int[] {x, x + w, x + w, x},
                new int[] {y, y, y + h, y + h}, 4, 0, outline);
        }
        gc.dispose();
    }

    /**
     * Returns the bar under p (distance 0) or else the nearest one, of series serno or of any
     * series when serno is -1; null when there is no bar.
     */
    JCDataIndex pick(Point p, int serno) {
        if (dataObject == null || chartArea == null || chartArea.plotRect == null)
            return null;
        int[][] bars = layout();
        JCDataIndex best = null;
        for (int i = 0; i < bars.length; i++) {
            int[] b = bars[i];
            if (serno != -1 && b[0] != serno)
                continue;
            // This is the distance from p to the rectangle, 0 inside. For example, for a bar
            // spanning x 10..20 and p.x = 25 with p.y inside, the distance is 5.
            int ddx = Math.max(0, Math.max(b[2] - p.x, p.x - (b[2] + b[4])));
            int ddy = Math.max(0, Math.max(b[3] - p.y, p.y - (b[3] + b[5])));
            int d = (int) Math.round(Math.sqrt((double) ddx * ddx + (double) ddy * ddy));
            // The comparison is strict, so the earliest bar in layout order wins ties.
            if (best == null || d < best.distance)
                best = new JCDataIndex(dataObject, dataObject.getSeries(b[0]), b[0], b[1], d);
        }
        return best;
    }

    /** Returns the pixel of the value end of the bar of series serno at the point, or null. */
    Point unpick(int point, int serno) {
        if (dataObject == null || chartArea == null || chartArea.plotRect == null)
            return null;
        int[][] bars = layout();
        // layout() is rebuilt on each call; the first bar of that series and point is used.
        for (int i = 0; i < bars.length; i++)
            if (bars[i][0] == serno && bars[i][1] == point)
                return new Point(bars[i][6], bars[i][7]);
        return null;
    }
}
