package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public abstract class RadioWrapper implements Serializable {
    String[] radioIds;
    public RadioWrapper() { }
    public String booleanValuesToString(boolean[] p0) { throw new UnsupportedOperationException(); }
    public String colorValuesToString(Color[] p0) { throw new UnsupportedOperationException(); }
    public String doubleIsDefValuesToString(double[] p0, boolean[] p1) { throw new UnsupportedOperationException(); }
    public String doubleValuesToString(double[] p0) { throw new UnsupportedOperationException(); }
    public String enumIsDefValuesToString(int[] p0, boolean[] p1, String[] p2, int[] p3) { throw new UnsupportedOperationException(); }
    public String enumValuesToString(int[] p0, String[] p1, int[] p2) { throw new UnsupportedOperationException(); }
    public String fontValuesToString(Font[] p0) { throw new UnsupportedOperationException(); }
    public String intValuesToString(int[] p0) { throw new UnsupportedOperationException(); }
    public String radioIDValuesToString(int[] p0) { throw new UnsupportedOperationException(); }
    public String radioIDValuesToString(int[] p0, String[] p1) { throw new UnsupportedOperationException(); }
    public void setWrapperBooleanValues(boolean[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public void setWrapperColorValues(Color[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public void setWrapperDoubleIsDefValues(double[] p0, boolean[] p1, RadioSeries p2) { throw new UnsupportedOperationException(); }
    public void setWrapperDoubleValues(double[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public void setWrapperEnumIsDefValues(int[] p0, boolean[] p1, RadioSeries p2, String[] p3, int[] p4, String p5, int p6) { throw new UnsupportedOperationException(); }
    public void setWrapperEnumValues(int[] p0, RadioSeries p1, String[] p2, int[] p3, String p4, int p5) { throw new UnsupportedOperationException(); }
    public void setWrapperFontValues(Font[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public void setWrapperIntValues(int[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public void setWrapperRadioIDValues(int[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public void setWrapperRadioIDValues(int[] p0, RadioSeries p1, String[] p2) { throw new UnsupportedOperationException(); }
    public void setWrapperStringValues(String[] p0, RadioSeries p1) { throw new UnsupportedOperationException(); }
    public String stringValuesToBigString(String[] p0) { throw new UnsupportedOperationException(); }
    public String stringValuesToString(String[] p0) { throw new UnsupportedOperationException(); }
}
