package jclass.chart.examples;

import jclass.chart.ChartDataView;
import jclass.chart.ChartFrame;
import jclass.chart.FileDataSource;
import jclass.chart.JCChart;

/**
 * The library's example: a plot chart of the data in examples/data/plot.dat (or the file named
 * as the first argument), with a header, shown in a ChartFrame. Closing the frame ends the
 * program.
 * <pre>
 *   mvn -q compile && java -cp target/classes jclass.chart.examples.PlotExample
 * </pre>
 */
public class PlotExample {
    public static void main(String[] args) throws Exception {
        String file = args.length > 0 ? args[0] : "examples/data/plot.dat";
        JCChart chart = new JCChart();
        ChartDataView view = new ChartDataView();
        // A relative path resolves against the working directory, so run from the project root.
        view.setDataSource(new FileDataSource(file));
        // Index 0 is the chart's first data view.
        chart.setDataView(0, view);
        chart.getHeader().setText("Sales and costs by month");
        chart.getFooter().setText("Data: " + file);

        ChartFrame frame = new ChartFrame("PlotExample", chart);
        frame.add(chart);
        // The frame gets a fixed size rather than pack().
        frame.setSize(600, 420);
        frame.setVisible(true);
    }
}
