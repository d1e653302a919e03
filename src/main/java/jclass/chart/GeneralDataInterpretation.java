package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

class GeneralDataInterpretation extends DataInterpretation {
    GeneralDataInterpretation(ChartDataView view) { super(view); }
    void loadData(Chartable data) { throw new UnsupportedOperationException(); }
    boolean editPoint(int x, int y, double value) { throw new UnsupportedOperationException(); }
    void changeValue(int index, int col) { throw new UnsupportedOperationException(); }
    void addValue(int index, int col) { throw new UnsupportedOperationException(); }
    void addColValues(int index, int col, int num) { throw new UnsupportedOperationException(); }
    void removeValue(int index, int col) { throw new UnsupportedOperationException(); }
    void changeRow(int index, int row) { throw new UnsupportedOperationException(); }
    void addRow(int row, int numRows) { throw new UnsupportedOperationException(); }
    void removeRow(int row, int numRows) { throw new UnsupportedOperationException(); }
    void changeSeriesName(int x, int index) { throw new UnsupportedOperationException(); }
    void changeSeriesLabel(int x, int index) { throw new UnsupportedOperationException(); }
    void reset(int rowInterpretation, int colorSets) { throw new UnsupportedOperationException(); }
    Vector getXVector(int index) { throw new UnsupportedOperationException(); }
    Vector getYVector(int index) { throw new UnsupportedOperationException(); }
    double getX(int series, int index) { throw new UnsupportedOperationException(); }
    double getY(int series, int index) { throw new UnsupportedOperationException(); }
}
