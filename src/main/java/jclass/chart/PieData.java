package jclass.chart;

/**
 * Pie percent data for a pie chart.
 */
class PieData {
    /**
     * Slice values paired with their indexes, ordered by a pie sort rule.
     */
    PieSortPoint[] sortPoints = null;
    PiePercent[] percents = null;
    boolean[] exploded;
    int num_slices_pie = 0;
    int other_slice = 0;
    int other_flag = 0;
    boolean zero_pie = false;
    /**
     * -1 means no slice has been drawn yet.
     */
    int lastDrawnSlice = -1;
}
