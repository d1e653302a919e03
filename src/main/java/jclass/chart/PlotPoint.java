package jclass.chart;

/**
 * An internal class describing a point on the graph.
 */
public class PlotPoint {

    /**
     * The x-position of the point.
     */
    int   px;

    /**
     * The y-position of the point.
     */
    int   py;

    /**
     * True to draw the point (if necessary).
     */
    boolean  drawPoint;

    /**
     * False until the point has been computed.
     */
    boolean valid = false;
}
