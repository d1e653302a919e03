package jclass.chart;

/**
 * A text label placed on the chart.
 */
public class JCChartLabel extends ChartText {
    public JCChartLabel() {}
}
