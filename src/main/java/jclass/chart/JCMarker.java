package jclass.chart;

import java.io.Serializable;

/**
* The <code>JCMarker</code> class defines an annotation to be displayed on a
    * <code>JCChart</code>.
*/
public class JCMarker implements Serializable {
    double value;
    ChartDataViewSeries series;
    int point;
    JCAxis axis;

    JCChartStyle style;

    /**
     * Markers can only be created inside the package. Fields start at zero or null.
     */
    JCMarker() {
    }

    /**
     * Sets the y value of the anchor point.
	 * @param newYValue  the new anchor point value.
     */
    public void setValue(double newYValue) {
        // Setters lock on the marker but getters read without the lock. No setter here notifies a
        // change listener.
        synchronized (this) {
            value = newYValue;
        }
    }

    /**
     * Returns the y value of the anchor point.
     */
    public double getValue() {
        return value;
    }

    /**
     * Returns the style of this <code>JCMarker</code>.
     */
    public JCChartStyle getStyle() {
        return style;
    }

    /**
     * Sets the axis of this <code>JCMarker</code>.
	 * @param newYAxis  the new <code>JCAxis</code> to use.
     */
    public void setAxis(JCAxis newYAxis) {
        synchronized (this) {
            axis = newYAxis;
        }
    }

    /**
     * Returns the axis of this <code>JCMarker</code>.
     */
    public JCAxis getAxis() {
        return axis;
    }

    /**
     * Sets the index of the anchor point.
	 * @param newAnchorPoint  the new anchor point.
     */
    public void setPoint(int newAnchorPoint) {
        // A negative index is rejected before the lock is taken, so the old point stays unchanged.
        if (newAnchorPoint < 0) {
            throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key75"));
        }
        synchronized (this) {
            point = newAnchorPoint;
        }
    }

    /**
     * Returns the index of the anchor point.
     */
    public int getPoint() {
        return point;
    }

    /**
     * Sets the series object to which the <code>JCMarker</code> belongs.
     */
    public void setSeries(ChartDataViewSeries newSeries) {
        synchronized (this) {
            series = newSeries;
        }
    }

    /**
     * Returns the series object to which this <code>JCMarker</code> belongs.
     */
    public ChartDataViewSeries getSeries() {
        return series;
    }
}
