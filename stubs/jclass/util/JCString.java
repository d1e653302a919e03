/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.util.JCString. Only the members the project calls are present.
 */
package jclass.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Multi-line text parsed from a string with markup: "[NEWLINE]" starts a new line and
 * "[HREF=target]text[/HREF]" keeps just the text.
 */
public class JCString {

    /** The lines of text, markup removed. */
    String[] lines;

    JCString(String[] lines) {
        this.lines = lines;
    }

    /** Parses text; the component is not needed to parse. */
    public static JCString parse(Component c, String text) {
        ArrayList<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            if (text.regionMatches(true, i, "[NEWLINE]", 0, 9)) {
                out.add(line.toString());
                line.setLength(0);
                i += 9;
            } else if (text.regionMatches(true, i, "[HREF=", 0, 6)) {
                int end = text.indexOf(']', i);
                i = end < 0 ? text.length() : end + 1;
            } else if (text.regionMatches(true, i, "[/HREF]", 0, 7)) {
                i += 7;
            } else {
                line.append(text.charAt(i++));
            }
        }
        out.add(line.toString());
        return new JCString(out.toArray(new String[0]));
    }

    /** Metrics of f from c, or from an offscreen image when c is null. */
    static FontMetrics metrics(Component c, Font f) {
        if (c != null)
            return c.getFontMetrics(f);
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics().getFontMetrics(f);
    }

    /**
     * Draws the lines from the top of r in g's current font and colour.
     * align: 0 left, 1 centre, 2 right.
     */
    public void draw(Component c, Graphics g, Rectangle r, int align) {
        FontMetrics fm = g.getFontMetrics();
        int y = r.y + fm.getAscent();
        for (String s : lines) {
            int x = r.x;
            if (align == 1)
                x += (r.width - fm.stringWidth(s)) / 2;
            else if (align == 2)
                x += r.width - fm.stringWidth(s);
            g.drawString(s, x, y);
            y += fm.getHeight();
        }
    }

    /** Width of the widest line and height of all lines in font f. */
    public Dimension getSize(Component c, Font f) {
        FontMetrics fm = metrics(c, f);
        int w = 0;
        for (String s : lines)
            w = Math.max(w, fm.stringWidth(s));
        return new Dimension(w, lines.length * fm.getHeight());
    }

    /** Fills out with the width and height of one line in font f. */
    public void getLineSize(Component c, Font f, int line, Dimension out) {
        FontMetrics fm = metrics(c, f);
        out.width = fm.stringWidth(lines[line]);
        out.height = fm.getHeight();
    }

    /** The plain text, lines joined by '\n'. */
    public String toString() {
        return String.join("\n", lines);
    }
}
