package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws area charts (chart type AREA): each showing series filled in its fill style from its
 * values down to the y axis origin, the later series in front of the earlier ones; holes leave
 * gaps.
 * Inverted views draw the areas sideways; in a 3D chart area the value edge and the far end
 * get faces in darker shades.
 */
class AreaChartDraw extends ChartDraw {

    public AreaChartDraw() {
    }

    /** The last point of series j that is drawn. */
    int lastPoint(ChartDataViewSeries[] s, int j) {
        // A one-series array makes the "common" last point this series' own last point.
        return ChartDrawUtil.lastCommonPoint(new ChartDataViewSeries[] {s[j]});
    }

    /**
     * Returns the {bottom, top} values of every series [series][point] over the points 0..last;
     * the hole value where nothing is drawn. Plain areas go down to the y axis origin.
     */
    double[][][] spans(ChartDataViewSeries[] s, int last) {
        // v[0] holds the bottoms and v[1] the tops, indexed [series][point]. Every row has last +
        // 1 entries, which is the longest series.
        double[][][] v = new double[2][s.length][last + 1];
        for (int j = 0; j < s.length; j++)
            for (int i = 0; i <= last; i++) {
                // Points past this series' own end count as holes, since last is the maximum over
                // all series.
                double y = i > lastPoint(s, j) ? holeValue : s[j].getY(i);
                // Hidden series, holes and non-positive values on a log axis are holes in both
                // rows. So draw and edge only need to test the top row.
                boolean hole = !s[j].getIsShowing() || y == holeValue
                    || (yaxis.isLogarithmic && y <= 0);
                v[0][j][i] = hole ? holeValue : yaxis.getOrigin();
                v[1][j][i] = hole ? holeValue : y;
            }
        return v;
    }

    /** The pixel point of x value x and y value v (swapped in inverted views). */
    private int[] pixel(double x, double v) {
        int a = xaxis.toPixel(ChartDrawUtil.clamp(x, xaxis), true);
        int b = yaxis.toPixel(ChartDrawUtil.clamp(v, yaxis), true);
        // Inverted views put x values on the vertical pixel axis.
        return inverted ? new int[] {b, a} : new int[] {a, b};
    }

    /** Reads the view's axes and returns the spans of every point drawn, or null for none. */
    double[][][] layout() {
        xaxis = dataObject.xaxis;
        yaxis = dataObject.yaxis;
        inverted = dataObject.isInverted;
        holeValue = dataObject.holeValue;
        recalc();
        ChartDataViewSeries[] s = dataObject.getSeries();
        int last = -1;
        for (int j = 0; s != null && j < s.length; j++)
            last = Math.max(last, lastPoint(s, j));
        // There is nothing to draw without a point or either axis, and callers treat null as
        // empty.
        return last < 0 || xaxis == null || yaxis == null ? null : spans(s, last);
    }

    /** The pixel of the top edge of series j's area at point i, or null where none is drawn. */
    Point edge(ChartDataViewSeries[] s, double[][][] v, int j, int i) {
        // getFirstPoint may be negative, so it is raised to 0. The upper end is capped by the row
        // length.
        if (i < Math.max(0, s[j].getFirstPoint()) || i > Math.min(v[1][j].length - 1, s[j].getLastPoint())
            || v[1][j][i] == holeValue || s[j].getX(i) == holeValue)
            return null;
        int[] p = pixel(s[j].getX(i), v[1][j][i]);
        return new Point(p[0], p[1]);
    }

    public void draw(Graphics g) {
        if (dataObject == null || chartArea == null || chartArea.plotRect == null)
            return;
        double[][][] v = layout();
        if (v == null)
            return;
        ChartDataViewSeries[] s = dataObject.getSeries();
        // All rows share one length, and a non-null layout means at least one series exists.
        int last = v[1][0].length - 1;
        int dx = chartArea.draw3D ? chartArea.xDepth : 0, dy = chartArea.draw3D ? chartArea.yDepth : 0;
        // Clipping works on a copy, so the caller's Graphics keeps its clip. The copy is disposed
        // at the end.
        Graphics gc = g.create();
        ChartDrawUtil.clipToPlot(gc, chartArea);
        for (int j = 0; j < s.length; j++) {
            if (!s[j].getIsShowing())
                continue;
            JCChartStyle style = dataObject.getChartStyle(j);
            int first = Math.max(0, s[j].getFirstPoint()), end = Math.min(last, s[j].getLastPoint());
            // each run of points without holes is one polygon
            for (int i = first; i <= end; i++) {
                int r = i;
                while (r <= end && v[1][j][r] != holeValue && s[j].getX(r) != holeValue)
                    r++;
                if (r > i)
                    drawRun(gc, s[j], style, v[0][j], v[1][j], i, r - 1, dx, dy);
                i = r;
            }
        }
        gc.dispose();
    }

    /**
     * Returns the point of the top edge nearest to p, of series serno or of any series when
     * serno is -1; null when there is none.
     */
    JCDataIndex pick(Point p, int serno) {
        double[][][] v = dataObject == null || chartArea == null ? null : layout();
        if (v == null)
            return null;
        ChartDataViewSeries[] s = dataObject.getSeries();
        JCDataIndex best = null;
        for (int j = 0; j < s.length; j++)
            for (int i = 0; (serno == -1 || j == serno) && i < v[1][j].length; i++) {
                Point e = edge(s, v, j, i);
                // The comparison is strict, so on ties the earlier series and point are kept.
                if (e != null && (best == null || Math.round(e.distance(p)) < best.distance))
                    best = new JCDataIndex(dataObject, s[j], j, i, (int) Math.round(e.distance(p)));
            }
        return best;
    }

    /** Returns the pixel of the top edge of series serno's area at the point, or null. */
    Point unpick(int point, int serno) {
        double[][][] v = dataObject == null || chartArea == null ? null : layout();
        if (v == null || serno < 0 || serno >= v[1].length || point < 0)
            return null;
        return edge(dataObject.getSeries(), v, serno, point);
    }

    /** Draws the area of one series over the points i0..i1, with its 3D faces. */
    void drawRun(Graphics g, ChartDataViewSeries s, JCChartStyle style, double[] bottom,
                 double[] top, int i0, int i1, int dx, int dy) {
        // Tops go left to right, then bottoms in reverse, so the outline does not cross. With n =
        // 3, entries 3..5 are the bottoms of points 2, 1, 0.
        int n = i1 - i0 + 1;
        int[] xs = new int[2 * n], ys = new int[2 * n];
        for (int i = 0; i < n; i++) {
            int[] t = pixel(s.getX(i0 + i), top[i0 + i]);
            int[] b = pixel(s.getX(i0 + i), bottom[i0 + i]);
            xs[i] = t[0];
            ys[i] = t[1];
            xs[2 * n - 1 - i] = b[0];
            ys[2 * n - 1 - i] = b[1];
        }
        java.awt.Color outline = dataObject.outlineColor;
        if (dx != 0 || dy != 0) {
            // the end cap that faces the depth, then the faces along the value edge
            boolean atEnd = inverted ? (ys[n - 1] - ys[0]) * dy <= 0 : (xs[n - 1] - xs[0]) * dx >= 0;
            // c2 is the bottom vertex at the same point as the top vertex c.
            int c = atEnd ? n - 1 : 0, c2 = 2 * n - 1 - c;
            ChartDrawUtil.fillPolygon(g, style, new int[] {xs[c], xs[c] + dx, xs[c2] + dx, xs[c2]},
                new int[] {ys[c], ys[c] - dy, ys[c2] - dy, ys[c2]}, 4, 2, outline);
            // Faces are shifted by (dx, -dy) because screen y grows downward, so depth rises.
            for (int i = 0; i + 1 < n; i++)
                ChartDrawUtil.fillPolygon(g, style,
                    new int[] {xs[i], xs[i + 1], xs[i + 1] + dx, xs[i] + dx},
                    new int[] {ys[i], ys[i + 1], ys[i + 1] - dy, ys[i] - dy}, 4, 1, outline);
        }
        // The front face is drawn last, so it covers the depth faces.
        ChartDrawUtil.fillPolygon(g, style, xs, ys, 2 * n, 0, outline);
    }
}
