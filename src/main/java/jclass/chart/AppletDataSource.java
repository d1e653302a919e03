package jclass.chart;

import java.applet.Applet;
import java.io.IOException;

/**
 *  Uses the DataSource interface to provide a table
 * of data to the Chart.  The data is read from the
 * textual value of an applet parameter.
 */
public class AppletDataSource
    extends InputStreamDataSource
{

    /**
     * Read chart data from a parameter named "DATA".
     */
    public AppletDataSource(Applet a)
	throws IOException
    {
	// A missing DATA parameter is reported as an IOException rather than yielding an empty table.
	String data = a.getParameter("DATA");
	if (data == null)
	    throw new IOException(JCChartBundle.string("jclass.chart.Key115"));
	else
	    ctor(data);
    }


    /**
     * Provide the name of the applet parameter which holds the
     * textual chart data description.
     */
    public AppletDataSource(Applet a, String s)
	throws IOException
    {
	// The parameter name is inserted into the error message so the missing parameter can be
	// identified.
	String data = a.getParameter(s);
	if (data == null)
	    throw new IOException(JCChartBundle.string("jclass.chart.Key109") + s + JCChartBundle.string("jclass.chart.Key133"));
	else
	    ctor(data);
    }

}
