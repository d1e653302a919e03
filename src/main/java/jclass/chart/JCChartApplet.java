package jclass.chart;

import java.applet.Applet;
import java.awt.GridLayout;

/**
 * The JCChartApplet class allows the user to run JClass Chart
 * as an applet. The chart reads its parameters with the prefix "chart".
 *
 * @see JCChart
 */

public class JCChartApplet extends Applet {

    /**
     * Initialize the applet by adding a chart that fills it.
     */
    public void init() {
        setLayout(new GridLayout(1, 1));
        // The chart fills the single grid cell, so it resizes with the applet.
        add(new JCChart(this, "chart"));
    }

    /**
     * Does nothing.
     */
    public void destroy() {
    }

    /**
     * Get the AppletInfo.
     */
    public String getAppletInfo() {
	return "Example Vendor JClass Chart Applet";
    }
}
