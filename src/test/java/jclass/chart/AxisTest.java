package jclass.chart;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.*;
import org.junit.Test;

public class AxisTest {

    static JCChart chart(ChartDataView v) {
	JCChart c = new JCChart();
	Frame f = new Frame();
	f.add(c);
	// addNotify creates the peers without showing the frame.
	f.addNotify();
	c.setSize(400, 300);
	if (v != null)
	    c.setDataView(0, v);
	return c;
    }

    static JCAxis x(JCChart c) { return c.getChartArea().getXAxis()[0]; }
    static JCAxis y(JCChart c) { return c.getChartArea().getYAxis()[0]; }

    static void paint(JCChart c) {
	Graphics g = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics();
	c.paint(g);
	g.dispose();
    }

    static String[] texts(JCAxis a) {
	Vector v = a.getAnnotations();
	String[] s = new String[v.size()];
	for (int i = 0; i < s.length; i++)
	    s[i] = ((JCValueLabel)v.elementAt(i)).getText();
	return s;
    }

    @Test
    public void automaticBoundsSpacingAndMapping() {
	JCChart c = chart(ChartTest.view("V", ChartDataView.PLOT, new double[] {3, 50, 97, 20}));
	// Bounds, spacing and annotations are read after a paint.
	paint(c);
	JCAxis y = y(c), x = x(c);
	// The data 3..97 round out to 0..100 at spacing 10, so annotation 5 is "50".
	assertEquals(0, y.getMin(), 0);
	assertEquals(100, y.getMax(), 0);
	assertEquals(10, y.getNumSpacing(), 0);
	assertEquals(0, y.getPrecision());
	assertEquals("50", texts(y)[5]);
	// The x bounds of the four points run from 1 to 4.
	assertEquals(1, x.getMin(), 0);
	assertEquals(4, x.getMax(), 0);
	Rectangle p = c.getChartArea().plotRect;
	assertTrue(y.getIsVertical() && !x.getIsVertical());
	assertEquals(p.y, y.toPixel(100));                 // larger values higher up
	assertEquals(p.y + p.height, y.toPixel(0));
	assertEquals(p.x, x.toPixel(1));
	// A round trip from pixel to data comes back within half a unit.
	assertEquals(40, y.toData(y.toPixel(40)), 0.5);
	// reversed y and explicit bounds; an inverted view swaps the directions
	y.setIsReversed(true);
	y.setMin(-5);
	y.setMax(12);
	paint(c);
	assertEquals(-5, y.getMin(), 0);
	assertEquals(12, y.getMax(), 0);
	// On a reversed axis the min lies at the top.
	assertEquals(c.getChartArea().plotRect.y, y.toPixel(-5));
	c.getDataView(0).setIsInverted(true);
	paint(c);
	assertTrue(x.getIsVertical() && !y.getIsVertical());
	// a related axis follows its originator: value = 2 * other + 1
	JCAxis r = new JCAxis(c, "rel", true);
	r.getFormula().setOriginator(y);
	r.getFormula().setMultiplier(2);
	r.getFormula().setConstant(1);
	r.recalc();
	// Each value is 2 * y + 1: -5 gives -9 and 12 gives 25.
	assertEquals(-9, r.getMin(), 0);
	assertEquals(25, r.getMax(), 0);
	try {
	    // An axis cannot be its own originator.
	    r.getFormula().setOriginator(r);
	    fail();
	} catch (IllegalArgumentException e) {
	    assertEquals(JCChartBundle.string("jclass.chart.Key86"), e.getMessage());
	}
    }

    @Test
    public void barAndStackingBoundsIncludeZeroAndHalfSteps() {
	JCChart c = chart(ChartTest.view("B", ChartDataView.BAR, new double[] {3, 5, 7, 2}));
	paint(c);
	assertEquals(0, y(c).getMin(), 0);
	// Bars widen x by half a step on each side, so 1..4 become 0.5..4.5.
	assertEquals(0.5, x(c).getMin(), 1e-9);
	assertEquals(4.5, x(c).getMax(), 1e-9);
	assertEquals("1", texts(x(c))[0]);
	c.getDataView(0).setChartType(ChartDataView.STACKING_BAR);
	c.getDataView(0).addSeries(new ChartDataViewSeries((double[])null, new double[] {10, 1, 1, 1},
							     c.getDataView(0)));
	paint(c);
	assertEquals(14, y(c).getMax(), 0);              // 3 + 10 stacked, spacing 1
	assertEquals(0, y(c).getOrigin(), 0);
    }

    @Test
    public void logAxisAndRejectedBounds() {
	JCChart c = chart(ChartTest.view("L", ChartDataView.PLOT, new double[] {0.5, 30, 2000, 0, -1}));
	JCAxis y = y(c);
	y.setIsLogarithmic(true);
	BufferedImage img = ChartTest.paint(c);
	// values of 0 and below are left out like holes, not drawn down to the plot's edge
	Rectangle p = c.getChartArea().plotRect, r = new Rectangle(x(c).toPixel(2.5), y.toPixel(0.3), p.width, p.height);
	// The region lies right of x 2.5 and below 0.3, where the 0 and -1 points would be drawn.
	assertEquals(0, ChartTest.count(img, r, c.getDataView(0).getChartStyle(0).getLineColor()));
	// 0.5..2000 round out to whole decades, 0.1..10000. That is 5 decades, which is range().
	assertEquals(0.1, y.getMin(), 1e-12);
	assertEquals(10000, y.getMax(), 1e-9);
	assertEquals(Arrays.asList("0.1", "1", "10", "100", "1000", "10000"), Arrays.asList(texts(y)));
	int d1 = y.toPixel(1) - y.toPixel(10), d2 = y.toPixel(10) - y.toPixel(100);
	// Each decade gets the same pixel span, within 1.
	assertTrue(d1 > 0 && Math.abs(d1 - d2) <= 1);
	assertEquals(5, y.range(), 1e-9);
	// a non-positive min on a log axis, and min >= max, fall back to the default bound
	y.setMin(-1);
	// The rejected min is only seen after a paint.
	paint(c);
	assertTrue(y.getMinIsDefault());
	assertEquals(0.1, y.getMin(), 1e-12);
	y.setIsLogarithmic(false);
	// A min above the max makes the max fall back to its default, above 3000.
	y.setMin(3000);
	y.setMax(5);
	paint(c);
	assertTrue(y.getMaxIsDefault());
	assertEquals(3000, y.getMin(), 0);
	assertTrue(y.getMax() > 3000);
    }

    @Test
    public void timeValueAndPointLabels() {
	ChartDataView v = ChartTest.view("T", ChartDataView.PLOT, new double[] {1, 2, 3, 4});
	JCChart c = chart(v);
	JCAxis x = x(c);
	x.setAnnotationMethod(JCAxis.TIME_LABELS);
	// The time unit is one day in milliseconds, so x 1..4 are the days after the base.
	x.setTimeUnit(24 * 3600 * 1000L);
	x.setTimeBase(new Date(120, 0, 1));                 // Wed 1 Jan 2020
	paint(c);
	assertEquals("%a %d", x.getTimeFormat());
	assertEquals(Arrays.asList("Thurs 02", "Fri 03", "Sat 04", "Sun 05"), Arrays.asList(texts(x)));
	x.setTimeFormat("%b %d");
	paint(c);
	assertEquals("Jan 02", texts(x)[0]);
	// %D is the date, %R is hour:minute on a 24-hour clock, %T adds the seconds.
	assertEquals("01/02/20 22:05 22:05:09", JCChartTimeUtil.timeLabel("%D %R %T", new Date(120, 0, 2, 22, 5, 9)));
	assertEquals("12 12 12:05:09pm 12", JCChartTimeUtil.timeLabel("%I %l %r %l", new Date(120, 0, 2, 12, 5, 9)));
	assertEquals("12", JCChartTimeUtil.timeLabel("%I", new Date(120, 0, 2, 0, 5)));   // midnight
	x.addValueLabel(2.5, "mid");
	x.setAnnotationMethod(JCAxis.VALUE_LABELS);
	paint(c);
	// VALUE_LABELS shows only the labels that were added.
	assertEquals(Arrays.asList("mid"), Arrays.asList(texts(x)));
	v.setPointLabels(new String[] {"a", "b", "c", "d"});
	x.setAnnotationMethod(JCAxis.POINT_LABELS);
	paint(c);
	assertEquals(Arrays.asList("a", "b", "c", "d"), Arrays.asList(texts(x)));
	x.setAnnotationMethod(JCAxis.VALUE);
	// The generator gets the value and the precision and replaces the number text.
	x.setLabelGenerator((val, prec) -> "<" + (int)val + ">");
	paint(c);
	assertEquals("<1>", texts(x)[0]);
    }

    @Test
    public void relatedAxisYearLabelsAndSmallSpacing() {
	ChartDataView v = ChartTest.view("R", ChartDataView.PLOT, new double[] {1e-7, 3e-7});
	JCChart c = chart(v);
	JCAxis y = y(c), r = c.getChartArea().addAxis("r", true);
	r.getFormula().setOriginator(y);
	// With a multiplier of -2, y 2e-7 and r -4e-7 fall on the same pixel.
	r.getFormula().setMultiplier(-2);
	y.setIsReversed(true);
	v.setIsInverted(true);
	paint(c);
	assertEquals(1e-7, Double.parseDouble(texts(y)[0]), 1e-12);   // not "0"
	assertFalse(r.getIsVertical());                      // lies and runs as its originator
	assertEquals(y.toPixel(2e-7), r.toPixel(-4e-7), 1);
	assertTrue(r.linePosition() > y.linePosition());     // below the first x-direction axis
	JCAxis x = x(c);
	x.setAnnotationMethod(JCAxis.TIME_LABELS);
	// The time unit is one 365-day year, counted from the base at 1970.
	x.setTimeUnit(365L * 24 * 3600 * 1000);
	x.setTimeBase(new Date(70, 0, 1));
	v.setX(new double[] {0, 5});
	paint(c);
	assertEquals(Arrays.asList("1970", "1971", "1972", "1973", "1974"), Arrays.asList(texts(x)));
    }

    @Test
    public void invalidValuesReportTheirMessages() {
	JCChart c = chart(ChartTest.view("V", ChartDataView.PLOT, new double[] {1, 2}));
	JCAxis a = x(c);
	// Each case pairs a bundle key number with a call that must be rejected with that key's
	// message.
	Object[][] cases = {
	    {"42", (Runnable)() -> a.setGap(-1)},
	    {"50", (Runnable)() -> a.setAnnotationMethod(7)},
	    {"51", (Runnable)() -> a.setAnnotationRotation(2)},
	    {"63", (Runnable)() -> a.setOriginPlacement(9)},
	    {"64", (Runnable)() -> a.setPlacement(3)},
	    {"66", (Runnable)() -> a.setTimeUnit(0)},
	    {"80", (Runnable)() -> a.getValueLabels(0)},
	    {"123", (Runnable)() -> a.setGridSpacing(0)},
	    {"119", (Runnable)() -> y(c).setAnnotationMethod(JCAxis.POINT_LABELS)}};
	for (Object[] k : cases) {
	    try {
		((Runnable)k[1]).run();
		// The failure names the key whose call was not rejected.
		fail("Key" + k[0]);
	    } catch (IllegalArgumentException e) {
		assertEquals(JCChartBundle.string("jclass.chart.Key" + k[0]), e.getMessage());
	    }
	}
    }

    @Test
    public void htmlSaveAndLoadRoundTrip() {
	final Map<String, String> m = new HashMap<>();
	HTMLSaveDriver hs = new HTMLSaveDriver() {
	    public void writeParam(String p, boolean v) { m.put(p, "" + v); }
	    // The two-value forms store only a value that differs from the first one, so the map holds
	    // only what was changed.
	    public void writeParam(String p, boolean a, boolean b) { if (a != b) m.put(p, "" + b); }
	    public void writeParam(String p, int v) { m.put(p, "" + v); }
	    public void writeParam(String p, int a, int b) { if (a != b) m.put(p, "" + b); }
	    public void writeParam(String p, double a, double b) { if (a != b) m.put(p, "" + b); }
	    public void writeParam(String p, String v) { if (v != null) m.put(p, v); }
	    public void writeParam(String p, String a, String b) {
		if (b != null && !b.equals(a)) m.put(p, b);
	    }
	    public void writeParam(String p, Color v) { m.put(p, jclass.util.JCUtilConverter.fromColor(v)); }
	    public void writeParam(String p, Color a, Color b) { if (b != null && !b.equals(a)) writeParam(p, b); }
	};
	JCChart c = chart(null);
	JCAxis a = y(c);
	a.setIsLogarithmic(true);
	a.setMax(500);
	a.setPrecision(2);
	a.setAnnotationMethod(JCAxis.VALUE_LABELS);
	a.addValueLabel(10, "ten");
	a.setPlacement(JCAxis.MAX);
	a.setOriginPlacement(JCAxis.MIN);
	a.setTimeFormat("%Y");
	a.setTimeBase(new Date(99, 5, 1, 12, 0));
	a.setGridIsShowing(true);
	a.getGridStyle().setLineColor(new Color(1, 2, 3));
	a.getTitle().setText("Title");
	a.getFormula().setMultiplier(3);
	a.saveParams("data.yaxis", hs);
	JCChart d = new JCChart() {
	    // d reads its params from the map the save filled.
	    public String getParam(String k) { return m.get(k); }
	};
	JCAxis b = new JCAxis(d, "yaxis", true);
	b.loadParams("data.yaxis", d);
	// The min was never set, so it stays default after the load.
	assertTrue(b.getIsLogarithmic() && b.getGridIsShowing() && b.getMinIsDefault());
	assertEquals(500, b.getMax(), 0);
	assertEquals(2, b.getPrecision());
	assertEquals(JCAxis.VALUE_LABELS, b.getAnnotationMethod());
	assertEquals("ten", b.getValueLabels(0).getText());
	assertEquals(10, b.getValueLabels(0).getValue(), 0);
	assertEquals(JCAxis.MAX, b.getPlacement());
	assertEquals(JCAxis.MIN, b.getOriginPlacement());
	assertEquals("%Y", b.getTimeFormat());
	assertEquals(a.getTimeBase(), b.getTimeBase());
	assertEquals(new Color(1, 2, 3), b.getGridStyle().getLineColor());
	assertEquals("Title", b.getTitle().getText());
	assertEquals(3, b.getFormula().getMultiplier(), 0);
	// a new axis writes nothing of its own
	m.clear();
	// A fresh axis writes only grid style and title keys.
	new JCAxis(c, "z", false).saveParams("z", hs);
	assertTrue(m.toString(), m.keySet().stream().allMatch(k -> k.startsWith("z.gridStyle.")
							      || k.startsWith("z.title")));
    }
}
