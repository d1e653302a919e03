package jclass.chart;

import java.io.IOException;

//--------------------------------------------------------------------------
/** A DataSource that draws its data from a String.
  * This is useful for reading and parsing data from a file and passing it directly into a chart object.
  */
public class StringDataSource extends InputStreamDataSource {
    //----------------------------------------------------------------------
    /** Create a StringDataSource with a given String.
     * @param string  The String to read data from.
     */
    public StringDataSource(String string) throws IOException {
	// A null string is rejected here as an IOException, so callers see the same failure type as a
	// failed read instead of a NullPointerException from the stream.
	if (string == null) {
	    throw new IOException(JCChartBundle.string("jclass.chart.Key164"));
	}
	// The inherited parser reads the whole string, so the data format is the one
	// InputStreamDataSource expects.
	ctor(string);
    }
    //----------------------------------------------------------------------
}
