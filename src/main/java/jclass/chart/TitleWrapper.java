/*
 * Holds a chart title's font, text and adjust value as plain public fields so they can be copied
 * out of a JCTitle, written back into one, serialized, or printed. setWrapperValues reads the
 * three values from a title and setPropertyValues writes the same three back. On the way in, null
 * text or a null font is replaced with a default. toString writes the values in the same font,
 * text, adjust order that the three-string constructor takes them.
 */
package jclass.chart;

import java.awt.Font;
import java.io.Serializable;

import jclass.util.JCUtilConverter;

//--------------------------------------------------------------------------
/** TitleWrapper.
 */
public class TitleWrapper implements Serializable {
    //----------------------------------------------------------------------
    // public data
    //----------------------------------------------------------------------
    public         Font   default_font = new Font("helvetica", Font.PLAIN, 12);
    public         Font   font;
    /**
     * Left null by the no-argument constructor; setWrapperValues never leaves it null.
     */
    public         String text;
    /**
     * One of ChartText.adjust_values, left at 0 by the no-argument constructor.
     */
    public         int    adjust;
    public	   String prefix;
    
    //----------------------------------------------------------------------
    // Construction
    //----------------------------------------------------------------------
    public TitleWrapper() {
        // The title text and adjust value are not set here.
        font   = default_font;
        prefix = "";
    }
    //---------------------------------------------------------------------
    public TitleWrapper(String fontStr, String textStr, String adjString) {
        // Text is copied; a null textStr makes this constructor throw. An unmatched adjust string
        // falls back to CENTER.
        font = JCUtilConverter.toFont(fontStr);
        text = new String(textStr);
        adjust = JCUtilConverter.toEnum(adjString,"TitleAdjust",
                                ChartText.adjust_strings,
                                ChartText.adjust_values,
                                ChartText.CENTER);
        prefix = "";
    }
    //---------------------------------------------------------------------
    public void setWrapperValues(JCTitle title) {
        adjust = title.getAdjust();
	text = title.getText();
	// A title with no text is stored as the empty string, so toString prints empty quotes rather
	// than the word null.
	if (text == null) {
	    text = "";
	}
        font = title.getFont();
        // A null title font falls back to this instance's default_font, Helvetica plain 12.
        if (font == null) {
            font = default_font;
        }
    }
    //---------------------------------------------------------------------
    public void setPropertyValues(JCTitle title) {
	// Only adjust, text and font reach the title; prefix is not written.
	title.setAdjust(adjust);
        title.setText(text);
        title.setFont(font);
    }
    //----------------------------------------------------------------------
    public String toString() {
	String str = "";
        // The result is three quoted fields joined by commas: the font string, the raw text, and
        // the adjust name.
        str = str + "\"" + JCUtilConverter.fromFont(font) + "\"";
        str = str + ",";
	str = str + "\"" + text + "\"";
	str = str + ",";
        str += "\"" + JCUtilConverter.fromEnum(adjust,
                                        ChartText.adjust_strings,
                                        ChartText.adjust_values) + "\"";
	return str;
    }
    //----------------------------------------------------------------------
    public boolean equals(Object obj) {
	// Equality rests on font and text only; adjust and prefix are not compared. Any object that is
	// not a TitleWrapper, including null, gives false.
	boolean ret = true;
	if (obj instanceof TitleWrapper) {
	    TitleWrapper tw = (TitleWrapper) obj;
            // When both fonts are non-null they are compared with equals; otherwise they match
            // only if both are null. The text check below follows the same rule.
            if (tw.font != null && font != null) {
                if (!(tw.font.equals(font))) {
                    ret = false;
                }
            }
            else {
                if (tw.font != font) {
                    ret = false;
                }
            }
            if (tw.text != null && text != null) {
                if (!(tw.text.equals(text))) {
                    ret = false;
                }
            }
            else {
                if (tw.text != text) {
                    ret = false;
                }
            }
	}
	else {
	    ret = false;
	}
	return ret;
    }
    //----------------------------------------------------------------------
}
