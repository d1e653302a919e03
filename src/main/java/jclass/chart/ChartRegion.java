/*
 * Holds a chart part's bounds, insets, border, colours, font and visibility, and draws its
 * background fill and border. Each setter stores its value and marks the region changed with
 * LAYOUT, REDRAW or RECALC flags, and setChanged passes a true change on to the owning chart.
 * Colours and font left null are read from the chart. Each bound is a DerivedInt holding a value
 * and an isDefault flag: the set methods mark a bound as user set, while move and resize do not.
 * saveParams writes the properties as named parameters, and loadParams reads them back through the
 * chart's converter.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

import jclass.base.Border;
import jclass.util.JCUtilConverter;

/**
 * The base of the rectangular parts of a chart (titles, legend, chart area, axes): position and
 * size, insets, border, colours and font that fall back to the chart's, and visibility.
 */
public abstract class ChartRegion extends TrackChange implements Serializable {

    /** Names of the border types, in the order of {@link #border_values}. */
    public static final String[] border_strings = {
	"None", "EtchedIn", "EtchedOut", "In", "Out", "Plain",
	"FrameIn", "FrameOut", "ControlIn", "ControlOut"
    };
    /** Border type codes, as JCBorderStyle accepts them. */
    public static final int[] border_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * With a null parent, the colour and font getters return only this region's own fields, and
     * changes are recorded here alone.
     */
    JCChart parent;
    Color background;
    Color foreground;
    Font font;
    /**
     * getInsets hands out this object itself, so a caller that changes it in place should still
     * call setInsets to raise the RECALC and LAYOUT flags.
     */
    Insets insets = new Insets(0, 0, 0, 0);
    boolean isShowing = true;
    boolean transparent = true;
    /**
     * Every bound starts at 0 with isDefault true; only bounds whose flag has been cleared are
     * saved by saveParams.
     */
    DerivedInt left = new DerivedInt(0, true);
    DerivedInt top = new DerivedInt(0, true);
    DerivedInt width = new DerivedInt(0, true);
    DerivedInt height = new DerivedInt(0, true);
    JCBorderStyle borderStyle = new JCBorderStyle(this);

    public ChartRegion() {
	// A new region has no border type, so draw skips the border until setBorderType sets one.
	borderStyle.type = Border.NONE;
    }

    public ChartRegion(JCChart parent) {
	this();
	this.parent = parent;
    }

    /**
     * Only the parent is copied from region; every other property keeps its default. A null region
     * gives a region with no parent.
     */
    public ChartRegion(ChartRegion region) {
	this(region == null ? null : region.parent);
    }

    public JCChart getParent() { return parent; }

    public void setParent(JCChart parent) {
	this.parent = parent;
	setChanged(true, LAYOUT);
    }

    /** Marks this region changed and tells the chart, which lays out and repaints. */
    public void setChanged(boolean chg, int flag) {
	// The flag is recorded here first; the chart is told only when chg is true, so clearing this
	// region's flag leaves the chart's flags alone.
	super.setChanged(chg, flag);
	if (chg && parent != null)
	    parent.setChanged(true, flag);
    }

    public void setChanged(boolean chg, int flag, boolean setParent) {
	// With setParent false the change stays on this region and the chart is not told.
	if (setParent)
	    setChanged(chg, flag);
	else
	    super.setChanged(chg, flag, false);
    }

    /** Fills the background (unless transparent) and draws the border. */
    public void draw(Graphics g) {
	if (!isShowing || g == null)
	    return;
	// The fill needs an opaque region and a resolved colour, its own or the chart's; with no
	// parent and no background colour, nothing is filled.
	if (!transparent && getBackground() != null) {
	    g.setColor(getBackground());
	    g.fillRect(left.value, top.value, width.value, height.value);
	}
	// A PLAIN border takes the foreground colour and other types take the background. A width of 0
	// draws no border even when a type is set.
	if (borderStyle.type != Border.NONE && borderStyle.width > 0)
	    borderStyle.draw(g, left.value, top.value, width.value, height.value,
			     borderStyle.type == Border.PLAIN ? getForeground() : getBackground(), null);
    }

    /** The inside of the region: its bounds less the border and the insets. */
    public Rectangle getDrawingArea() {
	// The border is taken off both sides. Example: left 10, width 100, border 2, insets left 3 and
	// right 5 give x 15 and width 100 - 4 - 3 - 5 = 88. The width goes negative once the border
	// and insets exceed the size.
	int b = borderStyle.width;
	return new Rectangle(left.value + b + insets.left, top.value + b + insets.top,
			     width.value - 2 * b - insets.left - insets.right,
			     height.value - 2 * b - insets.top - insets.bottom);
    }

    public Color getForeground() {
	// A null foreground falls back to the chart's colour each time it is read, so a later change
	// of the chart's colour shows through.
	if (foreground == null && parent != null)
	    return parent.getForeground();
	return foreground;
    }

    public void setForeground(Color c) {
	foreground = c;
	setChanged(true, REDRAW | RECALC);	// rotated texts hold their colours in an image
    }

    public Color getBackground() {
	if (background == null && parent != null)
	    return parent.getBackground();
	return background;
    }

    public void setBackground(Color c) {
	background = c;
	setChanged(true, REDRAW | RECALC);
    }

    public Font getFont() {
	if (font == null && parent != null)
	    return parent.getFont();
	return font;
    }

    public void setFont(Font f) {
	font = f;
	// A font change alters text sizes, so sizes are recalculated and the layout is redone.
	setChanged(true, RECALC | LAYOUT);
    }

    public boolean getIsShowing() { return isShowing; }

    public void setIsShowing(boolean showing) {
	// An unchanged value returns before setChanged, so no layout is requested.
	if (showing == isShowing)
	    return;
	isShowing = showing;
	setChanged(true, LAYOUT);
    }

    public boolean getTransparent() { return transparent; }

    public void setTransparent(boolean t) {
	transparent = t;
	setChanged(true, REDRAW);
    }

    public Insets getInsets() { return insets; }

    public void setInsets(Insets i) {
	insets = i;
	setChanged(true, RECALC | LAYOUT);
    }

    public int getBorderType() { return borderStyle.getType(); }
    public void setBorderType(int type) { borderStyle.setType(type); }
    public int getBorderWidth() { return borderStyle.getWidth(); }
    public void setBorderWidth(int w) { borderStyle.setWidth(w); }

    public int getLeft() { return left.value; }
    public int getTop() { return top.value; }
    public int getWidth() { return width.value; }
    public int getHeight() { return height.value; }

    /**
     * Each of these clears isDefault, so the value is kept as user set and is written by
     * saveParams.
     */
    public void setLeft(int v) { left.value = v; left.isDefault = false; setChanged(true, LAYOUT); }
    public void setTop(int v) { top.value = v; top.isDefault = false; setChanged(true, LAYOUT); }
    public void setWidth(int v) { width.value = v; width.isDefault = false; setChanged(true, LAYOUT); }
    public void setHeight(int v) { height.value = v; height.isDefault = false; setChanged(true, LAYOUT); }

    public boolean getLeftIsDefault() { return left.isDefault; }
    /**
     * Setting a flag back to true leaves the stored value as it is; only the flag changes.
     */
    public void setLeftIsDefault(boolean d) { left.isDefault = d; setChanged(true, LAYOUT); }
    public boolean getTopIsDefault() { return top.isDefault; }
    public void setTopIsDefault(boolean d) { top.isDefault = d; setChanged(true, LAYOUT); }
    public boolean getWidthIsDefault() { return width.isDefault; }
    public void setWidthIsDefault(boolean d) { width.isDefault = d; setChanged(true, LAYOUT); }
    public boolean getHeightIsDefault() { return height.isDefault; }
    public void setHeightIsDefault(boolean d) { height.isDefault = d; setChanged(true, LAYOUT); }

    /** Places the region without marking its position as set by the user. */
    public void move(int x, int y) {
	// No change flag is set here, unlike setLeft and setTop.
	left.value = x;
	top.value = y;
    }

    /** Sizes the region without marking its size as set by the user. */
    public void resize(int w, int h) {
	width.value = w;
	height.value = h;
    }

    public Dimension size() {
	return new Dimension(width.value, height.value);
    }

    public Dimension preferredSize() {
	return size();
    }

    public boolean contains(int x, int y) {
	// The test is half open, so the right and bottom edges are outside. With left 10 and width 5,
	// x from 10 to 14 is inside and 15 is not.
	return x >= left.value && y >= top.value
	    && x < left.value + width.value && y < top.value + height.value;
    }

    /** Writes the region's own properties that differ from a new region's. */
    public void saveParams(String name, HTMLSaveDriver hs) {
	// header, footer and axis titles start hidden and loading their text shows them
	hs.writeParam(name + ".isShowing", !(this instanceof JCTitle || this instanceof JCAxisTitle)
		      || ((ChartText) this).text != null, isShowing);
	// The second argument is the default, compared with the current value in the third.
	hs.writeParam(name + ".transparent", true, transparent);
	if (foreground != null)
	    hs.writeParam(name + ".foreground", foreground);
	if (background != null)
	    hs.writeParam(name + ".background", background);
	if (font != null)
	    hs.writeParam(name + ".font", JCUtilConverter.fromFont(font));
	// Border types are written by name, mapped from the code through border_strings and
	// border_values, with the name of NONE as the default.
	hs.writeParam(name + ".borderType",
		      JCUtilConverter.fromEnum(Border.NONE, border_strings, border_values),
		      JCUtilConverter.fromEnum(borderStyle.type, border_strings, border_values));
	hs.writeParam(name + ".borderWidth", 0, borderStyle.width);
	// Bounds left to the layout are not saved.
	if (!left.isDefault)
	    hs.writeParam(name + ".left", left.value);
	if (!top.isDefault)
	    hs.writeParam(name + ".top", top.value);
	if (!width.isDefault)
	    hs.writeParam(name + ".width", width.value);
	if (!height.isDefault)
	    hs.writeParam(name + ".height", height.value);
    }

    /** Reads what {@link #saveParams} writes; a missing parameter leaves the property as it is. */
    public void loadParams(String name, JCChart chart) {
	JCUtilConverter c = JCChart.getConverter();
	// Each current value is passed as the fallback, so a missing parameter keeps it. Values go
	// through the setters, which raises the change flags.
	setIsShowing(c.toBoolean(chart.getParam(name + ".isShowing"), isShowing));
	setTransparent(c.toBoolean(chart.getParam(name + ".transparent"), transparent));
	if (chart.getParam(name + ".foreground") != null)
	    setForeground(c.toColor(chart.getParam(name + ".foreground")));
	if (chart.getParam(name + ".background") != null)
	    setBackground(c.toColor(chart.getParam(name + ".background")));
	if (chart.getParam(name + ".font") != null)
	    setFont(JCUtilConverter.toFont(chart.getParam(name + ".font")));
	// The name read is mapped back to a code through the same two tables; the current type is the
	// fallback.
	setBorderType(c.toEnum(chart.getParam(name + ".borderType"), name + ".borderType",
			       border_strings, border_values, borderStyle.type));
	setBorderWidth(c.toInt(chart.getParam(name + ".borderWidth"), borderStyle.width));
	// Bounds are read only when present, because setLeft and the other bound setters clear
	// isDefault; calling them for absent keys would mark every bound as user set.
	if (chart.getParam(name + ".left") != null)
	    setLeft(c.toInt(chart.getParam(name + ".left"), left.value));
	if (chart.getParam(name + ".top") != null)
	    setTop(c.toInt(chart.getParam(name + ".top"), top.value));
	if (chart.getParam(name + ".width") != null)
	    setWidth(c.toInt(chart.getParam(name + ".width"), width.value));
	if (chart.getParam(name + ".height") != null)
	    setHeight(c.toInt(chart.getParam(name + ".height"), height.value));
    }
}
