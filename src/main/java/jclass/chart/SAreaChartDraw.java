package jclass.chart;

/**
 * Draws stacking area charts (chart type STACKING_AREA): each showing series filled between
 * the running sums of the series below it and its own (ChartDrawUtil.calcStackingInfo).
 */
class SAreaChartDraw extends AreaChartDraw {

    public SAreaChartDraw() {
    }

    int lastPoint(ChartDataViewSeries[] s, int j) {
        // Ignores j; every series ends at the last point all of them share, since each layer needs
        // all the layers below it.
        return ChartDrawUtil.lastCommonPoint(s);
    }

    double[][][] spans(ChartDataViewSeries[] s, int last) {
        // Percent mode is always off for areas; a hole is marked with holeValue.
        return ChartDrawUtil.stack(s, 0, last, false, holeValue, yaxis);
    }
}
