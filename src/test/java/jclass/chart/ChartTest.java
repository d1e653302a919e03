/*
 * Tests that JCChart lays out and paints its header, legend, axes, data, titles and borders by
 * rendering into a 400x300 off-screen image and checking part bounds and pixel colours. Most tests
 * build a chart with chart(), give it data views from view(), render with paint(), and then read
 * region bounds through bounds() or count exact-colour pixels with count(). Layout values such as
 * plotRect, legend items and title sizes are read after a paint, because the assertions rely on
 * paint having laid the chart out. The last test checks that ChartFrame destroys its applets and
 * exits when its last frame is disposed.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ChartTest {

    /**
     * Adding the chart to a Frame and calling addNotify gives it a native peer without showing a
     * window; the size matches the image that paint() draws into, so chart bounds can be checked
     * directly against image pixels.
     */
    static JCChart chart() {
	JCChart c = new JCChart();
	Frame f = new Frame();
	f.add(c);
	f.addNotify();
	c.setSize(400, 300);
	return c;
    }

    /** A view of the given type with series of y values over x = 1..n. */
    static ChartDataView view(String name, int type, double[]... ys) {
	ChartDataView v = new ChartDataView();
	v.setName(name);
	// Every series shares x = 1..n, where n is the length of the first y array, so all ys should
	// have that length; for {1, 5, 2, 4} x is {1, 2, 3, 4}.
	double[] x = new double[ys[0].length];
	for (int i = 0; i < x.length; i++) x[i] = i + 1;
	v.setX(x);
	ChartDataViewSeries[] s = new ChartDataViewSeries[ys.length];
	// The cast selects the double[] overload of the series constructor for the null x argument.
	for (int i = 0; i < ys.length; i++)
	    s[i] = new ChartDataViewSeries((double[]) null, ys[i], v);
	v.setSeries(s);
	v.setChartType(type);
	return v;
    }

    /**
     * Calls paint directly on an image's Graphics, so each call gives a fresh rendering of the
     * current state at the chart's 400x300 size.
     */
    static BufferedImage paint(JCChart c) {
	BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	c.paint(g);
	g.dispose();
	return img;
    }

    /** Number of pixels of colour col in rectangle r. */
    static int count(BufferedImage img, Rectangle r, Color col) {
	int n = 0;
	// The loop bounds clip r to the image, so a rectangle partly outside counts only its inside
	// pixels and one wholly outside gives 0; colours must match exactly in packed RGB.
	for (int x = Math.max(0, r.x); x < Math.min(img.getWidth(), r.x + r.width); x++)
	    for (int y = Math.max(0, r.y); y < Math.min(img.getHeight(), r.y + r.height); y++)
		if (img.getRGB(x, y) == col.getRGB()) n++;
	return n;
    }

    /**
     * Copies a region's left, top, width and height into an AWT Rectangle for contains checks and
     * pixel counts.
     */
    static Rectangle bounds(ChartRegion r) {
	return new Rectangle(r.getLeft(), r.getTop(), r.getWidth(), r.getHeight());
    }

    /**
     * Text takes the chart's blue foreground and the one series draws red, so blue pixels stand
     * for text and red pixels stand for the line or its legend sample.
     */
    @Test
    public void paintedChartHasHeaderLegendAxesAndData() {
	JCChart c = chart();
	c.setForeground(Color.blue);
	c.getHeader().setText("Header");
	ChartDataView v = view("V", ChartDataView.PLOT, new double[] {1, 5, 2, 4});
	c.setDataView(0, v);
	v.getChartStyle(0).setLineColor(Color.red);
	BufferedImage img = paint(c);
	JCChartArea ca = c.getChartArea();
	Rectangle head = bounds(c.getHeader()), leg = bounds(c.getLegend()), p = ca.plotRect;
	// header on top, centred; legend on the right (EAST); plot between, inside the chart area
	assertTrue(head.y + head.height <= ca.getTop() && head.height > 0);
	// The header's centre must lie within 10 pixels of x = 200, half the chart's width.
	assertTrue(Math.abs(head.x + head.width / 2 - 200) <= 10);
	assertTrue(count(img, head, Color.blue) > 0);
	assertTrue(leg.x >= ca.getLeft() + ca.getWidth() && leg.x + leg.width <= 400);
	assertTrue(count(img, leg, Color.red) > 0);      // the series' line sample
	assertTrue(bounds(ca).contains(p));
	// Requiring more than ten red pixels rules out a stray pixel; the line crosses the plot
	// through four points.
	assertTrue(count(img, p, Color.red) > 10);        // the data
	// axes: annotations left of and below the plot
	assertTrue(count(img, new Rectangle(ca.getLeft(), p.y, p.x - ca.getLeft(), p.height), Color.blue) > 0);
	// The y-axis band runs from the chart area's left edge to the plot, and the x-axis band is 20
	// pixels tall starting 2 pixels under the plot.
	assertTrue(count(img, new Rectangle(p.x, p.y + p.height + 2, p.width, 20), Color.blue) > 0);
	// auto labels: the value of each point, drawn above it
	v.setAutoLabel(true);
	img = paint(c);
	// There is one auto label per point, and the second point's y is 5, so its label text is the
	// double formatted as 5.0.
	assertEquals(4, v.autoLabels.size());
	JCChartLabel l = (JCChartLabel) v.autoLabels.elementAt(1);
	assertEquals("5.0", l.getText());
	assertTrue(count(img, bounds(l), Color.blue) > 0);
    }

    /**
     * View A has two series and view B has one; each legend group starts with a title item at
     * index 0, so series items start at index 1.
     */
    @Test
    public void legendLaysOutViewsAndLeavesOutHidden() {
	JCChart c = chart();
	ChartDataView a = view("A", ChartDataView.PLOT, new double[] {1, 2}, new double[] {2, 1});
	ChartDataView b = view("B", ChartDataView.BAR, new double[] {1, 2});
	c.setDataView(0, a);
	// Passing getNumData() as the index appends B after A.
	c.setDataView(c.getNumData(), b);
	paint(c);
	JCLegend l = c.getLegend();
	assertEquals(2, l.items.size());
	JCLegendItem a1 = item(l, 0, 1), a2 = item(l, 0, 2), b1 = item(l, 1, 1);
	assertTrue(l.isTitleItem(item(l, 0, 0)) && !l.isTitleItem(a1));
	assertTrue(a2.pos.y > a1.pos.y && b1.pos.x > a1.pos.x);    // vertical: a column per view
	l.setOrientation(JCLegend.HORIZONTAL);
	l.setAnchor(JCLegend.SOUTH);
	paint(c);
	a1 = item(l, 0, 1); a2 = item(l, 0, 2); b1 = item(l, 1, 1);
	assertTrue(a2.pos.x > a1.pos.x && b1.pos.y > a1.pos.y);    // horizontal: a row per view
	assertTrue(l.getTop() >= c.getChartArea().getTop() + c.getChartArea().getHeight());
	// Hiding one of A's series and all of B leaves a single group holding A's title and its one
	// visible series.
	a.getSeries(1).setIsShowingInLegend(false);
	b.setIsShowingInLegend(false);
	paint(c);
	assertEquals(1, l.items.size());
	assertEquals(2, ((java.util.Vector) l.items.elementAt(0)).size());
	// An anchor outside the legal values throws, and the message is the bundle string for Key49.
	try {
	    l.setAnchor(99);
	    fail();
	} catch (IllegalArgumentException e) {
	    assertEquals(JCChartBundle.string("jclass.chart.Key49"), e.getMessage());
	}
    }

    /** JCMultiColLegend: lines split or cut to the row and column limits. */
    @Test(timeout = 20000)
    public void multiColumnLegendLimits() {
	JCChart c = chart();
	JCMultiColLegend l = new JCMultiColLegend();
	c.setLegend(l);
	double[] y = {1, 2};
	// With an empty view name there is no title item, so four series in two columns fill two lines
	// of two items.
	c.setDataView(0, view("", ChartDataView.PLOT, y, y, y, y));   // no titles
	l.setNumColumns(2);
	paint(c);
	assertEquals(2, l.items.size());
	assertEquals(2, ((java.util.Vector) l.items.elementAt(0)).size());
	c.getDataView(0).setName("A");
	l.setNumRows(1);                                          // one row: no title in it
	paint(c);
	// With one row and no title, the first item is the first series under its default name.
	assertEquals("Series1", item(l, 0, 0).contents);
	c.setDataView(0, view("A", ChartDataView.PLOT, y, y, y));
	c.setDataView(1, view("B", ChartDataView.PLOT, y, y, y));
	c.setDataView(2, view("C", ChartDataView.PLOT, y));
	l.setNumRows(-1);
	l.setNumColumns(4);
	paint(c);                                                 // each line keeps a column
	assertEquals("C", item(l, l.items.size() - 1, 0).contents);
	JCLegendItem title = new JCLegendItem();                  // a line with only its title
	title.contents = "D";
	title.textDim = new Dimension(5, 5);
	jclass.util.JCVector line = new jclass.util.JCVector();
	line.addElement(title);
	l.items.addElement(line);
	l.setNumColumns(9);
	// The title-only line is laid out directly with nine columns, more than there are items; the
	// test passes if this call returns.
	l.layoutLegend(l.items, true, c.getFont());
    }

    /**
     * Returns item i of group grp from the legend's items, a Vector of Vectors built by the last
     * layout.
     */
    static JCLegendItem item(JCLegend l, int grp, int i) {
	return (JCLegendItem) ((java.util.Vector) l.items.elementAt(grp)).elementAt(i);
    }

    @Test
    public void viewsAndBatchedChanges() {
	JCChart c = chart();
	ChartDataView a = view("A", ChartDataView.PLOT, new double[] {1, 2});
	c.setDataView(0, a);
	assertNull(c.getDataView(1));
	// Setting the view binds it to the chart area's first x axis and gives it a drawObject.
	assertSame(a.xaxis, c.getChartArea().getXAxis()[0]);
	assertNotNull(a.drawObject);
	c.addDataView(1);
	assertEquals(2, c.getNumData());
	assertSame(a, c.findDataView("A"));
	c.removeDataView(1);
	assertEquals(1, c.getNumData());
	paint(c);
	int top = c.getChartArea().getTop();
	// The chart area's top is first measured with an empty header, and the new text makes the
	// header taller; that growth is what moves the top once batching ends.
	c.setIsBatched(true);
	c.getHeader().setText("Later");
	paint(c);
	assertEquals(top, c.getChartArea().getTop());              // held while batched
	c.setIsBatched(false);
	paint(c);
	assertTrue(c.getChartArea().getTop() > top);               // shown once released
    }

    @Test
    public void eachChangeShowsOnTheNextPaint() {
	JCChart c = chart(), d = chart();
	ChartDataView v = view("V", ChartDataView.PLOT, new double[] {1, 5, 2, 4});
	c.setDataView(0, v);
	JCTitle h = c.getHeader();
	JCAxisTitle t = c.getChartArea().getYAxis()[0].getTitle();
	// The title is rotated while it still has no text, so the first paint must handle a rotated
	// empty title.
	t.setRotation(ChartText.DEG_90);
	paint(c);                                                 // a rotated title without text
	h.setText("Header");
	t.setText("Y");
	paint(c);
	int hw = h.getWidth(), tw = t.getWidth();
	h.setInsets(new Insets(0, 8, 0, 8));
	c.setFont(new Font("Dialog", Font.BOLD, 24));
	v.getSeries(0).setName("Renamed");
	paint(c);
	// The 8-pixel left and right insets add 16 to the header width, and the larger font adds more,
	// so the width must exceed the old width by over 16.
	assertTrue(h.getWidth() > hw + 16 && t.getWidth() > tw);
	assertEquals("Renamed", item(c.getLegend(), 0, 1).contents);
	h.setRotation(ChartText.DEG_90);
	paint(c);
	c.setForeground(Color.red);                               // also inside the rotated image
	assertTrue(count(paint(c), bounds(h), Color.red) > 0);
	ChartDataViewSeries s = v.getSeries(0);
	// The second setLastPoint comes after the default flag is turned on, and getLastPoint must
	// still report 2.
	s.setLastPoint(2);
	s.setLastPointIsDefault(true);
	s.setLastPoint(2);
	assertEquals(2, s.getLastPoint());
	// The view is taken off chart c before it is given to chart d.
	c.removeDataView(0);
	d.setDataView(0, v);                                      // moved: drawn on the new chart's axes
	assertSame(d.getChartArea().getYAxis()[0], v.getYAxis());
    }

    @Test
    public void changeFromAnotherThreadDuringAPaintShowsLater() throws Exception {
	JCChart c = chart();
	c.setDataView(0, view("V", ChartDataView.PLOT, new double[] {1, 2}));
	// The one-element array lets the lambda record whether it has started the thread, so only the
	// first label request starts one.
	Thread[] t = new Thread[1];
	// The label generator runs during paint, so the legend anchor changes while that paint is in
	// progress; join(200) caps the wait so painting goes on even if setAnchor blocks until the
	// paint ends.
	c.getChartArea().getYAxis()[0].setLabelGenerator((v, s) -> {
	    if (t[0] == null) {                                   // mid-paint: the legend moves
		t[0] = new Thread(() -> c.getLegend().setAnchor(JCLegend.SOUTH));
		t[0].start();
		try { t[0].join(200); } catch (InterruptedException e) { }
	    }
	    return "" + v;
	});
	paint(c);
	// The thread's change is complete before the second paint, which must place the legend below
	// the chart area.
	t[0].join();
	paint(c);
	JCChartArea ca = c.getChartArea();
	assertTrue(c.getLegend().getTop() >= ca.getTop() + ca.getHeight());
    }

    @Test
    public void depthNeedsA3DTypeAndLeavesRoom() {
	JCChart c = chart();
	ChartDataView v = view("V", ChartDataView.PLOT, new double[] {1, 3, 2});
	c.setDataView(0, v);
	JCChartArea ca = c.getChartArea();
	// A depth above the maximum is clamped to MAX_DEPTH.
	ca.setDepth(900);
	assertEquals(JCChartArea.MAX_DEPTH, ca.getDepth());
	ca.setDepth(40);
	paint(c);
	// A depth alone does not turn on 3D drawing for a PLOT view.
	assertFalse(ca.draw3D);
	Rectangle flat = new Rectangle(ca.plotRect);
	v.setChartType(ChartDataView.BAR);
	paint(c);
	assertTrue(ca.draw3D && ca.hasBar && ca.xDepth > 0 && ca.yDepth > 0);
	Rectangle p = ca.plotRect, area = ca.getDrawingArea();
	// For bars in 3D, the plot moves down and narrows, and the depth offsets still fit in the
	// drawing area: yDepth above the top and xDepth beyond the right edge.
	assertTrue(p.y - ca.yDepth >= area.y && p.y > flat.y);
	assertTrue(p.x + p.width + ca.xDepth <= area.x + area.width && p.width < flat.width);
    }

    @Test
    public void polarAndRadarTypesLayOutAndPaint() {
	JCChart c = chart();
	c.setDataView(0, view("V", ChartDataView.POLAR, new double[] {1, 3, 2}));
	// Loops over every type constant from POLAR through AREA_RADAR, which are taken to be
	// consecutive, and requires a laid-out plot for each.
	for (int type = ChartDataView.POLAR; type <= ChartDataView.AREA_RADAR; type++) {
	    c.getDataView(0).setChartType(type);
	    paint(c);
	    assertTrue(c.getChartArea().plotRect.width > 0);
	}
    }

    @Test
    public void titlesRotateBreakLinesAndDrawBorders() {
	JCChart c = chart();
	JCTitle h = c.getHeader(), f = c.getFooter();
	h.setText("Header text");
	// With the true argument, the [NEWLINE] marker splits the footer text into two lines.
	f.setText("one[NEWLINE]two", true);
	paint(c);
	int w = h.getWidth(), hh = h.getHeight();
	assertTrue(f.getHeight() >= 2 * hh - 2);                  // two lines
	h.setRotation(ChartText.DEG_90);
	paint(c);
	assertEquals(w, h.getHeight());                           // turned by RotateFilter
	assertEquals(hh, h.getWidth());
	h.setRotation(ChartText.DEG_0);
	h.setForeground(Color.blue);
	h.setBorderType(5);                                       // plain, in the foreground colour
	h.setBorderWidth(2);
	BufferedImage img = paint(c);
	// A border 2 pixels wide on both the left and the right adds 4 to the title's width.
	assertEquals(w + 4, h.getWidth());
	// The pixel at the title's left edge, halfway down, must be the border in the title's blue.
	assertEquals(Color.blue.getRGB(), img.getRGB(h.getLeft(), h.getTop() + h.getHeight() / 2));
	c.setForeground(Color.blue);
	c.setBorderType(5);                                       // the chart's own too
	// x = 0 and y = 150 is the middle of the chart's left edge, where its own border is drawn.
	assertEquals(Color.blue.getRGB(), paint(c).getRGB(0, 150));
	int fw = f.getWidth();
	f.setInsets(new Insets(6, 6, 6, 6));
	f.setBackground(Color.yellow);
	f.setTransparent(false);
	f.setRotation(ChartText.DEG_90);
	img = paint(c);
	// The footer is rotated with an opaque yellow background, and every yellow pixel in the image
	// must lie inside its bounds.
	assertEquals(count(img, new Rectangle(0, 0, 400, 300), Color.yellow), count(img, bounds(f), Color.yellow));
	f.setRotation(ChartText.DEG_0);
	paint(c);
	assertEquals(fw + 12, f.getWidth());                      // the insets are inside the bounds
	JCTitle lone = new JCTitle();                             // no chart yet: sizing waits
	lone.setText("Lone");
	lone.setRotation(ChartText.DEG_90);
	// The first recalc runs before the title has a parent; only the second, after setParent, is
	// expected to size it.
	lone.recalc();
	lone.setParent(c);
	lone.recalc();
	assertTrue(lone.getHeight() > lone.getWidth() && lone.getWidth() > 0);	// then made, turned
    }

    @Test
    public void chartFrameDestroysAppletsAndEndsWithTheLast() {
	final int[] exit = {-1};
	final boolean[] destroyed = {false};
	// Allows every permission but turns System.exit into a SecurityException after recording its
	// status, so the test JVM keeps running.
	SecurityManager sm = new SecurityManager() {
	    public void checkPermission(java.security.Permission p) {}
	    public void checkExit(int status) { exit[0] = status; throw new SecurityException(); }
	};
	System.setSecurityManager(sm);
	try {
	    ChartFrame f1 = new ChartFrame("one"), f2 = new ChartFrame("two");
	    f1.add(new java.applet.Applet() { public void destroy() { destroyed[0] = true; } });
	    f1.addNotify();
	    f2.addNotify();
	    // f2 stays open, so disposing f1 destroys its applet but must not exit.
	    f1.dispose();
	    f1.dispose();                          // counted once
	    assertTrue(destroyed[0]);
	    assertEquals(-1, exit[0]);
	    try {
		// Disposing the last open frame calls exit with status 0, which the manager records and
		// then throws.
		f2.dispose();
	    } catch (SecurityException e) { }
	    assertEquals(0, exit[0]);
	} finally {
	    // Restores the default so later tests are not under this manager.
	    System.setSecurityManager(null);
	}
    }
}
