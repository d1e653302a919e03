package jclass.chart;

/**
 * A class that implements ChartData is a source of data and events.
 */

public interface ChartData {
/**
 * Adds a ChartDataListener to the list of ChartDataListeners that will be
 * notified when the ChartDataModel or some sub <code>ChartDataViewSeries</code>
 * fires an event.
 * @param listener The ChartDataListener to be added.
 */
    public void addChartDataListener(ChartDataListener listener);
/**
 * Removes the given ChartDataListener from the list of ChartDataListeners
 * that will be notified when the model or an underlying 
 * ChartDataViewSeries fires an event.
 * @param listener The ChartDataListener to be removed.
 */
    public void removeChartDataListener(ChartDataListener listener);
}
