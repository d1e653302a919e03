package jclass.chart;

import java.io.Serializable;

/**
 * The JCCandleChartFormat class contains the candle chart related
 * configuration attributes and gives access to the chart styles
 * used for the parts of each candle.
 *
 * @see ChartDataView
 */
public class JCCandleChartFormat implements Serializable, HTMLHandler {

    /**
     * Complex flag.
     * <p><b>Default: </b>false
     *
     * @see #setIsComplex
     * @see #getIsComplex
     */
    boolean isComplex = false;


    /*
     * Offsets of the candle styles within each group of
     * getNumSeriesPerData() styles in the ChartDataView.
     */
     static final int RISING_CANDLE_INDEX   = 1;
     /**
      * Style index for group n is n * getNumSeriesPerData() + offset. With 4 series per data, the
      * falling candle of group 2 is at 2 * 4 + 2 = 10.
      */
     static final int FALLING_CANDLE_INDEX  = 2;
     static final int CANDLE_OUTLINE_INDEX  = 3;
     // Hilo uses offset 0.


    /** Our containing object */
    ChartDataView parent;

    /**
     * Construct a JCCandleChartFormat object without a containing object.
     */
    public JCCandleChartFormat() { }



    /**
     * Create a new one for this ChartDataView.
     */
    public JCCandleChartFormat(ChartDataView parent_) {
        parent = parent_;
    }


    /**
     * Returns whether or not this chart is formatted
     * with the complex flag.
     * <p><b>Default: </b>false
     *
     * @see #setIsComplex
     */
    public boolean getIsComplex() {
        return isComplex;
    }

    /**
     * Sets the complex flag of this chart.
     *
     * @param isComplex_
     *   The new value of the complex flag.
     * @see #getIsComplex
     */
    public void setIsComplex(boolean isComplex_) {
        synchronized(this) {
            if (isComplex_ == isComplex) {
                return;
            }
            isComplex = isComplex_;
        }
        if(parent != null) {
            // This reports change level 34, unlike the level 2 used by the other format classes.
            parent.setChanged(true, Changeable.RECALC | Changeable.NOTIFY_LEGEND_RECALC);
        }
    }


    /**
     * Gets the chart style that defines the appearance
     * of the high-low bars in the chart from a ChartDataView.
     *
     * @param which_
     *   Which style group to get
     * @return
     *   An JCChartStyle instance, or null if there is no containing object
     */
    public JCChartStyle getHiloStyle(int which_) {
        JCChartStyle cs = null;
        if(parent != null) {
            // Returns null when there is no parent, and the load loop calls loadParams on the
            // result without a null check.
            cs = parent.getChartStyle(which_ * parent.getNumSeriesPerData());
        }
        return cs;
    }



    /**
     * Sets the chart style that defines the appearance
     * of the high-low bars in the chart for a ChartDataView.
     *
     * @param which_
     *   Which style group to set
     * @param candleStyle_
     *   An JCChartStyle instance which defines how the bar is drawn
     */
    public void setHiloStyle(int which_, JCChartStyle candleStyle_) {
        if(parent != null) {
            parent.setChartStyle(which_ * parent.getNumSeriesPerData(), candleStyle_);
        }
    }


    /**
     * Gets the chart style that defines the appearance
     * of the rising candle portion of the chart from a ChartDataView.
     *
     * @param which_
     *   Which style group to get
     * @return
     *   An JCChartStyle instance, or null if there is no containing object
     */
    public JCChartStyle getRisingCandleStyle(int which_) {
        JCChartStyle cs = null;
        if(parent != null) {
            cs = parent.getChartStyle(which_ * parent.getNumSeriesPerData() +
                    RISING_CANDLE_INDEX);
        }
        return cs;
    }

    /**
     * Sets the chart style that defines the appearance
     * of the rising candle portion of the chart for a ChartDataView.
     *
     * @param which_
     *   Which style group to set
     * @param candleStyle_
     *   An JCChartStyle instance which defines how the bar is drawn
     */
    public void setRisingCandleStyle(int which_, JCChartStyle candleStyle_) {
        if(parent != null) {
            parent.setChartStyle(which_ * parent.getNumSeriesPerData() +
                    RISING_CANDLE_INDEX, candleStyle_);
        }
    }


    /**
     * Gets the chart style that defines the appearance
     * of the falling candle portion of the chart from a ChartDataView.
     *
     * @param which_
     *   Which style group to get
     * @return
     *   An JCChartStyle instance, or null if there is no containing object
     */
    public JCChartStyle getFallingCandleStyle(int which_) {
        JCChartStyle cs = null;
        if(parent != null) {
            cs = parent.getChartStyle(which_ * parent.getNumSeriesPerData() +
                    FALLING_CANDLE_INDEX);
        }
        return cs;
    }

    /**
     * Sets the chart style that defines the appearance
     * of the falling candle portion of the chart for a ChartDataView.
     *
     * @param which_
     *   Which style group to set
     * @param candleStyle_
     *   An JCChartStyle instance which defines how the bar is drawn
     */
    public void setFallingCandleStyle(int which_, JCChartStyle candleStyle_) {
        if(parent != null) {
            parent.setChartStyle(which_ * parent.getNumSeriesPerData() +
                    FALLING_CANDLE_INDEX, candleStyle_);
        }
    }


    /**
     * Gets the chart style that defines the appearance
     * of the candle outline portion of the chart from a ChartDataView.
     *
     * @param which_
     *   Which style group to get
     * @return
     *   An JCChartStyle instance, or null if there is no containing object
     */
    public JCChartStyle getCandleOutlineStyle(int which_) {
        JCChartStyle cs = null;
        if(parent != null) {
            cs = parent.getChartStyle(which_ * parent.getNumSeriesPerData() +
                    CANDLE_OUTLINE_INDEX);
        }
        return cs;
    }

    /**
     * Sets the chart style that defines the appearance
     * of the candle outline portion of the chart for a ChartDataView.
     *
     * @param which_
     *   Which style group to set
     * @param candleStyle_
     *   An JCChartStyle instance which defines how the bar is drawn
     */
    public void setCandleOutlineStyle(int which_, JCChartStyle candleStyle_) {
        if(parent != null) {
            parent.setChartStyle(which_ * parent.getNumSeriesPerData() +
                    CANDLE_OUTLINE_INDEX, candleStyle_);
        }
    }


    /**
     * Saves chart parameters for HTML to an HTMLSaveDriver.
     */
    public void saveParams(String prefix, HTMLSaveDriver driver) {
        JCCandleChartFormat def = new JCCandleChartFormat();

        // The return value is not used, but the call still throws NullPointerException when there
        // is no parent.
        parent.getNumSeriesPerData();

        driver.writeParam(prefix + ".isComplex", def.isComplex, isComplex);
    }

    /**
     * Loads Chart params for HTML from an HTMLLoadDriver.
     */
    public void loadParams(String prefix, JCChart cd) {
        // A parent is required here. The loop steps one style group at a time, and series names
        // are numbered from 1, so i = 0 gives ".series1".
        int numSamplesInSet = parent.getNumSeriesPerData();

        // When getNumSeriesPerData() returns 0 or less, this loop does not end.
        for (int i = 0; i < parent.getNumSeries(); i += numSamplesInSet) {
            getCandleOutlineStyle(i / numSamplesInSet).loadParams(prefix + ".series" + (i / numSamplesInSet+1) + ".outline", cd);
            getRisingCandleStyle(i / numSamplesInSet).loadParams(prefix + ".series" + (i / numSamplesInSet+1) + ".rising", cd);
            getFallingCandleStyle(i / numSamplesInSet).loadParams(prefix + ".series" + (i / numSamplesInSet+1) + ".falling", cd);
            getHiloStyle(i / numSamplesInSet).loadParams(prefix + ".series" + (i / numSamplesInSet+1) + ".hilo", cd);
        }

        setIsComplex(JCChart.getConverter().toBoolean(cd.getParam(prefix + ".isComplex"), getIsComplex()));
    }


}
