/*
 * Drives a shown-size JCChart through synthetic mouse and key input and checks how its axes, 3D
 * view, data and listeners respond. make must run first: it puts the chart in a frame that gets a
 * peer but is never made visible, adds one five-point view, records listener callbacks in events
 * and paints once. The mouse, drag and key helpers feed events straight to the chart and repaint
 * afterwards, so each assertion reads bounds, plotRect and axis pixels from a freshly drawn state.
 * All helpers share the chart, view, frame and events fields, and dispose releases the frame after
 * each test.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;

public class InteractionTest {
    /**
     * Extended modifier masks; mouse turns META into button 3 and any other mix into button 1.
     */
    static final int SHIFT = InputEvent.SHIFT_DOWN_MASK, CTRL = InputEvent.CTRL_DOWN_MASK,
	ALT = InputEvent.ALT_DOWN_MASK, META = InputEvent.META_DOWN_MASK;
    JCChart chart;
    ChartDataView view;
    Frame frame;
    /**
     * Holds each JCChartEvent from changeChart and the chart itself from paintChart, so a test can
     * tell which callbacks fired and in what order.
     */
    Vector events = new Vector();

    /** A shown chart of one view of the given type, painted once, with a chart listener. */
    void make(int type) {
	chart = new JCChart();
	frame = new Frame();
	frame.add(chart);
	// Creates the frame's peer without showing it, so the chart can be sized and painted off
	// screen.
	frame.addNotify();
	chart.setSize(400, 300);
	view = new ChartDataView();
	view.setX(new double[] {1, 2, 3, 4, 5});
	view.setSeries(new ChartDataViewSeries[] {
	    new ChartDataViewSeries((double[]) null, new double[] {10, 20, 15, 30, 25}, view)});
	view.setChartType(type);
	chart.setDataView(0, view);
	chart.addChartListener(new JCChartAdapter() {
	    public void changeChart(JCChartEvent e) { events.addElement(e); }
	    public void paintChart(JCChart c) { events.addElement(c); }
	});
	// Later steps read plotRect and axis bounds, and the test checks that paintChart was heard, so
	// one paint happens here.
	paint();
    }

    @After
    public void dispose() { if (frame != null) frame.dispose(); }

    void paint() {
	// An offscreen 400x300 image matches setSize, so painting needs no visible window.
	Graphics g = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics();
	chart.paint(g);
	g.dispose();
    }

    void mouse(int id, int mods, int x, int y) {
	int button = (mods & META) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
	chart.dispatchEvent(new MouseEvent(chart, id, 0, mods, x, y, 1, false, button));
    }

    /** Presses at (x0, y0), drags to (x1, y1) in steps, and releases unless release is false. */
    void drag(int mods, int x0, int y0, int x1, int y1, boolean release) {
	mouse(MouseEvent.MOUSE_PRESSED, mods, x0, y0);
	// Four equal steps that end exactly on (x1, y1); from x0 = 200 to x1 = 150 they give 188, 175,
	// 163, 150, as integer division truncates toward zero.
	for (int i = 1; i <= 4; i++)
	    mouse(MouseEvent.MOUSE_DRAGGED, mods, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
	// With release false the gesture stays open, so a following key can cancel it.
	if (release)
	    mouse(MouseEvent.MOUSE_RELEASED, mods, x1, y1);
	paint();
    }

    void key(int code, char c) {
	chart.processKeyEvent(new KeyEvent(chart, KeyEvent.KEY_PRESSED, 0, 0, code, c));
	paint();
    }

    Point center() {
	Rectangle r = chart.chartArea.plotRect;
	return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    @Test
    public void translateZoomResetAndListeners() {
	make(0);
	JCAxis x = chart.chartArea.getXAxis()[0], y = chart.chartArea.getYAxis()[0];
	double min = x.getMin(), max = x.getMax(), ymin = y.getMin(), ymax = y.getMax();
	assertTrue("paintChart heard", events.contains(chart));
	Point c = center();
	int w = chart.chartArea.plotRect.width, h = chart.chartArea.plotRect.height;

	// While user changes are off, a shift-drag must leave the x bounds alone.
	chart.setAllowUserChanges(false);
	drag(SHIFT, c.x, c.y, c.x - w / 4, c.y, true);
	assertEquals(min, x.getMin(), 1e-9);
	chart.setAllowUserChanges(true);

	// shift-drag left by a quarter of the plot: the x bounds move right by a quarter range, less
	// what TranslateHandler drops in its whole-percent steps (under 1% for each of the 4 drags)
	events.clear();
	drag(SHIFT, c.x, c.y, c.x - w / 4, c.y, true);
	assertEquals(min + (max - min) / 4, x.getMin(), (max - min) * 4 / 100);
	// Translation keeps the width of the x range and only shifts it.
	assertEquals(max - min, x.getMax() - x.getMin(), 1e-9);
	JCChartEvent e = (JCChartEvent) events.elementAt(0);
	assertEquals(EventTrigger.TRANSLATE, e.getType());

	// drag a box: its extent becomes the bounds
	double lo = x.toData(c.x - w / 8), hi = x.toData(c.x + w / 8);
	drag(0, c.x - w / 8, c.y - h / 8, c.x + w / 8, c.y + h / 8, true);
	assertEquals(lo, x.getMin(), 1e-9);
	assertEquals(hi, x.getMax(), 1e-9);
	// The box spans a quarter of the plot height, so the y range must shrink below half.
	assertTrue(y.getMax() - y.getMin() < (ymax - ymin) / 2);

	// cancel key mid-drag leaves the bounds; reset key brings back the automatic ones
	drag(SHIFT, c.x, c.y, c.x - w / 4, c.y, false);
	// The unreleased drag has already moved the bounds past lo.
	assertTrue(x.getMin() > lo);
	key(KeyEvent.VK_ESCAPE, (char) 27);
	assertEquals(lo, x.getMin(), 1e-9);
	// Completes the press that escape cancelled before the reset key is sent.
	mouse(MouseEvent.MOUSE_RELEASED, SHIFT, c.x, c.y);
	key(KeyEvent.VK_R, 'r');
	assertTrue(x.getMinIsDefault() && x.getMaxIsDefault() && y.getMinIsDefault());
	assertEquals(min, x.getMin(), 1e-9);
	assertEquals(ymax, y.getMax(), 1e-9);
    }

    @Test
    public void depthAndRotateChangeTheView() {
	make(ChartDataView.BAR);
	JCChartArea ca = chart.chartArea;
	int depth = ca.getDepth(), elev = ca.getElevation(), rot = ca.getRotation();
	Point c = center();
	drag(ALT, c.x, c.y, c.x, c.y + 40, true);
	assertTrue(ca.getDepth() > depth);
	// A drag of -20 x pixels and -10 y pixels is expected to turn rotation by -10 and elevation by
	// -5.
	drag(CTRL, c.x, c.y, c.x - 20, c.y - 10, true);
	assertEquals(elev - 5, ca.getElevation());
	assertEquals(rot - 10, ca.getRotation());
	key(KeyEvent.VK_R, 'r');
	assertEquals(depth, ca.getDepth());
	assertEquals(rot, ca.getRotation());
    }

    @Test
    public void pickAndEditAPoint() {
	make(0);
	final JCDataIndex[] got = new JCDataIndex[1];
	chart.addPickListener(new JCPickListener() {
	    public void pick(JCPickEvent e) { got[0] = e.getPickResult(); }
	});
	// Pixel of point index 3 (x 4, y 30) in series 0.
	Point p = new Point(view.xaxis.toPixel(4), view.yaxis.toPixel(30));
	// Press and release on the same pixel, 2 pixels off the point, so the pick finds its nearest
	// point.
	drag(META, p.x + 2, p.y + 2, p.x + 2, p.y + 2, true);
	assertEquals(3, got[0].getPoint());
	assertEquals(0, got[0].getSeriesIndex());
	assertSame(view, got[0].getDataView());

	// Appends a trigger at index getNumTriggers(), mapping shift plus ctrl to EDIT.
	chart.setTrigger(chart.getNumTriggers(), new EventTrigger(EventTrigger.SHIFT | EventTrigger.CTRL, EventTrigger.EDIT));
	int to = view.yaxis.toPixel(20);
	drag(SHIFT | CTRL, p.x + 2, p.y + 2, p.x + 2, to + 2, true);
	assertEquals(20, view.getSeries(0).getY(3), 1);
	// An edit dragged back but cancelled by escape must keep the value 20 set by the previous
	// edit.
	drag(SHIFT | CTRL, p.x, to, p.x, p.y, false);
	key(KeyEvent.VK_ESCAPE, (char) 27);
	assertEquals(20, view.getSeries(0).getY(3), 1);
    }

    @Test
    public void depthOfAreasAndEditsThatDoNotMove() {
	make(ChartDataView.AREA);
	Point c = center();
	drag(ALT, c.x, c.y, c.x, c.y + 40, true);
	assertTrue(chart.chartArea.getDepth() > 0);

	// an edit that does not move keeps a stacked bar's value and a back-plane point's value
	view.setChartType(ChartDataView.STACKING_BAR);
	view.setSeries(new ChartDataViewSeries[] {view.getSeries(0),
	    new ChartDataViewSeries((double[]) null, new double[] {5, 5, 5, 5, 5}, view)});
	ChartDataView plot = new ChartDataView();
	plot.setX(new double[] {1, 2, 3, 4, 5});
	plot.setSeries(new ChartDataViewSeries[] {
	    new ChartDataViewSeries((double[]) null, new double[] {30, 30, 30, 30, 30}, plot)});
	chart.setDataView(1, plot);
	paint();
	paint();
	// Puts a shift EDIT trigger at index 1.
	chart.setTrigger(1, new EventTrigger(EventTrigger.SHIFT, EventTrigger.EDIT));
	Point p = view.drawObject.unpick(3, 1);
	drag(SHIFT, p.x, p.y, p.x, p.y, true);
	assertEquals(5, view.getSeries(1).getY(3), 1e-9);
	p = plot.drawObject.unpick(0, 0);
	drag(SHIFT, p.x, p.y, p.x, p.y, true);
	assertEquals(30, plot.getSeries(0).getY(0), 0.5);
    }

    @Test
    public void triggerTablesAgreeAndRejectBadValues() {
	// Each listed action survives EventTrigger, and each non-negative one other than PICK and EDIT
	// gets a handler.
	for (int i = 0; i < JCChart.eventAction_values.length; i++) {
	    int a = JCChart.eventAction_values[i];
	    assertEquals(a, new EventTrigger(0, a).getAction());
	    if (a != EventTrigger.PICK && a != EventTrigger.EDIT && a >= 0)
		assertNotNull(ActionHandler.makeHandler(a, new JCChartArea()));
	}
	JCChart c = new JCChart();
	for (int i = 0; i < c.getNumTriggers(); i++)
	    assertSame(c.getTrigger(i), c.findMatchingTrigger(c.getTrigger(i).getModifiers()));
	// Action 5, an index equal to the trigger count and an axis of another chart must each throw.
	try { new EventTrigger(0, 5); fail(); } catch (IllegalArgumentException e) { }
	try { c.getTrigger(c.getNumTriggers()); fail(); } catch (IllegalArgumentException e) { }
	try { c.getChartArea().setHorizActionAxis(new JCChart().getChartArea().getXAxis()[0]); fail(); }
	catch (IllegalArgumentException e) { }
    }
}
