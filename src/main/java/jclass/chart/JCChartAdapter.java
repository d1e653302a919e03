package jclass.chart;

/**
 * An adapter class for receiving JClass Chart changes. The
 * methods in this class are empty. This class exists as
 * convenience for creating listener objects. Clients that implement
 * JCChartListener should probably extend this class instead.
 * @see JCChartListener
 */
public class JCChartAdapter
    implements JCChartListener {

    /**
     * Empty method.
     * @param jev the event
     */
    public void changeChart( JCChartEvent jev ) {}

    /**
     * Empty method.
     * @param c the Chart
     */
    public void paintChart( JCChart c ) {}
}
