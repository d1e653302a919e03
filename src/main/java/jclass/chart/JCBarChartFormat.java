package jclass.chart;

import java.io.Serializable;

/**
 * The JCBarChartFormat class contains the bar chart related
 * configuration attributes.  These attributes are: width, overlap,
 * and percent-mode.
 *
 * @see ChartDataView
 */
public class JCBarChartFormat implements Serializable, HTMLHandler {
    
    public static final int BAR_CLUSTER_WIDTH_MAX   = 100;
    public static final int BAR_CLUSTER_OVERLAP_MIN = -100;
    public static final int BAR_CLUSTER_OVERLAP_MAX = 100;
    
    /**
     * Cluster bar width.
     *
     * <p><b>Valid Values: </b> 0 to 100.<br>
     * <p><b>Default: </b>80
     *
     * @see #setClusterWidth
     * @see #getClusterWidth
     */
    int clusterWidth = 80;
    
    /**
     * Overlap between bars in bar chart.
     * ClusterOverlap can be set between -100 and 100.
     *
     * <p><b>Default: </b>0
     *
     * @see #setClusterOverlap
     * @see #getClusterOverlap
     */
    int clusterOverlap = 0;
    
    /**
     * Changes bar chart to 100% mode.
     *
     * <p><b>Default: </b> false
     *
     * @see #set100Percent
     * @see #get100Percent
     */
    boolean is100Percent = false;
    
    
    
    /** Our containing object */
    Changeable parent;
    
    
    /**
     * Construct a JCBarChartFormat object without a containing object.
     */
    public JCBarChartFormat() { }
    
    /**
     * Construct a JCBarChartFormat object that notifies the given
     * containing object of changes.
     */
    public JCBarChartFormat(Changeable parent) {
        this.parent = parent;
    }
    
    /**
     * Returns the chart cluster width.
     *
     * @see #setClusterWidth
     * @see #getClusterOverlap
     * @see #setClusterOverlap
     */
    public int getClusterWidth() {
        return clusterWidth;
    }
    
    /**
     * This value specifies the width of the clustered bar.
     * The allowable values for SetClusterWidth are 0 to 100.
     *
     * @see #getClusterWidth
     * @see #getClusterOverlap
     * @see #setClusterOverlap
     */
    public void setClusterWidth(int clusterWidth_) {
        // The range is checked before taking the lock, so an invalid value throws and leaves both
        // the state and the parent unchanged.
        if(clusterWidth_ < 0 || clusterWidth_ > BAR_CLUSTER_WIDTH_MAX) {
            throw new IllegalArgumentException(
            JCChartBundle.string("jclass.chart.Key17"));
        }
        
        synchronized(this) {
            if (clusterWidth_ == clusterWidth) {
                return;
            }
            clusterWidth = clusterWidth_;
        }
        // With no containing object the value is only stored, and no change is reported to anyone.
        if(parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }
    
    /**
     * Returns the chart cluster overlap.
     *
     * @see #setClusterOverlap
     * @see #getClusterWidth
     * @see #setClusterWidth
     */
    public int getClusterOverlap() {
        return clusterOverlap;
    }
    
    /**
     * This value specifies the degree of overlap between two adjacent
     * bars in a BarChart plotting style.
     * The allowable values for SetClusterOverlap are -100 to 100.
     *
     * @see #getClusterOverlap
     * @see #getClusterWidth
     * @see #setClusterWidth
     */
    public void setClusterOverlap(int clusterOverlap_) {
        // The range is -100 to 100 inclusive, and a value outside it throws before anything is
        // changed.
        if(clusterOverlap_ < BAR_CLUSTER_OVERLAP_MIN || clusterOverlap_ > BAR_CLUSTER_OVERLAP_MAX) {
            throw new IllegalArgumentException(
            JCChartBundle.string("jclass.chart.Key16"));
        }
        
        synchronized(this) {
            if (clusterOverlap_ == clusterOverlap) {
                return;
            }
            clusterOverlap = clusterOverlap_;
        }
        if(parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }
    
    /**
     * Returns whether or not this chart is formatted
     * as 100%.
     *
     * @see #set100Percent
     */
    public boolean get100Percent() {
        return is100Percent;
    }
    
    /**
     * Sets whether the chart is formatted as 100%.
     *
     * @param is100Percent_
     *   If true the bars are formatted so that they add up to 100%.
     * @see #get100Percent
     */
    public void set100Percent(boolean is100Percent_) {
        synchronized(this) {
            if (is100Percent_ == is100Percent) {
                return;
            }
            is100Percent = is100Percent_;
        }
        if(parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }
    
    /**
     * Saves chart parameters for HTML to an HTMLSaveDriver.
     */
    public void saveParams(String prefix, HTMLSaveDriver driver) {
        // A fresh instance supplies the default values, so the driver can compare each field
        // against its default.
        JCBarChartFormat def = new JCBarChartFormat();
        
        driver.writeParam(prefix + ".100Percent", def.is100Percent, is100Percent);
        driver.writeParam(prefix + ".clusterWidth", def.clusterWidth, clusterWidth);
        driver.writeParam(prefix + ".clusterOverlap", def.clusterOverlap, clusterOverlap);
    }
    
    /**
     * Loads Chart params for HTML from an HTMLLoadDriver.
     */
    public void loadParams(String prefix, JCChart cd) {
        // Each missing parameter falls back to the current value, so the setter sees no change and
        // does not notify the parent.
        set100Percent(JCChart.getConverter().toBoolean(cd.getParam(prefix + ".100Percent"), get100Percent()));
        setClusterWidth(JCChart.getConverter().toInt(cd.getParam(prefix + ".clusterWidth"), getClusterWidth()));
        setClusterOverlap(JCChart.getConverter().toInt(cd.getParam(prefix + ".clusterOverlap"), getClusterOverlap()));
    }
    
}
