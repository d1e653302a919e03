/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.util.JCUtilConverter. Only the members the project calls are present.
 */
package jclass.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;

/**
 * Converts property values to and from the strings of HTML PARAM tags.
 * Every from... writer produces a string that the matching to... reader reads back.
 */
public class JCUtilConverter {

    static final String[] colorNames = { "black", "white", "red", "green", "blue",
        "yellow", "orange", "pink", "cyan", "magenta", "gray", "lightGray", "darkGray" };
    static final Color[] colors = { Color.black, Color.white, Color.red, Color.green, Color.blue,
        Color.yellow, Color.orange, Color.pink, Color.cyan, Color.magenta, Color.gray,
        Color.lightGray, Color.darkGray };
    static final String[] styleNames = { "PLAIN", "BOLD", "ITALIC", "BOLDITALIC" };

    public JCUtilConverter() {}

    /** Writes a colour name when one matches, else "r-g-b"; null gives null. */
    public static String fromColor(Color c) {
        if (c == null)
            return null;
        for (int i = 0; i < colors.length; i++)
            if (colors[i].equals(c))
                return colorNames[i];
        return c.getRed() + "-" + c.getGreen() + "-" + c.getBlue();
    }

    /** Reads a colour name, "r-g-b" or "#rrggbb"; null or unknown gives null. */
    public static Color toColor(String s) {
        return toColor(s, null);
    }

    /** As toColor(String), returning def for null or unknown text. */
    public static Color toColor(String s, Color def) {
        if (s == null)
            return def;
        s = s.trim();
        for (int i = 0; i < colorNames.length; i++)
            if (colorNames[i].equalsIgnoreCase(s))
                return colors[i];
        try {
            if (s.startsWith("#"))
                return new Color(Integer.parseInt(s.substring(1), 16));
            String[] p = s.split("-");
            if (p.length == 3)
                return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
                                 Integer.parseInt(p[2].trim()));
        } catch (IllegalArgumentException e) {
            // not a number or out of range: falls through to def
        }
        return def;
    }

    /** Writes "Name-STYLE-size", e.g. "Dialog-BOLD-12"; null gives null. */
    public static String fromFont(Font f) {
        if (f == null)
            return null;
        return f.getName() + "-" + styleNames[f.getStyle() & 3] + "-" + f.getSize();
    }

    /** Reads a font in Font.decode form ("Name-STYLE-size"); null gives null. */
    public static Font toFont(String s) {
        return s == null ? null : Font.decode(s.trim());
    }

    /** Writes "top,left,bottom,right"; null gives null. */
    public static String fromInsets(Insets i) {
        if (i == null)
            return null;
        return i.top + "," + i.left + "," + i.bottom + "," + i.right;
    }

    /** Reads "top,left,bottom,right"; null or unparsable gives null. */
    public static Insets toInsets(String s) {
        String[] p = toStringList(s);
        if (p == null || p.length != 4)
            return null;
        try {
            return new Insets(Integer.parseInt(p[0]), Integer.parseInt(p[1]),
                              Integer.parseInt(p[2]), Integer.parseInt(p[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Returns the name paired with value, or null when no value matches. */
    public static String fromEnum(int value, String[] names, int[] values) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == value)
                return names[i];
        return null;
    }

    /**
     * Returns the value paired with the name matching s (ignoring case), or def when s is
     * null or unknown. property names the property being read; it is not needed here.
     */
    public static int toEnum(String s, String property, String[] names, int[] values, int def) {
        if (s == null)
            return def;
        s = s.trim();
        for (int i = 0; i < names.length; i++)
            if (names[i].equalsIgnoreCase(s))
                return values[i];
        return def;
    }

    /** Reads "true" or "false" (any case); anything else gives def. */
    public static boolean toBoolean(String s, boolean def) {
        if (s == null)
            return def;
        s = s.trim();
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        return def;
    }

    /** Reads an int; null or unparsable gives def. */
    public static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Reads a double; null or unparsable gives def. */
    public static double toDouble(String s, double def) {
        try {
            return s == null ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Splits a comma-separated list (a comma led by a backslash is part of the item), trimming each part; null gives null. */
    public static String[] toStringList(String s) {
        if (s == null)
            return null;
        String[] p = s.split("(?<!\\\\),", -1);
        for (int i = 0; i < p.length; i++)
            p[i] = p[i].trim().replace("\\,", ",");
        return p;
    }

    /** Joins a list with commas, as toStringList reads it (commas in items led by a backslash); null gives null. */
    public static String fromStringList(String[] list) {
        if (list == null)
            return null;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < list.length; i++)
            b.append(i == 0 ? "" : ",").append(String.valueOf(list[i]).replace(",", "\\,"));
        return b.toString();
    }

    /** True for white space characters. */
    public static boolean isSpace(char c) {
        return Character.isWhitespace(c);
    }

    /** Blocks until the image is fully loaded (or failed). */
    public static void waitForImage(Component c, Image image) {
        MediaTracker tracker = new MediaTracker(c);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
