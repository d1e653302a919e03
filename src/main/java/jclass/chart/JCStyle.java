package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCStyle implements Serializable {
    public static Color[] defaultColors;
    JCChartStyle parent;
    public JCStyle() { }
    public void setChanged(boolean p0, int p1) { throw new UnsupportedOperationException(); }
}
