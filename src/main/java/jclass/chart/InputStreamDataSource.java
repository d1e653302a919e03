package jclass.chart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A Chartable read from text in the form that ChartDataViewHTMLSave.getDataString writes:
 * <pre>
 * ARRAY 'name' 2 3          (or GENERAL 'name' nSeries mostPoints; the name may be left out)
 * 'Jan' 'Feb' 'Mar'         (optional point labels)
 * 1 2 3                     (ARRAY: the x row, then one y row per series)
 * 'north' 5 HOLE 7          (each row may start with the quoted series name)
 * 'south' 4 5 6
 * </pre>
 * GENERAL data gives, per series, a count line (optionally led by the quoted series name), then
 * its x row and its y row. HOLE marks a missing value; lines starting with # are comments.
 * <p>
 * Rows of the source: ARRAY row 0 holds x and row i+1 series i; GENERAL rows 2i and 2i+1 hold
 * the x and y values of series i. A missing value is a null item. In a quoted word a backslash
 * escapes the next character (\' or \\).
 */
public class InputStreamDataSource implements Chartable {
    int interpretation = ARRAY;
    String name;
    String[] pointLabels;
    /** Vectors of Double (null for HOLE), one per source row. */
    Vector rows = new Vector();
    /** Names by series index (null when none was given). */
    Vector seriesNames = new Vector();

    private Vector toks;
    private int pos;

    public InputStreamDataSource() { }

    public InputStreamDataSource(InputStream in) throws IOException {
	ctor(in);
    }

    /** Reads the whole stream; wrong input throws an IOException naming the fault. */
    public void ctor(InputStream in) throws IOException {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	byte[] buf = new byte[4096];
	// Stops at end of stream (-1), and also on a read that returns 0 bytes.
	for (int n; (n = in.read(buf)) > 0; )
	    bytes.write(buf, 0, n);
	// ISO-8859-1 maps each byte to exactly one char, so no byte is rejected or merged.
	ctor(bytes.toString("ISO-8859-1"));
    }

    /** Reads the text itself, so that no character is lost to a byte stream. */
    void ctor(String text) throws IOException {
	tokenize(text);
	// State is cleared before every parse, so a reused source never mixes old and new rows.
	rows.removeAllElements();
	seriesNames.removeAllElements();
	pointLabels = null;
	name = null;
	parse();
	// The tokens are dropped once parsed, so they are not kept alongside the data.
	toks = null;
    }

    /** A token: text, whether it was quoted, and its line (1-based). */
    private static class Tok {
	String text; boolean quoted; int line;
	Tok(String t, boolean q, int l) { text = t; quoted = q; line = l; }
    }

    private void tokenize(String s) {
	toks = new Vector();
	pos = 0;
	// Accepts CRLF, CR and LF line endings, even mixed in one text.
	String[] lines = s.split("\r\n|\r|\n");
	for (int l = 0; l < lines.length; l++) {
	    String line = lines[l];
	    // A line is a comment only when its first non-blank char is #. A # later in a line is an
	    // ordinary token.
	    if (line.trim().startsWith("#"))
		continue;
	    int i = 0, n = line.length();
	    while (i < n) {
		char c = line.charAt(i);
		if (Character.isWhitespace(c)) {
		    i++;
		} else if (c == '\'') {
		    StringBuffer q = new StringBuffer();
		    // A quoted word never spans lines. An unclosed quote runs to the end of the line, and
		    // a backslash at the line end is kept as is.
		    for (i++; i < n && line.charAt(i) != '\''; i++)
			q.append(line.charAt(i) == '\\' && i + 1 < n ? line.charAt(++i) : line.charAt(i));
		    toks.addElement(new Tok(q.toString(), true, l + 1));
		    // Steps over the closing quote.
		    i++;
		} else {
		    int b = i;
		    // A quote also ends an unquoted word, so 5'a' gives two tokens.
		    while (i < n && !Character.isWhitespace(line.charAt(i)) && line.charAt(i) != '\'')
			i++;
		    toks.addElement(new Tok(line.substring(b, i), false, l + 1));
		}
	    }
	}
    }

    private Tok peek() { return pos < toks.size() ? (Tok)toks.elementAt(pos) : null; }

    private static IOException error(String key, String detail) {
	return new IOException(JCChartBundle.string("jclass.chart." + key) + detail);
    }

    /** A non-negative count; what names the count in the error message. */
    private int readCount(String what) throws IOException {
	Tok t = peek();
	if (t == null)
	    throw error("Key32", what);
	pos++;
	try {
	    int n = Integer.parseInt(t.text);
	    // A quoted number is rejected as a count, as are negative numbers.
	    if (n >= 0 && !t.quoted)
		return n;
	} catch (NumberFormatException e) {
	}
	throw error("Key34", t.line + " - " + what + "'" + t.text + "'");
    }

    /** The optional quoted name that leads a row. */
    private String readName() {
	Tok t = peek();
	if (t == null || !t.quoted)
	    return null;
	pos++;
	return t.text;
    }

    /** n values (numbers or HOLE); missing names the value in the error message. */
    private Vector readValues(int n, String missing) throws IOException {
	Vector v = new Vector(n);
	for (int i = 0; i < n; i++) {
	    Tok t = peek();
	    if (t == null)
		throw error("Key32", JCChartBundle.string("jclass.chart." + missing) + i);
	    pos++;
	    // HOLE matches in any case, but only unquoted. It becomes a null item.
	    if (!t.quoted && t.text.equalsIgnoreCase("HOLE")) {
		v.addElement(null);
		continue;
	    }
	    try {
		if (t.quoted)
		    throw new NumberFormatException();
		// Takes anything Double.valueOf accepts, such as 1e3 or NaN.
		v.addElement(Double.valueOf(t.text));
	    } catch (NumberFormatException e) {
		throw error("Key34", t.line + " - "
			    + JCChartBundle.string("jclass.chart.Key38") + "'" + t.text + "'");
	    }
	}
	return v;
    }

    private void parse() throws IOException {
	Tok t = peek();
	if (t == null)
	    throw error("Key23", "");
	pos++;
	if (t.quoted || !(t.text.equalsIgnoreCase("ARRAY") || t.text.equalsIgnoreCase("GENERAL")))
	    throw error("Key24", "'" + t.text + "'");
	interpretation = t.text.equalsIgnoreCase("ARRAY") ? ARRAY : GENERAL;
	int headerLine = t.line;
	String what = t.text + " ";
	t = peek();
	// The name counts only when it is quoted and on the header line. A quoted word on a later line
	// is left for the labels or for a row name.
	if (t != null && t.quoted && t.line == headerLine) {
	    name = t.text;
	    pos++;
	}
	int nSeries = readCount(what);
	int nPoints = readCount(what);

	// A line of quoted words only holds the point labels.
	t = peek();
	if (t != null && t.quoted) {
	    int line = t.line, end = pos;
	    while (end < toks.size() && ((Tok)toks.elementAt(end)).line == line)
		end++;
	    int quotes = 0;
	    while (pos + quotes < end && ((Tok)toks.elementAt(pos + quotes)).quoted)
		quotes++;
	    // in ARRAY data with no points, a lone quoted word is the name that leads the x row
	    if ((quotes == end - pos && (nPoints > 0 || interpretation == GENERAL)) || quotes > 1) {
		// Two or more leading quotes followed by an unquoted word on the same line is an error.
		if (quotes != end - pos)
		    throw error("Key33", JCChartBundle.string("jclass.chart.Key37")
				+ "'" + ((Tok)toks.elementAt(pos + quotes)).text + "'");
		pointLabels = new String[quotes];
		for (int i = 0; i < quotes; i++)
		    pointLabels[i] = ((Tok)toks.elementAt(pos++)).text;
	    }
	}

	if (interpretation == ARRAY) {
	    // The name leading the x row is read and dropped.
	    readName();
	    rows.addElement(readValues(nPoints, "Key149"));
	    for (int s = 0; s < nSeries; s++) {
		// One entry per series, null when unnamed, so the names stay aligned with the series
		// index.
		seriesNames.addElement(readName());
		rows.addElement(readValues(nPoints, "Key151"));
	    }
	} else {
	    for (int s = 0; s < nSeries; s++) {
		seriesNames.addElement(readName());
		// Each GENERAL series has its own count, so series can differ in length. nPoints is not
		// used for them.
		int n = readCount(JCChartBundle.string("jclass.chart.Key145") + s + " ");
		rows.addElement(readValues(n, "Key150"));
		rows.addElement(readValues(n, "Key152"));
	    }
	}
	// Any token left after the declared rows is an error.
	if ((t = peek()) != null)
	    throw error("Key34", t.line + " - '" + t.text + "'");
    }

    public int getDataInterpretation() { return interpretation; }

    /**
     * The item at a point of a source row (ARRAY: row 0 is x, row i+1 series i; GENERAL: rows 2i
     * and 2i+1 are the x and y of series i); null for a hole or out of range.
     */
    public Object getDataItem(int row, int point) {
	Vector r = getRow(row);
	return (r == null || point < 0 || point >= r.size()) ? null : r.elementAt(point);
    }

    public Vector getRow(int index) {
	return (index < 0 || index >= rows.size()) ? null : (Vector)rows.elementAt(index);
    }

    public int getNumRows() { return rows.size(); }

    public String[] getPointLabels() { return pointLabels; }

    /** Series labels are not part of the text format. */
    public String getSeriesLabel(int series) { return null; }

    /** The name given to series i (0-based), or null. */
    public String getSeriesName(int series) {
	return (series < 0 || series >= seriesNames.size()) ? null : (String)seriesNames.elementAt(series);
    }

    public String getName() { return name; }
}
