package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCFillStyle extends JCStyle {
    public Color getColor() { throw new UnsupportedOperationException(); }
    public Image getImage() { throw new UnsupportedOperationException(); }
    public int getPattern() { throw new UnsupportedOperationException(); }
    public void loadParams(String p0, JCChart p1) { throw new UnsupportedOperationException(); }
    public static JCFillStyle makeDefault(JCChart p0) { throw new UnsupportedOperationException(); }
    public static JCFillStyle makeDefault(JCChart p0, boolean p1) { throw new UnsupportedOperationException(); }
    public void saveParams(String p0, HTMLSaveDriver p1) { throw new UnsupportedOperationException(); }
    public void setColor(Color p0) { throw new UnsupportedOperationException(); }
    public void setImage(Image p0) { throw new UnsupportedOperationException(); }
    public void setPattern(int p0) { throw new UnsupportedOperationException(); }
}
