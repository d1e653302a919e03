package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

public class JCAreaChartFormat implements HTMLHandler, Serializable {
    public void loadParams(String p0, JCChart p1) { throw new UnsupportedOperationException(); }
    public void saveParams(String p0, HTMLSaveDriver p1) { throw new UnsupportedOperationException(); }
}
