package jclass.chart;

import java.awt.*;
import java.applet.Applet;
import java.io.*;
import java.util.*;
import jclass.util.*;

/**
 * The chart area: the region that holds the plot area, the axes and the drawing of the data
 * views. Its layout leaves room beside the plot for the axes (and, in 3D, for the depth) and
 * sets {@link #plotRect}, the pixel rectangle of the front plot plane.
 */
public class JCChartArea extends ChartRegion {
    /** Largest depth. */
    public static final int MAX_DEPTH = 500;
    /** Largest elevation or rotation, in degrees (either sign). */
    public static final int MAX_ANGLE = 45;

    Hashtable axisHashtable = new Hashtable();
    boolean draw3D;
    boolean fastAction;
    boolean hasBar;
    JCAxis horizActionAxis;
    boolean inAction;
    Rectangle plotRect = new Rectangle();
    JCAxis vertActionAxis;

    JCAxis[] xaxes = new JCAxis[0];
    JCAxis[] yaxes = new JCAxis[0];
    PlotArea plotArea = new PlotArea(this);
    int depth;
    int elevation = 20;
    int rotation = 20;
    /** Offset of the back plane from the front plane: back = front + (xDepth, -yDepth). */
    int xDepth, yDepth;
    boolean axisBoundingBox;
    /** True when every showing view is a pie, which has no axes. */
    boolean noAxes;

    public JCChartArea() {
    }

    /** A chart area of chart with one x axis and one y axis, named "Default X" and "Default Y". */
    public JCChartArea(JCChart chart) {
	super(chart);
	xaxes = new JCAxis[] {makeAxis(defaultAxisName(false), false)};
	yaxes = new JCAxis[] {makeAxis(defaultAxisName(true), true)};
    }

    /** The name of a new area's x or y axis (the bundle's, as the views' HTML save expects). */
    static String defaultAxisName(boolean vertical) {
	return JCChartBundle.string(vertical ? "jclass.chart.Key29" : "jclass.chart.Key28");
    }

    JCAxis makeAxis(String name, boolean vertical) {
	JCAxis a = new JCAxis(parent, name, vertical);
	axisHashtable.put(name, a);
	return a;
    }

    public JCAxis[] getXAxis() { return xaxes; }
    public JCAxis[] getYAxis() { return yaxes; }
    public PlotArea getPlotArea() { return plotArea; }

    public boolean getAxisBoundingBox() { return axisBoundingBox; }

    /** When true, a box is drawn around the plot area. */
    public void setAxisBoundingBox(boolean b) {
	axisBoundingBox = b;
	setChanged(true, REDRAW);
    }

    public int getDepth() { return depth; }
    public int getElevation() { return elevation; }
    public int getRotation() { return rotation; }

    /** Depth of the 3D view in pixels, 0 (flat) to 500; values outside are clamped. */
    public void setDepth(int d) {
	depth = Math.max(0, Math.min(MAX_DEPTH, d));
	setChanged(true, LAYOUT);
    }

    /** Angle (degrees, -45..45, clamped) from which the 3D view is seen from above. */
    public void setElevation(int e) {
	elevation = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, e));
	setChanged(true, LAYOUT);
    }

    /** Angle (degrees, -45..45, clamped) by which the 3D view is turned about the vertical. */
    public void setRotation(int r) {
	rotation = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, r));
	setChanged(true, LAYOUT);
    }

    /** Detaches a view that leaves the chart: drops its draw object and its chart. */
    public void removeDrawable(ChartDataView view) {
	if (view == null)
	    return;
	view.setParent(null);
	setChanged(true, RECALC | LAYOUT);
    }

    // ---- layout ----

    /** The showing views of the chart. */
    Vector showingViews() {
	Vector v = new Vector();
	for (int i = 0; parent != null && i < parent.data.size(); i++) {
	    ChartDataView d = (ChartDataView) parent.data.elementAt(i);
	    if (d.isShowing)
		v.addElement(d);
	}
	return v;
    }


    /** Recalculates the 3D state, the axes and the layout of the plot within the area. */
    public void recalc() {
	// Only showing views count for 3D and for noAxes, but hasBar below looks at every view,
	// showing or not.
	Vector views = showingViews();
	boolean any3D = false;
	hasBar = false;
	// An empty chart keeps its axes: noAxes starts true only when some view is showing, and any
	// non-pie view clears it.
	noAxes = views.size() > 0;
	// the depth action works for every type drawn with depth (DepthHandler also handles pies)
	for (int i = 0; parent != null && i < parent.data.size(); i++)
	    hasBar |= ((ChartDataView) parent.data.elementAt(i)).is3DChartType();
	for (int i = 0; i < views.size(); i++) {
	    int t = ((ChartDataView) views.elementAt(i)).chartType;
	    any3D |= ((ChartDataView) views.elementAt(i)).is3DChartType();
	    noAxes &= t == ChartDataView.PIE;
	}
	// Depth gives a 3D look only when a showing view is drawn in 3D. For example, depth 100 with
	// rotation 20 and elevation 20 gives xDepth = round(100 * 0.342) = 34 and yDepth = round(100 *
	// 0.342 * 0.940) = 32.
	draw3D = depth > 0 && any3D;
	if (draw3D) {
	    double rot = Math.toRadians(rotation), elev = Math.toRadians(elevation);
	    xDepth = (int) Math.round(depth * Math.sin(rot));
	    yDepth = (int) Math.round(depth * Math.sin(elev) * Math.cos(rot));
	} else {
	    xDepth = yDepth = 0;
	}
	Rectangle area = getDrawingArea();
	// Before the first layout the plot takes the whole drawing area, so the axes' first recalc has
	// a nonzero length to work with.
	if (plotRect.width <= 0 || plotRect.height <= 0)
	    plotRect = new Rectangle(area);
	// Two passes: the axes' spacing and annotations depend on the plot's length.
	for (int pass = 0; pass < 2; pass++) {
	    if (!noAxes) {
		for (int i = 0; i < xaxes.length; i++) xaxes[i].recalc();
		for (int i = 0; i < yaxes.length; i++) yaxes[i].recalc();
	    }
	    layout(area);
	}
	// Marks the area as up to date once both passes have run.
	setChanged(false, 0);
    }

    /** Sets plotRect inside area, leaving room for the axes and the 3D depth. */
    void layout(Rectangle area) {
	int gap = 5;
	int l = gap, r = gap, t = gap, b = gap;
	if (!noAxes) {
	    // thickness on the annotation side of each axis, then room for the end annotations
	    JCAxis[] all = allAxes();
	    for (int i = 0; i < all.length; i++) {
		JCAxis a = all[i];
		int th = a.getThickness(), anchor = a.getAnnotationAnchor();
		// an axis whose annotations face the depth goes on the back plane, beyond the depth
		a.frontPlane = a.isVertical ? (anchor == JCAxis.EAST ? xDepth <= 0 : xDepth >= 0)
		    : (anchor == JCAxis.NORTH ? yDepth <= 0 : yDepth >= 0);
		if (!a.isShowing)
		    continue;
		if (a.isVertical) {
		    if (anchor == JCAxis.EAST) r += th; else l += th;
		} else {
		    if (anchor == JCAxis.NORTH) t += th; else b += th;
		}
	    }
	    for (int i = 0; i < all.length; i++) {
		if (!all[i].isShowing)
		    continue;
		Extents e = all[i].getExtents();
		if (all[i].isVertical) {
		    // An axis' end annotations stick out along it, so the margins take the larger of that
		    // overhang and what the axes' thickness already needs.
		    t = Math.max(t, e.minor);
		    b = Math.max(b, e.major);
		} else {
		    l = Math.max(l, e.minor);
		    r = Math.max(r, e.major);
		}
	    }
	}
	// The depth is added on the side it recedes toward: positive xDepth takes room on the right,
	// negative xDepth on the left.
	if (xDepth > 0) r += xDepth; else l -= xDepth;
	if (yDepth > 0) t += yDepth; else b -= yDepth;
	// A margin set in the plot area replaces the computed one, including its share of the depth.
	if (!plotArea.left.isDefault) l = plotArea.left.value;
	if (!plotArea.right.isDefault) r = plotArea.right.value;
	if (!plotArea.top.isDefault) t = plotArea.top.value;
	if (!plotArea.bottom.isDefault) b = plotArea.bottom.value;
	// Width and height never drop below 1, even when the margins exceed the area. For example,
	// area width 100 with l = 70 and r = 60 gives a width of 1.
	plotRect = new Rectangle(area.x + l, area.y + t, Math.max(1, area.width - l - r),
				 Math.max(1, area.height - t - b));
    }

    JCAxis[] allAxes() {
	JCAxis[] all = new JCAxis[xaxes.length + yaxes.length];
	System.arraycopy(xaxes, 0, all, 0, xaxes.length);
	System.arraycopy(yaxes, 0, all, xaxes.length, yaxes.length);
	return all;
    }

    // ---- drawing ----

    /**
     * Draws the area: background, plot background, the axes' grids, in 3D the outline of the
     * back walls, the views (those on the back plane first, then the first view on top) and
     * the axes (those on the back plane moved there by the depth).
     */
    public void draw(Graphics g) {
	if (!isShowing || g == null)
	    return;
	super.draw(g);
	Rectangle p = plotRect;
	g.setColor(plotArea.getBackground());
	fillPlot(g, p);
	JCAxis[] all = allAxes();
	if (!noAxes)
	    for (int i = 0; i < all.length; i++)
		if (all[i].isShowing) all[i].drawGrid(g);
	g.setColor(plotArea.getForeground());
	if (draw3D && !noAxes)
	    drawOutline(g, p);
	Vector views = showingViews();
	for (int pass = 0; pass < 2; pass++) {
	    // Views are drawn last to first, so the first view ends up on top. Pass 0 draws the views
	    // whose drawFront is false, which are the back ones, and pass 1 draws the front ones.
	    for (int i = views.size() - 1; i >= 0; i--) {
		ChartDataView v = (ChartDataView) views.elementAt(i);
		ChartDraw d = v.drawObject;
		if (d == null) continue;
		// Each view draws on its own copy of the Graphics, so its color or clip changes do not
		// carry over to the next view. The copy is disposed even when drawing throws.
		Graphics vg = g.create();
		try {
		    d.recalc();
		    if (d.drawFront == (pass == 1))
			d.draw(vg);
		} finally {
		    vg.dispose();
		}
	    }
	}
	if (!noAxes)
	    for (int i = 0; i < all.length; i++)
		if (all[i].isShowing) {
		    Graphics ag = g.create();
		    if (!all[i].frontPlane)
			ag.translate(xDepth, -yDepth);
		    all[i].draw(ag);
		    ag.dispose();
		}
	g.setColor(plotArea.getForeground());
	if (axisBoundingBox)
	    g.drawRect(p.x, p.y, p.width, p.height);
    }

    /** Fills the plot's front rectangle and, in 3D, the space it sweeps to the back plane. */
    void fillPlot(Graphics g, Rectangle p) {
	g.fillRect(p.x, p.y, p.width, p.height);
	if (xDepth == 0 && yDepth == 0)
	    return;
	int[] xs = {p.x, p.x + p.width, p.x + p.width, p.x};
	int[] ys = {p.y, p.y, p.y + p.height, p.y + p.height};
	// Each edge of the front rectangle is joined to its copy on the back plane by a four-sided
	// polygon. Together the four polygons cover the whole swept volume.
	for (int i = 0; i < 4; i++) {
	    int j = (i + 1) % 4;
	    g.fillPolygon(new int[] {xs[i], xs[j], xs[j] + xDepth, xs[i] + xDepth},
			  new int[] {ys[i], ys[j], ys[j] - yDepth, ys[i] - yDepth}, 4);
	}
    }

    /**
     * Draws the edges of the back walls and floor: the back plane's rectangle and the edges that
     * join the far corners of the front plane to it.
     */
    void drawOutline(Graphics g, Rectangle p) {
	int bx = p.x + xDepth, by = p.y - yDepth;
	g.drawRect(bx, by, p.width, p.height);
	// The two receding edges start at the side toward which the depth goes. The third starts at
	// the opposite corner, on the floor edge.
	int ex = xDepth >= 0 ? p.x : p.x + p.width;      // the side that recedes
	int ey = yDepth >= 0 ? p.y + p.height : p.y;      // floor (or ceiling when seen from below)
	g.drawLine(ex, p.y, ex + xDepth, p.y - yDepth);
	g.drawLine(ex, p.y + p.height, ex + xDepth, p.y + p.height - yDepth);
	int ox = ex == p.x ? p.x + p.width : p.x;
	g.drawLine(ox, ey, ox + xDepth, ey - yDepth);
    }

    // Mouse actions, triggers and listeners

    /** The handler of the action in progress (null for pick and edit). */
    transient ActionHandler actionHandler;
    /** The action in progress, or EventTrigger.NO_ACTION. */
    int action = EventTrigger.NO_ACTION;
    /** The point being edited: its value and pixel when the edit started, and the press. */
    transient JCDataIndex editIndex;
    transient double editValue;
    transient Point editPoint, editPress;
    /** The view before the action in progress (for cancel) and before the first (for reset). */
    transient ViewState actionState, resetState;

    /** When true, the chart is redrawn in full only when an action ends. */
    public boolean getFastAction() { return fastAction; }
    public void setFastAction(boolean fast) { fastAction = fast; }

    /** The axis that horizontal mouse movement acts on (default: the first x axis). */
    public JCAxis getHorizActionAxis() { return horizActionAxis; }

    /** @exception IllegalArgumentException if axis is not one of this chart area's axes */
    public void setHorizActionAxis(JCAxis axis) {
	horizActionAxis = checkActionAxis(axis, "jclass.chart.Key62");
    }

    /** The axis that vertical mouse movement acts on (default: the first y axis). */
    public JCAxis getVertActionAxis() { return vertActionAxis; }

    /** @exception IllegalArgumentException if axis is not one of this chart area's axes */
    public void setVertActionAxis(JCAxis axis) {
	vertActionAxis = checkActionAxis(axis, "jclass.chart.Key81");
    }

    JCAxis checkActionAxis(JCAxis axis, String key) {
	// Null passes the check. It means the first x or y axis is used, chosen when an action starts.
	if (axis != null && !Arrays.asList(getXAxis()).contains(axis)
	    && !Arrays.asList(getYAxis()).contains(axis))
	    throw new IllegalArgumentException(JCChartBundle.string(key));
	return axis;
    }

    /** Starts the action of the trigger that modifiers select, for a mouse press at (x, y). */
    void actionStart(int x, int y, int modifiers) {
	JCChart c = getParent();
	EventTrigger t = c.getAllowUserChanges() ? c.findMatchingTrigger(modifiers) : null;
	// Only one action runs at a time, and only for a press inside the plot.
	if (t == null || action != EventTrigger.NO_ACTION || plotRect == null
	    || !plotRect.contains(x, y))
	    return;
	if (horizActionAxis == null)
	    horizActionAxis = getXAxis()[0];
	if (vertActionAxis == null)
	    vertActionAxis = getYAxis()[0];
	// actionState is taken on every start, for cancel. resetState is taken only on the first start
	// after a reset, so a later reset returns to that earlier view.
	actionState = new ViewState(this);
	if (resetState == null)
	    resetState = actionState;
	action = t.getAction();
	if (action == EventTrigger.PICK || action == EventTrigger.EDIT) {
	    editIndex = c.pickPoint(x, y);
	    if (editIndex != null && action == EventTrigger.PICK)
		c.firePick(editIndex);
	    // A pick ends as soon as it is fired. An edit needs a point that belongs to a series
	    // (seriesIndex >= 0).
	    if (editIndex == null || action == EventTrigger.PICK || editIndex.seriesIndex < 0) {
		action = EventTrigger.NO_ACTION;
		return;
	    }
	    ChartDraw d = editIndex.dataView.drawObject;
	    if (editIndex.series == null)
		editIndex.series = editIndex.dataView.getSeries(editIndex.seriesIndex);
	    editValue = editIndex.series.getY(editIndex.point);
	    editPoint = d.unpick(editIndex.point, editIndex.seriesIndex);
	    editPress = new Point(x, y);
	    // When the draw cannot give the point's pixel, the press stands in for it, so the drag
	    // offset still applies.
	    if (editPoint == null)
		editPoint = editPress;
	    inAction = true;
	    d.startEdit(editIndex);
	    return;
	}
	actionHandler = ActionHandler.makeHandler(action, this);
	if (actionHandler == null)
	    action = EventTrigger.NO_ACTION;
	else
	    actionHandler.start(x, y);
    }

    /** Continues the action in progress for a mouse drag to (x, y). */
    void actionDrag(int x, int y) {
	if (actionHandler != null)
	    actionHandler.animate(x, y);
	else if (action == EventTrigger.EDIT)
	    editIndex.dataView.drawObject.showEdit(editIndex, x - editPress.x, y - editPress.y);
    }

    /** Ends the action in progress at (x, y) and tells the chart listeners what changed. */
    void actionEnd(int x, int y) {
	// The action is kept here because the state is cleared before the listeners are told.
	int a = action;
	if (a == EventTrigger.NO_ACTION)
	    return;
	if (actionHandler != null)
	    actionHandler.end(x, y);
	else {
	    // the point moves by the drag: it takes the value at its new pixel
	    ChartDataView v = editIndex.dataView;
	    // This is the point's pixel moved by the drag offset. For example, a point at y = 200
	    // pressed at 210 and released at 180 gives py = 170.
	    int px = editPoint.x + x - editPress.x, py = editPoint.y + y - editPress.y;
	    if (v.drawObject.endEdit(editIndex, px, py) < 0) {
		// a draw that does not edit (ChartDraw's default): the value moves as its end (a
		// stacked bar's top) moves
		JCAxis axis = v.yaxis;
		boolean vert = axis.getIsVertical();
		// The value changes by the data distance between the old and new pixels on the view's y
		// axis. For example, if toData(170) - toData(200) = 5, a value of 12 becomes 17.
		editIndex.series.editPoint(editIndex.point, editValue + axis.toData(vert ? py : px)
					   - axis.toData(vert ? editPoint.y : editPoint.x));
	    }
	}
	actionHandler = null;
	editIndex = null;
	action = EventTrigger.NO_ACTION;
	inAction = false;
	// An edit is always reported. Other actions are reported only when the axis bounds or 3D view
	// actually changed.
	if (a == EventTrigger.EDIT || !actionState.same(new ViewState(this)))
	    getParent().fireChangeChart(a);
    }

    /** Ends the action in progress and puts back what it changed. */
    void actionCancel() {
	if (action == EventTrigger.NO_ACTION)
	    return;
	// Puts back the point's value from before the edit.
	if (action == EventTrigger.EDIT)
	    editIndex.series.editPoint(editIndex.point, editValue);
	actionHandler = null;
	editIndex = null;
	action = EventTrigger.NO_ACTION;
	inAction = false;
	actionState.restore(this);
	setChanged(true, RECALC);
    }

    /** Puts back the axis bounds and 3D view that the actions since the last reset changed. */
    void actionReset() {
	// Any action in progress is undone first, so it cannot change the view after the reset.
	actionCancel();
	if (resetState == null)
	    return;
	resetState.restore(this);
	resetState = null;
	setChanged(true, RECALC);
	getParent().fireChangeChart(EventTrigger.NO_ACTION);
    }

    /** The bounds of the chart area's axes and its 3D view, as an action may change them. */
    static class ViewState {
	JCAxis[] axes;
	double[] v;

	ViewState(JCChartArea area) {
	    JCAxis[] x = area.getXAxis(), y = area.getYAxis();
	    axes = new JCAxis[x.length + y.length];
	    System.arraycopy(x, 0, axes, 0, x.length);
	    System.arraycopy(y, 0, axes, x.length, y.length);
	    // There are four slots per axis (min, max, min-is-default, max-is-default) and then depth,
	    // elevation and rotation. For two axes the array holds 4 * 2 + 3 = 11 values.
	    v = new double[4 * axes.length + 3];
	    for (int i = 0; i < axes.length; i++) {
		v[4 * i] = axes[i].getMin();
		v[4 * i + 1] = axes[i].getMax();
		v[4 * i + 2] = axes[i].getMinIsDefault() ? 1 : 0;
		v[4 * i + 3] = axes[i].getMaxIsDefault() ? 1 : 0;
	    }
	    v[v.length - 3] = area.getDepth();
	    v[v.length - 2] = area.getElevation();
	    v[v.length - 1] = area.getRotation();
	}

	/**
	 * Only the values are compared; the axes captured must be the same ones.
	 */
	boolean same(ViewState o) { return Arrays.equals(v, o.v); }

	void restore(JCChartArea area) {
	    for (int i = 0; i < axes.length; i++) {
		// The default flags are set after the bounds, so an axis that was on defaults goes back to
		// them.
		ZoomHandler.setAxisBounds(axes[i], v[4 * i], v[4 * i + 1]);
		if (v[4 * i + 2] != 0)
		    axes[i].setMinIsDefault(true);
		if (v[4 * i + 3] != 0)
		    axes[i].setMaxIsDefault(true);
	    }
	    area.setDepth((int) v[v.length - 3]);
	    area.setElevation((int) v[v.length - 2]);
	    area.setRotation((int) v[v.length - 1]);
	}
    }

    // HTML PARAM loading and saving

    /** Adds an axis named name: a y axis when vertical, else an x axis. */
    JCAxis addAxis(String name, boolean vertical) {
	JCAxis a = makeAxis(name, vertical);
	// A new array replaces the old one, so arrays already returned by getXAxis or getYAxis keep
	// their old length.
	JCAxis[] old = vertical ? yaxes : xaxes, n = new JCAxis[old.length + 1];
	System.arraycopy(old, 0, n, 0, old.length);
	n[old.length] = a;
	if (vertical) yaxes = n; else xaxes = n;
	setChanged(true, RECALC | LAYOUT);
	return a;
    }

    /**
     * Writes the area's properties, its plot area and its axes that differ from a new area's.
     * The axes are saved as name.xaxis, name.xaxis1..., name.yaxis, name.yaxis1...; afterwards
     * axisHashtable maps each axis' name to that PARAM name (for the views' axis PARAMs).
     */
    public void saveParams(String name, HTMLSaveDriver hs) {
	super.saveParams(name, hs);
	// A new area has default depth, elevation, rotation and flags, so only the values that differ
	// from it are written.
	JCChartArea d = new JCChartArea();
	hs.writeParam(name + ".depth", d.depth, depth);
	hs.writeParam(name + ".elevation", d.elevation, elevation);
	hs.writeParam(name + ".rotation", d.rotation, rotation);
	hs.writeParam(name + ".axisBoundingBox", d.axisBoundingBox, axisBoundingBox);
	hs.writeParam(name + ".fastAction", d.fastAction, fastAction);
	plotArea.saveParams(name + ".plotArea", hs);
	axisHashtable = new Hashtable();
	// The first pass (with no driver) fills axisHashtable with every name before any axis writes
	// its own PARAMs.
	saveAxes(name, "xaxis", xaxes, null);	// all names first: an axis may relate to a later one
	saveAxes(name, "yaxis", yaxes, null);
	saveAxes(name, "xaxis", xaxes, hs);
	saveAxes(name, "yaxis", yaxes, hs);
    }

    void saveAxes(String name, String kind, JCAxis[] axes, HTMLSaveDriver hs) {
	for (int i = 0; i < axes.length; i++) {
	    // Axis 0 is saved as "xaxis" or "yaxis", and axis i > 0 as "xaxis" + i, for example
	    // "xaxis1".
	    String p = i == 0 ? kind : kind + i;
	    // An axis with no name is known by its PARAM name.
	    String n = axes[i].name == null ? p : axes[i].name;
	    axisHashtable.put(n, p);
	    if (hs == null)
		continue;
	    // the name of an added axis is always written: it tells the loader to make the axis
	    hs.writeParam(name + "." + p + ".name",
			  i == 0 ? defaultAxisName(axes[i].isVertical) : null, n);
	    axes[i].saveParams(name + "." + p, hs);
	}
    }

    /**
     * Reads what {@link #saveParams} writes, making the added axes it names; afterwards
     * axisHashtable maps each axis' PARAM name to the axis.
     */
    public void loadParams(String name, JCChart c) {
	super.loadParams(name, c);
	JCChartConverter cv = JCChart.getConverter();
	// The current value is the default for a missing PARAM, and the setters clamp what is read.
	setDepth(cv.toInt(c.getParam(name + ".depth"), depth));
	setElevation(cv.toInt(c.getParam(name + ".elevation"), elevation));
	setRotation(cv.toInt(c.getParam(name + ".rotation"), rotation));
	setAxisBoundingBox(cv.toBoolean(c.getParam(name + ".axisBoundingBox"), axisBoundingBox));
	setFastAction(cv.toBoolean(c.getParam(name + ".fastAction"), fastAction));
	plotArea.loadParams(name + ".plotArea", c);
	axisHashtable = new Hashtable();
	// The first pass makes and names every axis, and the second reads their PARAMs. That way an
	// axis that relates to a later one finds it already made.
	loadAxes(name, "xaxis", false, c, false);	// all axes first: an axis may relate to a later one
	loadAxes(name, "yaxis", true, c, false);
	loadAxes(name, "xaxis", false, c, true);
	loadAxes(name, "yaxis", true, c, true);
    }

    void loadAxes(String name, String kind, boolean vertical, JCChart c, boolean params) {
	for (int i = 0; ; i++) {
	    String p = i == 0 ? kind : kind + i, n = c.getParam(name + "." + p + ".name");
	    JCAxis[] axes = vertical ? yaxes : xaxes;
	    // Reading stops at the first index that has neither an existing axis nor a name PARAM. An
	    // index gap therefore ends the added axes.
	    if (i >= axes.length && n == null)
		return;
	    JCAxis a = i < axes.length ? axes[i] : addAxis(n, vertical);
	    if (n != null)
		a.setName(n);
	    // This maps the PARAM name (not the axis name) to the axis, which is the opposite of what
	    // saveParams leaves.
	    axisHashtable.put(p, a);
	    if (params)
		a.loadParams(name + "." + p, c);
	}
    }
}
