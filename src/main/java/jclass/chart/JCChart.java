package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCChart extends Component {
    public static String[] eventAction_strings;
    public static int[] eventAction_values;
    public static String[] eventMod_strings;
    public static int[] eventMod_values;
    JCChartArea chartArea;
    Vector data;
    Hashtable dataviewHashtable;
    Hashtable indexHashtable;
    Vector labels;
    int lineColorIndex;
    Insets margins;
    public JCChart() { }
    public JCChart(Applet p0, String p1) { throw new UnsupportedOperationException(); }
    public void addDataView(int p0) { throw new UnsupportedOperationException(); }
    public ChartDataView findDataView(String p0) { throw new UnsupportedOperationException(); }
    public EventTrigger findMatchingTrigger(int p0) { throw new UnsupportedOperationException(); }
    public boolean getAllowUserChanges() { throw new UnsupportedOperationException(); }
    public Applet getApplet() { throw new UnsupportedOperationException(); }
    public int getBorderType() { throw new UnsupportedOperationException(); }
    public int getBorderWidth() { throw new UnsupportedOperationException(); }
    public int getBottomMargin() { throw new UnsupportedOperationException(); }
    public int getCancelKey() { throw new UnsupportedOperationException(); }
    public JCChartArea getChartArea() { throw new UnsupportedOperationException(); }
    public JCChartLabel getChartLabels(int p0) { throw new UnsupportedOperationException(); }
    public boolean getClipToScreen() { throw new UnsupportedOperationException(); }
    public static JCChartConverter getConverter() { throw new UnsupportedOperationException(); }
    public ChartDataView[] getDataView() { throw new UnsupportedOperationException(); }
    public ChartDataView getDataView(int p0) { throw new UnsupportedOperationException(); }
    public boolean getDoubleBuffer() { throw new UnsupportedOperationException(); }
    public JCTitle getFooter() { throw new UnsupportedOperationException(); }
    public JCTitle getHeader() { throw new UnsupportedOperationException(); }
    public boolean getIsBatched() { throw new UnsupportedOperationException(); }
    public int getLeftMargin() { throw new UnsupportedOperationException(); }
    public JCLegend getLegend() { throw new UnsupportedOperationException(); }
    public int getLineColorIndex() { throw new UnsupportedOperationException(); }
    public int getNumData() { throw new UnsupportedOperationException(); }
    public int getNumTriggers() { throw new UnsupportedOperationException(); }
    public int getOffset() { throw new UnsupportedOperationException(); }
    public String getParam(String p0) { throw new UnsupportedOperationException(); }
    public int getResetKey() { throw new UnsupportedOperationException(); }
    public int getRightMargin() { throw new UnsupportedOperationException(); }
    public int getTopMargin() { throw new UnsupportedOperationException(); }
    public EventTrigger getTrigger(int p0) { throw new UnsupportedOperationException(); }
    public void removeDataView(int p0) { throw new UnsupportedOperationException(); }
    public void reorderDataViews() { throw new UnsupportedOperationException(); }
    public void setAllowUserChanges(boolean p0) { throw new UnsupportedOperationException(); }
    public void setChanged(boolean p0, int p1) { throw new UnsupportedOperationException(); }
    public void setDataView(int p0, ChartDataView p1) { throw new UnsupportedOperationException(); }
    public void setIsBatched(boolean p0) { throw new UnsupportedOperationException(); }
    public void translate(double p0, JCAxis p1, boolean p2) { throw new UnsupportedOperationException(); }
    public void translateStart(JCAxis p0) { throw new UnsupportedOperationException(); }
}
