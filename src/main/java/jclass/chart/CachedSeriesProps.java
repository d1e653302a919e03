/*
 * Pairs a series with its visibility flags, both true by default.
 */
package jclass.chart;

class CachedSeriesProps {
    ChartDataViewSeries series;
    boolean isShowing;
    boolean isShowingInLegend;

    public CachedSeriesProps() {
	isShowing = true;
	isShowingInLegend = true;
    }
}
