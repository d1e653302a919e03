package jclass.chart;

import java.util.Vector;

/**
 * A Chartable kept in Vectors: rows holds one Vector of Numbers (null for a hole) per source row,
 * laid out as InputStreamDataSource describes (ARRAY: row 0 is x; GENERAL: rows 2i and 2i+1 are
 * the x and y of series i). buildDataSourceString writes it in that text format.
 */
public class VectorDataSource implements Chartable {
    protected int interpretation = ARRAY;
    protected String name;
    protected String[] pointLabels;
    protected Vector rows = new Vector();
    /** Series names by series index. */
    protected Vector seriesNames = new Vector();
    /** Series labels by series index. */
    protected Vector seriesLabels = new Vector();

    public VectorDataSource() { }

    /** The text form of the data; an empty source gives "ARRAY 0 0". */
    public String buildDataSourceString() {
	boolean array = interpretation == ARRAY;
	// ARRAY does not count the x row; GENERAL counts pairs and drops an odd last row, so 5 rows
	// give 2 series.
	int nSeries = array ? Math.max(0, rows.size() - 1) : rows.size() / 2;
	// getRow gives null past the end, so an empty source gives 0 points. In GENERAL the count is
	// the longest of row 0 and the y rows.
	int nPoints = size(getRow(0));
	for (int i = 1; !array && i < rows.size(); i += 2)
	    nPoints = Math.max(nPoints, size(getRow(i)));
	StringBuffer sb = new StringBuffer(array ? "ARRAY " : "GENERAL ");
	if (name != null)
	    sb.append(quote(name)).append(' ');
	sb.append(nSeries).append(' ').append(nPoints).append('\n');
	if (pointLabels != null) {
	    for (int i = 0; i < pointLabels.length; i++)
		sb.append(quote(pointLabels[i])).append(' ');
	    sb.append('\n');
	}
	// In ARRAY the shared x row is written once, before the series, and has no name.
	if (array)
	    row(sb, null, getRow(0));
	for (int s = 0; s < nSeries; s++) {
	    String n = getSeriesName(s);
	    if (array) {
		row(sb, n, getRow(s + 1));
	    } else {
		if (n != null)
		    sb.append(quote(n)).append(' ');
		// In GENERAL each series starts with its own point count, taken from its y row.
		sb.append(size(getRow(2 * s + 1))).append('\n');
		row(sb, null, getRow(2 * s));
		row(sb, null, getRow(2 * s + 1));
	    }
	}
	return sb.toString();
    }

    private static int size(Vector v) { return v == null ? 0 : v.size(); }

    /**
     * A null string is written as the empty quoted string.
     */
    private static String quote(String s) { return "'" + ChartDataViewHTMLSave.quote(s == null ? "" : s) + "'"; }

    private static void row(StringBuffer sb, String name, Vector v) {
	if (name != null)
	    sb.append(quote(name)).append(' ');
	for (int i = 0; i < size(v); i++) {
	    Object o = v.elementAt(i);
	    // Anything that is not a Number, including null, is written as HOLE.
	    sb.append(o instanceof Number ? o.toString() : "HOLE").append(' ');
	}
	sb.append('\n');
    }

    public int getDataInterpretation() { return interpretation; }

    public Object getDataItem(int row, int point) {
	Vector r = getRow(row);
	// A row or point out of range reads as null, the same as a hole.
	return (r == null || point < 0 || point >= r.size()) ? null : r.elementAt(point);
    }

    public Vector getRow(int index) {
	return (index < 0 || index >= rows.size()) ? null : (Vector)rows.elementAt(index);
    }

    public int getNumRows() { return rows.size(); }

    public String[] getPointLabels() { return pointLabels; }

    public String getSeriesLabel(int series) {
	return series >= 0 && series < seriesLabels.size() ? (String)seriesLabels.elementAt(series) : null;
    }

    public String getSeriesName(int series) {
	return series >= 0 && series < seriesNames.size() ? (String)seriesNames.elementAt(series) : null;
    }

    public String getName() { return name; }
}
