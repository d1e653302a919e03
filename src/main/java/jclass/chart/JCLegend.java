package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

/**
 * The chart's legend: for each data view shown in the legend, a title item (the view's name)
 * and one item per series shown in the legend, with a sample of the series' style. Placed by
 * the chart at its anchor; a subclass (JCGridLegend, JCMultiColLegend) arranges the items.
 */
public abstract class JCLegend extends ChartRegion {
    /**
     * The east and west bits are 1 and 2, not JCChartLabel's 4 and 8, so the two sets of anchors
     * must not be mixed. The corners are sums: NORTHEAST = 16 + 1 = 17.
     */
    public static final int EAST = 1;
    public static final int WEST = 2;
    public static final int NORTH = 16;
    public static final int NORTHEAST = 17;
    public static final int NORTHWEST = 18;
    public static final int SOUTH = 32;
    public static final int SOUTHEAST = 33;
    public static final int SOUTHWEST = 34;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Parallel to anchor_values by position, an order that is not the numeric one.
     */
    public static final String[] anchor_strings = {"North", "South", "East", "West",
	"NorthEast", "NorthWest", "SouthEast", "SouthWest"};
    public static final int[] anchor_values = {NORTH, SOUTH, EAST, WEST,
	NORTHEAST, NORTHWEST, SOUTHEAST, SOUTHWEST};
    public static final String[] orientation_strings = {"Horizontal", "Vertical"};
    public static final int[] orientation_values = {HORIZONTAL, VERTICAL};

    /** Width of a line sample. */
    static final int LINE_SAMPLE = 20;

    int ascent;
    int descent;
    int anchor = EAST;
    int orientation = VERTICAL;
    /** The items of the last layout: one JCVector of JCLegendItem per view. */
    JCVector items = new JCVector();

    public JCLegend() {
	// These 2 pixels a side are added to the legend's size in recalc.
	insets = new Insets(2, 2, 2, 2);
    }

    public int getAnchor() { return anchor; }

    /** One of NORTH, SOUTH, EAST, WEST, NORTHEAST, NORTHWEST, SOUTHEAST, SOUTHWEST. */
    public void setAnchor(int a) {
	if (indexOf(anchor_values, a) < 0)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key49"));
	anchor = a;
	setChanged(true, LAYOUT);
    }

    public int getOrientation() { return orientation; }

    /** VERTICAL (a column per view) or HORIZONTAL (a row per view). */
    public void setOrientation(int o) {
	if (o != HORIZONTAL && o != VERTICAL)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key72"));
	orientation = o;
	setChanged(true, LAYOUT);
    }

    static int indexOf(int[] values, int v) {
	for (int i = 0; i < values.length; i++)
	    if (values[i] == v) return i;
	return -1;
    }

    /** True for a view's title item (an item of no series and no style sample). */
    public boolean isTitleItem(JCLegendItem item) {
	// The pie "other" item has no series but has a style, so it counts as a series item, not a
	// title.
	return item.series == null && item.symbol == null;
    }

    /** Arranges the items and returns the size they need. */
    public abstract Dimension layoutLegend(JCVector items, boolean vertical, Font font);

    /** True when the view's series are drawn as filled shapes (bars, areas, pies). */
    static boolean isFilled(int type) {
	return type == ChartDataView.AREA_RADAR || type == ChartDataView.AREA
	    || type == ChartDataView.BAR || type == ChartDataView.STACKING_BAR
	    || type == ChartDataView.PIE || type == ChartDataView.STACKING_AREA;
    }

    /** Builds the items from the chart's views and sizes the legend. */
    public void recalc() {
	// The items are replaced first, so a legend without a parent has none and draw does nothing.
	items = new JCVector();
	if (parent == null)
	    return;
	Font font = getFont();
	FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	// ascent and descent are kept for the text heights and for the baseline in draw.
	ascent = fm.getAscent();
	descent = fm.getDescent();
	for (int v = 0; v < parent.data.size(); v++) {
	    ChartDataView view = (ChartDataView) parent.data.elementAt(v);
	    if (!view.isShowing || !view.isShowingInLegend || view.series == null)
		continue;
	    JCVector group = new JCVector();
	    JCLegendItem title = new JCLegendItem();
	    title.view = view;
	    String name = view.getName();
	    // A view with no name gets an empty title, which textSize sizes as 0x0.
	    title.contents = name == null ? "" : name;
	    title.textDim = textSize(fm, title.contents);
	    group.addElement(title);
	    for (int s = 0; s < view.series.size(); s++) {
		ChartDataViewSeries ser = (ChartDataViewSeries) view.series.elementAt(s);
		// s counts every series, hidden ones too, so the item's index and chart style stay those
		// of the view.
		if (!ser.getIsShowing() || !ser.getIsShowingInLegend())
		    continue;
		// the series' label when one is set, else its name, else the default label
		addItem(group, view, ser, s, view.getChartStyle(s), ser.getRealLabel() != null
			? (Object) ser.getRealLabel() : ser.getName() != null ? ser.getName() : ser.getLabel(), fm);
	    }
	    // a pie view's "other" slice, in the other style, with the other label
	    if (view.drawObject instanceof PieChartDraw && ((PieChartDraw) view.drawObject).hasOther()) {
		JCPieChartFormat f = view.getPieChartFormat();
		addItem(group, view, null, JCPieChartFormat.OTHER_SLICE, f.getOtherStyle(),
			f.getRealOtherLabel() != null ? (Object) f.getRealOtherLabel() : f.getOtherLabel(), fm);
	    }
	    // A group with only its title has no shown series and is dropped.
	    if (group.size() > 1)
		items.addElement(group);
	}
	// With no items the legend takes no space.
	if (items.size() == 0) {
	    resize(0, 0);
	    return;
	}
	Dimension d = layoutLegend(items, orientation == VERTICAL, font);
	int b = borderStyle.width;	// as getDrawingArea counts it
	// Items of 80x40 with a border of 1 and insets of 2 give 80+2+4 = 86 by 40+2+4 = 46.
	resize(d.width + 2 * b + insets.left + insets.right,
	       d.height + 2 * b + insets.top + insets.bottom);
    }

    /** Adds to the group an item with a sample of the style. */
    void addItem(JCVector group, ChartDataView view, ChartDataViewSeries ser, int s,
		 JCChartStyle style, Object contents, FontMetrics fm) {
	JCLegendItem it = new JCLegendItem();
	it.view = view;
	it.series = ser;
	it.seriesIndex = s;
	it.symbol = style;
	it.contents = contents;
	it.textDim = textSize(fm, contents);
	it.symbolDim = symbolSize(style, view.chartType);
	group.addElement(it);
    }

    Dimension textSize(FontMetrics fm, Object contents) {
	if (contents instanceof JCString)
	    return ((JCString) contents).getSize(parent, fm.getFont());
	// Contents other than a JCString must be a String, or this cast throws.
	String s = (String) contents;
	if (s == null || s.length() == 0)
	    return new Dimension(0, 0);
	// Every plain-text line is ascent + descent high, whatever its characters.
	return new Dimension(fm.stringWidth(s), ascent + descent);
    }

    Dimension symbolSize(JCChartStyle style, int type) {
	int h = ascent;
	if (isFilled(type))
	    return new Dimension(h, h);
	int sym = style == null || style.getSymbolShape() == JCSymbolStyle.NONE ? 0 : style.getSymbolSize();
	// With ascent 11, a symbol of size 6 gives 20x11 and a symbol of size 24 gives 24x24.
	return new Dimension(Math.max(LINE_SAMPLE, sym), Math.max(h, sym));
    }

    /** Draws the background, border and items. */
    public void draw(Graphics g) {
	if (!isShowing || g == null || parent == null || items.size() == 0)
	    return;
	super.draw(g);
	Rectangle area = getDrawingArea();
	Font font = getFont();
	g.setFont(font);
	for (int grp = 0; grp < items.size(); grp++) {
	    Vector group = (Vector) items.elementAt(grp);
	    for (int i = 0; i < group.size(); i++) {
		JCLegendItem it = (JCLegendItem) group.elementAt(i);
		// Items that layoutLegend did not place are skipped.
		if (it.pos == null || it.textPos == null)
		    continue;
		int x = area.x + it.pos.x, y = area.y + it.pos.y;
		// A layout that places a series item with a symbolDim must also set its symbolPos.
		if (!isTitleItem(it) && it.symbolDim != null)
		    drawSample(g, it, x + it.symbolPos.x, y + it.symbolPos.y);
		g.setColor(getForeground());
		int tx = x + it.textPos.x, ty = y + it.textPos.y;
		if (it.contents instanceof JCString)
		    ((JCString) it.contents).draw(parent, g,
			new Rectangle(tx, ty, it.textDim.width, it.textDim.height), 0);
		else if (it.contents != null)
		    g.drawString((String) it.contents, tx, ty + ascent);
	    }
	}
    }

    /** Draws the style sample of a series item with its top-left corner at x, y. */
    void drawSample(Graphics g, JCLegendItem it, int x, int y) {
	JCChartStyle style = (JCChartStyle) it.symbol;
	if (style == null)
	    return;
	Dimension d = it.symbolDim;
	if (isFilled(it.view.chartType)) {
	    style.getFillStyle().fillRect(g, x, y, d.width, d.height);
	    g.setColor(getForeground());
	    // width - 1 and height - 1 keep the outline inside the filled square, since an AWT outline
	    // covers one pixel more than its width.
	    g.drawRect(x, y, d.width - 1, d.height - 1);
	    return;
	}
	int cy = y + d.height / 2;
	// Scatter plots show only the symbol, with no line.
	if (it.view.chartType != ChartDataView.SCATTER_PLOT && style.getLinePattern() != JCLineStyle.NONE)
	    style.getLineStyle().draw(g, x, cy, x + d.width, cy);
	if (style.getSymbolShape() != JCSymbolStyle.NONE)
	    style.getSymbolStyle().draw(g, x + d.width / 2, cy);
    }

    // HTML PARAM loading and saving

    /** Writes the legend's properties that differ from a new legend's. */
    public void saveParams(String name, HTMLSaveDriver hs) {
	super.saveParams(name, hs);
	// EAST and VERTICAL match the initial values of the fields.
	hs.writeParam(name + ".anchor", JCUtilConverter.fromEnum(EAST, anchor_strings, anchor_values),
		      JCUtilConverter.fromEnum(anchor, anchor_strings, anchor_values));
	hs.writeParam(name + ".orientation",
		      JCUtilConverter.fromEnum(VERTICAL, orientation_strings, orientation_values),
		      JCUtilConverter.fromEnum(orientation, orientation_strings, orientation_values));
    }

    /** Reads what {@link #saveParams} writes; a missing parameter leaves the property as it is. */
    public void loadParams(String name, JCChart c) {
	super.loadParams(name, c);
	// toEnum falls back to the current value, and the setters throw on values outside the allowed
	// ones.
	setAnchor(JCUtilConverter.toEnum(c.getParam(name + ".anchor"), name + ".anchor",
					 anchor_strings, anchor_values, anchor));
	setOrientation(JCUtilConverter.toEnum(c.getParam(name + ".orientation"),
					      name + ".orientation", orientation_strings,
					      orientation_values, orientation));
    }
}
