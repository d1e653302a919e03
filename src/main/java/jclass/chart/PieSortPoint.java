package jclass.chart;

/**
 * <p>This class compares point values when sorting slices in pie charts
 */


class PieSortPoint {
    /**
     * Slice value used as the sort key, with index identifying the original point.
     */
    double y;
    int index;

    PieSortPoint(double value, int i) {
        y = value;
        index = i;
    }

    PieSortPoint() {
        y = 0;
        index = 0;
    }
}
