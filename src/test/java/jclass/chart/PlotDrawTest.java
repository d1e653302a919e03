/*
 * Draws small charts of chosen types into images and checks pixel colours where data should or
 * should not appear. shown builds a one-view chart in a frame that gets a peer, view then fixes
 * the axis bounds, and paint hands the chart to ChartTest.paint for an image. Data positions come
 * from the axes' toPixel through px, and near accepts a colour anywhere in a 3x3 block around a
 * pixel. The last test exercises the fill and symbol styles alone, drawing into a 20x20 image.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class PlotDrawTest {
    /**
     * Used as a y value to leave a hole in a series.
     */
    static final double H = Double.MAX_VALUE;

    /** As shown, with fixed bounds that keep the data off the plot's edges. */
    static ChartDataView view(int type, double[] x, double[]... ys) {
	ChartDataView v = shown(type, x, ys);
	v.xaxis.setMin(0);
	// One unit of margin on each side; five points give x bounds 0..6.
	v.xaxis.setMax(x.length + 1);
	v.yaxis.setMin(0);
	v.yaxis.setMax(12);
	return v;
    }

    /** A chart of one view of the given type and series, in a frame, sized 400x300. */
    static ChartDataView shown(int type, double[] x, double[]... ys) {
	JCChart chart = new JCChart();
	Frame f = new Frame();
	f.add(chart);
	f.addNotify();
	chart.setSize(400, 300);
	ChartDataView v = new ChartDataView();
	v.setX(x);
	ChartDataViewSeries[] s = new ChartDataViewSeries[ys.length];
	for (int i = 0; i < ys.length; i++)
	    s[i] = new ChartDataViewSeries((double[]) null, ys[i], v);
	v.setSeries(s);
	v.setChartType(type);
	chart.setDataView(0, v);
	return v;
    }

    static BufferedImage paint(ChartDataView v) {
	return ChartTest.paint(v.chart);
    }

    /** The pixel of data (x, y) of view v. */
    static Point px(ChartDataView v, double x, double y) {
	return new Point(v.xaxis.toPixel(x), v.yaxis.toPixel(y));
    }

    /**
     * p must lie at least one pixel inside the image, or getRGB throws.
     */
    static boolean near(BufferedImage img, Point p, Color c) {
	for (int dx = -1; dx <= 1; dx++)
	    for (int dy = -1; dy <= 1; dy++)
		if (img.getRGB(p.x + dx, p.y + dy) == c.getRGB())
		    return true;
	return false;
    }

    static Point mid(Point a, Point b) {
	return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    @Test
    public void plotDrawsLinesAndSymbolsWithGapsAtHoles() {
	double[] x = {1, 2, 3, 4, 5};
	ChartDataView v = view(0, x, new double[] {1, 4, H, 2, 3});
	JCChartStyle st = v.getChartStyle(0);
	st.setLineColor(Color.red);
	st.setSymbolColor(Color.blue);
	st.setSymbolShape(JCSymbolStyle.BOX);
	st.setSymbolSize(7);
	BufferedImage img = paint(v);
	Point p1 = px(v, 1, 1), p2 = px(v, 2, 4), p4 = px(v, 4, 2), p5 = px(v, 5, 3);
	assertEquals(Color.blue.getRGB(), img.getRGB(p2.x, p2.y));
	assertEquals(Color.blue.getRGB(), img.getRGB(p5.x, p5.y));
	assertTrue(near(img, mid(p1, p2), Color.red));
	assertTrue(near(img, mid(p4, p5), Color.red));
	// The hole at x 3 lies between points 2 and 4.
	assertFalse("no line across the hole", near(img, mid(p2, p4), Color.red));

	// pick finds the nearest point; endEdit moves it to the dragged pixel's value
	JCDataIndex idx = v.drawObject.pick(new Point(p2.x + 3, p2.y + 4), -1);
	assertEquals(1, idx.getPoint());
	assertEquals(5, idx.getDistance());
	assertEquals(p2, v.drawObject.unpick(1, 0));
	// The target pixel is the one for y 3 at the same x, so the value becomes about 3.
	v.drawObject.endEdit(idx, p2.x, px(v, 2, 3).y);
	assertEquals(3, v.getSeries(0).getY(1), 0.1);

	// scatter: symbols only
	v.setChartType(1);
	img = paint(v);
	p1 = px(v, 1, 1);
	assertFalse(near(img, mid(p1, px(v, 2, 3)), Color.red));
	assertEquals(Color.blue.getRGB(), img.getRGB(p1.x, p1.y));
    }

    @Test
    public void financialChartsDrawHiloTicksAndCandles() {
	double[] x = {1, 2, 3};
	// Series 0 holds highs and series 1 lows; at x 1 the bar spans 2..6, so 4 and 5.8 are on it
	// and 7 and 1.5 are not.
	ChartDataView v = view(5, x, new double[] {6, 8, 9}, new double[] {2, 1, 3});
	v.getChartStyle(0).setLineColor(Color.red);
	BufferedImage img = paint(v);
	assertTrue(near(img, px(v, 1, 4), Color.red));
	assertTrue(near(img, px(v, 1, 5.8), Color.red));
	assertFalse(near(img, px(v, 1, 7), Color.red));
	assertFalse(near(img, px(v, 1, 1.5), Color.red));

	// candles: hi, lo, open, close; point 0 rises, point 1 falls
	v = view(7, x, new double[] {10, 10, 9}, new double[] {1, 1, 3},
		 new double[] {3, 8, 4}, new double[] {8, 3, 6});
	v.getCandleChartFormat().setIsComplex(true);
	v.getChartStyle(1).setFillColor(Color.green);
	v.getChartStyle(2).setFillColor(Color.magenta);
	v.getChartStyle(0).setLineColor(Color.red);
	img = paint(v);
	assertEquals(Color.green.getRGB(), img.getRGB(px(v, 1, 5.5).x, px(v, 1, 5.5).y));
	assertEquals(Color.magenta.getRGB(), img.getRGB(px(v, 2, 5.5).x, px(v, 2, 5.5).y));
	// 9.5 is above the body top of 8, on the red wick.
	assertTrue(near(img, px(v, 1, 9.5), Color.red));
	// simple form: the hilo style fills falling bodies and leaves rising ones hollow
	v.getCandleChartFormat().setIsComplex(false);
	v.getChartStyle(0).setFillColor(Color.orange);
	img = paint(v);
	assertEquals(Color.orange.getRGB(), img.getRGB(px(v, 2, 5.5).x, px(v, 2, 5.5).y));
	assertNotEquals(Color.orange.getRGB(), img.getRGB(px(v, 1, 5.5).x, px(v, 1, 5.5).y));
    }

    @Test
    public void stylesRejectBadValuesAndDrawPatternsAndShapes() {
	try {
	    // Shape 11 must be rejected with the bundle text for Key77.
	    new JCSymbolStyle().setShape(11);
	    fail();
	} catch (IllegalArgumentException e) {
	    assertEquals(JCChartBundle.string("jclass.chart.Key77"), e.getMessage());
	}
	try {
	    new JCFillStyle().setPattern(-1);
	    fail();
	} catch (IllegalArgumentException e) {
	    assertEquals(JCChartBundle.string("jclass.chart.Key74"), e.getMessage());
	}
	BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	// A half pattern over the 8x8 square is expected to fill 32 of its 64 pixels; the 10x10 scan
	// covers the whole square.
	JCFillStyle fs = new JCFillStyle(Color.red, JCFillStyle.PER_50);
	fs.fillRect(g, 0, 0, 8, 8);
	int n = 0;
	for (int i = 0; i < 10; i++)
	    for (int j = 0; j < 10; j++)
		if (img.getRGB(i, j) == Color.red.getRGB())
		    n++;
	assertEquals(32, n);
	JCSymbolStyle ss = new JCSymbolStyle(JCSymbolStyle.BOX, Color.blue, 8);
	ss.setCustomShape(new Diamond());
	ss.draw(g, 14, 14);
	assertEquals(Color.blue.getRGB(), img.getRGB(14, 14));
	// (11, 11) is three pixels diagonally from the centre and must stay outside the drawn symbol.
	assertNotEquals(Color.blue.getRGB(), img.getRGB(11, 11));
    }
}
