package jclass.chart;

import java.util.Enumeration;
import java.util.Hashtable;

import jclass.util.JCStringTokenizer;
import jclass.util.JCUtilConverter;

/**
 * This class implements a Hashtable of name/value pairs parsed
 * from a radio series string.
 */
public class RadioSeries extends Hashtable {
    /**
     * This is the constructor.
     */
    public RadioSeries(String input) {
        parse(input);
    }

    /**
     * The input is a list surrounded with parentheses of the form:
     * (name value)(name value)...
     */
    public void parse(String input) {
        // Earlier entries are cleared first, so a null or unparsable input leaves the table empty.
        clear();
        if (input == null) {
            return;
        }

        String[] sep = JCStringTokenizer.parse(input, '(');
        if (sep == null) {
            return;
        }

        for(int i = 0; i < sep.length; i++) {
            String temp = sep[i];
            if (temp == null) {
                continue;
            }

            // Text with no closing parenthesis is skipped.
            int index = temp.indexOf(')');
            if (index == -1) {
                continue;
            } else {
                temp = temp.substring(0, index).trim();

                // is this a sane input?
                if (temp.length() == 0)  {
                    continue;  // no
                }

                // do not allocate another string, use index
                index = 0;
                // The name runs up to the first space; for "(x1 2.5)" name is "x1" and value
                // "2.5".
                while((index < temp.length()) &&
                            !JCUtilConverter.isSpace(temp.charAt(index))) {
                    index++;
                }

                // An entry with no space, such as "(x1)", has no value and is dropped.
                if (index < temp.length()) {   // make sure of the end
                    String name = temp.substring(0, index);
                    String value = temp.substring(index + 1);

                    if ((name != null) && (value != null)) {
                        // A repeated name overwrites the earlier value.
                        put(name, value.trim());
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Print out what would be in a Hashtable.
     */
    public String toString() {
        int count = size();
        int i = 0;
        int last = count - 1;

        StringBuffer sb = new StringBuffer();

        Enumeration keys = keys();
        Enumeration values = elements();

        // Keys and elements are enumerated in the same table order, so each pair matches; the
        // order can differ from the input.
        for(i = 0; i <= last; i++) {
            sb.append("(");

            String nextKey = keys.nextElement().toString();
            String nextValue = values.nextElement().toString();

            sb.append(nextKey + " " + nextValue + ")");
        }
        return sb.toString();
    }

    /**
     * This will get the value of the specified name as a double.
     */
    public double getAsDouble(String name) {
        Object obj = get(name);
        if (obj == null) {
            // A missing name returns Double.MAX_VALUE as a sentinel; a nonnumeric value throws
            // NumberFormatException.
            return Double.MAX_VALUE;
        } else {
            return Double.valueOf(obj.toString()).doubleValue();
        }
    }

    /**
     * This will get the value of the specified name as an int.
     */
    public int getAsInteger(String name) {
        Object obj = get(name);
        if (obj == null) {
            // A missing name returns Integer.MAX_VALUE; a nonnumeric value throws
            // NumberFormatException.
            return Integer.MAX_VALUE;
        } else {
            return Integer.valueOf(obj.toString()).intValue();
        }
    }

    /**
     * This will get the value of the specified name as a boolean.
     */
    public boolean getAsBoolean(String name) {
        Object obj = get(name);
        if (obj == null) {
            return false;
        } else {
            // Only "true", ignoring case, gives true; a missing name gives false.
            return Boolean.valueOf(obj.toString()).booleanValue();
        }
    }

    /**
     * This will get the value of the specified name as a string.
     */
    public String getAsString(String name) {
        Object obj = get(name);
        if (obj == null) {
            return "";
        } else {
            return obj.toString();
        }
    }
}
