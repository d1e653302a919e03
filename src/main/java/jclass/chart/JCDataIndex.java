package jclass.chart;

import java.io.Serializable;

/**
 * Names one point of a chart: the data view, the series and the point index, and how far the
 * picked point lies from the place asked about.
 */
public class JCDataIndex implements Serializable {
    ChartDataView dataView;
    ChartDataViewSeries series;
    /**
     * The defaults, -1 and Integer.MAX_VALUE, name no series and no point; any real pick is
     * nearer.
     */
    int seriesIndex = -1;
    int point = -1;
    int distance = Integer.MAX_VALUE;

    public JCDataIndex() {}

    public JCDataIndex(ChartDataView view, ChartDataViewSeries series, int seriesIndex,
		       int point, int distance) {
	this.dataView = view;
	this.series = series;
	this.seriesIndex = seriesIndex;
	this.point = point;
	this.distance = distance;
    }

    public ChartDataView getDataView() { return dataView; }
    public ChartDataViewSeries getSeries() { return series; }
    public int getSeriesIndex() { return seriesIndex; }
    public int getPoint() { return point; }
    public int getDistance() { return distance; }
}
