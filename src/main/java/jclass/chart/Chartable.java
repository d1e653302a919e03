package jclass.chart;

import java.util.Vector;

/**
 * The Chartable interface is used to access the data and, optionally,
 * other pieces of information needed to chart the data. 
 * <p>
 * The Chartable interface is very basic. It must be able to determine the number
 * of rows in a data source, and it must know how to access each row. Further, a Chartable 
 * object must know how to determine the form in which the data is stored. 
 * JCChart allows for two different forms for the data storage, and to each is assigned a set 
 * of constant values.
 * <p>
 * The Chartable interface can be expanded to include labels for data points and series, as well 
 * as a name for the data source.  
 */
public interface Chartable {

    /**
     * Values returned by getDataInterpretation; DataInterpretation.getData rejects any other
     * value.
     */
    static final int ARRAY = 0;
    static final int GENERAL = 1;

    /**
     * Gets the interpretation used to access the data.
     * 
     * @return The interpretation used to access the data.
     */
    public int getDataInterpretation();

    /**
     * Gets an element of your data.
     * 
     * @param col The column index of the desired element.
     * @param row The row index of the desired element.
     */
    public Object getDataItem(int col, int row);

    /**
     * Gets an entire row of data.
     * 
     * @param index The row of data required.
     * @return A Vector containing common Objects.
     */
    public Vector getRow(int index);

    /**
     * Gets the number of rows of data.
     * getNumRows really means "Get the number of series of data."
     * A row, in a spreadsheet, is a Vector. In JCChart, each row is
     * a series and each series is a Vector of data points.
     */
    public int getNumRows();

    /**
     * Gets the column labels.
     */
    public String[] getPointLabels();

    /**
     * Gets the Series labels.
     */
    public String getSeriesLabel(int row);

    /**
     * Gets the series names.
     */
    public String getSeriesName(int row);

    /**
     * Gets the name of your data source.
     */
    public String getName();
}
