package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/*
* Helper routine that computes the stacked values of each series.
*/
public class ChartDrawUtil
{
static void calcStackingInfo(double[] posUsedSoFar, double[] negUsedSoFar,
    double[] total, double[][] values, int first, int last,
    ChartDataViewSeries[] series, boolean percent, double skipValue,
    MinMax range, JCAxis moveAxis)
{
    int numUseSeries;

    numUseSeries = series.length;
    for (int pt = first; pt <= last && numUseSeries != 0; pt++) {
        int i = pt-first;

        negUsedSoFar[i] = posUsedSoFar[i] = 0.0;
        if (percent) {
            total[i] = 0.0;
            for (int j = 0; j < numUseSeries; j++) {
                double val = series[j].getY(pt);
                // For percent stacking, total is the sum of absolute values of included series,
                // whether or not they are showing. Non-positive values are left out on a log axis.
                if (val!=skipValue && ( val > 0.0 || !moveAxis.isLogarithmic ) ) {
                    if (percent && series[j].isIncluded) {
                        total[i] += Math.abs(val);
                    }
                    if (!series[j].isShowing);
                }
            }
            /* avoid /0 exception */
            if (total[i] == 0.0) {
                // An all-zero or all-skipped column divides by 1, so its percentages come out as 0
                // instead of NaN.
                total[i] = 1.0;
            }
        }
        for (int j = 0; j < series.length; j++) {
            // Hidden or excluded series get skipValue, so they neither stack nor draw.
            if (!series[j].isIncluded ||! series[j].isShowing) {
            values[j][i] = skipValue;
            continue;
            }
            double val = series[j].getY(pt);
            if (val==skipValue || ( val <= 0.0 && moveAxis.isLogarithmic ))
            {
                values[j][i] = skipValue;
                continue;
            }

            // Negative and positive values stack apart from zero. For example, series values 3, -2
            // and 4 give 3, -2 and 7; as percentages with total 9 they give 33.3, -22.2 and 77.8.
            boolean neg = (val < 0);
            if (neg) {
                negUsedSoFar[i] += Math.min(0.0, val);
                values[j][i] = percent ?
                    negUsedSoFar[i] / total[i] *100
                    :  negUsedSoFar[i]  ;

                if (values[j][i] > range.max) {
                }
            } else {
                posUsedSoFar[i] += Math.max(0.0, val);
                values[j][i] = percent ?
                posUsedSoFar[i] / total[i] * 100  :
                posUsedSoFar[i] ;

                if( values[j][i] < range.min  ) {
                }
            } /* neg */
        } /* j */
    } /* pt */
}


/**
 * Stacks the series of a view over the points first..last with calcStackingInfo.
 * Returns {bottom, top}, each [series][point - first]: the span of each series' part of the
 * stack (hole where a series is hidden, excluded or has a hole). Positive and negative values
 * stack apart from zero.
 */
static double[][][] stack(ChartDataViewSeries[] series, int first, int last,
    boolean percent, double hole, JCAxis axis)
{
    int n = Math.max(0, last - first + 1);
    double[][] top = new double[series.length][n], bottom = new double[series.length][n];
    calcStackingInfo(new double[n], new double[n], new double[n], top, first, last, series,
                     percent, hole, new MinMax(), axis);
    for (int i = 0; i < n; i++) {
        double pos = 0, neg = 0;
        for (int j = 0; j < series.length; j++) {
            bottom[j][i] = hole;
            if (top[j][i] == hole)
                continue;
            if (series[j].getY(first + i) < 0) {
                bottom[j][i] = neg;
                neg = top[j][i];
            } else {
                bottom[j][i] = pos;
                pos = top[j][i];
            }
        }
    }
    return new double[][][] {bottom, top};
}

/** The last point that every series of the list has (x and y values). */
static int lastCommonPoint(ChartDataViewSeries[] series)
{
    int last = Integer.MAX_VALUE;
    for (int j = 0; j < series.length; j++)
        last = Math.min(last, series[j].getY() == null || series[j].getX() == null ? -1
                        : Math.min(series[j].getY().length, series[j].getX().length) - 1);
    return series.length == 0 ? -1 : last;
}

/**
 * Fills a polygon: shade 0 in the style's fill (colour and pattern), shade n in the fill colour
 * darkened n times (the top and side faces of 3D bars and areas). Outlines it in outline unless
 * that is null.
 */
static void fillPolygon(Graphics g, JCChartStyle style, int[] xs, int[] ys, int n,
    int shade, Color outline)
{
    if (shade == 0 && style.getFillStyle() != null) {
        style.getFillStyle().fillPolygon(g, xs, ys, n);
    } else {
        Color c = style.getFillColor() == null ? Color.gray : style.getFillColor();
        for (; shade > 0; shade--)
            c = c.darker();
        g.setColor(c);
        g.fillPolygon(xs, ys, n);
    }
    if (outline != null) {
        g.setColor(outline);
        g.drawPolygon(xs, ys, n);
    }
}

/** Clips g to the plot rectangle and, in 3D, the back plane behind it. */
static void clipToPlot(Graphics g, JCChartArea area)
{
    java.awt.Rectangle r = area.plotRect;
    if (r == null)
        return;
    if (area.draw3D)
        r = r.union(new java.awt.Rectangle(r.x + area.xDepth, r.y - area.yDepth, r.width, r.height));
    g.clipRect(r.x, r.y, r.width + 1, r.height + 1);
}

/** Clamps v to the bounds of the axis. */
static double clamp(double v, JCAxis axis)
{
    return Math.max(axis.getMin(), Math.min(axis.getMax(), v));
}

}
