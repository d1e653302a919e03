/*
 * Holds the open, close and full-width display flags of a high-low-open-close chart and maps a
 * per-data style and tick size onto the parent ChartDataView. Logical series i uses the view's
 * style at index i times getNumSeriesPerData(). The flag setters ask the parent to recalculate and
 * to notify the legend, and only when the value really changes. saveParams and loadParams move
 * these settings to and from parameters named under the given prefix.
 */
package jclass.chart;

import java.io.Serializable;

public class JCHLOCChartFormat implements Serializable, HTMLHandler {

    boolean isShowingOpen = true;
    boolean isShowingClose = true;
    boolean isOpenCloseFullWidth = false;
    ChartDataView parent;

    public JCHLOCChartFormat() {
    }

    /** assumes that there is one hilo style and one tickSize for
	every series
    */
    public JCHLOCChartFormat(ChartDataView parent) {
	this.parent = parent;
    }

    public boolean getIsShowingOpen() {
	return isShowingOpen;
    }
    public void setIsShowingOpen(boolean b) {
	synchronized(this) {
	   // Returning early when the value is unchanged skips the recalculation request.
	   if(isShowingOpen == b) return;
	   isShowingOpen = b;
	}
	if(parent != null)
	    parent.setChanged(true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC);
    }

    public boolean getIsShowingClose() {
	return isShowingClose;
    }
    public void setIsShowingClose(boolean b) {
	synchronized(this) {
	   if(isShowingClose == b) return;
	   isShowingClose = b;
	}
	if(parent != null)
	    parent.setChanged(true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC);
    }

    public boolean getIsOpenCloseFullWidth() {
	return isOpenCloseFullWidth;
    }
    public void setIsOpenCloseFullWidth(boolean b) {
	synchronized(this) {
	    if(isOpenCloseFullWidth == b) return;
	    isOpenCloseFullWidth = b;
	}
	if(parent != null)
	    parent.setChanged(true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC);
    }

    /** return the chartstyle for series i (0 based) */
    public JCChartStyle getHiloStyle(int i) {
	JCChartStyle s = null;
	if(parent != null)
	    s = parent.getChartStyle(i * parent.getNumSeriesPerData());
	return s;
    }

    /** set the chartstyle for series i (0 based) */
    public void setHiloStyle(int i, JCChartStyle s) {
	if(parent != null)
	    parent.setChartStyle(i * parent.getNumSeriesPerData(), s);
    }

    /** return the tickSize for series i (0 based) */
    public int getTickSize(int i) {
	// The tick size is stored as that style's symbol size, and 0 is returned when there is no
	// parent or style.
	int tick = 0;
	if(parent != null) {
	    JCChartStyle ps = parent.getChartStyle(i* parent.getNumSeriesPerData());
	    if(ps != null)
		tick = ps.getSymbolSize();
	}
	return tick; 
    }

    /** set the tickSize for series i (0 based) */
    public void setTickSize(int i, int sz) {
	if(parent != null) {
	    JCChartStyle ps = parent.getChartStyle(i* parent.getNumSeriesPerData());
	    if(ps != null)
		ps.setSymbolSize(sz);
	}
    }


///////
// HTML Implementation
    public void saveParams(String prefix, HTMLSaveDriver driver) {
	// A fresh instance on an empty ChartDataView supplies the default values passed to writeParam
	// next to the current ones.
	JCHLOCChartFormat def = new JCHLOCChartFormat();
	def.parent = new ChartDataView();
	int skip = parent.getNumSeriesPerData();
	// Stepping by skip visits one view series per logical series, and names are 1-based; for
	// example, skip 4 over 8 series gives i = 0 and 4, saved as series1 and series2.
	for(int i = 0; i < parent.getNumSeries(); i+=skip) {
	    getHiloStyle(i/skip).saveParams(prefix +".series" + (i/skip+1) + ".hilo", driver);
	    driver.writeParam(prefix + ".series" + (i/skip+1) + ".tickSize", 
		    def.getTickSize(i/skip), getTickSize(i/skip));
	}
	driver.writeParam(prefix + ".isShowingOpen", def.isShowingOpen, this.isShowingOpen);
	driver.writeParam(prefix + ".isShowingClose", def.isShowingClose, this.isShowingClose);
	driver.writeParam(prefix + ".isOpenCloseFullWidth", def.isOpenCloseFullWidth, this.isOpenCloseFullWidth);
    }

    public void loadParams(String prefix, JCChart chart) {
	// The current value of each setting is passed to the converter along with the parameter read
	// from the chart.
	int skip = parent.getNumSeriesPerData();
	for(int i = 0; i < parent.getNumSeries(); i+= skip) {
	    getHiloStyle(i/skip).loadParams(prefix +".series" + (i/skip+1) + ".hilo", chart);
	    setTickSize(i/skip, 
		JCChart.getConverter().toInt(chart.getParam(prefix + ".series" + (i/skip+1) + ".tickSize"), getTickSize(i/skip)));
	}
	setIsShowingOpen(JCChart.getConverter().toBoolean(chart.getParam(prefix + ".isShowingOpen"), getIsShowingOpen()));
	setIsShowingClose(JCChart.getConverter().toBoolean(chart.getParam(prefix + ".isShowingClose"), getIsShowingClose()));
	setIsOpenCloseFullWidth(JCChart.getConverter().toBoolean(chart.getParam(prefix + ".isOpenCloseFullWidth"), getIsOpenCloseFullWidth()));
    }



}
