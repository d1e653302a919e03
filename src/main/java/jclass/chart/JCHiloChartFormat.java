package jclass.chart;

import java.io.Serializable;

/**
 * High-low format. Like the HLOC format, it stores each series' style at index i times the series
 * per data point in the parent view.
 */
public class JCHiloChartFormat implements Serializable, HTMLHandler {


    ChartDataView parent;

    public JCHiloChartFormat() {
    }

    /** assumes that there is one hilo style for
	every series
    */
    public JCHiloChartFormat(ChartDataView parent) {
	this.parent = parent;
    }

    /** return the chartstyle for series i (0 based) */
    public JCChartStyle getHiloStyle(int i) {
	JCChartStyle s = null;
	if(parent != null)
	    s = parent.getChartStyle(i* parent.getNumSeriesPerData());
	return s;
    }

    /** set the chartstyle for series i (0 based) */
    public void setHiloStyle(int i, JCChartStyle s) {
	if(parent != null)
	    parent.setChartStyle(i* parent.getNumSeriesPerData(), s);
    }



///////
// HTML Implementation
    public void saveParams(String prefix, HTMLSaveDriver driver) {
	int skip = parent.getNumSeriesPerData();
	for(int i = 0; i < parent.getNumSeries(); i+=skip) {
	    // Requires a parent. Style keys are 1-based, as in prefix.series1.
	    getHiloStyle(i/skip).saveParams(prefix +".series" + (i/skip+1), driver);
	}
    }

    public void loadParams(String prefix, JCChart chart) {
	int skip = parent.getNumSeriesPerData();
	for(int i = 0; i < parent.getNumSeries(); i+= skip) {
	    getHiloStyle(i/skip).loadParams(prefix +".series" + (i/skip+1), chart);
	}
    }



}
