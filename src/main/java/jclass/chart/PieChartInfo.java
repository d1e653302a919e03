package jclass.chart;

/**
 *  this keeps track of data pertinent to pie charts
 *
 */
class PieChartInfo {
    PiePosition pos[] = null;   // positions for each piechart
    PieData data[] = null;      // data for each pie chart
    int width = 0;              // width available for pie chart
    int height = 0;             // height available for pie chart
    /**
     * Pie-level copy of the flag also kept per pie in PieData.
     */
    int other_flag = 0;
    /**
     * At least one pie is assumed until set otherwise.
     */
    int num_pies = 1;           // number of pie charts required
};
