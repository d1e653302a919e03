package jclass.chart;

/**
 * The chart's header or footer: a ChartText laid out by the chart above or below the chart area.
 */
public class JCTitle extends ChartText {
    public JCTitle() {
	super();
    }

    /**
     * Attaches the title to the given chart as its parent.
     */
    public JCTitle(JCChart parent) {
	super();
	setParent(parent);
    }
}
