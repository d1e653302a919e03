package jclass.chart;

import java.util.Hashtable;

import jclass.util.JCUtilConverter;

/**
 * Lookups between the names of a chart's axes, data views and data indexes and the objects.
 * Each lookup returns the supplied default when the name is null or unknown.
 * <p>The chart's tables ({@code JCChartArea.axisHashtable}, {@code JCChart.dataviewHashtable},
 * {@code JCChart.indexHashtable}) serve both directions in turn: while the chart is saved as HTML
 * they map an object's own name to its PARAM name (read by toAxisName, toDataViewName); while a
 * chart loads its PARAMs they map a PARAM name to the object (read by toAxis, toDataView,
 * toDataIndex). A value of the other kind is taken as unknown.
 */
public class JCChartConverter extends JCUtilConverter {

    private static Object lookup(Hashtable t, String s) {
        return (s == null || t == null) ? null : t.get(s);
    }

    public JCAxis toAxis(JCChart chart, String s, JCAxis def) {
        Object o = lookup(chart.getChartArea().axisHashtable, s);
        return o instanceof JCAxis ? (JCAxis) o : def;
    }

    public String toAxisName(JCChart chart, String s, String def) {
        Object o = chart == null ? null : lookup(chart.getChartArea().axisHashtable, s);
        return o instanceof String ? (String) o : def;
    }

    public String toDataViewName(JCChart chart, String s, String def) {
        Object o = chart == null ? null : lookup(chart.dataviewHashtable, s);
        return o instanceof String ? (String) o : def;
    }

    public ChartDataView toDataView(JCChart chart, String s, ChartDataView def) {
        Object o = lookup(chart.dataviewHashtable, s);
        return o instanceof ChartDataView ? (ChartDataView) o : def;
    }

    /**
     * The series named by the last dot-separated part of s, "series" and a 1-based index (as in
     * "data1.series2"); the default when s is null, malformed or out of range.
     */
    public ChartDataViewSeries toSeries(ChartDataView view, String s, ChartDataViewSeries def) {
        if (s == null || view == null) return def;
        String last = s.substring(s.lastIndexOf('.') + 1);
        try {
            ChartDataViewSeries r = last.startsWith("series")
                ? view.getSeries(Integer.parseInt(last.substring(6)) - 1) : null;
            if (r != null) return r;
        } catch (Exception exception) {
            // keep the default series
        }
        return def;
    }

    public JCDataIndex toDataIndex(JCChart chart, String s, JCDataIndex def) {
        Object o = lookup(chart.indexHashtable, s);
        return o instanceof JCDataIndex ? (JCDataIndex) o : def;
    }
}
