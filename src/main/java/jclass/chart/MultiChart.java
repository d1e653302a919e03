package jclass.chart;

/**
 * The radio tables that the property wrappers use. Axis slot i stands for axes[i] of the array
 * given to RadioAxisWrapper.setWrapperValues/setPropertyValues: the chart area's x axis, then
 * its y axis (ids as the chart area names them). Data slot i stands for data view i (the two
 * views of a JCChartComponent). The names label the slots; the ids key their values in a
 * wrapper's string "(id value)(id value)..." and so hold no space or parenthesis.
 */
public class MultiChart {
    /**
     * Names and ids are parallel: index i of both stands for the same slot. Keep their order and
     * length matching.
     */
    public static final String[] AXIS_RADIO_NAMES = {"X Axis", "Y Axis"};
    public static final String[] AXIS_RADIO_IDS = {"xaxis", "yaxis"};
    public static final String[] DATA_RADIO_NAMES = {"Data View 1", "Data View 2"};
    public static final String[] DATA_RADIO_IDS = {"data1", "data2"};
}
