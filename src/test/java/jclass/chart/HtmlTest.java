/*
 * Tests that JCChart.saveAsHTML writes an applet page whose parameters rebuild the same chart when
 * the page runs in JCChartApplet through the examples' AppletHost. load() runs a page's applet and
 * takes its chart, save() captures the page text, and lines() with diff() compare two pages as
 * sets of lines without the APPLET line. The tests cover a chart with many non-default settings, a
 * chart left at its defaults, and the example pages under examples/pages.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import jclass.chart.examples.AppletHost;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlTest {

    /**
     * The rule creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The chart of a page run in JCChartApplet through the example host's stub. */
    static JCChart load(File page) throws Exception {
	// init and start run before the applet is added to a Frame; pack then lays it out, and the
	// chart is taken as the applet's first component.
	Applet a = new AppletHost(page).createApplet();
	a.init();
	a.start();
	Frame f = new Frame();
	f.add(a);
	f.pack();
	return (JCChart) a.getComponent(0);
    }

    static String save(JCChart c) throws IOException {
	ByteArrayOutputStream o = new ByteArrayOutputStream();
	c.saveAsHTML(o, "Saved");
	// ISO-8859-1 maps each byte to one char, and the test writes the page back with the same
	// charset, so the bytes survive unchanged.
	return o.toString("ISO-8859-1");
    }

    /** The lines of a page in order, without the APPLET line (which holds the chart's size). */
    static java.util.List<String> lines(String page) {
	java.util.List<String> l = new ArrayList<>(Arrays.asList(page.split("\n")));
	l.removeIf(s -> s.startsWith("<APPLET"));
	// Sorting lets two pages that write the same lines in another order compare equal.
	Collections.sort(l);
	return l;
    }

    /**
     * Lists lines of a that are missing from b as they are, and lines of b missing from a with a
     * leading +; an empty result means both hold the same lines, although repeat counts are not
     * compared.
     */
    static java.util.List<String> diff(java.util.List<String> a, java.util.List<String> b) {
	java.util.List<String> d = new ArrayList<>(a);
	d.removeAll(b);
	for (String s : b)
	    if (!a.contains(s)) d.add("+" + s);
	return d;
    }

    static ChartDataView view(String data) throws IOException {
	ChartDataView v = new ChartDataView();
	v.setDataSource(new InputStreamDataSource(new ByteArrayInputStream(data.getBytes())));
	return v;
    }

    @Test
    public void savedPageLoadsBackTheSameChart() throws Exception {
	JCChart c = new JCChart();
	Frame f = new Frame();
	f.add(c);
	f.addNotify();
	c.setSize(400, 300);
	c.setBackground(Color.white);
	c.setForeground(Color.blue);
	c.setFont(new Font("Serif", Font.BOLD, 14));
	c.setClipToScreen(false);
	c.setDoubleBuffer(false);
	c.setBorderType(3);
	c.setBorderWidth(4);
	c.setLeftMargin(11);
	c.setTopMargin(12);
	c.setRightMargin(13);
	c.setBottomMargin(14);
	c.setOffset(9);
	c.setResetKey('x');
	c.setCancelKey('q');
	c.setAllowUserChanges(false);
	// The trigger at index 3 is first cleared and then set, and the reloaded chart must have 4
	// triggers.
	c.setTrigger(3, null);
	c.setTrigger(3, new EventTrigger(EventTrigger.ALT, EventTrigger.PICK));
	c.getHeader().setText("Head [NEWLINE]line", true);
	c.getHeader().setIsShowing(true);
	c.getHeader().setAdjust(ChartText.LEFT);
	c.getFooter().setText("Foot");
	c.getFooter().setIsShowing(false);      // hidden, with its text
	c.getFooter().setBorderType(2);
	c.getLegend().setAnchor(JCLegend.SOUTH);
	c.getLegend().setOrientation(JCLegend.HORIZONTAL);
	c.getLegend().setTransparent(false);
	JCChartArea ca = c.getChartArea();
	ca.setDepth(20);
	ca.setElevation(30);
	ca.setAxisBoundingBox(true);
	ca.getXAxis()[0].setMin(0.5);
	JCAxis y2 = ca.addAxis("right", true);
	y2.getTitle().setText("Right axis");
	y2.setIsReversed(true);
	ca.getYAxis()[0].getFormula().setOriginator(y2);     // related to an axis saved after it
	ca.getYAxis()[0].addValueLabel(2, "two, 2");
	ChartDataView v0 = view("ARRAY 'bars' 2 3\n'a' 'b' 'c'\n1 2 3\n's1' 4 5 6\n's2' 3 HOLE 1\n");
	c.setDataView(0, v0);
	v0.setChartType(ChartDataView.BAR);
	v0.getBarChartFormat().setClusterWidth(60);
	ChartDataView v1 = view("GENERAL 'line' 1 2\n's3' 2\n1 3\n10 30\n");
	c.setDataView(1, v1);
	v1.setYAxis(y2);
	v1.getChartStyle(0).setSymbolShape(JCSymbolStyle.DIAMOND);
	v1.getChartStyle(0).setLineColor(Color.red);
	v1.getChartStyle(0).setSymbolColor(Color.red);
	v1.getChartStyle(0).setFillColor(Color.red);
	v1.setIsShowingInLegend(false);
	v1.setHoleValue(-5);
	JCChartLabel l = new JCChartLabel("Note", JCChartLabel.ATTACH_DATAINDEX);
	l.setDataView(v1);
	l.setDataIndex(0, 1);
	l.setAnchor(JCChartLabel.SOUTHWEST);
	c.addChartLabel(l);
	JCChartLabel l2 = new JCChartLabel("Pixel", JCChartLabel.ATTACH_COORD);
	l2.setCoord(new Point(30, 40));
	l2.setBackground(Color.yellow);
	c.addChartLabel(l2);
	JCChartLabel l3 = new JCChartLabel("Data", JCChartLabel.ATTACH_DATACOORD);
	l3.setDataView(v0);
	l3.setDataCoord(2, 5.5);
	c.addChartLabel(l3);

	c.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
	String page = save(c);     // painted first: the views' default styles are made in order
	for (String s : new String[] {"resetKey", "PickTrigger VALUE=\"Alt\"", "header.adjust",
		"legend.anchor", "chartArea.depth", "chartArea.xaxis.min", "chartArea.yaxis1.name",
		"data1.yaxis VALUE=\"yaxis1\"", "data.Bar.", "data1.series1.symbol", "label1.point",
		"label2.coord", "label3.dataCoord", "'s2' 3.0 HOLE 1.0"})
	    assertTrue(s, page.contains(s));
	File file = tmp.newFile("saved.html");
	Files.write(file.toPath(), page.getBytes("ISO-8859-1"));
	JCChart d = load(file);
	// An empty diff means the page saved from the reloaded chart has the same parameter lines as
	// the original.
	java.util.List<String> a = lines(page), b = lines(save(d));
	assertEquals(new ArrayList<>(), diff(a, b));
	assertEquals(4, d.getNumTriggers());
	assertEquals(-5, d.getDataView(1).getHoleValue(), 0);
	assertFalse(d.getLegend().getTransparent());
	assertSame(d.getChartArea().getYAxis()[1], d.getDataView(1).getYAxis());
	assertEquals("right", d.getDataView(1).getYAxis().getName());
	JCChartStyle st = d.getDataView(1).getChartStyle(0);     // red is not these styles' default
	assertEquals(Arrays.asList(Color.red, Color.red, Color.red),
		     Arrays.asList(st.getLineColor(), st.getSymbolColor(), st.getFillColor()));
	assertSame(d.getDataView(1), d.getChartLabels(0).getDataView());
	assertSame(d.getDataView(0), d.getChartLabels(2).getDataView());
	c.getLegend().recalc();                 // the legend still shows the series' names
	assertEquals("s1", ((JCLegendItem) ((jclass.util.JCVector) c.getLegend().items.elementAt(0)).elementAt(1)).contents);

	// the labels are placed by their attach method and anchor when the chart draws
	d.setSize(400, 300);
	Graphics g = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics();
	d.paint(g);
	// A coordinate label sits 3 pixels right of and above its point: left 30 + 3 = 33, with its
	// bottom 3 pixels above y = 40; the data-coordinate label keeps the same gap from the pixels
	// for x 2.0 and y 5.5.
	JCChartLabel p = d.getChartLabels(1);
	assertEquals(33, p.getLeft());                  // AUTO: north-east of the point
	assertEquals(40 - 3 - p.getHeight(), p.getTop());
	JCChartLabel q = d.getChartLabels(2);
	JCAxis x = d.getDataView(0).getXAxis(), y = d.getDataView(0).getYAxis();
	assertEquals(x.toPixel(2.0) + 3, q.getLeft());
	assertEquals(y.toPixel(5.5) - 3 - q.getHeight(), q.getTop());
    }

    @Test
    public void untouchedPartsWriteNoParams() throws Exception {
	// A chart left at its defaults, with one view, must write no params for the named settings.
	JCChart c = new JCChart();
	c.setDataView(0, view("ARRAY 1 2\n1 2\n3 4\n"));
	String page = save(c);
	for (String s : new String[] {"isShowing", "data.xaxis", "data.yaxis", "gridStyle"})
	    assertFalse(s, page.contains(s));
    }

    @Test
    public void shippedPagesLoadInlineDataAndDataFiles() throws Exception {
	// These paths are relative to the working directory.
	JCChart c = load(new File("examples/pages/chart.html"));
	ChartDataView v = c.getDataView(0);
	assertEquals(ChartDataView.BAR, v.getChartType());
	assertEquals(3, v.getNumSeries());
	assertEquals(45, v.getSeries(0).getY(3), 0);
	assertEquals("Best quarter", c.getChartLabels(0).getText());
	assertSame(v, c.getChartLabels(0).getDataView());

	c = load(new File("examples/pages/chart2.html"));       // names data.dat next to it
	v = c.getDataView(0);
	assertEquals("Readings", v.getName());
	assertEquals(2, v.getNumSeries());
	assertEquals(9.9, v.getSeries(1).getY(7), 0);
	// The point marked as a hole in the data file reads as the view's hole value.
	assertEquals(v.getHoleValue(), v.getSeries(0).getY(4), 0);
	assertEquals(JCSymbolStyle.DIAMOND, v.getChartStyle(0).getSymbolShape());
    }
}
