package jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 * The base of the line, fill and symbol styles: the shared palette of default colours and the
 * link to the JCChartStyle that holds the style.
 */
public class JCStyle implements Serializable {
    /**
     * The palette that new styles take their colours from, in turn (see JCChart.lineColorIndex).
     */
    public static Color[] defaultColors = {
	Color.red, Color.blue, new Color(0, 160, 0), Color.magenta, Color.orange,
	Color.cyan, new Color(128, 0, 0), new Color(0, 0, 128), new Color(128, 128, 0),
	new Color(128, 0, 128), new Color(0, 128, 128), Color.pink, Color.darkGray,
	Color.yellow, Color.gray, Color.black
    };

    /** The chart style this style belongs to; it is told about changes. */
    JCChartStyle parent;

    /** The colour this style took as a default (null otherwise); a colour is saved when it differs. */
    Color defaultColor;

    public JCStyle() { }

    /** Passes a change on to the chart style that holds this style, if any. */
    public void setChanged(boolean changed, int flag) {
	// A style not yet held by a chart style passes its changes nowhere.
	if (parent != null)
	    parent.callParentSetChanged(changed, flag);
    }

    /**
     * The index of the colour that the last default style of the chart took: one before the
     * chart's rotating index (0 without a chart).
     */
    static int lastColorIndex(JCChart chart) {
	if (chart == null)
	    return 0;
	// The chart's index has already moved past the colour just used: an index of 3 gives 2, and 0
	// wraps round to 15, the last colour.
	int i = chart.lineColorIndex - 1;
	return i < 0 ? defaultColors.length - 1 : i;
    }
}
