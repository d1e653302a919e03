/*
 * Maps a chart data source laid out by rows onto a ChartDataView: row 0 supplies the shared x
 * values and each later row k supplies the y values of series k-1. loadData rebuilds the x array
 * and the whole series list in one batched update, and reuses existing series objects in order.
 * The other methods react to single changes in the source and splice, replace or remove values in
 * the view's arrays. In these callbacks the parameter named column carries the source row index,
 * so 0 means the x row and any other value means series column-1.
 */
package jclass.chart;

import java.io.Serializable;
import java.util.Vector;

class ArrayDataInterpretation extends DataInterpretation implements Serializable {
    ArrayDataInterpretation(ChartDataView view) {
	super(view);
    }

    /**
     * A source with fewer than two rows has no series, so it is handled like a null source: x
     * becomes null and the series array is set to null. With 4 rows, row 0 becomes x and rows 1 to
     * 3 fill series 0 to 2.
     */
    void loadData(Chartable data) {
	int size = data.getNumRows();
	if (size < 2)
	    data = null;

	// Turn each row after the first into a ChartDataViewSeries object
	ChartDataViewSeries[] series = null;
	if (data != null) {
	    series = new ChartDataViewSeries[size - 1];
	}
	ChartDataViewSeries[] oldSeries = view.getSeries();
	// Batching is switched on for the rebuild and then restored to its earlier value, so a caller
	// that was already batching stays batched.
	boolean wasBatched = view.getIsBatched();
	view.setIsBatched(true);

	// The first row holds the x values
	if (data != null)
	    view.setX(view.toDoubleArray(data.getRow(0)));
	else
	    view.setX(null);

	// Set data in view, reusing existing series where possible
	if (data != null) {
	    for (int row = 0; row < size - 1; row++) {
		double[] y = view.toDoubleArray(data.getRow(row + 1));

		ChartDataViewSeries cds = null;
		// Old series are reused by position and their own x is cleared so they fall back on the
		// view's x row; old series past size-1 are left out of the new array, and new ones take
		// their row index as drawing order.
		if (row < oldSeries.length) {
		    cds = oldSeries[row];
		    cds.setX(null);
		    cds.setY(y);
		} else {
		    cds = new ChartDataViewSeries((double[])null,
				  y, view);
		    cds.setDrawingOrder(row);
		}
		series[row] = cds;
	    }
	}
	view.setSeries(series);

	view.changed = true;
	view.setIsBatched(wasBatched);
    }

    /**
     * The cast requires the data source to be an EditableChartable; the source's own result is
     * returned.
     */
    boolean editPoint(int point, int series, double value) {
	// Set data in the data source: the series' source row first, then the point
	return ((EditableChartable)view.dataSource).setDataItem(series+1,
						  point,
					Double.valueOf(value));
    }

    /**
     * The new value is read back from the source and written into the existing array in place, so
     * that array must already reach row.
     */
    void changeValue(int column, int row) {
	double value = ((Number)view.dataSource.getDataItem(column,row)).doubleValue();
	
	if (column == 0) {
	    view.getX()[row] = value;
	} else {
	    view.getSeries(column-1).getY()[row] = value;
	}

	// Set the auto label for this point
	view.setAutoLabelText(column, row);
    }

    void addValue(int column, int row) {
	double[] vals;
	if (column == 0)
	    vals = view.getX();
	else
	    vals = view.getSeries()[column-1].getY();
	

	// Inserts the source's new value at row in an array one longer; for example vals {1,2,3} with
	// row 1 gives {1,new,2,3}. A null array counts as empty, so row must then be 0.
	double[] tmp = new double[vals!=null?vals.length+1:1];
	if (row != 0)
	    System.arraycopy(vals, 0, tmp, 0, row);
	tmp[row] = ((Number)view.dataSource.getDataItem(column,row)).doubleValue();
	if (row != tmp.length-1) 
	    System.arraycopy(vals, row, tmp, row+1, tmp.length-row-1);
	if (column == 0)
	    view.setX(tmp);
	else {
	    view.getSeries()[column-1].setY(tmp);

	    // Set the auto label for this point
	    view.addAutoLabels(column-1, row);
	}
    }

    void addColValues(int column, int row, int ncols) {
	double[] vals;
	if (column == 0)
	    vals = view.getX();
	else
	    vals = view.getSeries()[column-1].getY();
	

	// Same splice as addValue for ncols values from row on; for example length 3, row 1, ncols 2
	// gives length 5 with the new values at indexes 1 and 2.
	double[] tmp = new double[(vals!=null?vals.length:0)+ncols];
	if (row != 0)
	    System.arraycopy(vals, 0, tmp, 0, row);
	for (int i=0; i < ncols; i++){
	  tmp[row+i] = ((Number)view.dataSource.getDataItem(column,row+i)).doubleValue();
	}
	if (row != tmp.length-ncols) 
	    System.arraycopy(vals, row, tmp, row+ncols, tmp.length-row-ncols);
	if (column == 0)
	    view.setX(tmp);
	else {
	    view.getSeries()[column-1].setY(tmp);
	}
    }

    void removeValue(int column, int row) {
	double[] vals;
	if (column == 0)
	    vals = view.getX();
	else
	    vals = view.getSeries()[column-1].getY();
	

	// Drops the value at row by copying the parts before and after it into an array one shorter;
	// the array must be non-null and row inside it.
	double[] tmp = new double[vals.length-1];
	System.arraycopy(vals, 0, tmp, 0, row);
	System.arraycopy(vals, row+1, tmp, row, tmp.length-row);
	if (column == 0)
	    view.setX(tmp);
	else {
	    view.getSeries()[column-1].setY(tmp);
	    
	    // Remove the auto labels for this point
	    view.removeAutoLabels(column-1, row);
	}
    }
    
    void changeRow(int column, int row) {
	// Replaces the whole x array or series y array with the changed source row converted to
	// doubles.
	double[] y = view.toDoubleArray(view.dataSource.getRow(column));

	if (column == 0)
	    view.setX(y);
	else {
	    view.getSeries(column-1).setY(y);
	}
    }
    
    /**
     * Adding the x row (column 0) creates no series; any other row inserts a new series at
     * column-1; the later series keep their styles.
     */
    void addRow(int column, int row) {
	if (column == 0)
	    return;
	double[] y = view.toDoubleArray(view.dataSource.getRow(column));
	ChartDataViewSeries series = new ChartDataViewSeries((double[])null,y,view);
	series.setName(view.dataSource.getSeriesName(column-1));
	series.setLabel(view.dataSource.getSeriesLabel(column-1));
	ChartDataViewSeries[] s = view.getSeries(), t = new ChartDataViewSeries[s.length + 1];
	// The insert position is capped at the series count, so a row past the end appends; for
	// example column 5 with 2 series inserts at index 2.
	int i = Math.min(column - 1, s.length);
	System.arraycopy(s, 0, t, 0, i);
	System.arraycopy(s, i, t, i + 1, s.length - i);
	t[i] = series;
	// A null style entry is inserted at the same index so later series keep their own entries in
	// chartStyles; it is only needed when the style list reaches that index.
	if (i < view.chartStyles.size())
	    view.chartStyles.insertElementAt(null, i);
	view.setSeries(t);
    }

    void removeRow(int column, int row) {
	if (column == 0)
	    return;

	// Removing the x row leaves all series in place; any other row removes its series.
	view.removeSeries(column-1);
    }

    void changeColumn(int column, int row) {
	super.changeColumn(column, row);
    }

    void addColumn(int column, int row) {
	super.addColumn(column, row);
    }

    void removeColumn(int column, int row) {
	super.removeColumn(column, row);
    }

    void changePointLabel(int point, int series) {
	super.changePointLabel(point, series);
    }

    void changeSeriesName(int column, int row) {
	if (column == 0)
	    return;
	// Names are asked by series index, as DataInterpretation.changeSeriesNames does.
	view.getSeries(column-1).setName(view.dataSource.getSeriesName(column-1));
    }

    void changeSeriesLabel(int column, int row) {
	if (column == 0)
	    return;
	view.getSeries(column-1).setLabel(view.dataSource.getSeriesLabel(column-1));
    }
    
    /**
     * Data is reloaded first so the label, name and chart-name passes below work on the rebuilt
     * series.
     */
    void reset(int column, int row) {
	loadData(view.dataSource);
	super.changePointLabels();
	super.changeSeriesNames();
	super.changeSeriesLabels();
	super.changeName();
    }
    
    /**
     * The index is ignored because every series shares source row 0 as x.
     */
    Vector getXVector(int i) {
	return view.dataSource.getRow(0);
    }

    Vector getYVector(int i) {
	return view.dataSource.getRow(i+1);
    }

    /**
     * column is ignored since x always comes from row 0; a null or non-numeric item fails the cast
     * or the call and turns into a RuntimeException carrying the bundle's message.
     */
    double getX(int column, int row) {
	Object item = view.dataSource.getDataItem(0,row);
	
	try {
	    return ((Number)item).doubleValue();
	} catch (Exception e) {
	    throw new RuntimeException(JCChartBundle.string("jclass.chart.Key12"));
	}
    }
     
    /**
     * Series column reads source row column+1, with the same conversion and error as getX.
     */
    double getY(int column, int row) {
	Object item = view.dataSource.getDataItem(column+1, row);
	
	try {
	    return ((Number)item).doubleValue();
	} catch (Exception e) {
	    throw new RuntimeException(JCChartBundle.string("jclass.chart.Key12"));
	}
    }
}
