package jclass.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import jclass.util.JCSortInterface;

/**
 * Draws pie charts (chart type PIE): one pie per point, laid out in rows in the plot area, whose
 * slices are the positive values of the showing series in their fill styles. The view's
 * JCPieChartFormat sorts the slices, joins the ones under its threshold into the "other" slice
 * and pulls the exploded slices out; the point labels go under the pies. With a chart area depth
 * the pies are drawn as tilted discs.
 */
class PieChartDraw extends ChartDraw {

    /** The pies of the last draw, their radii and their wall thickness. */
    PieChartInfo info;
    int rx, ry, thick;

    public PieChartDraw() {
    }

    /** Sorts a by the rule (rule.compare(a, b) is true when a and b are out of order). */
    static void sort(Object[] a, JCSortInterface rule) {
        // This is an insertion sort. Elements swap only while rule is true, so pairs for which it
        // is false keep their order.
        for (int i = 1; i < a.length; i++)
            for (int k = i; k > 0 && rule.compare(a[k - 1], a[k]); k--) {
                Object t = a[k];
                a[k] = a[k - 1];
                a[k - 1] = t;
            }
    }

    /**
     * Computes the pie of point pt: its slices (percents, in drawing order, the "other" slice
     * last with index JCPieChartFormat.OTHER_SLICE) and which of them are exploded.
     */
    PieData calcPie(ChartDataViewSeries[] s, int pt, JCPieChartFormat f) {
        PieData d = new PieData();
        PieSortPoint[] sp = new PieSortPoint[s.length];
        int n = 0;
        double total = 0;
        for (int j = 0; j < s.length; j++) {
            if (!s[j].getIsShowing() || s[j].getY() == null || pt >= s[j].getY().length)
                continue;
            double y = s[j].getY(pt);
            // Holes, zeros and negative values give no slice. A point with none gives a zero_pie.
            if (y == dataObject.holeValue || y <= 0)
                continue;
            sp[n++] = new PieSortPoint(y, j);
            total += y;
        }
        d.zero_pie = n == 0;
        d.sortPoints = new PieSortPoint[n];
        System.arraycopy(sp, 0, d.sortPoints, 0, n);
        // the smallest slices go into "other" while under the threshold, keeping minSlices slices
        PieSortPoint[] asc = d.sortPoints.clone();
        sort(asc, new PieSortAscending());
        boolean[] other = new boolean[s.length];
        double sum = 0, t = f.getThresholdValue();
        // The bound keeps at least minSlices slices out of "other". Under SLICE_CUTOFF each slice
        // below t percent joins it; otherwise the joined sum stays at most t. For example, with
        // 2%, 3%, 95% and t=4, only the 2% slice joins (2+3 > 4).
        for (int k = 0; k < n - Math.max(0, f.getMinSlices()); k++) {
            double pct = asc[k].y * 100 / total;
            if (f.getThresholdMethod() == JCPieChartFormat.SLICE_CUTOFF ? pct >= t : sum + pct > t)
                break;
            other[asc[k].index] = true;
            sum += pct;
            d.other_flag = 1;
        }
        // Any other sort order keeps the slices in series order.
        if (f.getSortOrder() == JCPieChartFormat.ASCENDING_ORDER)
            d.sortPoints = asc;
        else if (f.getSortOrder() == JCPieChartFormat.DESCENDING_ORDER)
            sort(d.sortPoints, new PieSortDescending());
        // Only the first m entries are filled, because the joined slices are left out.
        d.percents = new PiePercent[n];
        int m = 0;
        for (int k = 0; k < n; k++)
            if (!other[d.sortPoints[k].index])
                d.percents[m++] = new PiePercent(d.sortPoints[k].y * 100 / total, d.sortPoints[k].index);
        if (d.other_flag != 0) {
            d.other_slice = m;
            d.percents[m++] = new PiePercent(sum, JCPieChartFormat.OTHER_SLICE);
        }
        d.num_slices_pie = m;
        d.exploded = new boolean[m];
        Point[] ex = f.getExplodeList();
        // An explode entry is (series index, point); the index may be OTHER_SLICE.
        for (int k = 0; ex != null && k < m; k++)
            for (int e = 0; e < ex.length; e++)
                d.exploded[k] |= ex[e] != null && ex[e].x == d.percents[k].index && ex[e].y == pt;
        return d;
    }

    /** The number of pies: the most points of any series. */
    static int pies(ChartDataViewSeries[] s) {
        int pies = 0;
        for (int j = 0; s != null && j < s.length; j++)
            if (s[j].getY() != null)
                pies = Math.max(pies, s[j].getY().length);
        return pies;
    }

    /** True when a pie of the view has an "other" slice (its legend then shows one). */
    boolean hasOther() {
        ChartDataViewSeries[] s = dataObject.getSeries();
        for (int pt = 0; pt < pies(s); pt++)
            if (calcPie(s, pt, dataObject.getPieChartFormat()).other_flag != 0)
                return true;
        return false;
    }

    public void draw(Graphics g) {
        if (dataObject == null || chartArea == null || chartArea.plotRect == null)
            return;
        recalc();
        ChartDataViewSeries[] s = dataObject.getSeries();
        int pies = pies(s);
        Rectangle r = chartArea.plotRect;
        if (pies == 0 || r.width <= 0 || r.height <= 0)
            return;
        JCPieChartFormat f = dataObject.getPieChartFormat();
        String[] labels = dataObject.getPointLabels();
        Graphics gc = g.create();
        if (chartArea.getFont() != null)
            gc.setFont(chartArea.getFont());
        FontMetrics fm = gc.getFontMetrics();
        int lh = labels == null ? 0 : fm.getHeight();
        // 3D: a disc seen from the elevation, as thick as the depth allows
        double elev = Math.toRadians(chartArea.getElevation());
        // The elevation squashes the disc vertically to between 0.2 and 1 of its width, and the
        // wall shows depth times cos(elevation).
        double ratio = chartArea.draw3D ? Math.max(0.2, Math.min(1, Math.abs(Math.sin(elev)))) : 1;
        double depth = chartArea.draw3D ? chartArea.getDepth() * Math.abs(Math.cos(elev)) : 0;
        // the grid of pies that gives the largest pie
        int off = Math.max(0, f.getExplodeOffset()), cols = 1;
        rx = thick = 0;
        // Every column count is tried and the one giving the largest radius wins. For example, 5
        // pies in 2 columns need (5+1)/2 = 3 rows. Each cell leaves room for the explode offset
        // and a label line.
        for (int c = 1; c <= pies; c++) {
            int rows = (pies + c - 1) / c;
            int wl = r.width / c / 2 - off - 2, hl = r.height / rows - lh - 2 * off - 4;
            int x = (int) Math.min(wl, hl / (2 * ratio));
            int th = (int) Math.min(depth, x / 2.0);
            // When the squashed disc plus its wall is taller than the cell, the radius shrinks to
            // fit.
            if (2 * x * ratio + th > hl)
                x = (int) ((hl - th) / (2 * ratio));
            if (x > rx) {
                rx = x;
                cols = c;
                thick = th;
            }
        }
        if (rx <= 0) {
            gc.dispose();
            return;
        }
        ry = (int) Math.round(rx * ratio);
        int rows = (pies + cols - 1) / cols;
        info = new PieChartInfo();
        info.num_pies = pies;
        info.width = r.width / cols;
        info.height = r.height / rows;
        info.data = new PieData[pies];
        info.pos = new PiePosition[pies];
        for (int pt = 0; pt < pies; pt++) {
            PieData d = info.data[pt] = calcPie(s, pt, f);
            PiePosition p = info.pos[pt] = new PiePosition();
            info.other_flag |= d.other_flag;
            p.cx = r.x + (pt % cols) * info.width + info.width / 2;
            p.cy = r.y + (pt / cols) * info.height + (info.height - lh - thick) / 2;
            p.offset = new Point[d.num_slices_pie];
            // Slices start at the top (90°) and run clockwise. pct*1.8 is half the sweep, so mid
            // is the slice's middle. y is negated because screen y grows downward.
            double a = 90;
            for (int k = 0; k < d.num_slices_pie; k++) {
                double mid = Math.toRadians(a - d.percents[k].pct * 1.8);
                p.offset[k] = d.exploded[k] ? new Point((int) Math.round(off * Math.cos(mid)),
                    (int) -Math.round(off * ratio * Math.sin(mid))) : new Point();
                a -= d.percents[k].pct * 3.6;
            }
            drawPie(gc, d, p, f, rx, ry, thick);
            if (labels != null && pt < labels.length && labels[pt] != null) {
                gc.setColor(chartArea.getForeground());
                gc.drawString(labels[pt], p.cx - fm.stringWidth(labels[pt]) / 2,
                              p.cy + ry + thick + off + fm.getAscent() + 2);
            }
        }
        gc.dispose();
    }

    /**
     * Returns the slice of the last draw under p (distance 0), on its top or in 3D on its wall,
     * of series serno or of any series when serno is -1; the "other" slice has the series index
     * OTHER_SLICE and no series. Null when there is no slice under p.
     */
    JCDataIndex pick(Point p, int serno) {
        for (int pt = 0; info != null && pt < info.num_pies; pt++) {
            PieData d = info.data[pt];
            double a = 90;
            for (int k = 0; k < d.num_slices_pie; a -= d.percents[k++].pct * 3.6) {
                int idx = d.percents[k].index;
                // Offsets are normalised to the ellipse, with y up, so the unit circle is the
                // slice's top.
                double ex = (double) (p.x - info.pos[pt].cx - info.pos[pt].offset[k].x) / rx;
                double ey = (double) (info.pos[pt].cy + info.pos[pt].offset[k].y - p.y) / ry;
                // under the front arc, down to the wall's foot: the slice of the arc above
                if (ey < 0 && ex * ex + ey * ey > 1 && ex * ex <= 1 && -ey * ry <= Math.sqrt(1 - ex * ex) * ry + thick)
                    ey = -Math.sqrt(1 - ex * ex);
                // the angle clockwise from the slice's start
                double u = (a - Math.toDegrees(Math.atan2(ey, ex)) + 720) % 360;
                if ((serno == -1 || idx == serno) && ex * ex + ey * ey <= 1 && u <= d.percents[k].pct * 3.6)
                    return new JCDataIndex(dataObject, idx < 0 ? null : dataObject.getSeries(idx), idx, pt, 0);
            }
        }
        return null;
    }

    /**
     * Returns the middle of the outer edge of the slice of series serno (OTHER_SLICE for the
     * "other" slice) in the pie of the point, as last drawn, or null when it has no such slice.
     */
    Point unpick(int point, int serno) {
        if (info == null || point < 0 || point >= info.num_pies)
            return null;
        PieData d = info.data[point];
        PiePosition p = info.pos[point];
        double a = 90;
        for (int k = 0; k < d.num_slices_pie; a -= d.percents[k++].pct * 3.6)
            if (d.percents[k].index == serno) {
                double mid = Math.toRadians(a - d.percents[k].pct * 1.8);
                return new Point(p.cx + p.offset[k].x + (int) Math.round(rx * Math.cos(mid)),
                                 p.cy + p.offset[k].y - (int) Math.round(ry * Math.sin(mid)));
            }
        return null;
    }

    /** Draws one pie: in 3D first the front walls of the slices, then their tops. */
    void drawPie(Graphics g, PieData d, PiePosition p, JCPieChartFormat f, int rx, int ry, int thick) {
        Color outline = dataObject.outlineColor;
        // Without thickness, the wall pass (0) is skipped.
        for (int pass = thick > 0 ? 0 : 1; pass < 2; pass++) {
            double a = 90;
            for (int k = 0; k < d.num_slices_pie; k++) {
                double sweep = d.percents[k].pct * 3.6;
                int idx = d.percents[k].index;
                JCChartStyle style = idx == JCPieChartFormat.OTHER_SLICE ? f.getOtherStyle()
                    : dataObject.getChartStyle(idx);
                int cx = p.cx + p.offset[k].x, cy = p.cy + p.offset[k].y;
                // About one point every 3 degrees, with at least 2 so a tiny slice still has an
                // arc.
                int steps = Math.max(2, (int) (sweep / 3) + 1);
                if (pass == 1) {
                    // a whole pie has no edge from the centre
                    int np = sweep > 359.99 ? steps : steps + 1;
                    int[] xs = new int[steps + 1], ys = new int[steps + 1];
                    xs[steps] = cx;
                    ys[steps] = cy;
                    for (int i = 0; i < steps; i++) {
                        double t = Math.toRadians(a - sweep * i / (steps - 1));
                        xs[i] = cx + (int) Math.round(rx * Math.cos(t));
                        ys[i] = cy - (int) Math.round(ry * Math.sin(t));
                    }
                    ChartDrawUtil.fillPolygon(g, style, xs, ys, np, 0, outline);
                } else {
                    // the wall under the part of the arc on the front half; the slices run
                    // clockwise from 90 down to -270 degrees, so that is -180..0
                    wall(g, style, cx, cy, rx, ry, thick, Math.max(a - sweep, -180), Math.min(a, 0), outline);
                }
                a -= sweep;
            }
        }
    }

    /** Fills the disc wall between the angles lo and hi (degrees), when lo < hi. */
    private static void wall(Graphics g, JCChartStyle style, int cx, int cy, int rx, int ry,
                             int thick, double lo, double hi, Color outline) {
        if (hi <= lo)
            return;
        int steps = Math.max(2, (int) ((hi - lo) / 3) + 1);
        int[] xs = new int[2 * steps], ys = new int[2 * steps];
        for (int i = 0; i < steps; i++) {
            double t = Math.toRadians(lo + (hi - lo) * i / (steps - 1));
            // The polygon runs along the arc, then back along the same arc moved thick pixels
            // down.
            xs[i] = xs[2 * steps - 1 - i] = cx + (int) Math.round(rx * Math.cos(t));
            ys[i] = cy - (int) Math.round(ry * Math.sin(t));
            ys[2 * steps - 1 - i] = ys[i] + thick;
        }
        ChartDrawUtil.fillPolygon(g, style, xs, ys, 2 * steps, 1, outline);
    }
}
