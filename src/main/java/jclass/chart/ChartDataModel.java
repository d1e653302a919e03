package jclass.chart;

import java.io.Serializable;
import java.util.Observable;
import java.util.Vector;

/**
 * The <code>ChartDataModel</code> class defines a data model that may
 * exist independently of a <code>ChartView</code> object.
 *
 */

public abstract class ChartDataModel extends Observable implements 
    EditableChartable, Serializable {

/**
 * Returns the interpretation to use to interpret the plotted data.
 * @return the data interpretation to use to interpret the plotted data
 */
    public abstract int getDataInterpretation();

/**
 * Returns the data item at the specified column and row.
 * @param row A 0-based integer representing the row
 * @param col A 0-based integer representing the column
 * @return An object containing the data item at that row and column
 */
    abstract public Object getDataItem(int row, int col);

    /**
     * Returns the values of one 0-based row.
     */
    abstract public Vector getRow(int row);
/**
 * Returns the number of rows.
 * @return The number of rows.
 */
abstract public int getNumRows();

/**
 * Returns the point labels. 
 * @return A String[] object containing the point labels.
 */
abstract public String[] getPointLabels();

/**
 * Returns the name of the series at the specified column.
 * @param column the column number of a 0-based column.
 * @return the name of the series.
 */
    abstract public String getSeriesName(int column);

/**
 * Returns the series label that is drawn over or near the series.
 * @param column the column number of a 0-based column.
 * @return the series label.
 */
    abstract public String getSeriesLabel(int column);


    /**
     * Name of the model itself, as opposed to series names.
     */
    abstract public String getName();
    /**
     * Returns whether the value was stored; the row and column are 0-based.
     */
    abstract public boolean setDataItem(int row, int column, Object datum);
}
