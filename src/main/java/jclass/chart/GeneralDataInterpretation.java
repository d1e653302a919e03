package jclass.chart;

import java.io.Serializable;
import java.util.Vector;

/**
 * Reads independent series: source rows 2i and 2i+1 hold the x and the y values of series i, so
 * each series has its own x values and length. Row indices in the update methods are source
 * rows; the point index comes second.
 */
class GeneralDataInterpretation extends DataInterpretation implements Serializable {
    GeneralDataInterpretation(ChartDataView view) { super(view); }

    void loadData(Chartable data) {
	// An odd last row has no partner and is left out: 5 rows give 2 series.
	int n = data.getNumRows() / 2;
	ChartDataViewSeries[] old = view.getSeries();
	ChartDataViewSeries[] series = new ChartDataViewSeries[n];
	// Batching stays on while the series are replaced and goes back to the caller's setting at the
	// end.
	boolean batched = view.getIsBatched();
	view.setIsBatched(true);
	view.setX(null);
	for (int i = 0; i < n; i++) {
	    double[] x = view.toDoubleArray(data.getRow(2 * i));
	    double[] y = view.toDoubleArray(data.getRow(2 * i + 1));
	    // Existing series objects are reused, so whatever they hold is kept. Only new series get a
	    // drawing order.
	    if (i < old.length) {
		series[i] = old[i];
		series[i].setX(x);
		series[i].setY(y);
	    } else {
		series[i] = new ChartDataViewSeries(x, y, view);
		series[i].setDrawingOrder(i);
	    }
	}
	view.setSeries(series);
	view.setIsBatched(batched);
    }

    boolean editPoint(int point, int series, double value) {
	// Edits go to the y row of the series (2 * series + 1). The x values are not edited here.
	return ((EditableChartable)view.dataSource).setDataItem(2 * series + 1, point,
								  Double.valueOf(value));
    }

    /** The x (even row) or y (odd row) array of the series that holds the source row. */
    private double[] values(int row) {
	ChartDataViewSeries s = view.getSeries(row / 2);
	return row % 2 == 0 ? s.getX() : s.getY();
    }

    private void setValues(int row, double[] v) {
	ChartDataViewSeries s = view.getSeries(row / 2);
	if (row % 2 == 0)
	    s.setX(v);
	else
	    s.setY(v);
	view.setChanged(true, ChartDataView.DATA);
    }

    private double item(int row, int point) {
	Object o = view.dataSource.getDataItem(row, point);
	// Any item that is not a Number, including the null of a hole, becomes the view's hole value.
	return (o instanceof Number) ? ((Number)o).doubleValue() : view.holeValue;
    }

    void changeValue(int row, int point) {
	values(row)[point] = item(row, point);
	view.setChanged(true, ChartDataView.DATA);
    }

    void addValue(int row, int point) {
	addColValues(row, point, 1);
    }

    /**
     * Inserts num values read from the source at point and shifts the later ones up. A null array
     * counts as empty. E.g. length 3, point 1, num 2 gives old[0], new, new, old[1], old[2].
     */
    void addColValues(int row, int point, int num) {
	double[] v = values(row);
	int len = v == null ? 0 : v.length;
	double[] t = new double[len + num];
	if (point > 0)
	    System.arraycopy(v, 0, t, 0, point);
	for (int i = 0; i < num; i++)
	    t[point + i] = item(row, point + i);
	if (point < len)
	    System.arraycopy(v, point, t, point + num, len - point);
	setValues(row, t);
    }

    /** Rows differ in length, so each takes the num values appended after its own last one. */
    void appendColumns(int index, int col, int num) {
	for (int row = 0; row < view.dataSource.getNumRows(); row++)
	    addColValues(row, values(row) == null ? 0 : values(row).length, num);
    }

    void removeValue(int row, int point) {
	double[] v = values(row);
	// Needs a non-null, non-empty array and a point inside it.
	double[] t = new double[v.length - 1];
	System.arraycopy(v, 0, t, 0, point);
	System.arraycopy(v, point + 1, t, point, t.length - point);
	setValues(row, t);
    }

    void changeRow(int row, int unused) {
	setValues(row, view.toDoubleArray(view.dataSource.getRow(row)));
    }

    /** Adds series row/2 once the source holds more series than the view. */
    void addRow(int row, int unused) {
	int i = row / 2;
	// Does nothing unless the source now holds more series than the view. It also does nothing
	// when i lies past the end, which would leave a gap.
	if (view.dataSource.getNumRows() / 2 <= view.getNumSeries() || i > view.getNumSeries())
	    return;
	ChartDataViewSeries[] s = view.getSeries();
	ChartDataViewSeries[] t = new ChartDataViewSeries[s.length + 1];
	System.arraycopy(s, 0, t, 0, i);
	System.arraycopy(s, i, t, i + 1, s.length - i);
	t[i] = new ChartDataViewSeries(getX(i), getY(i), view);
	t[i].setName(view.dataSource.getSeriesName(i));
	t[i].setLabel(view.dataSource.getSeriesLabel(i));
	if (i < view.chartStyles.size())	// the later series keep their styles
	    view.chartStyles.insertElementAt(null, i);
	view.setSeries(t);
    }

    /** Removes series row/2 once the source holds fewer series than the view. */
    void removeRow(int row, int unused) {
	// Removes only while the source holds fewer series than the view and that series exists.
	if (view.dataSource.getNumRows() / 2 < view.getNumSeries() && row / 2 < view.getNumSeries())
	    view.removeSeries(row / 2);
    }

    void changeSeriesName(int row, int unused) {
	view.getSeries(row / 2).setName(view.dataSource.getSeriesName(row / 2));
	view.setChanged(true, Changeable.NOTIFY_LEGEND_RECALC);
    }

    void changeSeriesLabel(int row, int unused) {
	view.getSeries(row / 2).setLabel(view.dataSource.getSeriesLabel(row / 2));
    }

    void reset(int row, int col) {
	// The data is loaded first, so the series that the names and labels go to exist.
	loadData(view.dataSource);
	changePointLabels();
	changeSeriesNames();
	changeSeriesLabels();
	changeName();
    }

    Vector getXVector(int series) { return view.dataSource.getRow(2 * series); }

    Vector getYVector(int series) { return view.dataSource.getRow(2 * series + 1); }

    double getX(int series, int point) { return number(2 * series, point); }

    double getY(int series, int point) { return number(2 * series + 1, point); }

    private double number(int row, int point) {
	// A missing or non-number item becomes a RuntimeException carrying a bundle message.
	try {
	    return ((Number)view.dataSource.getDataItem(row, point)).doubleValue();
	} catch (Exception e) {
	    throw new RuntimeException(JCChartBundle.string("jclass.chart.Key12"));
	}
    }
}
