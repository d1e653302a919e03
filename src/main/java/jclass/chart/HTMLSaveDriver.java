package jclass.chart;

import java.awt.Color;

/**
 * Writes PARAM tags for the chart parts. The three-argument forms take the default and the current
 * value and write only when they differ.
 */
public interface HTMLSaveDriver {
    public void writeParam(String property, boolean value);
    public void writeParam(String property, boolean value1, boolean value2);
    public void writeParam(String property, int value);
    public void writeParam(String property, int value1, int value2);
    /**
     * Doubles have only the compare form. JCAxis writes other doubles as strings.
     */
    public void writeParam(String property, double value1, double value2);
    public void writeParam(String property, String value);
    public void writeParam(String property, String value1, String value2);
    public void writeParam(String property, Color value);
    public void writeParam(String property, Color value1, Color value2);
}
