package jclass.chart;

import java.util.EventListener;

/**
 * <CODE>ChartDataListener</CODE> specifies the interface that may be
 * implemented by a registered listener on a ChartData source.
 */
public interface ChartDataListener extends EventListener {
    /**
     * Called on each registered listener when the data source or one of its series reports a
     * change.
     */
    public void chartDataChange(ChartDataEvent event);

}
