package jclass.chart;

/**
 * Holds the percent data for one slice of a pie chart.
 */


class PiePercent {
    /**
     * Percentage of one slice, with the index of the point it came from.
     */
    double pct;
    int index;

    PiePercent(double p, int i) {
        pct = p;
        index = i;
    }

    PiePercent() {
        pct = 0;
        index = 0;
    }
}
