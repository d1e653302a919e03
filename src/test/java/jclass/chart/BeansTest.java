/*
 * Exercises the bean layer of the chart. The radio wrappers must survive a text round trip: back()
 * pulls the quoted literals out of toString(), unescapes them and passes them to the public String
 * constructor taking that many arguments. Other tests check the orientation images, Timer
 * notification through wait/notify, the customizer frame size and the error dialog, and BaseChart
 * and JCChartComponent properties, including data sources read from temp files. The rest cover
 * wrappers that read and write a live chart's axes, views, appearance, titles and triggers, and
 * the DataSourceEditor's text, Java string and editor panel.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** Jobs 17 to 21 and 23: the bean facades, wrappers, editors, customizer page, images, Timer. */
public class BeansTest {

    /** Reads a wrapper's toString() (quoted Java literals) back through its String constructor. */
    static Object back(Object w) throws Exception {
	ArrayList<String> args = new ArrayList<>();
	// Matches a double-quoted literal allowing backslash escapes; group 1 is the text between the
	// quotes.
	Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(w.toString());
	// Undoes the escapes for newline, carriage return, quote and backslash.
	while (m.find())
	    args.add(m.group(1).replace("\\n", "\n").replace("\\r", "\r")
		     .replace("\\\"", "\"").replace("\\\\", "\\"));
	// The first public constructor with matching arity whose first parameter is a String is used.
	for (Constructor<?> c : w.getClass().getConstructors())
	    if (c.getParameterCount() == args.size() && c.getParameterTypes()[0] == String.class)
		return c.newInstance(args.toArray());
	// When no constructor fits, the wrapper's text is reported.
	throw new AssertionError(w);
    }

    static void roundTrip(Object w) throws Exception {
	Object b = back(w);
	// Both equals and the string form must survive, so fields that equals ignores are still
	// checked.
	assertEquals(w, b);
	assertEquals(w.toString(), b.toString());
    }

    /** Job 18: each radio wrapper's string reads back through its string constructor. */
    @Test
    public void radioWrapperStringsRoundTrip() throws Exception {
	// The strings are spacing defaults, spacing values, line patterns, widths and colours; a
	// colour can be written as red-green-blue numbers such as 1-2-3.
	AxisGridWrapper g = new AxisGridWrapper("(xaxis true)(yaxis false)", "(yaxis 2.5)",
	    "(xaxis Long_Dash)(yaxis Solid)", "(xaxis 3)", "(xaxis red)(yaxis 1-2-3)");
	assertArrayEquals(new boolean[] {true, false}, g.spacing_isdef);
	assertEquals(2.5, g.spacing[1], 0);
	assertEquals(new Color(1, 2, 3), g.color[1]);
	assertEquals("\"(xaxis true)(yaxis false)\",\"(yaxis 2.5)\",\"(xaxis Long_Dash)(yaxis Solid)\","
		     + "\"(xaxis 3)(yaxis 0)\",\"(xaxis red)(yaxis 1-2-3)\"", g.toString());
	roundTrip(g);
	roundTrip(new AxisMiscWrapper("(yaxis true)", "(xaxis true)", ""));
	AxisRelationshipWrapper r = new AxisRelationshipWrapper("(xaxis yaxis)", "(xaxis -1.5)",
							       "(xaxis 2)(yaxis 1e300)");
	// "(xaxis yaxis)" relates the x axis to axis 1; the y axis keeps 0.
	assertArrayEquals(new int[] {1, 0}, r.raxis);
	roundTrip(r);
	roundTrip(new AxisOrientationWrapper("(xaxis ORIENT_INVERTED_X_NORMAL_Y_REVERSED)"));
	AxisPointLabelWrapper p = new AxisPointLabelWrapper("");
	p.pointlabels[0] = "1.0 , Q \"1\"\n2.0 , Q\\2";    // RadioSeries trims a value's ends
	roundTrip(p);
	// Each line pairs a value with a label; the labels come out in the order of the given values 1
	// and 2.
	assertArrayEquals(new String[] {"Q \"1\"", "Q\\2"},
			  p.stringToPointLabels(((AxisPointLabelWrapper)back(p)).pointlabels[0],
						new double[] {1, 2}));
	assertNull(p.stringToPointLabels("", new double[] {1, 2}));	// no text: no labels
	MultiDataChartWrapper c = new MultiDataChartWrapper("(data1 Bar)(data2 Pie)",
							    "(data2 yaxis)", "(data1 xaxis)(data2 nope)");
	assertArrayEquals(new int[] {ChartDataView.BAR, ChartDataView.PIE}, c.charttype);
	// The third string sets the x axis index per view, as asserted: view 1 gets 0 and view 2 gets
	// 1.
	assertArrayEquals(new int[] {0, 1}, c.xaxis);
	roundTrip(c);
	// Wrappers of different sizes differ, checked from both sides since equals may compare only
	// the receiver's entries.
	assertNotEquals(new MultiDataChartWrapper(2), new MultiDataChartWrapper(3));	// other sizes
	assertNotEquals(new MultiDataChartWrapper(3), new MultiDataChartWrapper(2));
	roundTrip(new MultiDataMiscWrapper("(data1 true)", "", "(data2 true)", "(data1 false)"));
	MultiDataSourceWrapper s = new MultiDataSourceWrapper("");
	// Raw text with newlines tests the \n escaping in toString and back().
	s.data[1] = "ARRAY 1 2\n1 2\n3 4";
	roundTrip(s);
    }

    /** Job 21: eight orientation images, coloured by state (view to index: wrappersOnLiveChart). */
    @Test
    public void orientationImages() {
	// There are eight images, each 31 pixels wide and 32 high.
	assertEquals(8, AxesOrientationImages.getOrientationImageLength());
	for (int i = 0; i < 8; i++) {
	    BufferedImage on = (BufferedImage)AxesOrientationImages.getOrientationImage(null, i,
		AxesOrientationImages.ENABLED);
	    assertEquals(31, on.getWidth());
	    assertEquals(32, on.getHeight());
	}
	BufferedImage on = (BufferedImage)AxesOrientationImages.getOrientationImage(null, 0, 1);
	BufferedImage off = (BufferedImage)AxesOrientationImages.getOrientationImage(null, 0, 0);
	// The third argument is the state: 1 draws the line black and 0 draws it dark gray; the corner
	// pixel is fully transparent, 0.
	assertEquals(Color.black.getRGB(), on.getRGB(9, 23));
	assertEquals(Color.darkGray.getRGB(), off.getRGB(9, 23));
	assertEquals(0, on.getRGB(0, 0));
	// Index 8 is past the last image and gives null.
	assertNull(AxesOrientationImages.getOrientationImage(null, 8, 1));
    }

    /** Job 23: listeners hear the timer once per set time, and not after kill(). */
    @Test
    public void timerNotifies() throws Exception {
	// The one-element array is both the counter the listener raises and the monitor it notifies.
	int[] heard = new int[1];
	Timer t = new Timer(0);
	t.addTimerListener(tm -> { synchronized (heard) { heard[0]++; heard.notifyAll(); } });
	// The test holds the monitor while starting the timer, so the listener's increment can only
	// run once wait() releases it, and no notification is missed. The 2000 ms bound keeps a silent
	// timer from hanging the test.
	synchronized (heard) {
	    t.setTime(30);
	    heard.wait(2000);
	    assertEquals(1, heard[0]);
	    t.setTime(30);
	    heard.wait(2000);
	    assertEquals(2, heard[0]);
	}
	t.setTime(300);
	t.kill();
	// 500 ms exceeds the 300 ms set time, so a firing after kill() would have raised the count.
	Thread.sleep(500);
	assertEquals(2, heard[0]);
	assertFalse(t.isRunning());
    }

    /** Job 20: launch() opens the property frame; showError raises an ErrorDialog. */
    @Test
    public void customizerFrameAndErrorDialog() throws Exception {
	// One preferred width is under 400 and the other over it, covering both sizing rules.
	for (Dimension pref : new Dimension[] {new Dimension(100, 100), new Dimension(500, 300)}) {
	    JCCustomizerPage page = new JCCustomizerPage() { };
	    page.setLayout(new GridLayout(1, 1));
	    page.add(new Canvas() { public Dimension getPreferredSize() { return pref; } });
	    page.launch();
	    Frame f = JCCustomizerPage.getFrame(page);
	    assertEquals("JClass Chart Properties", f.getTitle());
	    assertTrue(f.isVisible());
	    // A page 500x300 should give a frame of 510x350; any page narrower than 400 gives 740x440.
	    Dimension want = pref.width < 400 ? new Dimension(740, 440)
		: new Dimension(pref.width + 10, pref.height + 50);
	    // The wait lasts at most 50 times 20 ms, one second.
	    for (int i = 0; i < 50 && !want.equals(f.getSize()); i++)
		Thread.sleep(20);	// the window system may report the packed size first
	    assertEquals(want, f.getSize());
	    f.dispose();
	}
	// Both the [NEWLINE] marker and a real newline break the text, making three labels.
	JCCustomizerPage.showError("one[NEWLINE]two\nthree");
	ErrorDialog d = ErrorDialog.last;
	assertTrue(d.isVisible());
	assertEquals("JClass Chart Error", d.getTitle());
	// Component 0 of the dialog is the text panel and component 1 the button panel.
	Container text = (Container)d.getComponent(0);
	assertEquals(3, text.getComponentCount());
	assertEquals("two", ((Label)text.getComponent(1)).getText());
	Button close = (Button)((Container)d.getComponent(1)).getComponent(0);
	assertEquals("Close", close.getLabel());
	// Calling the Close listener directly, with a null event, must dispose of the dialog.
	close.getActionListeners()[0].actionPerformed(null);
	assertFalse(d.isDisplayable());
    }

    /**
     * One series of three points: x is 1 2 3 and y is 4 5 6, so point 2 has y = 6.
     */
    static final String DATA = "ARRAY 1 3\n1 2 3\n4 5 6\n";

    static String file(String name, String text) throws Exception {
	// The name is only a prefix; the file is deleted when the JVM exits.
	java.io.File f = java.io.File.createTempFile(name, ".dat");
	f.deleteOnExit();
	java.nio.file.Files.write(f.toPath(), text.getBytes());
	return f.getPath();
    }

    /** Job 17: BaseChart and JCChartComponent properties act on the parts they name. */
    @Test
    public void beanFacades() throws Exception {
	BaseChart b = new BaseChart();
	JCAxis x = b.getChartArea().getXAxis()[0], y = b.getChartArea().getYAxis()[0];
	b.setChartType(ChartDataView.BAR);
	// The test checks that this orientation inverts the view, reverses only y and reads back as 6.
	b.setAxisOrientation(BaseChart.ORIENT_INVERTED_X_NORMAL_Y_REVERSED);
	b.setView3D("30,10,20");
	b.setXAxisMinMax("1,9");
	b.setYAxisNumSpacing("2");
	// An empty string returns the maximum to its default.
	b.setYAxisMax("");
	b.setHeaderText("Head");
	b.setXAxisTitleText("Time");
	b.setLegendAnchor(BaseChart.SOUTH);
	assertEquals(ChartDataView.BAR, b.getDataView(0).getChartType());
	assertTrue(b.getDataView(0).getIsInverted() && y.getIsReversed() && !x.getIsReversed());
	assertEquals(6, b.getAxisOrientation());
	assertEquals("30,10,20", b.getView3D());
	assertEquals(1, x.getMin(), 0);
	assertEquals(9, x.getMax(), 0);
	assertEquals("1.0,9.0", b.getXAxisMinMax());
	assertEquals(2, y.getNumSpacing(), 0);
	assertTrue(y.getMaxIsDefault());
	assertEquals("Head", b.getHeader().getText());
	assertTrue(b.getHeader().getIsShowing());
	assertEquals("Time", x.getTitle().getText());
	assertEquals(BaseChart.SOUTH, b.getLegend().getAnchor());
	b.setHeaderText("");
	assertFalse(b.getHeader().getIsShowing());
	b.setView3D("30,abc,10");		// a bad value leaves the batching as it was
	// A null range is also accepted without leaving the chart batched.
	b.setXAxisMinMax(null);
	assertFalse(b.getIsBatched());

	JCChartComponent c = new JCChartComponent();
	// A new component has two views; setDataView2ChartType acts on index 1 and setY1AxisIsReversed
	// on the first y axis.
	assertEquals(2, c.getNumData());
	c.setDataView2ChartType(ChartDataView.PIE);
	c.setY1AxisIsReversed(true);
	assertEquals(ChartDataView.PIE, c.getDataView(1).getChartType());
	assertTrue(c.getChartArea().getYAxis()[0].getIsReversed());
	c.setSize(400, 300);
	c.setY1AxisMaxIsDefault(false);
	ChartTest.paint(c);
	c.setY1AxisMax("80");			// written to the field: laid out on the next paint
	ChartTest.paint(c);
	// The last value label of the y axis sits at the new maximum, 80.
	assertEquals(80, ((JCValueLabel) c.getChartArea().getYAxis()[0].annotations.lastElement()).value, 0);
	String f1 = file("one", DATA), f2 = new java.io.File(file("http", DATA)).toURI().toString();
	c.setDataSources(new String[] {f1, f2});	// f2 holds "http": read as a URL
	// Each source adds a view after the two defaults, named by its source string, so f2 is view 3.
	assertEquals(4, c.getNumData());
	assertEquals(f2, c.getDataView(3).getName());
	assertEquals(6, c.getDataView(3).getSeries(0).getY(2), 0);
	ChartDataView v2 = c.getDataView(3);
	c.setDataSources(new String[] {f2});
	assertEquals(3, c.getNumData());
	// With only f2 given, the f1 view goes and the existing f2 view object moves to index 2.
	assertSame(v2, c.getDataView(2));
	assertNull(c.findDataView(f1));
	// Clearing the view 2 property touches only index 1, leaving the source view in place.
	c.setDataView2("");
	assertSame(v2, c.getDataView(2));	// only view 1 is replaced

	CustomChart cc = new CustomChart();
	Frame fr = new Frame();
	fr.add(cc);
	// addNotify creates the peers without showing the frame.
	fr.addNotify();
	cc.setSize(200, 100);
	cc.setSource(c);
	// setSource sizes the chart to the host at once, without waiting for a layout pass.
	assertEquals(new Dimension(200, 100), c.getSize());	// laid out at once
	fr.dispose();
	assertSame(c, cc.getSource());
	assertSame(c, cc.getComponent(0));
	// The source is the host's only child.
	assertEquals(1, cc.getComponentCount());
    }

    /** Job 18: wrappers read a live chart's parts, write them back, and their strings read back. */
    @Test
    public void wrappersOnLiveChart() throws Exception {
	JCChartComponent c = new JCChartComponent();
	c.getDataView(0).setDataSource(new StringDataSource(DATA));
	c.getDataView(0).setPointLabels(new String[] {"a", "b", "c"});
	JCAxis x = c.getChartArea().getXAxis()[0], y = c.getChartArea().getYAxis()[0];
	JCAxis[] axes = {x, y};
	// Each axis wrapper reads both axes, index 0 for x and 1 for y, and its text must round trip
	// before any change.
	RadioAxisWrapper[] aw = {new AxisAnnoWrapper(), new AxisGridWrapper(), new AxisMiscWrapper(),
	    new AxisOriginWrapper(), new AxisPlacementWrapper(), new AxisRelationshipWrapper(),
	    new AxisPointLabelWrapper()};
	for (RadioAxisWrapper w : aw) {
	    w.setWrapperValues(axes);
	    roundTrip(w);
	}
	AxisAnnoWrapper an = (AxisAnnoWrapper)aw[0];
	an.annometh[1] = JCAxis.VALUE_LABELS;
	an.gap[0] = 7;
	AxisGridWrapper gr = (AxisGridWrapper)aw[1];
	gr.showing[1] = true;
	gr.color[1] = Color.red;
	((AxisOriginWrapper)aw[3]).origin_isdef[1] = false;
	((AxisOriginWrapper)aw[3]).origin[1] = 4.5;
	((AxisRelationshipWrapper)aw[5]).multiplier[0] = 3;
	AxisPointLabelWrapper pl = (AxisPointLabelWrapper)aw[6];
	// The point labels are held as text lines of value and label, so editing the text renames
	// point 1 to B.
	pl.pointlabels[0] = pl.pointlabels[0].replace(", b", ", B");
	// Writing back must apply every edit to the axes and keep the round trip intact.
	for (RadioAxisWrapper w : aw) {
	    w.setPropertyValues(axes);
	    roundTrip(w);
	}
	assertEquals(JCAxis.VALUE_LABELS, y.getAnnotationMethod());
	assertEquals(7, x.getGap());
	assertTrue(y.getGridIsShowing());
	assertEquals(Color.red, y.getGridStyle().getLineColor());
	assertEquals(4.5, y.getOrigin(), 0);
	assertEquals(3, x.getFormula().getMultiplier(), 0);
	assertArrayEquals(new String[] {"a", "B", "c"}, c.getDataView(0).getPointLabels());

	MultiDataChartWrapper dc = new MultiDataChartWrapper();
	MultiDataMiscWrapper dm = new MultiDataMiscWrapper();
	// Data view wrappers take the whole view array, one entry per view.
	dc.setWrapperValues(c.getDataView());
	dm.setWrapperValues(c.getDataView());
	dc.charttype[1] = ChartDataView.AREA;
	dm.showinglegend[0] = !dm.showinglegend[0];
	boolean legend = dm.showinglegend[0];
	dc.setPropertyValues(c.getDataView());
	dm.setPropertyValues(c.getDataView());
	roundTrip(dc);
	roundTrip(dm);
	assertEquals(ChartDataView.AREA, c.getDataView(1).getChartType());
	assertEquals(legend, c.getDataView(0).getIsShowingInLegend());

	AppearanceWrapper ap = new AppearanceWrapper();
	ap.setWrapperValues(c.getChartArea());
	ap.background = Color.blue;
	ap.axisbounding = !ap.axisbounding;
	// One appearance wrapper is written to both the chart area and the legend.
	ap.setPropertyValues(c.getChartArea());
	ap.setPropertyValues(c.getLegend());
	assertEquals(Color.blue, c.getLegend().getBackground());
	assertEquals(ap.axisbounding, c.getChartArea().getAxisBoundingBox());
	TitleWrapper tw = new TitleWrapper();
	c.getHeader().setText("Head");
	tw.setWrapperValues(c.getHeader());
	// The header's title settings are copied onto the footer.
	tw.setPropertyValues(c.getFooter());
	assertEquals("Head", c.getFooter().getText());
	// Only equality is checked here, not the string form.
	assertEquals(tw, back(tw));
	TriggerWrapper tr = new TriggerWrapper();
	tr.setWrapperValues(c);
	tr.shift_action = EventTrigger.ZOOM;
	tr.setPropertyValues(c);
	// The shift trigger now starts a zoom.
	assertEquals(EventTrigger.ZOOM, c.findMatchingTrigger(EventTrigger.SHIFT).getAction());
	AxisInfoWrapper ai = new AxisInfoWrapper();
	ai.getAxisInformation(y);
	// For the first y axis the information names view 1, the x axis as the other axis, and false
	// for axis_xory.
	assertTrue(ai.axis_cdv == c.getDataView(1) && ai.axis_other_axis == x && !ai.axis_xory);

	c.getDataView(0).setIsInverted(true);
	x.setIsReversed(true);
	assertEquals(3, AxesOrientationImages.viewToValue(c.getDataView(0)));	// image 3: x down
    }

    /** Job 19: the data source editor's value, text, Java string and custom editor panel. */
    @Test
    public void dataSourceEditor() throws Exception {
	DataSourceEditor e = new DataSourceEditor();
	e.setValue("");
	// An empty value stands for an empty VectorDataSource's text.
	assertEquals(new VectorDataSource().buildDataSourceString(), e.getValue());
	e.setValue(DATA);
	// Panel children: 0 holds the type checkboxes, 1 the data text area, and 2 the south panel
	// with the file name field at index 1.
	Container p = (Container)e.getCustomEditor();
	TextArea text = (TextArea)p.getComponent(1);
	Container south = (Container)p.getComponent(2);
	TextField name = (TextField)south.getComponent(1);
	assertEquals(DATA, text.getText());
	assertTrue(text.isEnabled() && !name.isEnabled());
	String init = e.getJavaInitializationString();
	ChartDataView v = new ChartDataView();
	// The Java string is a quoted literal: dropping the quotes and turning \n back into newlines
	// gives data that parses.
	v.setDataSource(new StringDataSource(init.substring(1, init.length() - 1).replace("\\n", "\n")));
	assertEquals(6, v.getSeries(0).getY(2), 0);
	int[] fired = new int[1];
	e.addPropertyChangeListener(ev -> fired[0]++);
	Checkbox fileType = (Checkbox)((Container)p.getComponent(0)).getComponent(1);
	// The listeners are called directly: the type switch and the name edit each fire one property
	// change, two in all.
	fileType.getItemListeners()[0].itemStateChanged(null);
	name.setText("C:\\d\\a.dat");
	name.getTextListeners()[0].textValueChanged(null);
	assertTrue(name.isEnabled() && !text.isEnabled());
	assertEquals("C:\\d\\a.dat", e.getAsText());
	// Backslashes are doubled in the Java literal.
	assertEquals("\"C:\\\\d\\\\a.dat\"", e.getJavaInitializationString());
	assertEquals(2, fired[0]);
	e.setAsText(DATA);	// text with ARRAY is data again
	// Back in data mode, the Java string matches the one first produced.
	assertEquals(init, e.getJavaInitializationString());
    }
}
