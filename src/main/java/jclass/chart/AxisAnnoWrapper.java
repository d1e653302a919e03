/*
 * Keeps, per axis slot, the annotation method, annotation rotation, font and gap, so several axes
 * can be edited as plain arrays and then written back. setWrapperValue copies one axis into slot
 * i, setPropertyValue copies slot i back onto an axis, and toString writes the four arrays as
 * comma-separated series in the same order the string constructor reads them. The arrays must be
 * allocated through setWrapperArraySize, directly or through a sized constructor, before any slot
 * is used; the no-argument constructor leaves them null.
 */
package jclass.chart;

import java.awt.Font;

/**
 * Holds the annotation property values (method, rotation, font, gap) of
 * several axes. Values are read from the axes, modified in the wrapper and
 * then written back to the underlying axes.
 */
public class AxisAnnoWrapper extends RadioAxisWrapper {
  public int[] annometh;
  public int[] annorot;
  public Font[] font;
  public int[] gap;

  /**
   * Set by the field initializer before any constructor body runs, so setWrapperArraySize can fill
   * slots with it even when called from a constructor.
   */
  Font default_font = new Font("helvetica", Font.PLAIN, 12);
  public int gap_def = 3;

  public AxisAnnoWrapper() {
  }

  public AxisAnnoWrapper(int arraySize) {
    setWrapperArraySize(arraySize);
  }

  public AxisAnnoWrapper(String annomethSeries, String annorotSeries, 
			 String fontSeries, String gapSeries) {
    // One slot per name in MultiChart.AXIS_RADIO_NAMES; each series string is wrapped in a
    // RadioSeries and stored into its array by the base class helpers.
    setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
    setWrapperEnumValues(annometh, new RadioSeries(annomethSeries),
			 JCAxis.annotationMethod_strings,
			 JCAxis.annotationMethod_values,
			 "AnnotationMethod",0);
    setWrapperEnumValues(annorot, new RadioSeries(annorotSeries),
				 JCAxis.annRotation_strings,
				 JCAxis.annRotation_values,
			 "AnnotationRotation",0);
    setWrapperFontValues(font, new RadioSeries(fontSeries));
    setWrapperIntValues(gap, new RadioSeries(gapSeries));
  }

  public void setWrapperArraySize(int arraySize) {
    annometh = new int[arraySize];
    annorot = new int[arraySize];
    font = new Font[arraySize];
    for (int i = 0; i < arraySize; i++) { 
      font[i] = default_font;
    }
    gap = new int[arraySize];
  }

  public void setWrapperValue(int i, JCAxis axis) {
      annometh[i] = axis.getAnnotationMethod();
      annorot[i] = axis.getAnnotationRotation();
      font[i] = axis.getFont();
      // An axis without its own font gets the default, so a slot filled from an axis never holds a
      // null font.
      if (font[i] == null) {
	font[i] = default_font;
      }
      gap[i] = axis.getGap();
  }

  /**
   * If the axis rejects the method or rotation by throwing, the slot is reset to the axis's
   * current value so wrapper and axis agree; font and gap are written without such handling.
   */
  public void setPropertyValue(int i, JCAxis axis) {
      try {
        axis.setAnnotationMethod(annometh[i]);
      }
      catch (Exception e) {
	annometh[i] = axis.getAnnotationMethod();
      }
      try {
        axis.setAnnotationRotation(annorot[i]);
      }
      catch (Exception e) {
	annorot[i] = axis.getAnnotationRotation();
      }
      axis.setFont(font[i]);
      axis.setGap(gap[i]);
  }

  public String toString() {
    String str = "";
    str += enumValuesToString(annometh, 
		 JCAxis.annotationMethod_strings, 
		 JCAxis.annotationMethod_values);
    str += ",";
    str += enumValuesToString(annorot, 
		 JCAxis.annRotation_strings, 
		 JCAxis.annRotation_values);
    str += ",";
    str += fontValuesToString(font);
    str += ",";
    str += intValuesToString(gap);
    return str;
  }


  /**
   * Arrays of different lengths don't match. Arrays must be both null or both non-null to match.
   */
  public boolean equals(Object o) {
    // Method, rotation, gap and font arrays are compared element by element, fonts by equals with
    // two nulls in a slot counting as a match; the loops go on after a mismatch, but the result is
    // the same.
    if (o instanceof AxisAnnoWrapper) {
      boolean equal = true;
      AxisAnnoWrapper tw = (AxisAnnoWrapper)o;
      if ((tw.annometh != null) && (annometh != null)) {
	if (tw.annometh.length != annometh.length)
	    equal = false;
	else for (int i = 0; i < tw.annometh.length; i++) {
	    if (tw.annometh[i] != annometh[i]) {
	      equal = false;
	    }
       	}
      } else if (tw.annometh != annometh) {
	equal = false;
      }
      if ((tw.annorot != null) && (annorot != null)) {
	if (tw.annorot.length != annorot.length)
	    equal = false;
	else for (int i = 0; i < tw.annorot.length; i++) {
	  if (tw.annorot[i] != annorot[i]) {
	    equal = false;
	  }
	}
      } else if (tw.annorot != annorot) {
	equal = false;
      }
      if ((tw.gap != null) && (gap != null)) {
	if (tw.gap.length != gap.length)
	    equal = false;
	else for (int i = 0; i < tw.gap.length; i++) {
	  if (tw.gap[i] != gap[i]) {
	    equal = false;
	  }
	}
      } else if (tw.gap != gap) {
	equal = false;
      }
      if ((tw.font != null) && (font != null)) {
	if (tw.font.length != font.length)
	    equal = false;
	else for (int i = 0; i < tw.font.length; i++) {
	  if ((tw.font[i] != null) && (font[i] != null)) {
	    if (!tw.font[i].equals(font[i])) 
	      equal = false;
	  } else if (tw.font[i] != font[i]) {
	    equal = false;
	  }
	}
      } else if (tw.font != font) {
	equal = false;
      }
      return equal;
    } else 
      return false;
  }

}
