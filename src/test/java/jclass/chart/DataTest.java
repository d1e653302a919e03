/*
 * Tests how ChartDataView gets data from text sources (files, strings and vectors) and from a
 * ChartDataModel, and that the text written by ChartDataViewHTMLSave reads back to the same data.
 * Each view takes its source through setDataSource, and text() turns a view back into data text so
 * round trips can be compared as strings. The Model class sends updates through Observable
 * notifications, so the view changes only as far as each message names. bad() checks that the
 * reader fails with the expected bundle message.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;
import org.junit.Test;

public class DataTest {
    /**
     * HOLE entries read as this value unless a view sets its own hole value.
     */
    static final double H = Double.MAX_VALUE;

    static ChartDataView view(Chartable c) {
	ChartDataView v = new ChartDataView();
	v.setDataSource(c);
	return v;
    }

    static String text(ChartDataView v) {
	return new ChartDataViewHTMLSave(v).getDataString();
    }

    @Test
    public void arrayTextWithNamesAndLabelsReachesTheSeries() throws IOException {
	// The file is deleted when the JVM exits.
	File f = File.createTempFile("data", ".txt");
	f.deleteOnExit();
	try (FileWriter w = new FileWriter(f)) {
	    // ARRAY form: name, 2 series, 3 points; then a point-label line, the shared x row, and one
	    // named y row per series; lines starting with # are skipped.
	    w.write("# sales\nARRAY 'Sales' 2 3\n'Jan' 'Feb' 'Mar'\n1 2 3\n"
		    + "'north' 5 HOLE 7\n# comment\n'south' 4.5 5 6\n");
	}
	ChartDataView v = view(new FileDataSource(f.getPath()));
	assertEquals("Sales", v.getName());
	assertArrayEquals(new double[] {1, 2, 3}, v.getX(), 0);
	assertEquals(2, v.getNumSeries());
	assertEquals("north", v.getSeries(0).getName());
	assertArrayEquals(new double[] {5, H, 7}, v.getSeries(0).getY(), 0);
	assertArrayEquals(new double[] {4.5, 5, 6}, v.getSeries(1).getY(), 0);
	// Series in ARRAY form read x from the view's shared row, so point 1 has x = 2.
	assertEquals(2.0, v.getSeries(1).getX(1), 0);
	assertArrayEquals(new String[] {"Jan", "Feb", "Mar"}, v.getPointLabels());

	// What the HTML save writes reads back the same (names before the x and y rows).
	ChartDataView w = view(new StringDataSource(text(v)));
	// Equal saved text shows that names, labels, x and y all survived the round trip.
	assertEquals(text(v), text(w));
	assertArrayEquals(v.getSeries(0).getY(), w.getSeries(0).getY(), 0);
	assertArrayEquals(new String[] {"Jan", "Feb", "Mar"}, w.getPointLabels());
    }

    @Test
    public void generalTextWithHolesGivesEachSeriesItsX() throws IOException {
	// In GENERAL form each series has a line with an optional quoted name and its point count,
	// then its own x row and y row; the empty name '' runs straight into the series count 2 and
	// still parses.
	ChartDataView v = view(new StringDataSource(
	    "GENERAL ''2 3\n'a' 3\n1 2 3\n10 HOLE 30\n2\n5 6\nHOLE 8\n"));
	assertEquals("", v.getName());
	// GENERAL data has no shared x array.
	assertNull(v.getX());
	assertArrayEquals(new double[] {1, 2, 3}, v.getSeries(0).getX(), 0);
	assertArrayEquals(new double[] {10, H, 30}, v.getSeries(0).getY(), 0);
	assertArrayEquals(new double[] {5, 6}, v.getSeries(1).getX(), 0);
	assertArrayEquals(new double[] {H, 8}, v.getSeries(1).getY(), 0);
	assertEquals("a", v.getSeries(0).getName());
	// With no shared x, the copy gives {1, 2, 3}, which here is the first series' x.
	assertArrayEquals(new double[] {1, 2, 3}, v.getXArrayCopy(), 0);

	// The HTML save writes "GENERAL ''2 3"; it reads back the same.
	assertEquals(text(v), text(view(new StringDataSource(text(v)))));

	// A new hole value keeps the holes.
	v.setHoleValue(-1);
	// The hole in series 1, which read as H, now reads as -1, while 8 stays.
	assertArrayEquals(new double[] {-1, 8}, v.getSeries(1).getY(), 0);
    }

    /** Two series of three points; row 0 holds x. Records the edits it accepts. */
    static class Model extends ChartDataModel {
	/**
	 * Row 0 is x, and rows 1 and 2 are the y values of series 0 and 1.
	 */
	double[][] d = {{1, 2, 3}, {10, 20, 30}, {5, 6, 7}};
	/**
	 * The row,col of the last accepted edit, left unchanged by rejected ones.
	 */
	String lastEdit;

	public int getDataInterpretation() { return ARRAY; }
	public Object getDataItem(int row, int col) { return Double.valueOf(d[row][col]); }
	public Vector getRow(int row) {
	    Vector v = new Vector();
	    for (int i = 0; i < d[row].length; i++)
		v.addElement(Double.valueOf(d[row][i]));
	    return v;
	}
	public int getNumRows() { return d.length; }
	public String[] getPointLabels() { return null; }
	public String getSeriesName(int s) { return "s" + s; }
	public String getSeriesLabel(int s) { return null; }
	public String getName() { return "model"; }
	/**
	 * A negative value is refused with false, before anything is stored or sent.
	 */
	public boolean setDataItem(int row, int col, Object o) {
	    double x = ((Number)o).doubleValue();
	    if (x < 0)
		return false;
	    lastEdit = row + "," + col;
	    d[row][col] = x;
	    send(ChartDataModelUpdate.CHANGE_VALUE, row, col);
	    return true;
	}
	/**
	 * Observable sends nothing unless setChanged is called first.
	 */
	void send(int msg, int row, int col) {
	    setChanged();
	    notifyObservers(new ChartDataModelUpdate(msg, row, col));
	}
    }

    @Test
    public void modelUpdatesChangeOnlyWhatTheyNameAndEditsReachTheModel() {
	Model m = new Model();
	ChartDataView v = view(m);
	assertEquals("model", v.getName());
	assertEquals("s1", v.getSeries(1).getName());
	ChartDataViewSeries s0 = v.getSeries(0), s1 = v.getSeries(1);

	m.d[2][1] = 99;
	m.d[1][0] = -5; // not announced: must not show
	// Only row 2, column 1 is announced, so only series 1 picks up the 99, and the unannounced -5
	// in row 1 stays hidden.
	m.send(ChartDataModelUpdate.CHANGE_VALUE, 2, 1);
	assertArrayEquals(new double[] {10, 20, 30}, s0.getY(), 0);
	assertArrayEquals(new double[] {5, 99, 7}, s1.getY(), 0);
	m.d[1][0] = 10;

	// Series 1 is model row 2 because row 0 holds x, so the edit arrives as "2,2".
	s1.editPoint(2, 70);
	assertEquals("2,2", m.lastEdit);
	assertEquals(70, m.d[2][2], 0);
	assertEquals(70, s1.getY(2), 0);

	s0.editPoint(0, -1); // rejected
	// The view keeps the old value when the model refuses the edit.
	assertEquals(10, s0.getY(0), 0);
	assertEquals(10, m.d[1][0], 0);

	m.d = new double[][] {{1, 2, 3}, {10, 20, 30}, {5, 99, 70}, {0, 0, 1}};
	// The new row 3 becomes a third series.
	m.send(ChartDataModelUpdate.ADD_ROW, 3, 0);
	assertEquals(3, v.getNumSeries());
	// Removing row 1 drops series 0, and series 1 moves to index 0 as the same object.
	m.send(ChartDataModelUpdate.REMOVE_ROW, 1, 0);
	assertEquals(2, v.getNumSeries());
	assertSame(s1, v.getSeries(0));
	m.d = new double[][] {{4, 5}, {1, 2}};
	// RESET rereads the model: two rows give one x row and one series.
	m.send(ChartDataModelUpdate.RESET, 0, 0);
	assertEquals(1, v.getNumSeries());
	assertArrayEquals(new double[] {4, 5}, v.getX(), 0);
    }

    @Test
    public void addedRowsTakeTheirPlaceAndAppendedValuesFollowEachSeries() {
	Model m = new Model();
	JCChart c = new JCChart();
	// The view is made through the chart so its series have styles to compare.
	c.addDataView(0);
	ChartDataView v = c.getDataView(0);
	v.setDataSource(m);
	JCChartStyle style = v.getSeries(0).getStyle();
	m.d = new double[][] {{1, 2, 3}, {0, 0, 1}, {10, 20, 30}, {5, 6, 7}};
	// Row 1 is inserted ahead of the old series: the new series takes index 0, and the old first
	// series moves to index 1 with the same style object.
	m.send(ChartDataModelUpdate.ADD_ROW, 1, 0);
	assertArrayEquals(new double[] {0, 0, 1}, v.getSeries(0).getY(), 0);
	assertArrayEquals(new double[] {10, 20, 30}, v.getSeries(1).getY(), 0);
	assertSame(style, v.getSeries(1).getStyle());

	// In GENERAL form rows go in x,y pairs: rows 0/1 are series 0 and rows 2/3 are series 1, each
	// with its own length.
	Model g = new Model() { public int getDataInterpretation() { return GENERAL; } };
	g.d = new double[][] {{1, 2, 3}, {10, 20, 30}, {5, 6}, {50, 60}};
	v = view(g);
	g.d = new double[][] {{1, 2, 3, 4}, {10, 20, 30, 40}, {5, 6, 7}, {50, 60, 70}};
	// Series 1 had two points, so it gains the value at column 2 even though the message names
	// column 3; each series takes what lies past its own old length.
	g.send(ChartDataModelUpdate.APPEND_COLUMNS, 0, 3);
	assertArrayEquals(new double[] {5, 6, 7}, v.getSeries(1).getX(), 0);
	assertArrayEquals(new double[] {10, 20, 30, 40}, v.getSeries(0).getY(), 0);
    }

    /**
     * The constructor parses at once, so bad input must throw there with the bundle text for key
     * followed by the detail.
     */
    static void bad(String data, String key, String detail) {
	try {
	    new StringDataSource(data);
	    fail(data);
	} catch (IOException e) {
	    assertEquals(JCChartBundle.string("jclass.chart." + key) + detail, e.getMessage());
	}
    }

    @Test
    public void readerReportsWrongInput() {
	bad("# nothing\n", "Key23", "");
	bad("TABLE 1 2\n1 2\n3 4\n", "Key24", "'TABLE'");
	// Where a detail begins with a number and a dash, the number is the input line of the fault,
	// counted from 1.
	bad("ARRAY 1 2\n1 2\n3 x\n", "Key34", "3 - " + JCChartBundle.string("jclass.chart.Key38") + "'x'");
	bad("ARRAY 1 3\n1 2 3\n4 5\n", "Key32", JCChartBundle.string("jclass.chart.Key151") + 2);
	bad("GENERAL 1 2\n2\n1 2\n", "Key32", JCChartBundle.string("jclass.chart.Key152") + 0);
	bad("ARRAY 1 2\n'a' 'b' 3\n1 2\n3 4\n", "Key33", JCChartBundle.string("jclass.chart.Key37") + "'3'");
	bad("ARRAY two 2\n", "Key34", "1 - ARRAY 'two'");
	bad("ARRAY 1 2\n1 2 3\n4 5\n", "Key34", "3 - '5'");
    }

    @Test
    public void quotesInNamesAndViewsWithoutPointsReadBack() throws IOException {
	// A backslash escapes a quote or another backslash; the Java literal doubles each backslash,
	// so the reader sees 'a\\b' and yields a\b. The view has one series of zero points.
	ChartDataView v = view(new StringDataSource("ARRAY 'Men\\'s \u20ac' 1 0\n'a\\\\b'\n'a\\\\b'\n"));
	assertEquals("Men's \u20ac", v.getName());
	assertEquals("a\\b", v.getSeries(0).getName());
	assertNull(v.getPointLabels());
	// The apostrophe must be escaped when written, or the saved text would not read back.
	v.getSeries(0).setName("O'Brien");
	ChartDataView w = view(new StringDataSource(text(v)));
	assertEquals("O'Brien", w.getSeries(0).getName());
	assertEquals(text(v), text(w));
    }

    @Test
    public void vectorSourceWritesTheTextForm() throws IOException {
	// An empty source still writes a header, with zero series and zero points.
	assertTrue(new VectorDataSource().buildDataSourceString().startsWith("ARRAY 0 0"));
	// The subclass fills the protected fields: rows holds the x row and then one y row, and the
	// null y entry must come back as a hole.
	VectorDataSource vs = new VectorDataSource() {{
	    name = "v";
	    pointLabels = new String[] {"p", "q"};
	    Vector x = new Vector(), y = new Vector();
	    x.addElement(1.0); x.addElement(2.0); y.addElement(null); y.addElement(4.0);
	    rows.addElement(x); rows.addElement(y);
	    seriesNames.addElement("y");
	}};
	ChartDataView v = view(new StringDataSource(vs.buildDataSourceString()));
	assertEquals("v", v.getName());
	assertEquals("y", v.getSeries(0).getName());
	assertArrayEquals(new double[] {H, 4}, v.getSeries(0).getY(), 0);
	assertArrayEquals(new String[] {"p", "q"}, v.getPointLabels());
    }
}
