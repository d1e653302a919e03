package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCLegend extends ChartRegion {
    int ascent;
    int descent;
    public JCLegend() { }
    public int getAnchor() { throw new UnsupportedOperationException(); }
    public int getOrientation() { throw new UnsupportedOperationException(); }
    public boolean isTitleItem(JCLegendItem p0) { throw new UnsupportedOperationException(); }
    public void setAnchor(int p0) { throw new UnsupportedOperationException(); }
    public void setOrientation(int p0) { throw new UnsupportedOperationException(); }
    public void recalc() { throw new UnsupportedOperationException(); }
}
