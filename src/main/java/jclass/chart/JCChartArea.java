package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCChartArea extends ChartRegion {
    Hashtable axisHashtable;
    boolean draw3D;
    boolean fastAction;
    boolean hasBar;
    JCAxis horizActionAxis;
    boolean inAction;
    Rectangle plotRect;
    JCAxis vertActionAxis;
    public boolean getAxisBoundingBox() { throw new UnsupportedOperationException(); }
    public int getDepth() { throw new UnsupportedOperationException(); }
    public int getElevation() { throw new UnsupportedOperationException(); }
    public boolean getFastAction() { throw new UnsupportedOperationException(); }
    public PlotArea getPlotArea() { throw new UnsupportedOperationException(); }
    public int getRotation() { throw new UnsupportedOperationException(); }
    public JCAxis[] getXAxis() { throw new UnsupportedOperationException(); }
    public JCAxis[] getYAxis() { throw new UnsupportedOperationException(); }
    public void removeDrawable(ChartDataView p0) { throw new UnsupportedOperationException(); }
    public void setAxisBoundingBox(boolean p0) { throw new UnsupportedOperationException(); }
    public void setDepth(int p0) { throw new UnsupportedOperationException(); }
    public void setElevation(int p0) { throw new UnsupportedOperationException(); }
    public void setFastAction(boolean p0) { throw new UnsupportedOperationException(); }
    public void setRotation(int p0) { throw new UnsupportedOperationException(); }
    public void recalc() { throw new UnsupportedOperationException(); }
}
