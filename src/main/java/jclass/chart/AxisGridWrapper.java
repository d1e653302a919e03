/*
 * Keeps, per axis slot, the grid's visibility, spacing, line pattern, width and color, plus a flag
 * that marks the spacing as the axis default. setWrapperValue copies one axis and its grid style
 * into slot i, and setPropertyValue writes slot i back. toString writes five comma-separated
 * series in the order the string constructor reads them, with spacing and its flag written
 * together. Arrays must be allocated through setWrapperArraySize before any slot is used; spacing
 * and spacing_isdef get the same length there, which equals relies on.
 */
package jclass.chart;

import java.awt.Color;

/**
 * Holds the grid property values (showing, spacing, pattern, width, color)
 * of several axes. Values are read from the axes, modified in the wrapper
 * and then written back to the underlying axes.
 */
public class AxisGridWrapper extends RadioAxisWrapper {
  public boolean[] showing;
  public double[] spacing;
  public int[] pattern;
  public int[] width;
  public Color[] color;
  /**
   * True in a slot when the grid spacing is the axis default; the stored spacing number is then
   * ignored when writing back and when comparing.
   */
  public boolean[] spacing_isdef;

  public int width_def = 1;

  private boolean defs_done = false;

  public AxisGridWrapper() {
  }

  public AxisGridWrapper(int arraySize) {
    setWrapperArraySize(arraySize);
  }

  public AxisGridWrapper(String showingSeries, String spacingSeries, 
	String patternSeries, String widthSeries, String colorSeries) {
    // One slot per name in MultiChart.AXIS_RADIO_NAMES; spacing and its default flag are both
    // filled from the single spacing series.
    setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
    setWrapperBooleanValues(showing, new RadioSeries(showingSeries));
    setWrapperDoubleIsDefValues(spacing, spacing_isdef,
				new RadioSeries(spacingSeries));
    setWrapperEnumValues(pattern, new RadioSeries(patternSeries),
			 JCLineStyle.linePattern_strings,
			 JCLineStyle.linePattern_values,
			 "AxisGridPattern",JCLineStyle.SOLID);
    setWrapperIntValues(width, new RadioSeries(widthSeries));
    setWrapperColorValues(color, new RadioSeries(colorSeries));
  }

  public void setWrapperArraySize(int arraySize) {
    showing = new boolean[arraySize];
    spacing = new double[arraySize];
    pattern = new int[arraySize];
    width = new int[arraySize];
    color = new Color[arraySize];
    spacing_isdef = new boolean[arraySize];
  }

  public void setWrapperValue(int i, JCAxis axis) {
      showing[i] = axis.getGridIsShowing();
      spacing[i] = axis.getGridSpacing();
      // Pattern, width and color come from the axis grid style, the same object setPropertyValue
      // later writes back into.
      pattern[i] = axis.getGridStyle().getLinePattern();
      width[i] = axis.getGridStyle().getLineWidth();
      color[i] = axis.getGridStyle().getLineColor();
      spacing_isdef[i] = axis.getGridSpacingIsDefault();
  }

  public void setPropertyValue(int i, JCAxis axis) {
      axis.setGridIsShowing(showing[i]);
      if (spacing_isdef[i]) // default spacing: only set the flag, otherwise set the explicit spacing
        axis.setGridSpacingIsDefault(spacing_isdef[i]);
      else
        axis.setGridSpacing(spacing[i]);
      // A pattern the style rejects resets the slot to the style's current pattern, keeping
      // wrapper and axis in step.
      try {
        axis.getGridStyle().setLinePattern(pattern[i]);
      }
      catch(Exception e) {
        pattern[i] = axis.getGridStyle().getLinePattern();
      }
      axis.getGridStyle().setLineWidth(width[i]);
      axis.getGridStyle().setLineColor(color[i]);
  }

  public String toString() {
    String str = "";
    str += booleanValuesToString(showing);
    str += ",";
    str += doubleIsDefValuesToString(spacing, spacing_isdef);
    str += ",";
    str += enumValuesToString(pattern, 
		 JCLineStyle.linePattern_strings, 
		 JCLineStyle.linePattern_values);
    str += ",";
    str += intValuesToString(width);
    str += ",";
    str += colorValuesToString(color);
    return str;
  }

  public boolean equals(Object o) {
    if (o instanceof AxisGridWrapper) {
      boolean equal = true;
      AxisGridWrapper tw = (AxisGridWrapper)o;
      if ((tw.showing != null) && (showing != null)) {
        if (tw.showing.length != showing.length)
            equal = false;
        else for (int i = 0; i < tw.showing.length; i++) {
	    if (tw.showing[i] != showing[i]) {
	      equal = false;
	    }
       	}
      } else if (tw.showing != showing) {
	equal = false;
      }
      // Two slots both flagged default match whatever numbers they hold, so spacing 5 and 10 both
      // marked default are equal; a default slot never matches an explicit one, even with the same
      // number.
      if ((tw.spacing != null) && (spacing != null)) {
        if (tw.spacing.length != spacing.length)
            equal = false;
        else for (int i = 0; i < tw.spacing.length; i++) {
	  if (tw.spacing_isdef[i] || spacing_isdef[i]) {  // if one is default, both must be default
	    if (tw.spacing_isdef[i] != spacing_isdef[i]) {
	      equal = false;
	    }
	  }  // otherwise compare actual non-defaulted values
	  else if (tw.spacing[i] != spacing[i]) {
	    equal = false;
	  }
        }
      } else if (tw.spacing != spacing) {
	equal = false;
      }
      if ((tw.pattern != null) && (pattern != null)) {
        if (tw.pattern.length != pattern.length)
            equal = false;
        else for (int i = 0; i < tw.pattern.length; i++) {
	  if (tw.pattern[i] != pattern[i]) {
	    equal = false;
  	  }
        }
      } else if (tw.pattern != pattern) {
	  equal = false;
      }
      if ((tw.width != null) && (width != null)) {
        if (tw.width.length != width.length)
            equal = false;
        else for (int i = 0; i < tw.width.length; i++) {
	  if (tw.width[i] != width[i]) {
	    equal = false;
  	  }
        }
      } else if (tw.width != width) {
	  equal = false;
      }
      // Colors compare by equals, and two null colors in the same slot count as a match.
      if ((tw.color != null) && (color != null)) {
        if (tw.color.length != color.length)
            equal = false;
        else for (int i = 0; i < tw.color.length; i++) {
          if ((tw.color[i] != null) && (color[i] != null)) {
  	    if (!tw.color[i].equals(color[i])) 
	      equal = false;
  	  } else if (tw.color[i] != color[i]) {
	    equal = false;
	  }
        }
      } else if (tw.color != color) {
        equal = false;
      }
      return equal;
    } else 
      return false;
  }

}
