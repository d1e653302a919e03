/*
 * Writes a chart's settings as an HTML page that holds one APPLET tag with PARAM lines inside it.
 * saveParams drives the whole process: it builds a fresh JCChart as a baseline, opens or reuses
 * the output stream, and writes the page head and the APPLET opening tag. It then writes most
 * top-level properties only where they differ from the baseline, passes this object to the footer,
 * header, legend, chart area, data views and labels so each writes its own params, and finally
 * closes the tags and the stream. Every write locks on the chart. The two-value overloads take the
 * default value first and the current value second.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import jclass.util.JCUtilConverter;

/**
 * This class saves JCChart properties and data in the <PARAM> format.
 */

class JCChartHTMLSave implements HTMLSaveDriver {

  /**
   * Wraps saveParamStream and receives every write, so setSaveParamStream must run before any
   * writeParam, initSaveParams or closeSaveParams call.
   */
  private DataOutputStream	outputParamStream;
  private OutputStream		saveParamStream;
  /**
   * The chart being saved. It is also the lock for each write and the source of the applet's width
   * and height.
   */
  private JCChart		chart;

  JCChartHTMLSave(JCChart c)
	{
	chart = c;
	}

    /**
     * Replaces both fields without closing the previous wrapper; saveParams passes in the stream
     * returned by getSaveParamStream, so the wrapper matches the held stream.
     */
    public void setSaveParamStream(OutputStream out) {
	saveParamStream = out;
	outputParamStream = new DataOutputStream(saveParamStream);
    }

    /**
     * Opens chart.html only when no stream is held. If that fails, the error is printed and null
     * is returned.
     */
    public OutputStream getSaveParamStream() {
	if (saveParamStream == null) {
	    try {
		saveParamStream = new FileOutputStream("chart.html");
	    }
	    catch (IOException e) {
		System.out.println("Cannot assign outputstream");
		e.printStackTrace();
	    }
	}
	return  saveParamStream;
    }

  /**
   * Save parameters in PARAM format.
   * @param property name
   * @param value boolean value
   */
public void writeParam(String property, boolean value) 
{
	// Writes a line such as <PARAM NAME=doubleBuffer VALUE="true">. An IOException is printed and
	// swallowed, so later params are still attempted.
	synchronized(chart) {
		try {
			outputParamStream.writeBytes("<PARAM NAME=" + property +
			  " VALUE=\"" + value +
			  "\">\n");
		}
		catch(IOException excep) {
			excep.printStackTrace();
		}
	}
}

/**
 * Write date parameters in PARAM format.
 * @param property name
 * @param value Date value
 */

public void writeParam(String property, java.util.Date value)
{
	synchronized (chart) {
	    try {
		SimpleDateFormat df = null;
		String format = null;
		// The text follows the default locale's long date and long time styles in the default time
		// zone, so the same Date can be written differently on different machines.
		df = (SimpleDateFormat)DateFormat.getDateTimeInstance (DateFormat.LONG,
							DateFormat.LONG);
		df.setCalendar (Calendar.getInstance());
		df.setTimeZone (TimeZone.getDefault());
		format = df.format(value);	
		outputParamStream.writeBytes("<PARAM NAME=" + property +
						  " VALUE=\"" + format + "\">\n");
	    }
	    catch(IOException excep) {
		excep.printStackTrace();
	    }
	}
}

/**
 * Write parameter.
 */

public void writeParam(String property, Color value)
{
	// A null colour writes nothing. Otherwise the colour text from fromColor goes through the
	// String overload, which also skips an empty result.
	if (value == null)
		return;
        writeParam (property, JCUtilConverter.fromColor(value));
}


  /**
   * Save parameters in PARAM format.
   * @param property
   * @param value
   */

 public void writeParam(String property, String value)
 {
	// A null or empty value leaves no PARAM line at all.
	if (value == null || value.equals(""))
		return;
	synchronized (chart) {
		try {
			outputParamStream.writeBytes("<PARAM NAME=" + property +
						  " VALUE=\"" + value +
						  "\">\n");
		}
		catch(IOException excep) {
			excep.printStackTrace();
		}
	}
}

/**
   * Save parameters in PARAM format.
   * @param property
   * @param value
   */

public void writeParam(String property, int value)
{
	synchronized(chart) {
		try {
			outputParamStream.writeBytes("<PARAM NAME=" + property +
						  " VALUE=\"" + value +
						  "\">\n");
		}
		catch(IOException excep) {
			excep.printStackTrace();
		}
	}
}

/**
   * Save parameters in PARAM format.
   * @param property
   * @param value
   */

public void writeParam(String property, double value)
{
	synchronized(chart) {
		try {
			// The number is written in Double.toString form; for example, 0.5 becomes "0.5" and
			// 1e10 becomes "1.0E10".
			outputParamStream.writeBytes("<PARAM NAME=" + property +
						  " VALUE=\"" + value +
						  "\">\n");
		}
		catch(IOException excep) {
			excep.printStackTrace();
		}
	}
}

/**
   * Save parameters in PARAM format.
   * @param property font property
   * @param value font value
   */

public void writeParam(String property, Font value)
{
	if (value == null)
		return;
	synchronized(chart) {
		try {
			outputParamStream.writeBytes("<PARAM NAME=" + property +
						  " VALUE=\"" + JCUtilConverter.fromFont(value) +
						  "\">\n");
		}
		catch(IOException excep) {
			excep.printStackTrace();
		}
	}
}

  /**
   *
   * @param property
   * @param value1
   * @param value2
   */

public void writeParam(String property, Color value1, Color value2)
{
	// A null current value writes nothing, and a null default always writes the current value.
	// When both are set, the line is written only if Color.equals finds them different; for
	// example, a black default and a black current value write nothing.
	if (value2 == null)
		return;
	if ((value1 == null) && (value2 != null)) {
		synchronized(chart) {
			try {
				outputParamStream.writeBytes("<PARAM NAME=" + property +
					" VALUE=\"" + JCUtilConverter.fromColor(value2) +
					"\">\n");
			}
			catch(IOException excep) {
				excep.printStackTrace();
			}
		}
	}
	if ((value2 != null) && (value1 != null)){
		if (!(value1.equals (value2)) ) {
			synchronized(chart) {
				try {
					outputParamStream.writeBytes("<PARAM NAME=" + property +
						" VALUE=\"" + JCUtilConverter.fromColor(value2) +
						"\">\n");
				}
				catch(IOException excep) {
					excep.printStackTrace();
				}
			}
		}
	}
}


/**
   *
   * @param property
   * @param value1
   * @param value2
   */

public void writeParam(String property, Font value1, Font value2){
	// Follows the same rules as the colour pair, but compares with Font.equals and writes the text
	// from fromFont.
	if (value2 == null)
		return;
	if ((value1 == null) && (value2 != null)) {
		synchronized(chart) {
			try {
				outputParamStream.writeBytes("<PARAM NAME=" + property +
					" VALUE=\"" + JCUtilConverter.fromFont(value2) +
					"\">\n");
			}
			catch(IOException excep) {
				excep.printStackTrace();
			}
		}
	}
	if ((value2 != null) && (value1 != null)){
		if (!(value1.equals (value2)) ) {
			synchronized(chart) {
				try {
					outputParamStream.writeBytes("<PARAM NAME=" + property +
						" VALUE=\"" + JCUtilConverter.fromFont(value2) +
						"\">\n");
				}
				catch(IOException excep) {
					excep.printStackTrace();
				}
			}
		}
	}
}


  /**
   * Save parameters in PARAM format.
   */

  public void writeParam(String property, String value1, String value2) 
  {
	// Unlike the single-value String overload, an empty current value is still written (VALUE="")
	// when the default is null or differs from it.
	if (value2 == null)
		return;
	if ((value2 != null) && (value1 == null)) {
		synchronized(chart) {
			try {
				outputParamStream.writeBytes("<PARAM NAME=" + property +
					" VALUE=\"" + value2 +
					"\">\n");
			}
			catch(IOException excep) {
				excep.printStackTrace();
			}
		}
	}
	if ((value2 != null) && (value1 != null)){
		if (!(value1.equals (value2))) {
			synchronized(chart) {
				try {
					outputParamStream.writeBytes("<PARAM NAME=" + property +
						" VALUE=\"" + value2 +
						"\">\n");
				}
				catch(IOException excep) {
					excep.printStackTrace();
				}
			}
		}
	}
}

/**
   *
   * @param property
   * @param value1
   * @param value2
   */

public void writeParam(String property, boolean value1, boolean value2) 
{
	// Written only when the current value differs from the default; for example, a default of
	// false and a current value of true writes VALUE="true".
	if ((value1 != value2)) {
		synchronized(chart) {
			try {
				outputParamStream.writeBytes("<PARAM NAME=" + property +
					" VALUE=\"" + value2 +
					"\">\n");
			}
			catch(IOException excep) {
				excep.printStackTrace();
			}
		}
	}
}

/**
   *
   * @param property
   * @param value1
   * @param value2
   */

public void writeParam(String property, int value1, int value2)
{
	if ((value1 != value2)) {
		synchronized(chart) {
			try {
				outputParamStream.writeBytes("<PARAM NAME=" + property +
				" VALUE=\"" + value2 +
				"\">\n");
			}
			catch(IOException excep) {
				excep.printStackTrace();
			}
		}
	}
}


/**
   *
   * @param property
   * @param value1
   * @param value2
   */

public void writeParam(String property, double value1, double value2)
{
	// Uses a plain != comparison, so a NaN current value is always written, because NaN never
	// equals itself.
	if ((value1 != value2)) {
		synchronized(chart) {
			try {
				outputParamStream.writeBytes("<PARAM NAME=" + property +
					" VALUE=\"" + value2 +
					"\">\n");
			}
			catch(IOException excep) {
				excep.printStackTrace();
			}
		}
	}
}

/**
   *
   * @param property
   * @param value1
   * @param value2
   */

public void writeParam(String property, Insets value1, Insets value2)
{
	// Unlike the other pairs, a null on either side writes nothing. When top, bottom, left and
	// right all match, nothing is written either; otherwise the current insets are written as text
	// from fromInsets.
	if (value1 == null || value2 == null)
	    return;

	if ((value1.top  == value2.top) &&
	    (value1.bottom == value2.bottom) && 
	    (value1.right == value2.right) &&
	    (value1.left == value2.left))
	    return;

	synchronized(chart) {
		try {
			outputParamStream.writeBytes("<PARAM NAME=" + property +
				" VALUE=\"" + JCUtilConverter.fromInsets(value2) +
				"\">\n");
		}
		catch(IOException excep) {
			excep.printStackTrace();
		}
	}
}

/**
 * Must run before any params and be matched by closeSaveParams, which writes the closing tags. The
 * applet's HEIGHT and WIDTH come from chart.size() at the time of this call.
 */
void initSaveParams(String name)
{
	synchronized(chart) {
	    try {
		
		outputParamStream.writeBytes("<HTML>\n");
		outputParamStream.writeBytes("<HEAD>\n");
		outputParamStream.writeBytes("<TITLE>" + name
					      + "</TITLE>\n");
		outputParamStream.writeBytes("</HEAD>\n");
		outputParamStream.writeBytes("<BODY>\n");
		outputParamStream.writeBytes("<CENTER><H2>" + name
					      + "</H2></CENTER>\n");
		outputParamStream.writeBytes("<APPLET CODE="+
		  "jclass/chart/JCChartApplet.class CODEBASE=\"../../..\" HEIGHT="
					      + chart.size().height +
					      " WIDTH=" + chart.size().width + ">\n");
	    }
	    catch(IOException excep) {
		excep.printStackTrace();
	    }
	}
}

/**
   *
   */

public void writeParam(String property, JCAxis value1, JCAxis value2)
{
	// Both axes are turned into names by toAxisName with "xaxis" as the third argument. With no
	// default, the current name goes through the String overload, which skips an empty name. With
	// both axes set, the converted names are compared as strings.
	if (value2 == null)
		return;
	JCChartConverter converter = new JCChartConverter();
	if ((value1 == null) && (value2 != null)) {
		writeParam( property,	converter.toAxisName( chart,
			value2.getName(), "xaxis") );
	}
	if ((value2 != null) && (value1 != null)) {
		writeParam( property, converter.toAxisName( chart,
							value1.getName(), "xaxis"),
				converter.toAxisName( chart, value2.getName(), "xaxis") );
	}
}


/**
 * If a write throws partway through, close is skipped and saveParamStream keeps its value.
 */
void closeSaveParams()
{
	synchronized(chart) {
	try {
		outputParamStream.writeBytes("</APPLET>\n");
		outputParamStream.writeBytes("</BODY>\n");
		outputParamStream.writeBytes("</HTML>\n");
		outputParamStream.close();
		// a closed stream is not kept: the next save starts as with no stream set
		saveParamStream = null;
	}
	catch(IOException excep) {
		excep.printStackTrace();
	}
	}
}

/**
 * Builds one complete page per call; the title is used both as the page title and as the heading.
 */
public void saveParams(String title)
{

	String dName, modifiers;
	JCChart defaultChart;
	JCChartLabel cl;
	dName = null;
	// A new chart supplies the default for every two-value comparison below, so only changed
	// settings are written.
	defaultChart = new JCChart();
	// Fresh tables are created so that entries from an earlier save do not carry over.
	// dataviewHashtable is filled below with each named view's prefix.
	chart.indexHashtable = new Hashtable();
	chart.dataviewHashtable = new Hashtable();
	// With no stream set yet, this opens chart.html in the working directory; otherwise it wraps
	// the stream already held. When chart.html cannot be opened (the error is printed), nothing
	// is saved.
	OutputStream out = getSaveParamStream();
	if (out == null)
		return;
	// The stream is rewrapped even if one was already set, so the DataOutputStream always matches
	// the stream in use.
	setSaveParamStream( out );
	initSaveParams( title );
	writeParam( "background" , defaultChart.getBackground(), 
		chart.getBackground());
	writeParam( "foreground", defaultChart.getForeground(), 
		chart.getForeground());
	writeParam( "clipToScreen", defaultChart.getClipToScreen(), 
		chart.getClipToScreen());
	writeParam( "font", defaultChart.getFont(), 
		chart.getFont());
	writeParam( "doubleBuffer", defaultChart.getDoubleBuffer(), 
		chart.getDoubleBuffer());
	modifiers = null;
	// Each trigger is written without any comparison against the default. The PARAM name is the
	// action text plus "Trigger", and the value is the modifiers text. Two triggers with the same
	// action give two lines with the same name, and a null or empty modifiers text writes nothing.
	for (int i = 0; i< chart.getNumTriggers(); i++) {
		modifiers = JCUtilConverter.fromEnum(chart.getTrigger(i).getModifiers(),
				JCChart.eventMod_strings, JCChart.eventMod_values);
		dName = JCUtilConverter.fromEnum(chart.getTrigger(i).getAction(),
				JCChart.eventAction_strings, JCChart.eventAction_values);
		writeParam( dName + "Trigger", modifiers );
	}
	writeParam( "resetKey", defaultChart.getResetKey(), 
		chart.getResetKey());
	writeParam( "cancelKey", defaultChart.getCancelKey(),
								chart.getCancelKey());
	// Border types are compared as enum text from fromEnum rather than as raw values.
	writeParam("borderType", 
		JCUtilConverter.fromEnum(defaultChart.getBorderType(), 
								 ChartRegion.border_strings,
								 ChartRegion.border_values),
		JCUtilConverter.fromEnum(chart.getBorderType(),
								 ChartRegion.border_strings,
								 ChartRegion.border_values));
	writeParam( "borderWidth", defaultChart.getBorderWidth(), 
		chart.getBorderWidth());
	writeParam( "allowUserChanges", defaultChart.getAllowUserChanges(), 
		chart.getAllowUserChanges());
	writeParam( "leftMargin", defaultChart.getLeftMargin(), 
		chart.getLeftMargin());
	writeParam( "rightMargin", defaultChart.getRightMargin(), 
		chart.getRightMargin());
	writeParam( "topMargin", defaultChart.getTopMargin(), 
		chart.getTopMargin());
	writeParam( "bottomMargin", defaultChart.getBottomMargin(), 
		chart.getBottomMargin());
	writeParam( "offset", defaultChart.getOffset(), 
		chart.getOffset());
	// Each part writes its own params under the given prefix through this object. The order of
	// these calls sets the order of the lines in the page.
	chart.getFooter().saveParams("footer", this);
	chart.getHeader().saveParams("header", this);
	chart.getLegend().saveParams("legend", this );
	chart.getChartArea().saveParams("chartArea", this);
	
	writeParam( "isBatched", defaultChart.getIsBatched(),
								   chart.getIsBatched());

	ChartDataView dv = null;

	// View 0 uses the prefix "data" and has no dataName line. Views from 1 onward get "data1",
	// "data2" and so on, each with a matching "dataName<i>" line. Named views are recorded in
	// dataviewHashtable as name to prefix.
	dv = chart.getDataView(0);
	
	if (dv != null){
		dName = "data";
		if (dv.getName() != null)
			chart.dataviewHashtable.put(dv.getName(), dName);
		dv.saveParams(dName, this);
	}
	for (int i = 1; i < chart.getNumData(); i++){
		dv = chart.getDataView(i);
		dName  = "data"+i;
		if (dv.getName() != null)
			chart.dataviewHashtable.put(dv.getName(), dName);
		writeParam("dataName" + i, dName);
		dv.saveParams(dName, this);
	}
	// Labels are numbered from 1: index 0 becomes "label1" and is announced by a labelName1 line.
	for (int j = 0; j < chart.labels.size(); j++ ) {
		dName  = "label"+(j+1);
		writeParam("labelName" + (j+1), dName );
		cl = chart.getChartLabels(j);
		cl.saveParams(dName, this);
	}
	// Ends the page and closes the stream, so the next save opens chart.html again unless another
	// stream is set.
	closeSaveParams();
}

}
