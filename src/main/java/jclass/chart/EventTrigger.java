package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class EventTrigger implements Serializable {
    public static String[] trigger_strings;
    public static int[] trigger_values;
    public int getAction() { throw new UnsupportedOperationException(); }
    public int getModifiers() { throw new UnsupportedOperationException(); }
    public void setAction(int p0) { throw new UnsupportedOperationException(); }
}
