package jclass.chart;

import java.util.EventListener;

/**
 * Hears the changes that user actions make to a chart, and each paint of it.
 */
public interface JCChartListener extends EventListener {
    /**
     * Called when a user action has changed the chart.
     */
    public void changeChart(JCChartEvent e);
    /**
     * Called for each paint of the chart.
     */
    public void paintChart(JCChart chart);
}
