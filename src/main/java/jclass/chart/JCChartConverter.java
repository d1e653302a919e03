package jclass.chart;

import java.util.StringTokenizer;

import jclass.util.JCUtilConverter;

/**
 * Each lookup maps a name to a chart object and returns the supplied default when the name is null
 * or unknown, so callers always receive either a match or their own fallback.
 */
public class JCChartConverter extends JCUtilConverter {
    public JCAxis toAxis(JCChart chart, String s, JCAxis jcaxis) {
        if (s == null) return jcaxis;
        if (chart.getChartArea().axisHashtable.containsKey(s))
            jcaxis = (JCAxis) chart.getChartArea().axisHashtable.get(s);
        return jcaxis;
    }

    public String toAxisName(JCChart chart, String s, String s1) {
        if (s == null) return s1;
        // Casts the stored value to String, while toAxis casts a value from the same table to
        // JCAxis; only one of the two casts can succeed for a given entry.
        if (chart.getChartArea().axisHashtable.containsKey(s))
            return (String) chart.getChartArea().axisHashtable.get(s);
        else
            return s1;
    }

    public String toDataViewName(JCChart chart, String s, String s1) {
        if (s == null) return s1;
        if (chart.dataviewHashtable.containsKey(s))
            return (String) chart.dataviewHashtable.get(s);
        else
            return s1;
    }

    public ChartDataView toDataView(JCChart chart, String s, ChartDataView cdataview) {
        if (s == null) return cdataview;
        if (chart.dataviewHashtable.containsKey(s))
            cdataview = (ChartDataView) chart.dataviewHashtable.get(s);
        return cdataview;
    }

    public ChartDataViewSeries toSeries(ChartDataView cdataview, String s, ChartDataViewSeries cdataviewseries) {
        ChartDataViewSeries cdataviewseries1 = cdataviewseries;
        if (s == null) return cdataviewseries;
        System.out.println(s);
        String s1 = "";
        StringTokenizer stringtokenizer = new StringTokenizer(s, ".");
        // Leaves s1 holding the last dot-separated token; if s has no tokens, s1 stays "" and
        // substring(6) throws StringIndexOutFoundException.
        for (; stringtokenizer.hasMoreTokens(); s1 = stringtokenizer.nextToken()) ;
        // The last dot-separated token holds a six-character prefix followed by a 1-based index.
        int i = (new Integer(s1.substring(6, s1.length()))).intValue() - 1;
        try {
            // An out-of-range index keeps the default series. A token that does not parse as an
            // integer throws before this try is reached.
            cdataviewseries1 = cdataview.getSeries(i);
        } catch (Exception exception) {
            // keep the default series
        }
        return cdataviewseries1;
    }

    public JCDataIndex toDataIndex(JCChart jcchart, String s, JCDataIndex jcdataindex) {
        if (s == null) return jcdataindex;
        if (jcchart.indexHashtable.containsKey(s))
            jcdataindex = (JCDataIndex) jcchart.indexHashtable.get(s);
        return jcdataindex;
    }
}
