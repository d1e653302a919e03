package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class ChartDataView extends TrackChange {
    public static String[] chartType_strings;
    public static int[] chartType_values;
    boolean autoLabel;
    boolean bufferPlotData;
    JCChart chart;
    int chartType;
    Chartable dataSource;
    int datatype;
    boolean drawFrontPlane;
    boolean fastUpdate;
    double holeValue;
    boolean isInverted;
    boolean isShowing;
    boolean isShowingInLegend;
    Color outlineColor;
    JCVector pointLabels;
    Vector series;
    JCAxis xaxis;
    JCAxis yaxis;
    public ChartDataView() { }
    public void addAutoLabels(int p0, int p1) { throw new UnsupportedOperationException(); }
    public void addSeries(ChartDataViewSeries p0) { throw new UnsupportedOperationException(); }
    public boolean editPoint(ChartDataViewSeries p0, int p1, double p2) { throw new UnsupportedOperationException(); }
    public JCAreaChartFormat getAreaChartFormat() { throw new UnsupportedOperationException(); }
    public boolean getAutoLabel() { throw new UnsupportedOperationException(); }
    public JCBarChartFormat getBarChartFormat() { throw new UnsupportedOperationException(); }
    public boolean getBufferPlotData() { throw new UnsupportedOperationException(); }
    public JCCandleChartFormat getCandleChartFormat() { throw new UnsupportedOperationException(); }
    public JCChartStyle getChartStyle(int p0) { throw new UnsupportedOperationException(); }
    public int getChartType() { throw new UnsupportedOperationException(); }
    public boolean getDrawFrontPlane() { throw new UnsupportedOperationException(); }
    public boolean getFastUpdate() { throw new UnsupportedOperationException(); }
    public JCHiloChartFormat getHiloChartFormat() { throw new UnsupportedOperationException(); }
    public JCHLOCChartFormat getHLOCChartFormat() { throw new UnsupportedOperationException(); }
    public double getHoleValue() { throw new UnsupportedOperationException(); }
    public boolean getIsBatched() { throw new UnsupportedOperationException(); }
    public boolean getIsInverted() { throw new UnsupportedOperationException(); }
    public boolean getIsShowing() { throw new UnsupportedOperationException(); }
    public boolean getIsShowingInLegend() { throw new UnsupportedOperationException(); }
    public String getName() { throw new UnsupportedOperationException(); }
    public int getNumSeries() { throw new UnsupportedOperationException(); }
    public int getNumSeriesPerData() { throw new UnsupportedOperationException(); }
    public Color getOutlineColor() { throw new UnsupportedOperationException(); }
    public JCChart getParent() { throw new UnsupportedOperationException(); }
    public JCPieChartFormat getPieChartFormat() { throw new UnsupportedOperationException(); }
    public String[] getPointLabels() { throw new UnsupportedOperationException(); }
    public ChartDataViewSeries[] getSeries() { throw new UnsupportedOperationException(); }
    public ChartDataViewSeries getSeries(int p0) { throw new UnsupportedOperationException(); }
    public int getSeriesIndex(ChartDataViewSeries p0) { throw new UnsupportedOperationException(); }
    public double[] getX() { throw new UnsupportedOperationException(); }
    public double[] getXArrayCopy() { throw new UnsupportedOperationException(); }
    public JCAxis getXAxis() { throw new UnsupportedOperationException(); }
    public JCAxis getYAxis() { throw new UnsupportedOperationException(); }
    public boolean is3DChartType() { throw new UnsupportedOperationException(); }
    public void removeAutoLabels(int p0, int p1) { throw new UnsupportedOperationException(); }
    public void removeSeries(int p0) { throw new UnsupportedOperationException(); }
    public void saveParams(String p0, HTMLSaveDriver p1) { throw new UnsupportedOperationException(); }
    public void setAutoLabel(boolean p0) { throw new UnsupportedOperationException(); }
    public void setAutoLabelText(int p0, int p1) { throw new UnsupportedOperationException(); }
    public void setBufferPlotData(boolean p0) { throw new UnsupportedOperationException(); }
    public void setChartStyle(int p0, JCChartStyle p1) { throw new UnsupportedOperationException(); }
    public void setChartType(int p0) { throw new UnsupportedOperationException(); }
    public void setDataSource(Chartable p0) { throw new UnsupportedOperationException(); }
    public void setDrawFrontPlane(boolean p0) { throw new UnsupportedOperationException(); }
    public void setFastUpdate(boolean p0) { throw new UnsupportedOperationException(); }
    public void setHoleValue(double p0) { throw new UnsupportedOperationException(); }
    public void setIsBatched(boolean p0) { throw new UnsupportedOperationException(); }
    public void setIsInverted(boolean p0) { throw new UnsupportedOperationException(); }
    public void setIsShowing(boolean p0) { throw new UnsupportedOperationException(); }
    public void setIsShowingInLegend(boolean p0) { throw new UnsupportedOperationException(); }
    public void setName(String p0) { throw new UnsupportedOperationException(); }
    public void setOutlineColor(Color p0) { throw new UnsupportedOperationException(); }
    public void setPointLabels(String[] p0) { throw new UnsupportedOperationException(); }
    public void setSeries(ChartDataViewSeries[] p0) { throw new UnsupportedOperationException(); }
    public void setX(double[] p0) { throw new UnsupportedOperationException(); }
    public void setXAxis(JCAxis p0) { throw new UnsupportedOperationException(); }
    public void setYAxis(JCAxis p0) { throw new UnsupportedOperationException(); }
    public double[] toDoubleArray(Vector p0) { throw new UnsupportedOperationException(); }
    public void recalc() { throw new UnsupportedOperationException(); }
}
