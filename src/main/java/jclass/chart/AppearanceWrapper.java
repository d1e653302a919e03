/*
 * Holds a chart part's background and foreground colors, visibility, border type and width, and
 * axis-bounding flag in public fields. setWrapperValues copies these from a ChartRegion or
 * JCChart, setPropertyValues writes them back to the same kinds of object, and toString renders
 * them as one comma-separated line. The string constructor converts color and border names through
 * JCUtilConverter, and equals compares the six fields toString writes, not thisobj, prefix or
 * bw_def.
 */
package jclass.chart;

import java.awt.Color;
import java.io.Serializable;

import jclass.util.JCUtilConverter;

/**
 * A class defined to wrap the general appearance information of a region.
 */
public class AppearanceWrapper implements Serializable
{
    public Color background;
    public Color foreground;
    public boolean showing;
    public int bordertype;
    public int borderwidth;
    public boolean axisbounding;
    public int thisobj;
    public String prefix;
    public int bw_def;

    public AppearanceWrapper()
    {}

    public AppearanceWrapper(String bg, String fg, boolean sh, String bt, int bw, boolean ax)
    {
	background = JCUtilConverter.toColor(bg);
	foreground = JCUtilConverter.toColor(fg);
	showing = sh;
	// Looks up the border name in the parallel border_strings and border_values tables; toString
	// uses the same tables in reverse.
	bordertype = JCUtilConverter.toEnum(bt,"BorderType",ChartRegion.border_strings,ChartRegion.border_values,0);
	borderwidth = bw;
	axisbounding = ax;
	thisobj = -1;
	prefix = "";
    }

    /**
     * Reads the values of a chart part: a ChartRegion (header, footer, legend, chart area) or
     * the JCChart itself (showing = visible); axisbounding only from a JCChartArea.
     */
    public void setWrapperValues(Object obj)
    {
	// For an object that is neither a ChartRegion nor a JCChart, the first five fields keep their
	// previous values.
	if (obj instanceof ChartRegion) {
	    ChartRegion r = (ChartRegion)obj;
	    background = r.getBackground();
	    foreground = r.getForeground();
	    showing = r.getIsShowing();
	    bordertype = r.getBorderType();
	    borderwidth = r.getBorderWidth();
	} else if (obj instanceof JCChart) {
	    JCChart c = (JCChart)obj;
	    background = c.getBackground();
	    foreground = c.getForeground();
	    showing = c.isVisible();
	    bordertype = c.getBorderType();
	    borderwidth = c.getBorderWidth();
	}
	// This is a separate test rather than an else branch, so an object that matched an earlier
	// branch can also supply axisbounding.
	if (obj instanceof JCChartArea)
	    axisbounding = ((JCChartArea)obj).getAxisBoundingBox();
    }

    /** Writes the values back onto the part that setWrapperValues reads. */
    public void setPropertyValues(Object obj)
    {
	// For a JCChart, showing is applied through setVisible, matching the isVisible read in
	// setWrapperValues.
	if (obj instanceof ChartRegion) {
	    ChartRegion r = (ChartRegion)obj;
	    r.setBackground(background);
	    r.setForeground(foreground);
	    r.setIsShowing(showing);
	    r.setBorderType(bordertype);
	    r.setBorderWidth(borderwidth);
	} else if (obj instanceof JCChart) {
	    JCChart c = (JCChart)obj;
	    c.setBackground(background);
	    c.setForeground(foreground);
	    c.setVisible(showing);
	    c.setBorderType(bordertype);
	    c.setBorderWidth(borderwidth);
	}
	if (obj instanceof JCChartArea)
	    ((JCChartArea)obj).setAxisBoundingBox(axisbounding);
    }

    /**
     * Serialize this appearance
     */
    public String toString()
    {
	String s = "";
	// background, foreground, showing, border type,
	// border width, axis bounding

	s+= "\"" +  JCUtilConverter.fromColor(background) + "\"" + ",";
	s+= "\"" +  JCUtilConverter.fromColor(foreground) + "\"" + ",";
	s+= "" + showing + ",";
	s+= "\"" +  JCUtilConverter.fromEnum(bordertype,ChartRegion.border_strings,ChartRegion.border_values) + "\"" + ",";
	s+= "" + borderwidth + ",";
	s+= "" + axisbounding;
	return s;
    }

    public boolean equals(Object obj)
    {
	if (obj instanceof AppearanceWrapper)
	{
	    AppearanceWrapper a = (AppearanceWrapper)obj;
	    // Each mismatch only clears the flag, so every field is checked and any difference gives
	    // false.
	    boolean isEqual = true;

	    // Color.equals is used only when both colors are non-null; otherwise the references must
	    // match, so two null colors count as equal.
	    if (a.background != null && background != null)
	    {
		if (! a.background.equals(background))
		{
		    isEqual = false;
		}
	    }
	    else
	    {
		if (a.background != background)
		{
		    isEqual = false;
		}
	    }

	    if (a.foreground != null && foreground != null)
	    {
		if (! a.foreground.equals(foreground))
		{
		    isEqual = false;
		}
	    }
	    else
	    {
		if (a.foreground != foreground)
		{
		    isEqual = false;
		}
	    }

	    if (a.showing != showing)
	    {
		isEqual = false;
	    }

	    if (a.bordertype != bordertype)
	    {
		isEqual = false;
	    }

	    if (a.borderwidth != borderwidth)
	    {
		isEqual = false;
	    }

	    if (a.axisbounding != axisbounding)
	    {
		isEqual = false;
	    }

	    return isEqual;
	}
	else
	{
	    return false;
	}
    }
}
