/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.util.JCStringTokenizer. Only the members the project calls are present.
 */
package jclass.util;

import java.util.ArrayList;

/** Splits a string at a delimiter character, keeping empty parts. */
public class JCStringTokenizer {

    String text;
    /** Start of the next part; past the end when none is left. */
    int pos;

    public JCStringTokenizer(String text) {
        this.text = text;
    }

    /** True while a part is left. */
    public boolean hasMoreTokens() {
        return text != null && pos <= text.length();
    }

    /** Returns the text up to the next delim (or the end), or null when none is left. */
    public String nextToken(char delim) {
        if (!hasMoreTokens())
            return null;
        int end = text.indexOf(delim, pos);
        if (end < 0)
            end = text.length();
        String s = text.substring(pos, end);
        pos = end + 1;
        return s;
    }

    /** Splits s at delim, keeping empty parts; null gives null. */
    public static String[] parse(String s, char delim) {
        if (s == null)
            return null;
        ArrayList<String> parts = new ArrayList<>();
        JCStringTokenizer t = new JCStringTokenizer(s);
        while (t.hasMoreTokens())
            parts.add(t.nextToken(delim));
        return parts.toArray(new String[0]);
    }
}
