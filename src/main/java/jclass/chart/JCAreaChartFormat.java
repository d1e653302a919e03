package jclass.chart;

import java.io.Serializable;

/**
 * The format of area and stacking area charts, saved and loaded under the view's ".Area"
 * prefix. Area charts have no format property of their own yet, so nothing is written or read.
 */
public class JCAreaChartFormat implements HTMLHandler, Serializable {

    /** The view this format belongs to. */
    ChartDataView parent;

    /**
     * Only stores the view. saveParams and loadParams read and write nothing, so the prefix is
     * ignored.
     */
    public JCAreaChartFormat(ChartDataView parent) {
        this.parent = parent;
    }

    /** Writes nothing: there is no property to save. */
    public void saveParams(String prefix, HTMLSaveDriver driver) {
    }

    /** Reads nothing: there is no property to load. */
    public void loadParams(String prefix, JCChart chart) {
    }
}
