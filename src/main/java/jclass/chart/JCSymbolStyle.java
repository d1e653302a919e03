package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCSymbolStyle extends JCStyle {
    public Color getColor() { throw new UnsupportedOperationException(); }
    public JCShape getCustomShape() { throw new UnsupportedOperationException(); }
    public int getShape() { throw new UnsupportedOperationException(); }
    public int getSize() { throw new UnsupportedOperationException(); }
    public void loadParams(String p0, JCChart p1) { throw new UnsupportedOperationException(); }
    public static JCSymbolStyle makeDefault(JCChart p0) { throw new UnsupportedOperationException(); }
    public void saveParams(String p0, HTMLSaveDriver p1) { throw new UnsupportedOperationException(); }
    public void setColor(Color p0) { throw new UnsupportedOperationException(); }
    public void setCustomShape(JCShape p0) { throw new UnsupportedOperationException(); }
    public void setShape(int p0) { throw new UnsupportedOperationException(); }
    public void setSize(int p0) { throw new UnsupportedOperationException(); }
}
