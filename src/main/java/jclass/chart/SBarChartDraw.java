package jclass.chart;

/**
 * Draws stacking bar charts (chart type STACKING_BAR): one bar per point holding the showing
 * series one on another (ChartDrawUtil.calcStackingInfo), positive values up from zero and
 * negative values down; in percent mode (JCBarChartFormat.get100Percent) the parts are shares
 * of 100.
 */
class SBarChartDraw extends BarChartDraw {

    /** The {bottom, top} spans of the stacked parts, [series][point]. */
    double[][][] spans;

    public SBarChartDraw() {
    }

    int slots() {
        // One slot, so all series share one bar position per point instead of standing side by
        // side.
        return 1;
    }

    int lastPoint(ChartDataViewSeries[] s, int j) {
        return ChartDrawUtil.lastCommonPoint(s);
    }

    void prepare(ChartDataViewSeries[] s, int first, int last) {
        spans = ChartDrawUtil.stack(s, first, last, dataObject.getBarChartFormat().get100Percent(),
                                    holeValue, yaxis);
    }

    double[] barEnds(ChartDataViewSeries[] s, int j, int pt, int first) {
        // The spans start at first, so pt - first is the index; with first 3 and pt 5 it is 2.
        double top = spans[1][j][pt - first];
        // A top equal to holeValue marks a hole, which gets no bar.
        return top == holeValue ? null : new double[] {spans[0][j][pt - first], top};
    }
}
