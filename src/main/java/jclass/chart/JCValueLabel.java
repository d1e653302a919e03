package jclass.chart;

import java.io.Serializable;

/**
 * One annotation of an axis: a data value and the text drawn at it.
 */
public class JCValueLabel implements Serializable {
    /**
     * A data value; the label may be null, and getText then returns null.
     */
    double value;
    ChartText label;

    public JCValueLabel(double value, ChartText label) {
	this.value = value;
	this.label = label;
    }

    /** A label with the given text (parsed as a JCString when the axis draws it). */
    public JCValueLabel(double value, String text) {
	// The label starts as an empty ChartText and takes the text as the second step.
	this(value, new ChartText());
	label.setText(text, true);
    }

    public double getValue() { return value; }
    public ChartText getChartText() { return label; }
    public String getText() { return label == null ? null : label.getText(); }
}
