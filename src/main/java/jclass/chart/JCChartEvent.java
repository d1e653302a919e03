package jclass.chart;

import java.util.EventObject;

/**
 * Sent to JCChartListeners when a user action changes the chart.
 */
public class JCChartEvent extends EventObject {
    int type;

    /**
     * The source is the chart that changed; type is a JCChart.eventAction value.
     */
    public JCChartEvent(JCChart source, int type) {
	super(source);
	this.type = type;
    }

    /** The action (a JCChart.eventAction value) that made the change. */
    public int getType() { return type; }
}
