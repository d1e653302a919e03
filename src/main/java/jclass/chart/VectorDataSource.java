package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class VectorDataSource implements Chartable {
    public VectorDataSource() { }
    public String buildDataSourceString() { throw new UnsupportedOperationException(); }
    public int getDataInterpretation() { throw new UnsupportedOperationException(); }
    public Object getDataItem(int col, int row) { throw new UnsupportedOperationException(); }
    public Vector getRow(int index) { throw new UnsupportedOperationException(); }
    public int getNumRows() { throw new UnsupportedOperationException(); }
    public String[] getPointLabels() { throw new UnsupportedOperationException(); }
    public String getSeriesLabel(int row) { throw new UnsupportedOperationException(); }
    public String getSeriesName(int row) { throw new UnsupportedOperationException(); }
    public String getName() { throw new UnsupportedOperationException(); }
}
