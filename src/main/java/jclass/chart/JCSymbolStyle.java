package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

import jclass.util.JCUtilConverter;

/**
 * The symbol drawn at each data point: a shape, its size in pixels and its colour. A custom
 * JCShape (such as Diamond or Triangle), when set, is drawn in place of the shape.
 */
public class JCSymbolStyle extends JCStyle implements HTMLHandler {
    /**
     * The shapes run from 0 to 10 without gaps because setShapeValue checks that range, so a new
     * shape must take the next number or the check must change.
     */
    public static final int NONE = 0;
    public static final int DOT = 1;
    public static final int BOX = 2;
    public static final int TRIANGLE = 3;
    public static final int DIAMOND = 4;
    public static final int STAR = 5;
    public static final int VERT_LINE = 6;
    public static final int HORIZ_LINE = 7;
    public static final int CROSS = 8;
    public static final int CIRCLE = 9;
    public static final int SQUARE = 10;

    /** Parallel to shape_values; used to turn shapes into text and back. */
    public static final String[] shape_strings = {
	"None", "Dot", "Box", "Triangle", "Diamond", "Star", "Vert_Line", "Horiz_Line",
	"Cross", "Circle", "Square"};
    public static final int[] shape_values = {
	NONE, DOT, BOX, TRIANGLE, DIAMOND, STAR, VERT_LINE, HORIZ_LINE, CROSS, CIRCLE, SQUARE};

    int shape = DOT;
    int size = 6;
    Color color;
    JCShape customShape;

    public JCSymbolStyle() { }

    public JCSymbolStyle(int shape, Color color, int size) {
	setShapeValue(shape);
	this.color = color;
	this.size = size;
    }

    /**
     * A symbol in the colour of the line style just made for the chart (see
     * JCChartStyle.makeDefault), its shape turning with the colour index so that series differ.
     */
    public static JCSymbolStyle makeDefault(JCChart chart) {
	int i = lastColorIndex(chart);
	// The shape is never NONE: colour index 0 gives DOT, 9 gives SQUARE, 10 wraps back to DOT and
	// 15 gives VERT_LINE.
	JCSymbolStyle s = new JCSymbolStyle(DOT + i % SQUARE, defaultColors[i], 6);
	s.defaultColor = s.color;
	return s;
    }

    /** Draws the symbol centred at (x, y). */
    public void draw(Graphics g, int x, int y) {
	// This check also applies to a custom shape, which draws nothing when the shape is NONE.
	if (shape == NONE || size <= 0 || color == null)
	    return;
	g.setColor(color);
	// For odd sizes the half is rounded down: size 7 gives h = 3, so the polygons and lines span 6
	// pixels.
	int h = size / 2;
	if (customShape != null) {
	    customShape.draw(g, x, y, size);
	    return;
	}
	switch (shape) {
	case DOT:
	    g.fillOval(x - h, y - h, size, size);
	    break;
	case BOX:
	    g.fillRect(x - h, y - h, size, size);
	    break;
	case TRIANGLE:
	    // The apex is at the top, so the triangle points up.
	    g.fillPolygon(new int[] {x - h, x, x + h}, new int[] {y + h, y - h, y + h}, 3);
	    break;
	case DIAMOND:
	    g.fillPolygon(new int[] {x - h, x, x + h, x}, new int[] {y, y - h, y, y + h}, 4);
	    break;
	case STAR:
	    g.drawLine(x - h, y, x + h, y);
	    g.drawLine(x, y - h, x, y + h);
	    // falls through to add the diagonals
	case CROSS:
	    g.drawLine(x - h, y - h, x + h, y + h);
	    g.drawLine(x - h, y + h, x + h, y - h);
	    break;
	case VERT_LINE:
	    g.drawLine(x, y - h, x, y + h);
	    break;
	case HORIZ_LINE:
	    g.drawLine(x - h, y, x + h, y);
	    break;
	case CIRCLE:
	    // size - 1 makes the outline cover size pixels, the same as the filled shapes.
	    g.drawOval(x - h, y - h, size - 1, size - 1);
	    break;
	case SQUARE:
	    g.drawRect(x - h, y - h, size - 1, size - 1);
	    break;
	}
    }

    public int getShape() {
	return shape;
    }

    /** Sets the shape; anything but the shape constants throws IllegalArgumentException. */
    public void setShape(int s) {
	synchronized (this) {
	    if (s == shape)
		return;
	    setShapeValue(s);
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    private void setShapeValue(int s) {
	if (s < NONE || s > SQUARE)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key77"));
	shape = s;
    }

    public int getSize() {
	return size;
    }

    public void setSize(int s) {
	synchronized (this) {
	    if (s == size)
		return;
	    size = s;
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    public Color getColor() {
	return color;
    }

    public void setColor(Color c) {
	synchronized (this) {
	    if (c == color)
		return;
	    color = c;
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    public JCShape getCustomShape() {
	return customShape;
    }

    /** Sets a shape drawn in place of the shape constant; null goes back to the constant. */
    public void setCustomShape(JCShape s) {
	synchronized (this) {
	    if (s == customShape)
		return;
	    customShape = s;
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
    }

    /** Writes the values that differ from a default symbol made without a chart. */
    public void saveParams(String prefix, HTMLSaveDriver d) {
	// The default made without a chart is a DOT of size 6.
	JCSymbolStyle dflt = makeDefault(null);
	d.writeParam(prefix + ".shape", JCUtilConverter.fromEnum(dflt.shape, shape_strings, shape_values),
		     JCUtilConverter.fromEnum(shape, shape_strings, shape_values));
	d.writeParam(prefix + ".size", dflt.size, size);
	d.writeParam(prefix + ".color", defaultColor, color);
	if (customShape != null)
	    d.writeParam(prefix + ".customShape", customShape.getClass().getName());
    }

    /** Reads the values saveParams writes; missing ones keep their current value. */
    public void loadParams(String prefix, JCChart chart) {
	// The colour is read before the shape and size; a colour that does not parse falls back to the
	// current colour.
	String s = chart.getParam(prefix + ".color");
	if (s != null)
	    setColor(JCUtilConverter.toColor(s, color));
	setShape(JCUtilConverter.toEnum(chart.getParam(prefix + ".shape"), "shape",
					shape_strings, shape_values, shape));
	setSize(JCUtilConverter.toInt(chart.getParam(prefix + ".size"), size));
	if ((s = chart.getParam(prefix + ".customShape")) != null) {
	    try {
		// Any failure here, including a class that is not a JCShape, is turned into
		// IllegalArgumentException.
		setCustomShape((JCShape) Class.forName(s.trim()).getDeclaredConstructor().newInstance());
	    } catch (Exception e) {
		throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key77"));
	    }
	}
    }
}
