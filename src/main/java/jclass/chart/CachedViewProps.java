package jclass.chart;

/**
 * Holds a view's settings; defaults are visible, chart type PLOT, one series per data point, not
 * inverted.
 */
class CachedViewProps {
    ChartDataView view;
    boolean isShowing;
    boolean isShowingInLegend;
    int chartType;
    int seriesPerData;
    boolean inverted;
    ChartDataViewSeries[] seriesList;
    CachedSeriesProps[] seriesProps;

    public CachedViewProps() {
	isShowing = true;
	isShowingInLegend = true;
	chartType = ChartDataView.PLOT;
	seriesPerData = 1;
	inverted = false;
    }
}
