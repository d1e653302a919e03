package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

/**
 * A chart component: a header and a footer (JCTitle), a legend (JCLegend) and the chart area
 * (JCChartArea, with its axes and plot area) that draws the chart's data views
 * (ChartDataView). <code>new JCChart()</code> is a working chart; add data views to show data.
 * Changes to any part are recorded through {@link #setChanged} and shown on the next paint.
 */
public class JCChart extends Component {
    /**
     * Used by getFont when neither the chart nor its container has a font.
     */
    static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
    static JCChartConverter converter = new JCChartConverter();

    JCTitle header;
    JCTitle footer;
    JCLegend legend;
    JCChartArea chartArea;
    Vector data = new Vector();
    Hashtable dataviewHashtable = new Hashtable();
    Hashtable indexHashtable = new Hashtable();
    Vector labels = new Vector();
    int lineColorIndex;
    Insets margins = new Insets(5, 5, 5, 5);
    int borderType = 0;
    int borderWidth = 2;
    int offset = 5;
    boolean doubleBuffer = true;
    boolean clipToScreen = true;
    boolean isBatched;
    /** Changes recorded since the last paint (Changeable flags). */
    int changedFlag = Changeable.LAYOUT;
    /**
     * True only while paint runs; setChanged then records flags without queuing another repaint.
     */
    transient boolean inPaint;
    transient Image buffer;
    transient Dimension lastSize;

    public JCChart() {
	// Header and footer start hidden, so recalc and drawChart skip them until they are shown.
	header = new JCTitle(this);
	header.isShowing = false;
	footer = new JCTitle(this);
	footer.isShowing = false;
	legend = new JCGridLegend();
	legend.setParent(this);
	chartArea = new JCChartArea(this);
    }

    /** The converter that reads property text (PARAM values). */
    public static JCChartConverter getConverter() { return converter; }

    public JCTitle getHeader() { return header; }
    public JCTitle getFooter() { return footer; }
    public JCLegend getLegend() { return legend; }
    public JCChartArea getChartArea() { return chartArea; }

    /** Replaces the header. */
    public void setHeader(JCTitle t) {
	header = t;
	if (t != null) t.setParent(this);
	setChanged(true, Changeable.LAYOUT);
    }

    /** Replaces the footer. */
    public void setFooter(JCTitle t) {
	footer = t;
	if (t != null) t.setParent(this);
	setChanged(true, Changeable.LAYOUT);
    }

    /** Replaces the legend (for example with a JCMultiColLegend). */
    public void setLegend(JCLegend l) {
	legend = l;
	if (l != null) l.setParent(this);
	setChanged(true, Changeable.LAYOUT);
    }

    // ---- data views ----

    public int getNumData() { return data.size(); }

    /** The view at index, or null past the end. */
    public ChartDataView getDataView(int index) {
	return index >= 0 && index < data.size() ? (ChartDataView) data.elementAt(index) : null;
    }

    public ChartDataView[] getDataView() {
	ChartDataView[] v = new ChartDataView[data.size()];
	data.copyInto(v);
	return v;
    }

    /** Sets the view at index; index data.size() appends. */
    public void setDataView(int index, ChartDataView view) {
	// index may equal getNumData() to append; a null view is refused.
	if (index < 0 || index > data.size() || view == null)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key56"));
	if (index == data.size())
	    data.addElement(view);
	else {
	    ChartDataView old = getDataView(index);
	    // The replaced view's drawable leaves the chart area; setting the same view again keeps
	    // it.
	    if (old != view && old != null) chartArea.removeDrawable(old);
	    data.setElementAt(view, index);
	}
	// Attached after it is stored, so the view gets this chart's axes and parent.
	attach(view);
	setChanged(true, Changeable.RECALC | Changeable.LAYOUT);
    }

    /** Adds a new, empty view at index (0..getNumData()). */
    public void addDataView(int index) {
	if (index < 0 || index > data.size())
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key56"));
	ChartDataView view = new ChartDataView();
	data.insertElementAt(view, index);
	attach(view);
	setChanged(true, Changeable.RECALC | Changeable.LAYOUT);
    }

    /** Makes view part of this chart: parent, default axes and draw object. */
    void attach(ChartDataView view) {
	// A view keeps its own axes only when they belong to this chart; otherwise it takes the first
	// x and y axis.
	JCAxis[] xa = chartArea.getXAxis(), ya = chartArea.getYAxis();
	if (view.xaxis == null || view.xaxis.parent != this) view.xaxis = xa[0];	// not another chart's
	if (view.yaxis == null || view.yaxis.parent != this) view.yaxis = ya[0];
	view.setParent(this);
    }

    public void removeDataView(int index) {
	ChartDataView view = getDataView(index);
	if (view == null)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key56"));
	chartArea.removeDrawable(view);
	data.removeElement(view);
	setChanged(true, Changeable.RECALC | Changeable.LAYOUT);
    }

    /** The first view with this name, or null. */
    public ChartDataView findDataView(String name) {
	for (int i = 0; i < data.size(); i++) {
	    ChartDataView v = getDataView(i);
	    // A null name matches a view whose name is null.
	    if (name == null ? v.getName() == null : name.equals(v.getName()))
		return v;
	}
	return null;
    }

    /** Re-attaches any view that lost its chart or draw object (after views were removed) and lays out again. */
    public void reorderDataViews() {
	for (int i = 0; i < data.size(); i++) {
	    ChartDataView v = getDataView(i);
	    // Only views that lost their chart or draw object are attached again; the others keep
	    // their axes.
	    if (v.chart != this || v.drawObject == null) attach(v);
	}
	setChanged(true, Changeable.RECALC | Changeable.LAYOUT);
    }

    // ---- appearance ----

    public Font getFont() {
	// Never returns null, so text measuring always has a font.
	Font f = super.getFont();
	return f != null ? f : DEFAULT_FONT;
    }

    public Color getForeground() {
	Color c = super.getForeground();
	return c != null ? c : Color.black;
    }

    public Color getBackground() {
	Color c = super.getBackground();
	return c != null ? c : Color.lightGray;
    }

    public void setFont(Font f) {
	super.setFont(f);
	fontChanged();
    }

    /** Tells the texts, which are measured and may hold an image, that the chart's font or colours changed. */
    void fontChanged() {
	if (header != null) header.setChanged(true, Changeable.RECALC, false);
	if (footer != null) footer.setChanged(true, Changeable.RECALC, false);
	for (int i = 0; labels != null && i < labels.size(); i++)
	    ((ChartText) labels.elementAt(i)).setChanged(true, Changeable.RECALC, false);
	for (int i = 0; data != null && i < data.size(); i++)
	    ((ChartDataView) data.elementAt(i)).autoLabels = null;
	setChanged(true, Changeable.RECALC | Changeable.LAYOUT);
    }

    public void setForeground(Color c) {
	super.setForeground(c);
	fontChanged();
    }

    public void setBackground(Color c) {
	super.setBackground(c);
	fontChanged();
    }

    public int getBorderType() { return borderType; }

    /** Border type, one of ChartRegion.border_values. */
    public void setBorderType(int type) {
	// type is an index into ChartRegion.border_values.
	if (type < 0 || type >= ChartRegion.border_values.length)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key53"));
	borderType = type;
	setChanged(true, Changeable.LAYOUT);
    }

    public int getBorderWidth() { return borderWidth; }

    public void setBorderWidth(int w) {
	// A zero width is allowed; with a border type other than NONE it then takes no space.
	if (w < 0)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key10"));
	borderWidth = w;
	setChanged(true, Changeable.LAYOUT);
    }

    public int getLeftMargin() { return margins.left; }
    public int getRightMargin() { return margins.right; }
    public int getTopMargin() { return margins.top; }
    public int getBottomMargin() { return margins.bottom; }
    /**
     * Margins are not checked; a negative margin enlarges the layout rectangle in recalc.
     */
    public void setLeftMargin(int m) { margins.left = m; setChanged(true, Changeable.LAYOUT); }
    public void setRightMargin(int m) { margins.right = m; setChanged(true, Changeable.LAYOUT); }
    public void setTopMargin(int m) { margins.top = m; setChanged(true, Changeable.LAYOUT); }
    public void setBottomMargin(int m) { margins.bottom = m; setChanged(true, Changeable.LAYOUT); }

    /** The space between the header, footer, legend and chart area. */
    public int getOffset() { return offset; }
    public void setOffset(int o) { offset = o; setChanged(true, Changeable.LAYOUT); }

    public boolean getDoubleBuffer() { return doubleBuffer; }
    /**
     * No repaint is requested; the buffer is created again on the next double-buffered paint.
     */
    public void setDoubleBuffer(boolean d) { doubleBuffer = d; buffer = null; }

    /** When true, drawing is clipped to the chart's bounds. */
    public boolean getClipToScreen() { return clipToScreen; }
    public void setClipToScreen(boolean c) { clipToScreen = c; setChanged(true, Changeable.REDRAW); }

    public int getLineColorIndex() { return lineColorIndex; }

    // ---- change tracking ----

    public boolean getIsBatched() { return isBatched; }

    /** While batched, changes are only recorded; releasing the batch lays out and repaints. */
    public void setIsBatched(boolean b) {
	isBatched = b;
	// Releasing the batch repaints only when changes were recorded meanwhile.
	if (!b && changedFlag != 0)
	    repaint();
    }

    /**
     * Records a change (a Changeable flag) and repaints unless batched. A change from another
     * thread waits for a paint in progress, so the paint does not clear it unseen.
     */
    public synchronized void setChanged(boolean chg, int flag) {
	// With chg false the flags are replaced outright; setChanged(false, 0) clears every recorded
	// change.
	if (!chg) {
	    changedFlag = flag;
	    return;
	}
	// A flag of 0 counts as REDRAW, so a recorded change never stays zero.
	changedFlag |= flag == 0 ? Changeable.REDRAW : flag;
	// During paint the flag is only recorded; paint clears changedFlag before drawing, so changes
	// made while drawing wait for the next repaint.
	if (!isBatched && !inPaint)
	    repaint();
    }

    public boolean getChanged() { return changedFlag != 0; }

    /** Recalculates and lays out every part of the chart within its current size. */
    public synchronized void recalc() {
	Dimension d = getSize();
	// The border takes borderWidth on each side. Example: 400x300 with margins 5 and width 2 gives
	// (7, 7, 386, 286).
	int b = borderType != jclass.base.Border.NONE ? borderWidth : 0;
	Rectangle r = new Rectangle(margins.left + b, margins.top + b,
				    d.width - margins.left - margins.right - 2 * b,
				    d.height - margins.top - margins.bottom - 2 * b);
	// The header is centred at the top; its height plus offset is removed from the rest.
	if (header != null && header.isShowing) {
	    header.recalc();
	    place(header, r.x + (r.width - header.width.value) / 2, r.y);
	    int h = header.height.value + offset;
	    r.y += h;
	    r.height -= h;
	}
	if (footer != null && footer.isShowing) {
	    footer.recalc();
	    place(footer, r.x + (r.width - footer.width.value) / 2,
		  r.y + r.height - footer.height.value);
	    // The footer sits at the bottom; its height plus offset is removed from the rest.
	    r.height -= footer.height.value + offset;
	}
	if (legend != null && legend.isShowing) {
	    legend.recalc();
	    int lw = legend.width.value, lh = legend.height.value;
	    // A legend with no width or height takes no space.
	    if (lw > 0 && lh > 0) {
		int a = legend.getAnchor();
		int x, y;
		boolean side = a == JCLegend.EAST || a == JCLegend.WEST
		    || (a & 3) != 0 && legend.getOrientation() == JCLegend.VERTICAL;
		if (side) {
		    // a column at the side; a vertical legend at a corner aligns to its top or bottom
		    x = (a & JCLegend.EAST) != 0 ? r.x + r.width - lw : r.x;
		    y = (a & JCLegend.NORTH) != 0 ? r.y
			: (a & JCLegend.SOUTH) != 0 ? r.y + r.height - lh : r.y + (r.height - lh) / 2;
		    // Only a legend on the west side moves the chart area right; either side narrows it.
		    if ((a & JCLegend.WEST) != 0) r.x += lw + offset;
		    r.width -= lw + offset;
		} else {
		    // a row above or below; a horizontal legend at a corner aligns to its left or right
		    x = (a & JCLegend.EAST) != 0 ? r.x + r.width - lw
			: (a & JCLegend.WEST) != 0 ? r.x : r.x + (r.width - lw) / 2;
		    y = (a & JCLegend.SOUTH) != 0 ? r.y + r.height - lh : r.y;
		    // Only a legend on the north side moves the chart area down; above or below, it
		    // shortens it.
		    if ((a & JCLegend.NORTH) != 0) r.y += lh + offset;
		    r.height -= lh + offset;
		}
		place(legend, x, y);
	    }
	}
	// Bounds the user set are kept; only default bounds follow the layout. Math.max keeps the size
	// at 0 when margins exceed the chart.
	if (chartArea.left.isDefault) chartArea.left.value = r.x;
	if (chartArea.top.isDefault) chartArea.top.value = r.y;
	if (chartArea.width.isDefault) chartArea.width.value = Math.max(0, r.width);
	if (chartArea.height.isDefault) chartArea.height.value = Math.max(0, r.height);
	chartArea.recalc();
	// Layout is current, so nothing is left to recalculate.
	changedFlag = 0;
    }

    /** Moves a region to its computed place unless the user placed it. */
    static void place(ChartRegion cr, int x, int y) {
	if (cr.left.isDefault) cr.left.value = x;
	if (cr.top.isDefault) cr.top.value = y;
    }

    public void update(Graphics g) {
	paint(g);
    }

    /** Lays out what changed and draws the chart. */
    public synchronized void paint(Graphics g) {
	Dimension d = getSize();
	// Nothing is drawn at zero size; lastSize stays as it was, so the next real size lays out.
	if (g == null || d.width <= 0 || d.height <= 0)
	    return;
	// While batched, the last buffered image is shown so changes in progress stay unseen; without
	// a buffer nothing is drawn.
	if (isBatched) {
	    if (buffer != null) g.drawImage(buffer, 0, 0, this);
	    return;
	}
	// Set before recalc, so setChanged calls made during layout and drawing do not queue more
	// repaints.
	inPaint = true;
	try {
	    // Only a pure REDRAW with an unchanged size skips layout; any other change or a new size
	    // lays out again.
	    if (changedFlag != Changeable.REDRAW && changedFlag != 0 || !d.equals(lastSize)) {
		lastSize = d;
		recalc();
	    }
	    // Clears a REDRAW that skipped recalc.
	    changedFlag = 0;
	    Graphics bg = g;
	    if (doubleBuffer && isDisplayable()) {
		// The buffer follows the size; createImage may return null, and then the chart draws
		// straight to g.
		if (buffer == null || buffer.getWidth(null) != d.width || buffer.getHeight(null) != d.height)
		    buffer = createImage(d.width, d.height);
		if (buffer != null)
		    bg = buffer.getGraphics();
	    }
	    if (clipToScreen)
		bg.clipRect(0, 0, d.width, d.height);
	    drawChart(bg);
	    // Only the buffer's graphics is disposed, never the caller's g.
	    if (bg != g) {
		bg.dispose();
		g.drawImage(buffer, 0, 0, this);
	    }
	} finally {
	    // Reset even when drawing throws, so later changes repaint again.
	    inPaint = false;
	}
	// Listeners hear only of real paints, not batched or zero-size ones.
	firePaintChart();
    }

    /** Draws the background, border and every region. */
    void drawChart(Graphics g) {
	Dimension d = getSize();
	g.setColor(getBackground());
	g.fillRect(0, 0, d.width, d.height);
	if (borderType != jclass.base.Border.NONE)
	    jclass.base.Border.draw(g, borderType, borderWidth, 0, 0, d.width, d.height,
				    borderType == jclass.base.Border.PLAIN ? getForeground() : getBackground(), null);
	// Drawing order sets stacking: the legend, labels and automatic labels lie over the chart
	// area.
	if (header != null && header.isShowing) header.draw(g);
	if (footer != null && footer.isShowing) footer.draw(g);
	chartArea.draw(g);
	if (legend != null && legend.isShowing) legend.draw(g);
	for (int i = 0; i < labels.size(); i++)
	    ((JCChartLabel) labels.elementAt(i)).draw(g);
	for (int i = 0; i < data.size(); i++)
	    ((ChartDataView) data.elementAt(i)).drawAutoLabels(g);
    }

    public Dimension getPreferredSize() {
	return new Dimension(400, 300);
    }

    public Dimension getMinimumSize() {
	return new Dimension(100, 100);
    }

    // Mouse actions, triggers and listeners

    /** Action names and codes of the triggers (the same tables as EventTrigger's). */
    public static final String[] eventAction_strings = EventTrigger.trigger_strings;
    public static final int[] eventAction_values = EventTrigger.trigger_values;
    /** Modifier names and masks of the triggers. */
    public static final String[] eventMod_strings = {"None", "Shift", "Ctrl", "Meta", "Alt"};
    public static final int[] eventMod_values = {EventTrigger.NONE, EventTrigger.SHIFT,
	EventTrigger.CTRL, EventTrigger.META, EventTrigger.ALT};

    Vector triggers = EventTrigger.makeDefaults();
    boolean allowUserChanges = true;
    int resetKey = 'r';
    int cancelKey = java.awt.event.KeyEvent.VK_ESCAPE;
    Vector chartListeners = new Vector();
    Vector pickListeners = new Vector();

    {
	// Enabled so the process methods below receive events even without registered listeners.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
		     | AWTEvent.KEY_EVENT_MASK);
    }

    public int getNumTriggers() { return triggers.size(); }

    /**
     * Returns trigger index.
     * @exception IllegalArgumentException if there is no trigger index
     */
    public EventTrigger getTrigger(int index) {
	if (index < 0 || index >= triggers.size())
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key61"));
	return (EventTrigger) triggers.elementAt(index);
    }

    /**
     * Sets trigger index; index getNumTriggers() adds a trigger, a null trigger removes one.
     * @exception IllegalArgumentException if index is out of range
     */
    public void setTrigger(int index, EventTrigger t) {
	int n = triggers.size();
	// index getNumTriggers() with a null trigger is refused, as there is nothing to remove there.
	if (index < 0 || index > n || (index == n && t == null))
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key61"));
	if (t == null)
	    triggers.removeElementAt(index);
	else if (index == n)
	    triggers.addElement(t);
	else
	    triggers.setElementAt(t, index);
    }

    /** Returns the trigger whose modifier mask is modifiers, or null. */
    public EventTrigger findMatchingTrigger(int modifiers) {
	for (int i = 0; i < triggers.size(); i++) {
	    EventTrigger t = (EventTrigger) triggers.elementAt(i);
	    // The mask must match exactly; the first match wins.
	    if (t.modifiers == modifiers)
		return t;
	}
	return null;
    }

    /** When false, mouse actions and the reset key do nothing. */
    public boolean getAllowUserChanges() { return allowUserChanges; }
    public void setAllowUserChanges(boolean allow) { allowUserChanges = allow; }

    /** The key (character, or key code for keys without one) that undoes all actions. */
    public int getResetKey() { return resetKey; }
    public void setResetKey(int key) { resetKey = key; }

    /** The key that ends the action in progress without its change. */
    public int getCancelKey() { return cancelKey; }
    public void setCancelKey(int key) { cancelKey = key; }

    /** Makes the current bounds of axis explicit, before a translate moves them. */
    public void translateStart(JCAxis axis) {
	ZoomHandler.setAxisBounds(axis, axis.getMin(), axis.getMax());
    }

    /**
     * Moves both bounds of axis by amount, in the units of JCAxis.range(), or in pixels of
     * the plot area when inPixels is true.
     */
    public void translate(double amount, JCAxis axis, boolean inPixels) {
	if (inPixels) {
	    Rectangle r = chartArea.plotRect;
	    // Example: range 100 over a 400-pixel plot width makes 40 pixels 10 units. Math.max avoids
	    // dividing by zero for an empty plot.
	    amount = amount * axis.range() / Math.max(1, axis.getIsVertical() ? r.height : r.width);
	}
	axis.translate(amount);
    }

    public void addChartListener(JCChartListener l) { chartListeners.addElement(l); }
    public void removeChartListener(JCChartListener l) { chartListeners.removeElement(l); }
    public void addPickListener(JCPickListener l) { pickListeners.addElement(l); }
    public void removePickListener(JCPickListener l) { pickListeners.removeElement(l); }

    /** Tells the chart listeners that an action (an eventAction value) changed the chart. */
    void fireChangeChart(int action) {
	JCChartEvent e = new JCChartEvent(this, action);
	// A copy is walked, so a listener may add or remove listeners while being told.
	Vector v = (Vector) chartListeners.clone();
	for (int i = 0; i < v.size(); i++)
	    ((JCChartListener) v.elementAt(i)).changeChart(e);
    }

    /** Tells the chart listeners that the chart has been painted. */
    void firePaintChart() {
	Vector v = (Vector) chartListeners.clone();
	for (int i = 0; i < v.size(); i++)
	    ((JCChartListener) v.elementAt(i)).paintChart(this);
    }

    /** Sends the picked point to the pick listeners. */
    void firePick(JCDataIndex picked) {
	JCPickEvent e = new JCPickEvent(this, picked);
	Vector v = (Vector) pickListeners.clone();
	for (int i = 0; i < v.size(); i++)
	    ((JCPickListener) v.elementAt(i)).pick(e);
    }

    /** Returns the data point nearest to (x, y) in the showing views, or null. */
    JCDataIndex pickPoint(int x, int y) {
	JCDataIndex best = null;
	for (int i = 0; data != null && i < data.size(); i++) {
	    ChartDataView v = (ChartDataView) data.elementAt(i);
	    JCDataIndex d = v.isShowing && v.drawObject != null
		? v.drawObject.pick(new Point(x, y), -1) : null;
	    // Hidden views, views without a draw object and picks without a point are skipped.
	    if (d == null || d.point < 0)
		continue;
	    // The view is filled in when the draw object left it unset.
	    if (d.dataView == null)
		d.dataView = v;
	    // On equal distance the earlier view's point is kept.
	    if (best == null || d.distance < best.distance)
		best = d;
	}
	return best;
    }

    protected void processMouseEvent(java.awt.event.MouseEvent e) {
	super.processMouseEvent(e);
	// An event consumed by a listener starts or ends no action.
	if (chartArea == null || e.isConsumed())
	    return;
	if (e.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED) {
	    // Focus is taken so the cancel and reset keys reach the chart.
	    requestFocus();
	    chartArea.actionStart(e.getX(), e.getY(), e.getModifiers() & 15);
	} else if (e.getID() == java.awt.event.MouseEvent.MOUSE_RELEASED)
	    chartArea.actionEnd(e.getX(), e.getY());
    }

    protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
	super.processMouseMotionEvent(e);
	if (chartArea != null && e.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED)
	    chartArea.actionDrag(e.getX(), e.getY());
    }

    protected void processKeyEvent(java.awt.event.KeyEvent e) {
	super.processKeyEvent(e);
	if (chartArea == null || e.getID() != java.awt.event.KeyEvent.KEY_PRESSED)
	    return;
	char c = e.getKeyChar();
	// Compared as a character when there is one, else as a key code; cancel works even when user
	// changes are not allowed.
	int key = c == java.awt.event.KeyEvent.CHAR_UNDEFINED ? e.getKeyCode() : c;
	if (key == cancelKey)
	    chartArea.actionCancel();
	else if (key == resetKey && allowUserChanges)
	    chartArea.actionReset();
    }

    // HTML PARAM loading and saving

    transient Applet applet;
    /** The name under which the chart reads its applet's parameters. */
    String paramName;

    /**
     * A chart inside an applet, which reads its properties from the applet's PARAM tags (as
     * {@link #saveAsHTML} writes them), each named "name.property" or just "property".
     */
    public JCChart(Applet applet, String name) {
	this();
	this.applet = applet;
	paramName = name;
	loadParams();
    }

    public Applet getApplet() { return applet; }

    /** The applet's parameter for p under the chart's name, else p's own; null when absent. */
    public String getParam(String p) {
	if (applet == null)
	    return null;
	// The parameter under the chart's name wins over the plain one.
	String v = paramName == null ? null : applet.getParameter(paramName + "." + p);
	return v != null ? v : applet.getParameter(p);
    }

    /**
     * Reads every property that the HTML save writes from the parameters (getParam): the
     * chart's own, the header, footer, legend, chart area (with its axes), the data views
     * "data", "data1"... (named by dataNameN) and the labels named by labelNameN.
     */
    void loadParams() {
	JCChartConverter c = getConverter();
	String s;
	boolean batched = isBatched;
	// Batched while loading, so each setter records its change instead of repainting.
	isBatched = true;
	if ((s = getParam("background")) != null) setBackground(c.toColor(s, getBackground()));
	if ((s = getParam("foreground")) != null) setForeground(c.toColor(s, getForeground()));
	if ((s = getParam("font")) != null) setFont(JCUtilConverter.toFont(s));
	setClipToScreen(c.toBoolean(getParam("clipToScreen"), clipToScreen));
	setDoubleBuffer(c.toBoolean(getParam("doubleBuffer"), doubleBuffer));
	// the <action>Trigger params, when there are any, are the chart's whole set of triggers
	boolean cleared = false;
	for (int i = 0; i < eventAction_strings.length; i++) {
	    // -1 marks a trigger parameter that is absent.
	    int m = c.toEnum(getParam(eventAction_strings[i] + "Trigger"), "trigger",
			     eventMod_strings, eventMod_values, -1);
	    if (m < 0)
		continue;
	    // The default triggers are removed only once, at the first trigger parameter; with none
	    // they stay.
	    if (!cleared)
		triggers.removeAllElements();
	    cleared = true;
	    setTrigger(getNumTriggers(), new EventTrigger(m, eventAction_values[i]));
	}
	setResetKey(c.toInt(getParam("resetKey"), resetKey));
	setCancelKey(c.toInt(getParam("cancelKey"), cancelKey));
	setBorderType(c.toEnum(getParam("borderType"), "borderType", ChartRegion.border_strings,
			       ChartRegion.border_values, borderType));
	setBorderWidth(c.toInt(getParam("borderWidth"), borderWidth));
	setAllowUserChanges(c.toBoolean(getParam("allowUserChanges"), allowUserChanges));
	setLeftMargin(c.toInt(getParam("leftMargin"), margins.left));
	setRightMargin(c.toInt(getParam("rightMargin"), margins.right));
	setTopMargin(c.toInt(getParam("topMargin"), margins.top));
	setBottomMargin(c.toInt(getParam("bottomMargin"), margins.bottom));
	setOffset(c.toInt(getParam("offset"), offset));
	header.loadParams("header", this);
	footer.loadParams("footer", this);
	legend.loadParams("legend", this);
	chartArea.loadParams("chartArea", this);
	dataviewHashtable = new Hashtable();
	for (int i = 0; ; i++) {
	    // The first view is always read as "data", the others by dataName1, dataName2..., stopping
	    // at the first missing name.
	    String p = i == 0 ? "data" : getParam("dataName" + i);
	    // A chart without views creates none when data, dataFile and dataName1 are all absent.
	    if (p == null || i == 0 && getNumData() == 0 && getParam("data") == null
		&& getParam("dataFile") == null && getParam("dataName1") == null)
		break;
	    // Views past the existing ones are appended.
	    if (i >= getNumData())
		addDataView(i);
	    dataviewHashtable.put(p, getDataView(i));
	    getDataView(i).loadParams(p, this);
	}
	for (int i = 1; (s = getParam("labelName" + i)) != null; i++) {
	    JCChartLabel l = new JCChartLabel();
	    addChartLabel(l);
	    l.loadParams(s, this);
	}
	isBatched = false;
	// The isBatched parameter defaults to the state before loading; releasing repaints when
	// loading recorded changes.
	setIsBatched(c.toBoolean(getParam("isBatched"), batched));
    }

    /**
     * Writes the chart as an HTML page titled title to out (and closes out): an APPLET tag of
     * JCChartApplet whose PARAMs hold the properties that differ from a new chart's and the data.
     */
    public void saveAsHTML(OutputStream out, String title) {
	JCChartHTMLSave s = new JCChartHTMLSave(this);
	s.setSaveParamStream(out);
	s.saveParams(title);
    }

    /** The label at index, or null past the end. */
    public JCChartLabel getChartLabels(int index) {
	return index >= 0 && index < labels.size() ? (JCChartLabel) labels.elementAt(index) : null;
    }

    /** Adds a label, which the chart draws after the chart area. */
    public void addChartLabel(JCChartLabel label) {
	// The parent is set first, so the label belongs to this chart before anything can draw it.
	label.setParent(this);
	labels.addElement(label);
	setChanged(true, Changeable.REDRAW);
    }
}
