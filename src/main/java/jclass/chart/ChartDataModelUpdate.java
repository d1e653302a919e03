package jclass.chart;

/**
 * Class describing a message to be broadcast to Chart 
 * views so they can update their contents when the 
 * data model changes.
 */

public class ChartDataModelUpdate
{
	// row is the data source row (ChartDataModel.getRow; in ARRAY data row 0 holds x and row
	// i+1 series i), column the point index within it, as in getDataItem(row, column).
	public int message; 
	public int row;	
	public int column;  

	// message types
	public static final int CHANGE_VALUE =  0; /* row, column are zero based */
	/**
	 * For value messages row and column are zero-based; for row or column messages only the
	 * matching index applies.
	 */
	public static final int ADD_VALUE = 1;	   /* row, column are zero based */
	public static final int REMOVE_VALUE =  2; /* row, column are zero based */

	public static final int CHANGE_ROW = 3; 
	public static final int ADD_ROW = 4;
	public static final int REMOVE_ROW = 5;
	public static final int CHANGE_COLUMN = 6;
	public static final int ADD_COLUMN = 7;
	public static final int REMOVE_COLUMN = 8;

	public static final int CHANGE_POINT_LABEL = 9;
	public static final int CHANGE_SERIES_NAME = 10;
	public static final int CHANGE_SERIES_LABEL = 11;
	/**
	 * Messages from here on describe changes to the whole model, labels or connection rather than
	 * to one cell.
	 */
	public static final int APPEND_COLUMNS = 12;
	public static final int CHART_TYPE = 13;
	public static final int RESET = 14;
	public static final int CHANGE_DATA_INTERPRETATION = 15;
	public static final int RELOAD_DATA = 16;

	public static final int CHANGE_ALL_POINT_LABELS = 17;
	public static final int CHANGE_ALL_SERIES_NAMES = 18;
	public static final int CHANGE_ALL_SERIES_LABELS = 19;
	public static final int CHANGE_NAME = 20;

	public static final int CONNECT = 21;
	public static final int DISCONNECT = 22;

	public ChartDataModelUpdate(int message, int row, int column)
	{
		this.message = message;
		this.row = row;
		this.column = column;
	}
}
