package jclass.chart;

import java.awt.*;
import java.awt.image.BufferedImage;

import jclass.util.JCUtilConverter;

/**
 * How an area is filled: a colour laid in a pattern (solid, stippled, striped or hatched), or
 * an image tiled over the area.
 */
public class JCFillStyle extends JCStyle implements HTMLHandler {
    /**
     * The patterns run from 0 to 10 without gaps because setPatternValue checks that range, so a
     * new pattern must take the next number or the check must change.
     */
    public static final int NONE = 0;
    public static final int SOLID = 1;
    public static final int PER_25 = 2;
    public static final int PER_50 = 3;
    public static final int PER_75 = 4;
    public static final int HORIZ_STRIPE = 5;
    public static final int VERT_STRIPE = 6;
    public static final int STRIPE_45 = 7;
    public static final int STRIPE_135 = 8;
    public static final int DIAG_HATCHED = 9;
    public static final int CROSS_HATCHED = 10;

    /** Parallel to pattern_values; used to turn patterns into text and back. */
    public static final String[] pattern_strings = {
	"None", "Solid", "Per_25", "Per_50", "Per_75", "Horiz_Stripe", "Vert_Stripe",
	"Stripe_45", "Stripe_135", "Diag_Hatched", "Cross_Hatched"};
    /**
     * Parallel to pattern_strings by position, so the two arrays must change together.
     */
    public static final int[] pattern_values = {
	NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135,
	DIAG_HATCHED, CROSS_HATCHED};

    /**
     * A new fill is solid with no colour, and draws nothing until a colour is set.
     */
    int pattern = SOLID;
    Color color;
    Image image;

    public JCFillStyle() { }

    public JCFillStyle(Color color, int pattern) {
	this.color = color;
	setPatternValue(pattern);
    }

    /** A solid fill in the colour of the line style just made for the chart. */
    public static JCFillStyle makeDefault(JCChart chart) {
	return makeDefault(chart, false);
    }

    /** As makeDefault(JCChart), the colour darkened when darken is true. */
    public static JCFillStyle makeDefault(JCChart chart, boolean darken) {
	Color c = defaultColors[lastColorIndex(chart)];
	JCFillStyle f = new JCFillStyle(darken ? c.darker() : c, SOLID);
	f.defaultColor = f.color;
	return f;
    }

    /** Fills the rectangle in this style. */
    public void fillRect(Graphics g, int x, int y, int w, int h) {
	fill(g, new Rectangle(x, y, w, h));
    }

    /** Fills the polygon of the first n points in this style. */
    public void fillPolygon(Graphics g, int[] xs, int[] ys, int n) {
	fill(g, new Polygon(xs, ys, n));
    }

    void fill(Graphics g, Shape s) {
	// Draws on a copy, so the clip and paint set here never reach the caller's Graphics; the copy
	// is disposed even on return or throw.
	Graphics2D g2 = (Graphics2D) g.create();
	try {
	    // An image takes precedence over the colour and pattern.
	    if (image != null) {
		int w = image.getWidth(null), h = image.getHeight(null);
		// getWidth and getHeight give -1 while the image is not yet loaded, and a step of 0 would
		// never end the loops.
		if (w <= 0 || h <= 0)
		    return;
		Rectangle b = s.getBounds();
		g2.clip(s);
		// Tiles start at the top-left of the bounds: a 50x30 area with a 20x20 image takes tiles
		// at x 0, 20, 40 and y 0, 20, clipped to the shape.
		for (int x = b.x; x < b.x + b.width; x += w)
		    for (int y = b.y; y < b.y + b.height; y += h)
			g2.drawImage(image, x, y, null);
		return;
	    }
	    if (pattern == NONE || color == null)
		return;
	    g2.setColor(color);
	    if (pattern != SOLID) {
		// an 8x8 tile; the colour goes where the pattern is on, the rest stays clear
		BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 8; i++)
		    for (int j = 0; j < 8; j++)
			if (isOn(pattern, i, j))
			    tile.setRGB(i, j, color.getRGB());
		// The tile is anchored at the origin, not at the shape, so the patterns of neighbouring
		// areas line up.
		g2.setPaint(new TexturePaint(tile, new Rectangle(0, 0, 8, 8)));
	    }
	    g2.fill(s);
	} finally {
	    g2.dispose();
	}
    }

    /** Whether the pixel (x, y) of the 8x8 tile of pattern p gets the colour. */
    static boolean isOn(int p, int x, int y) {
	// x and y run from 0 to 7; the +8 keeps x - y from going negative, where Java's % would give a
	// negative remainder. For example, STRIPE_135 at (3, 7) gives 4 % 4 == 0, so that pixel is on.
	switch (p) {
	case PER_25:        return x % 2 == 0 && y % 2 == 0;
	case PER_50:        return (x + y) % 2 == 0;
	case PER_75:        return x % 2 == 0 || y % 2 == 0;
	case HORIZ_STRIPE:  return y % 4 == 0;
	case VERT_STRIPE:   return x % 4 == 0;
	case STRIPE_45:     return (x + y) % 4 == 0;
	case STRIPE_135:    return (x - y + 8) % 4 == 0;
	case DIAG_HATCHED:  return (x + y) % 4 == 0 || (x - y + 8) % 4 == 0;
	case CROSS_HATCHED: return x % 4 == 0 || y % 4 == 0;
	default:            return true;
	}
    }

    public int getPattern() {
	return pattern;
    }

    /** Sets the pattern; anything but the pattern constants throws IllegalArgumentException. */
    public void setPattern(int p) {
	// The check and the set happen under the lock; setChanged is called outside it so the lock is
	// not held while others are notified.
	synchronized (this) {
	    if (p == pattern)
		return;
	    setPatternValue(p);
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_RECALC);
    }

    private void setPatternValue(int p) {
	if (p < NONE || p > CROSS_HATCHED)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key74"));
	pattern = p;
    }

    public Color getColor() {
	return color;
    }

    public void setColor(Color c) {
	synchronized (this) {
	    // The test is by identity, so an equal but separate Color still counts as a change.
	    if (c == color)
		return;
	    color = c;
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_RECALC);
    }

    public Image getImage() {
	return image;
    }

    /** Sets an image tiled over filled areas in place of the colour; null for none. */
    public void setImage(Image img) {
	synchronized (this) {
	    if (img == image)
		return;
	    image = img;
	}
	setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_RECALC);
    }

    /** Writes the values that differ from a default fill made without a chart. */
    public void saveParams(String prefix, HTMLSaveDriver d) {
	// The pattern is compared with SOLID, the default's pattern.
	JCFillStyle dflt = makeDefault(null);
	d.writeParam(prefix + ".pattern",
		     JCUtilConverter.fromEnum(dflt.pattern, pattern_strings, pattern_values),
		     JCUtilConverter.fromEnum(pattern, pattern_strings, pattern_values));
	// The colour is compared with the default this fill took; that is null for a fill made by a
	// constructor.
	d.writeParam(prefix + ".color", defaultColor, color);
    }

    /** Reads the values saveParams writes; missing ones keep their current value. */
    public void loadParams(String prefix, JCChart chart) {
	String s = chart.getParam(prefix + ".color");
	// A colour that does not parse falls back to the current colour.
	if (s != null)
	    setColor(JCUtilConverter.toColor(s, color));
	setPattern(JCUtilConverter.toEnum(chart.getParam(prefix + ".pattern"), "pattern",
					  pattern_strings, pattern_values, pattern));
    }
}
