package jclass.chart;

/**
 * A Chartable whose values can be changed through the chart, as an edit of a point does.
 */
public interface EditableChartable extends Chartable {
    /**
     * Sets one value; returns false when the source rejects it.
     */
    public boolean setDataItem(int row, int column, Object item);
}
