package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCAxis extends ChartRegion {
    public static String[] annotationMethod_strings;
    public static int[] annotationMethod_values;
    public static String[] annRotation_strings;
    public static int[] annRotation_values;
    public static String[] originPlacement_strings;
    public static int[] originPlacement_values;
    public static String[] placement_strings;
    public static int[] placement_values;
    int annotationRotation;
    boolean frontPlane;
    boolean gridIsShowing;
    DerivedDouble gridSpacing;
    boolean isEditable;
    boolean isLogarithmic;
    boolean isVertical;
    JCLabelGenerator labelGenerator;
    DerivedDouble max;
    DerivedDouble min;
    String name;
    DerivedDouble numSpacing;
    DerivedDouble origin;
    JCAxis otherAxis;
    DerivedInt precision;
    double step;
    int tickLength;
    DerivedDouble tickSpacing;
    public void drawGridInTrough(Graphics p0, double p1, double p2) { throw new UnsupportedOperationException(); }
    public void drawGridLineInTrough(Graphics p0, JCLineStyle p1, double p2) { throw new UnsupportedOperationException(); }
    public int getAnnotationAnchor() { throw new UnsupportedOperationException(); }
    public int getAnnotationMethod() { throw new UnsupportedOperationException(); }
    public int getAnnotationRotation() { throw new UnsupportedOperationException(); }
    public Vector getAnnotations() { throw new UnsupportedOperationException(); }
    public Extents getExtents() { throw new UnsupportedOperationException(); }
    public JCAxisFormula getFormula() { throw new UnsupportedOperationException(); }
    public int getGap() { throw new UnsupportedOperationException(); }
    public boolean getGridIsShowing() { throw new UnsupportedOperationException(); }
    public double getGridSpacing() { throw new UnsupportedOperationException(); }
    public boolean getGridSpacingIsDefault() { throw new UnsupportedOperationException(); }
    public JCChartStyle getGridStyle() { throw new UnsupportedOperationException(); }
    public boolean getIsEditable() { throw new UnsupportedOperationException(); }
    public boolean getIsLogarithmic() { throw new UnsupportedOperationException(); }
    public boolean getIsReversed() { throw new UnsupportedOperationException(); }
    public boolean getIsVertical() { throw new UnsupportedOperationException(); }
    public double getMax() { throw new UnsupportedOperationException(); }
    public boolean getMaxIsDefault() { throw new UnsupportedOperationException(); }
    public double getMin() { throw new UnsupportedOperationException(); }
    public boolean getMinIsDefault() { throw new UnsupportedOperationException(); }
    public String getName() { throw new UnsupportedOperationException(); }
    public double getNumSpacing() { throw new UnsupportedOperationException(); }
    public boolean getNumSpacingIsDefault() { throw new UnsupportedOperationException(); }
    public double getOrigin() { throw new UnsupportedOperationException(); }
    public boolean getOriginIsDefault() { throw new UnsupportedOperationException(); }
    public int getOriginPlacement() { throw new UnsupportedOperationException(); }
    public boolean getOriginPlacementIsDefault() { throw new UnsupportedOperationException(); }
    public int getPlacement() { throw new UnsupportedOperationException(); }
    public boolean getPlacementIsDefault() { throw new UnsupportedOperationException(); }
    public double getPlacementLocation() { throw new UnsupportedOperationException(); }
    public int getPrecision() { throw new UnsupportedOperationException(); }
    public boolean getPrecisionIsDefault() { throw new UnsupportedOperationException(); }
    public double getTickSpacing() { throw new UnsupportedOperationException(); }
    public boolean getTickSpacingIsDefault() { throw new UnsupportedOperationException(); }
    public String getTimeFormat() { throw new UnsupportedOperationException(); }
    public boolean getTimeFormatIsDefault() { throw new UnsupportedOperationException(); }
    public long getTimeUnit() { throw new UnsupportedOperationException(); }
    public JCAxisTitle getTitle() { throw new UnsupportedOperationException(); }
    public int linePosition() { throw new UnsupportedOperationException(); }
    public void postDrawOutlineTrough(Graphics p0, int p1) { throw new UnsupportedOperationException(); }
    public double range() { throw new UnsupportedOperationException(); }
    public void setAnnotationMethod(int p0) { throw new UnsupportedOperationException(); }
    public void setAnnotationRotation(int p0) { throw new UnsupportedOperationException(); }
    public void setGap(int p0) { throw new UnsupportedOperationException(); }
    public void setGridIsShowing(boolean p0) { throw new UnsupportedOperationException(); }
    public void setGridSpacing(double p0) { throw new UnsupportedOperationException(); }
    public void setGridSpacingIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setIsEditable(boolean p0) { throw new UnsupportedOperationException(); }
    public void setIsLogarithmic(boolean p0) { throw new UnsupportedOperationException(); }
    public void setIsReversed(boolean p0) { throw new UnsupportedOperationException(); }
    public void setMax(double p0) { throw new UnsupportedOperationException(); }
    public void setMaxIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setMin(double p0) { throw new UnsupportedOperationException(); }
    public void setMinIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setNumSpacing(double p0) { throw new UnsupportedOperationException(); }
    public void setNumSpacingIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setOrigin(double p0) { throw new UnsupportedOperationException(); }
    public void setOriginIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setOriginPlacement(int p0) { throw new UnsupportedOperationException(); }
    public void setOriginPlacementIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setPlacement(int p0) { throw new UnsupportedOperationException(); }
    public void setPlacementIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setPlacementLocation(double p0) { throw new UnsupportedOperationException(); }
    public void setPrecisionIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setTickSpacingIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setTimeFormat(String p0) { throw new UnsupportedOperationException(); }
    public void setTimeFormatIsDefault(boolean p0) { throw new UnsupportedOperationException(); }
    public void setTimeUnit(long p0) { throw new UnsupportedOperationException(); }
    public int toPixel(double p0) { throw new UnsupportedOperationException(); }
    public int toPixel(double p0, boolean p1) { throw new UnsupportedOperationException(); }
    public void recalc() { throw new UnsupportedOperationException(); }
}
