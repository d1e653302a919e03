package jclass.chart;

/**
 * Makes chart labels on demand from a value and a series number.
 */
public interface JCLabelGenerator
{
	/***
	*   For a given value and series, return what label to use, could be a string, icon, string vector, etc.
	*/
	public Object makeLabel(double x, int seriesNumber);
}
