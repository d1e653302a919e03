package jclass.chart;

/**
 * The radio tables that the property wrappers use: one slot per axis they edit and one per data
 * view, each with the key that stands before its value in a wrapper's string.
 */
public class MultiChart {
    public static final String[] AXIS_RADIO_NAMES = {"X Axis", "Y Axis"};
    public static final String[] AXIS_RADIO_IDS = {"x", "y"};
    public static final String[] DATA_RADIO_NAMES = {"Data 1", "Data 2"};
    public static final String[] DATA_RADIO_IDS = {"data1", "data2"};
}
