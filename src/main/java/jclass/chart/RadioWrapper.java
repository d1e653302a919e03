package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.function.IntFunction;

import jclass.util.JCUtilConverter;

/**
 * Base of the wrappers that hold one value per radio slot (an axis or a data view). Slot i is
 * keyed by radioIds[i] in the RadioSeries form "(id value)(id value)...".
 * <p>
 * The setWrapper...Values readers fill the arrays from a RadioSeries; an id missing from the
 * series (or with a value that does not parse) leaves its slot as it is, except for the
 * "IsDef" forms, where it marks the slot as default. The ...ValuesToString writers give the
 * series as a quoted Java string literal, so that a wrapper's toString() is the argument list
 * of its string constructor; default slots and null values are left out.
 */
public abstract class RadioWrapper implements Serializable {

    /** The key of each slot. */
    String[] radioIds;

    public RadioWrapper() { }

    /** The value text of slot i in the series, or null when absent. */
    String value(RadioSeries rs, int i) {
	// Slots beyond radioIds read as absent.
	return i < radioIds.length ? (String)rs.get(radioIds[i]) : null;
    }

    /** Writes "(id value)" for each slot i whose value is not null, as a Java literal. */
    String seriesToString(Object[] values) {
	StringBuffer sb = new StringBuffer();
	// Values past the last id are never written.
	for (int i = 0; values != null && i < values.length && i < radioIds.length; i++)
	    if (values[i] != null)
		sb.append('(').append(radioIds[i]).append(' ').append(values[i]).append(')');
	// For example, ids xaxis/yaxis and values {"1.5", null} give "\"(xaxis 1.5)\"".
	return quote(sb.toString());
    }

    /** seriesToString of the n texts that f gives. */
    String series(int n, IntFunction<Object> f) {
	Object[] o = new Object[n];
	for (int i = 0; i < n; i++)
	    o[i] = f.apply(i);
	return seriesToString(o);
    }

    /** Quotes text as a Java string literal. */
    static String quote(String s) {
	// Only quotes, backslashes, \n and \r are escaped; other characters are copied as they are.
	StringBuffer sb = new StringBuffer("\"");
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if (c == '\n')
		sb.append("\\n");
	    else if (c == '\r')
		sb.append("\\r");
	    else {
		if (c == '"' || c == '\\')
		    sb.append('\\');
		sb.append(c);
	    }
	}
	return sb.append('"').toString();
    }

    public void setWrapperBooleanValues(boolean[] values, RadioSeries rs) {
	for (int i = 0; i < values.length; i++) {
	    String v = value(rs, i);
	    if (v != null)
		values[i] = JCUtilConverter.toBoolean(v, values[i]);
	}
    }

    public String booleanValuesToString(boolean[] values) {
	return series(values.length, i -> String.valueOf(values[i]));
    }

    public void setWrapperIntValues(int[] values, RadioSeries rs) {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCUtilConverter.toInt(value(rs, i), values[i]);
    }

    public String intValuesToString(int[] values) {
	return series(values.length, i -> String.valueOf(values[i]));
    }

    public void setWrapperDoubleValues(double[] values, RadioSeries rs) {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCUtilConverter.toDouble(value(rs, i), values[i]);
    }

    public String doubleValuesToString(double[] values) {
	// No slot is default here, so every non-null value is written.
	return doubleIsDefValuesToString(values, new boolean[values.length]);
    }

    /** A slot with no number in the series is default. */
    public void setWrapperDoubleIsDefValues(double[] values, boolean[] isDef, RadioSeries rs) {
	for (int i = 0; i < values.length; i++) {
	    // A missing or unparsable number reads as NaN and marks the slot default, leaving its
	    // value unchanged.
	    double v = JCUtilConverter.toDouble(value(rs, i), Double.NaN);
	    isDef[i] = Double.isNaN(v);
	    if (!isDef[i])
		values[i] = v;
	}
    }

    public String doubleIsDefValuesToString(double[] values, boolean[] isDef) {
	return series(values.length, i -> isDef[i] ? null : String.valueOf(values[i]));
    }

    /** Slots take the value of the name given (any case); unknown names give def. */
    public void setWrapperEnumValues(int[] values, RadioSeries rs, String[] strings,
				     int[] enumValues, String property, int def) {
	for (int i = 0; i < values.length; i++) {
	    String v = value(rs, i);
	    if (v != null)
		values[i] = JCUtilConverter.toEnum(v, property, strings, enumValues, def);
	}
    }

    public String enumValuesToString(int[] values, String[] strings, int[] enumValues) {
	return enumIsDefValuesToString(values, new boolean[values.length], strings, enumValues);
    }

    /** A slot missing from the series is default; unknown names give def. */
    public void setWrapperEnumIsDefValues(int[] values, boolean[] isDef, RadioSeries rs,
					  String[] strings, int[] enumValues, String property,
					  int def) {
	for (int i = 0; i < values.length; i++) {
	    String v = value(rs, i);
	    // An id that is present with an unknown name is not default; it takes def.
	    isDef[i] = v == null;
	    if (v != null)
		values[i] = JCUtilConverter.toEnum(v, property, strings, enumValues, def);
	}
    }

    public String enumIsDefValuesToString(int[] values, boolean[] isDef, String[] strings,
					  int[] enumValues) {
	return series(values.length,
		      i -> isDef[i] ? null : JCUtilConverter.fromEnum(values[i], strings, enumValues));
    }

    public void setWrapperFontValues(Font[] values, RadioSeries rs) {
	for (int i = 0; i < values.length; i++) {
	    String v = value(rs, i);
	    if (v != null)
		values[i] = JCUtilConverter.toFont(v);
	}
    }

    public String fontValuesToString(Font[] values) {
	return series(values.length, i -> JCUtilConverter.fromFont(values[i]));
    }

    public void setWrapperColorValues(Color[] values, RadioSeries rs) {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCUtilConverter.toColor(value(rs, i), values[i]);
    }

    public String colorValuesToString(Color[] values) {
	return series(values.length, i -> JCUtilConverter.fromColor(values[i]));
    }

    public void setWrapperStringValues(String[] values, RadioSeries rs) {
	for (int i = 0; i < values.length; i++) {
	    // Texts are stored as given, without unquoting.
	    String v = value(rs, i);
	    if (v != null)
		values[i] = v;
	}
    }

    public String stringValuesToString(String[] values) {
	return seriesToString(values);
    }

    /** As stringValuesToString; used for long texts such as data. */
    public String stringValuesToBigString(String[] values) {
	return seriesToString(values);
    }

    /** Slot values are radio ids of this wrapper's own table, stored as their index. */
    public void setWrapperRadioIDValues(int[] values, RadioSeries rs) {
	setWrapperRadioIDValues(values, rs, radioIds);
    }

    /** Slot values are ids of the given table, stored as their index; unknown ids are ignored. */
    public void setWrapperRadioIDValues(int[] values, RadioSeries rs, String[] ids) {
	for (int i = 0; i < values.length; i++) {
	    String v = value(rs, i);
	    // There is no break, so if an id repeats in the table, the last match wins.
	    for (int j = 0; v != null && j < ids.length; j++)
		if (ids[j].equals(v))
		    values[i] = j;
	}
    }

    public String radioIDValuesToString(int[] values) {
	return radioIDValuesToString(values, radioIds);
    }

    public String radioIDValuesToString(int[] values, String[] ids) {
	// Indexes outside the table are left out of the string.
	return series(values.length,
		      i -> values[i] >= 0 && values[i] < ids.length ? ids[values[i]] : null);
    }
}
