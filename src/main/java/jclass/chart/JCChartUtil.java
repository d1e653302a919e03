package jclass.chart;

/**
 * Small numeric helpers for the chart.
 */
public class JCChartUtil {
    /** Returns value limited to the range min..max. */
    public static double clamp(double value, double min, double max) {
	// If min > max the result is min; clamp(5, 0, 3) gives 3.
	return Math.max(min, Math.min(max, value));
    }
}
