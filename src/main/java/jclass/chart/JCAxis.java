package jclass.chart;

import java.awt.*;
import java.text.SimpleDateFormat;
import java.util.*;
import jclass.util.*;

/**
 * An axis of the chart area: its bounds (from the data of the views that use it, or set), the
 * mapping between data values and pixels (done by a LinearAxisHandler or LogAxisHandler), the
 * annotations (values, value labels, point labels or time labels), ticks, grid lines and title.
 * <p>
 * The chart area calls {@link #recalc} before laying out the plot, asks {@link #getThickness}
 * and {@link #getExtents} for the room the axis needs, and then calls {@link #drawGrid} and
 * {@link #draw}.
 */
public class JCAxis extends ChartRegion {
    /** Annotation methods. */
    public static final int VALUE = 0, VALUE_LABELS = 1, TIME_LABELS = 2, POINT_LABELS = 3;
    /** Annotation rotations (quarter turns). */
    public static final int ROTATE_NONE = 0, ROTATE_90 = 1, ROTATE_270 = 3;
    /** Placement and origin placement codes. */
    public static final int AUTOMATIC = 0, MIN = 1, MAX = 2, ZERO = 3, VALUE_ANCHORED = 4,
	ORIGIN = 5;
    /** Sides of the axis line where annotations go (as in JCAxisTitle). */
    static final int EAST = 1, WEST = 2, NORTH = 16, SOUTH = 32;

    /**
     * Each _strings array pairs by index with the _values array after it, for
     * JCUtilConverter.fromEnum and toEnum. Reordering one without the other changes what is saved
     * and loaded.
     */
    public static String[] annotationMethod_strings =
	{"Value", "ValueLabels", "TimeLabels", "PointLabels"};
    public static int[] annotationMethod_values = {VALUE, VALUE_LABELS, TIME_LABELS, POINT_LABELS};
    public static String[] annRotation_strings = {"None", "90", "270"};
    public static int[] annRotation_values = {ROTATE_NONE, ROTATE_90, ROTATE_270};
    public static String[] originPlacement_strings = {"Automatic", "Zero", "Min", "Max"};
    public static int[] originPlacement_values = {AUTOMATIC, ZERO, MIN, MAX};
    public static String[] placement_strings = {"Automatic", "Origin", "Min", "Max", "ValueAnchored"};
    public static int[] placement_values = {AUTOMATIC, ORIGIN, MIN, MAX, VALUE_ANCHORED};

    int annotationRotation;
    boolean frontPlane = true;
    boolean gridIsShowing;
    DerivedDouble gridSpacing = new DerivedDouble(1, true);
    boolean isEditable = true;
    boolean isLogarithmic;
    boolean isVertical;
    JCLabelGenerator labelGenerator;
    DerivedDouble max = new DerivedDouble(10, true);
    DerivedDouble min = new DerivedDouble(0, true);
    String name;
    DerivedDouble numSpacing = new DerivedDouble(1, true);
    DerivedDouble origin = new DerivedDouble(0, true);
    JCAxis otherAxis;
    DerivedInt precision = new DerivedInt(0, true);
    /** Least step between x values of the views (ChartDataViewSeries.calcStep); MAX_VALUE = none. */
    double step = Double.MAX_VALUE;
    int tickLength = 6;
    DerivedDouble tickSpacing = new DerivedDouble(1, true);

    int annotationMethod = VALUE;
    int gap = 3;
    boolean isReversed;
    DerivedInt originPlacement = new DerivedInt(AUTOMATIC, true);
    DerivedInt placement = new DerivedInt(AUTOMATIC, true);
    double placementLocation;
    long timeUnit = 1000;
    /**
     * A new Date, so changing this axis' base never alters the Date that getMinTime returns.
     */
    Date timeBase = new Date(JCChartTimeUtil.getMinTime().getTime());
    DerivedString timeFormat = new DerivedString("%H:%M:%S", true);
    Vector valueLabels = new Vector();
    JCChartStyle gridStyle;
    JCAxisFormula formula = new JCAxisFormula(this);
    JCAxisTitle title = new JCAxisTitle();

    transient AxisHandler handler;
    Vector annotations = new Vector();
    /** Bounds of the data (before rounding); exact: bounds are not rounded to the spacing. */
    double dataMin = 0, dataMax = 10;
    boolean exact;

    public JCAxis() {
	gridStyle = new JCChartStyle(new JCLineStyle(1, Color.lightGray, JCLineStyle.SOLID),
				     JCFillStyle.makeDefault(null), JCSymbolStyle.makeDefault(null));
	gridStyle.getLineStyle().defaultColor = Color.lightGray;
	gridStyle.addParent(this);
	title.setParentAxis(this);
    }

    public JCAxis(JCChart parent, String name, boolean vertical) {
	this();
	this.name = name;
	isVertical = vertical;
	setParent(parent);
    }

    public void setParent(JCChart p) {
	super.setParent(p);
	// The title draws in the same chart as the axis.
	title.setParent(p);
    }

    // ------------------------------------------------------------------ data and bounds

    /** The views of the chart that use this axis. */
    Vector views() {
	Vector v = new Vector();
	for (int i = 0; parent != null && parent.data != null && i < parent.data.size(); i++) {
	    ChartDataView d = (ChartDataView)parent.data.elementAt(i);
	    if (d.xaxis == this || d.yaxis == this)
		v.addElement(d);
	}
	return v;
    }

    /** True for an axis that holds y values (whatever way it is drawn). */
    boolean isYAxis() {
	// The role comes first from the views that use the axis, then from the chart area's axis
	// lists. As a last resort it follows orientation: a vertical axis holds y unless inverted.
	Vector v = views();
	if (v.size() > 0)
	    return ((ChartDataView)v.elementAt(0)).yaxis == this;
	if (parent != null && parent.chartArea != null) {
	    JCAxis[] ys = parent.chartArea.getYAxis();
	    for (int i = 0; ys != null && i < ys.length; i++)
		if (ys[i] == this)
		    return true;
	    JCAxis[] xs = parent.chartArea.getXAxis();
	    for (int i = 0; xs != null && i < xs.length; i++)
		if (xs[i] == this)
		    return false;
	}
	return isVertical ^ inverted();
    }

    boolean inverted() {
	Vector v = views();
	if (v.size() == 0 && formula.originator != null)    // a related axis lies as its originator
	    v = formula.originator.views();
	return v.size() > 0 && ((ChartDataView)v.elementAt(0)).isInverted;
    }

    private double lo, hi;

    private void take(double v, double hole) {
	// Skips holes and NaN. On a log axis it also skips values <= 0, which have no logarithm.
	if (v == hole || Double.isNaN(v) || (isLogarithmic && v <= 0))
	    return;
	lo = Math.min(lo, v);
	hi = Math.max(hi, v);
    }

    /**
     * Finds dataMin/dataMax from the views that use this axis: x values for an x axis, y values
     * (stacked sums for stacking types; including 0 for bar and area types) for a y axis.
     */
    void calcDataBounds() {
	// lo and hi start crossed, so the first value taken sets both. lo > hi afterwards means no
	// value was taken.
	lo = Double.MAX_VALUE;
	hi = -Double.MAX_VALUE;
	step = Double.MAX_VALUE;
	boolean y = isYAxis(), bar = false, zero = false;
	Vector vs = views();
	for (int k = 0; k < vs.size(); k++) {
	    ChartDataView v = (ChartDataView)vs.elementAt(k);
	    // Skips pie views and views that use this axis in the other role.
	    if (!v.isShowing || v.chartType == ChartDataView.PIE || (y ? v.yaxis : v.xaxis) != this || v.series == null)
		continue;
	    Vector sv = new Vector();
	    for (int i = 0; i < v.series.size(); i++) {
		ChartDataViewSeries s = (ChartDataViewSeries)v.series.elementAt(i);
		// Series without y values are left out.
		if (s.isIncluded && s.maxYIndex() > 0)
		    sv.addElement(s);
	    }
	    ChartDataViewSeries[] s = new ChartDataViewSeries[sv.size()];
	    sv.copyInto(s);
	    int t = v.chartType;
	    if (!y) {
		// Relies on HILO through CANDLE being consecutive constants.
		bar |= t == ChartDataView.BAR || t == ChartDataView.STACKING_BAR || (t >= ChartDataView.HILO && t <= ChartDataView.CANDLE);
		for (int i = 0; i < s.length; i++) {
		    for (int j = 0; j < s[i].maxXIndex(); j++)
			take(s[i].getX(j), v.holeValue);
		    s[i].calcStep(this);
		}
		continue;
	    }
	    zero |= t == ChartDataView.AREA || t == ChartDataView.BAR || t == ChartDataView.STACKING_BAR || t == ChartDataView.STACKING_AREA;
	    if ((t == ChartDataView.STACKING_BAR || t == ChartDataView.STACKING_AREA) && s.length > 0) {
		// Stacking covers only the points every series has: n is the shortest length. E.g. lengths
		// 5 and 3 give n = 3.
		int last = Integer.MAX_VALUE;
		for (int i = 0; i < s.length; i++)
		    last = Math.min(last, s[i].maxYIndex() - 1);
		int n = last + 1;
		double[][] vals = new double[s.length][n];
		boolean pct = t == ChartDataView.STACKING_BAR && v.getBarChartFormat().get100Percent();
		ChartDrawUtil.calcStackingInfo(new double[n], new double[n], new double[n], vals, 0,
					       last, s, pct, v.holeValue, new MinMax(), this);
		for (int i = 0; i < s.length; i++)
		    for (int j = 0; j < n; j++)
			take(vals[i][j], v.holeValue);
	    } else {
		for (int i = 0; i < s.length; i++)
		    for (int j = 0; j < s[i].maxYIndex(); j++)
			take(s[i].getY(j), v.holeValue);
	    }
	}
	exact = false;
	if (lo > hi) {          // no data
	    lo = isLogarithmic ? 1 : 0;
	    hi = 10;
	}
	// Bars and areas grow from 0, so 0 is kept inside the bounds: data 5..8 gives 0..8. This is
	// not done on a log axis.
	if (zero && !isLogarithmic) {
	    lo = Math.min(lo, 0);
	    hi = Math.max(hi, 0);
	}
	// E.g. x values 1 to 5 with step 1 give bounds 0.5 to 5.5, kept exact.
	if (bar && step != Double.MAX_VALUE) {
	    // bars and candles are centred on their x values: leave half a step at each end
	    lo -= step / 2;
	    hi += step / 2;
	    exact = true;
	}
	dataMin = lo;
	dataMax = hi;
    }

    /** Recalculates the bounds, spacing, precision, annotations and title of the axis. */
    public void recalc() {
	// The handler is rebuilt when log mode no longer matches its kind.
	if (handler == null || (handler instanceof LogAxisHandler) != isLogarithmic)
	    handler = AxisHandler.makeAxisHandler(this);
	isVertical = isYAxis() ^ inverted();
	otherAxis = null;
	Vector vs = views();
	if (vs.size() > 0) {
	    ChartDataView v = (ChartDataView)vs.elementAt(0);
	    otherAxis = v.xaxis == this ? v.yaxis : v.xaxis;
	} else if (formula.originator != null)
	    otherAxis = formula.originator.otherAxis;
	calcDataBounds();
	JCAxis o = formula.originator;
	// A related axis maps the originator's current min and max through the formula. E.g.
	// multiplier -2, constant 1 and an originator of 0..10 give -19..1.
	if (o != null && o != this) {
	    double a = formula.multiplier * o.min.value + formula.constant;
	    double b = formula.multiplier * o.max.value + formula.constant;
	    dataMin = Math.min(a, b);
	    dataMax = Math.max(a, b);
	    exact = true;
	}
	handler.fixBounds();
	// On a log axis, set bounds that are not positive are reported and reverted to derived values.
	if (isLogarithmic) {
	    if (!max.isDefault && max.value <= 0) {
		ErrorDialog.raise(this, JCChartBundle.string("jclass.chart.Key104")
				  + JCChartBundle.string("jclass.chart.Key131"));
		max.isDefault = true;
	    }
	    if (!min.isDefault && min.value <= 0) {
		ErrorDialog.raise(this, JCChartBundle.string("jclass.chart.Key106")
				  + JCChartBundle.string("jclass.chart.Key132"));
		min.isDefault = true;
	    }
	}
	handler.calcParams();
	// The origin is derived unless it was set while placement is AUTOMATIC. AUTOMATIC uses 0 when
	// 0 lies in range, else min: 5..20 gives 5. On a log axis it always uses min. ZERO gives 0
	// even outside the range.
	if (originPlacement.value != AUTOMATIC || origin.isDefault) {
	    int p = originPlacement.value;
	    double z = isLogarithmic ? min.value : 0;
	    origin.value = p == MIN ? min.value : p == MAX ? max.value
		: (p == ZERO || (z >= min.value && z <= max.value)) ? z : min.value;
	}
	handler.calcTransformation();
	makeAnnotations();
	title.fixPlacement(this);
	title.recalc(title.isShowing);	// its font and colours may come from the axis or the chart
	// Clears the changed state now that everything is derived.
	setChanged(false, 0, false);
    }

    /** Length of the axis in pixels along the plot (0 when not known yet). */
    int axisLength() {
	Rectangle r = plotRect();
	return isVertical ? r.height : r.width;
    }

    /** The front plot rectangle of the chart area (a 100 x 100 square when there is none). */
    Rectangle plotRect() {
	if (parent != null && parent.chartArea != null && parent.chartArea.plotRect != null
	    && parent.chartArea.plotRect.width > 0)
	    return parent.chartArea.plotRect;
	return new Rectangle(0, 0, 100, 100);
    }

    static double niceUp(double x) {
	// Rounds up to 1, 2, 5 or 10 times a power of ten: 0.3 -> 0.5, 7 -> 10, 200 -> 200. The 1e-6
	// slack keeps 2.0000001 at 2. Non-positive, NaN or infinite input gives 1.
	if (!(x > 0) || Double.isInfinite(x))
	    return 1;
	double m = Math.pow(10, Math.floor(Math.log10(x)));
	double f = x / m;
	return (f <= 1.000001 ? 1 : f <= 2.000001 ? 2 : f <= 5.000001 ? 5 : 10) * m;
    }

    /** Decimal places needed to show multiples of spacing s. */
    static int decimals(double s) {
	// E.g. 0.25 -> 2 and 5 -> 0. The relative tolerance absorbs binary rounding error, and the
	// result is capped at 10.
	int p = 0;
	while (p < 10 && Math.abs(s * Math.pow(10, p) - Math.rint(s * Math.pow(10, p)))
	       > 1e-6 * s * Math.pow(10, p))
	    p++;
	return p;
    }

    /** Widens spacing ns (nice steps) until the value labels between a and b fit along the axis. */
    double fitSpacing(double ns, double a, double b) {
	if (annotationMethod != VALUE || parent == null || parent.chartArea == null)
	    return ns;
	int len = axisLength();
	// At most 30 widenings. Skipped when the axis is 1 pixel or shorter.
	for (int i = 0; i < 30 && len > 1; i++) {
	    Dimension d = new Dimension();
	    int p = precision.isDefault ? decimals(ns) : precision.value;
	    handler.getAnnoExtent(d, a, p);
	    handler.getAnnoExtent(d, b, p);
	    // The label count (b - a) / ns times (label size + 4 px) must fit. E.g. 0..100 by 10 with
	    // 20 px labels needs 10 * 24 = 240 px.
	    if ((b - a) / ns * ((isVertical ? d.height : d.width) + 4) <= len)
		break;
	    // The 1.01 makes niceUp move to the next nice step instead of returning ns: 2 becomes 5.
	    ns = niceUp(ns * 1.01);
	}
	return ns;
    }

    // ------------------------------------------------------------------ annotations

    /** A label of this axis for value, made from text (parsed as a JCString when jstr). */
    JCValueLabel label(double value, Object text, boolean jstr) {
	ChartText ct;
	if (text instanceof ChartText) {
	    ct = (ChartText)text;
	} else {
	    ct = new ChartText();
	    if (text instanceof JCString)
		ct.realContents = (JCString)text;
	    else
		ct.setText(text.toString(), false);
	}
	ct.setParentAxis(this);
	ct.parent = parent;
	// When asked, re-parses the text as a JCString, replacing contents set above.
	if (jstr && parent != null && ct.text != null)
	    ct.realContents = JCString.parse(parent, ct.text);
	ct.rotation = annotationRotation;
	ct.setChanged(true, RECALC, false);
	ct.recalc();
	return new JCValueLabel(value, ct);
    }

    void addValue(double v, int prec) {
	Object l = labelGenerator == null ? handler.format(v, prec)
	    : labelGenerator.makeLabel(v, prec);
	// A null from the generator or formatter drops that annotation.
	if (l != null)
	    annotations.addElement(label(v, l, false));
    }

    boolean inRange(double v) {
	// A tolerance of 1e-9 of the span keeps end values that rounding puts just outside the bounds.
	double e = (max.value - min.value) * 1e-9;
	return v >= min.value - e && v <= max.value + e;
    }

    void makeAnnotations() {
	annotations = new Vector();
	int m = annotationMethod;
	// Point labels on a y axis fall back to values.
	if (m == POINT_LABELS && isYAxis())
	    m = VALUE;
	if (m == VALUE_LABELS) {
	    for (int i = 0; i < valueLabels.size(); i++) {
		JCValueLabel vl = (JCValueLabel)valueLabels.elementAt(i);
		if (inRange(vl.value))
		    annotations.addElement(label(vl.value, vl.getChartText(), vl.getChartText().jcstring));
	    }
	} else if (m == POINT_LABELS) {
	    Vector vs = views();
	    for (int k = 0; k < vs.size(); k++) {
		ChartDataView v = (ChartDataView)vs.elementAt(k);
		String[] pl = v.xaxis == this ? v.getPointLabels() : null;
		if (pl == null)
		    continue;
		double[] x = v.getX();
		for (int i = 0; i < pl.length; i++) {
		    // Without x values, point i sits at x = i.
		    double xv = x != null && i < x.length ? x[i] : i;
		    if (pl[i] != null && inRange(xv))
			annotations.addElement(label(xv, pl[i], true));
		}
		// Only the first view with point labels is used.
		break;
	    }
	} else if (m == TIME_LABELS) {
	    makeTimeLabels();
	} else {
	    double[] vals = ((LinearAxisHandler)handler).values(numSpacing.value);
	    for (int i = 0; i < vals.length; i++)
		addValue(vals[i], precision.value);
	}
    }

    /** Milliseconds of the time at data value v. */
    long toTime(double v) {
	return timeBase.getTime() + Math.round(v * timeUnit);
    }

    void makeTimeLabels() {
	long t0 = toTime(min.value), t1 = toTime(max.value);
	String f = getTimeFormat();
	// The default step is a nice increment for about 8 labels over the span, and is at least 1000
	// ms. E.g. one hour gives 3600000 / 8 = 450000 ms before niceInc.
	long inc = numSpacing.isDefault ? JCChartTimeUtil.niceInc(Math.max(1, (t1 - t0) / 8), f)
	    : Math.round(numSpacing.value * timeUnit);
	inc = Math.max(1000, inc);
	if (numSpacing.isDefault)
	    numSpacing.value = (double)inc / timeUnit;
	Date d = new Date(t0);
	JCChartTimeUtil.roundTime(d, inc, false);
	long units = JCChartTimeUtil.timeIncUnits(inc), mult = Math.max(1, inc / units);
	// At most 1000 labels. Times before t0 after rounding are stepped over but not labelled.
	for (int i = 0; i < 1000 && d.getTime() <= t1; i++) {
	    long t = d.getTime();
	    if (t >= t0)
		annotations.addElement(label((double)(t - timeBase.getTime()) / timeUnit,
					     JCChartTimeUtil.timeLabel(f, d), true));
	    // Under a day the step is a fixed number of milliseconds.
	    if (units < 1000L * 60 * 60 * 24)
		JCChartTimeUtil.addToUnit(d, inc, mult);
	    else if (units < 1000L * 60 * 60 * 24 * 31)    // days, months and years by the calendar
		d.setDate(d.getDate() + (int)mult);
	    else
		d.setMonth(d.getMonth() + (int)(units < 1000L * 60 * 60 * 24 * 365 ? mult : 12 * mult));
	    if (d.getTime() <= t)      // clamped at the end of Java time
		break;
	}
    }

    /** The side of the axis line where the annotations go: EAST, WEST, NORTH or SOUTH. */
    public int getAnnotationAnchor() {
	boolean high = highSide();
	// Anchored axes put their labels toward the nearer plot edge.
	if (placement.value == ORIGIN || placement.value == VALUE_ANCHORED) {
	    Rectangle r = plotRect();
	    int lp = linePosition();
	    high = isVertical ? lp > r.x + r.width / 2 : lp < r.y + r.height / 2;
	}
	return isVertical ? (high ? EAST : WEST) : (high ? NORTH : SOUTH);
    }

    /** Size of an annotation label as drawn. */
    static Dimension sizeOf(JCValueLabel l) {
	ChartText ct = l.getChartText();
	Dimension d = new Dimension(ct.getWidth(), ct.getHeight());
	// A label not yet laid out has size 0. It is measured from its font instead, with width and
	// height swapped when rotated.
	if (d.width == 0 && d.height == 0 && ct.getFont() != null) {
	    d = ct.calcSize();
	    if (ct.rotation != ChartText.DEG_0)
		d = new Dimension(d.height, d.width);
	}
	return d;
    }

    /** Largest annotation size across (width 0) or along (1) the axis. */
    int annoSize(boolean along) {
	int s = 0;
	for (int i = 0; i < annotations.size(); i++) {
	    Dimension d = sizeOf((JCValueLabel)annotations.elementAt(i));
	    // Along a vertical axis this is the height, across it the width; the reverse for a
	    // horizontal axis.
	    s = Math.max(s, along == isVertical ? d.height : d.width);
	}
	return s;
    }

    /** Room the axis needs across its line: ticks, gap, annotations and a side title. */
    public int getThickness() {
	if (!isShowing)
	    return 0;
	// E.g. tickLength 6, gap 3 and 40 px labels give 3 + 3 + 40 = 46.
	int t = tickLength / 2 + gap + annoSize(false);
	if (title.isShowing) {
	    int p = title.placement.value;
	    // A horizontal axis always adds its title. A vertical one adds it only at EAST or WEST,
	    // since corner titles go into getExtents.
	    if (!isVertical)
		t += gap + title.getHeight();
	    else if (p == EAST || p == WEST)
		t += gap + title.getWidth();
	}
	return t;
    }

    /** How far the end annotations (and a corner title) reach past the ends of the axis. */
    public Extents getExtents() {
	Extents e = new Extents();
	if (!isShowing)
	    return e;
	// Labels are centred on their values, so half the largest, rounded up, overhangs each end: 15
	// px gives 8.
	e.minor = e.major = (annoSize(true) + 1) / 2;
	if (isVertical && title.isShowing) {
	    int p = title.placement.value;
	    // A title at a top corner adds to minor; one at a bottom corner adds to major.
	    if (p == (NORTH | EAST) || p == (NORTH | WEST))
		e.minor += title.getHeight() + gap;
	    else if (p == (SOUTH | EAST) || p == (SOUTH | WEST))
		e.major += title.getHeight() + gap;
	}
	return e;
    }

    // ------------------------------------------------------------------ mapping

    AxisHandler handler() {
	if (handler == null)
	    handler = AxisHandler.makeAxisHandler(this);
	return handler;
    }

    /** Pixel (on the front plane) of data value v. */
    public int toPixel(double v) {
	return handler().toPixel(v);
    }

    /** Pixel of data value v on the front plane, or on the back plane of a 3D chart area. */
    public int toPixel(double v, boolean front) {
	int p = handler().toPixel(v);
	JCChartArea ca = parent == null ? null : parent.chartArea;
	if (front || ca == null || !ca.draw3D)
	    return p;
	// The back plane lies xDepth to the right and yDepth up.
	return isVertical ? p - ca.yDepth : p + ca.xDepth;
    }

    /** Data value at pixel p (front plane). */
    public double toData(int p) {
	return handler().toData(p);
    }

    /** The span of the axis (in decades for a log axis). */
    public double range() {
	return handler().range();
    }

    /** Moves the axis bounds by amount, in the units of {@link #range}. */
    public void translate(double amount) {
	handler().translate(amount);
	setChanged(true, RECALC | LAYOUT);
    }

    /**
     * True when the axis goes on the right (vertical) or top (horizontal) edge of the plot: at
     * the other axis' max (MAX) or min (MIN) when that is there; AUTOMATIC is left or bottom.
     */
    boolean highSide() {
	int p = placement.value;
	boolean rev = otherAxis != null && otherAxis.reversed();
	return p == MAX ? !rev : p == MIN && rev;
    }

    /** True when values grow leftwards or downwards; a related axis runs as its originator does. */
    boolean reversed() {
	JCAxis o = formula.originator;
	// A negative multiplier flips the originator's direction: a reversed originator with
	// multiplier -1 gives an axis that is not reversed.
	return o != null && o != this ? o.isReversed != formula.multiplier < 0 : isReversed;
    }

    /** Pixel position of the axis line across the plot. */
    public int linePosition() {
	Rectangle r = plotRect();
	int p = placement.value;
	JCAxis o = otherAxis;
	int lp;
	if (o == null || p == AUTOMATIC || p == MIN || p == MAX) {
	    boolean high = highSide();
	    lp = isVertical ? (high ? r.x + r.width : r.x) : (high ? r.y : r.y + r.height);
	    // the axes before this one on the same edge stand between it and the plot
	    JCAxis[] all = parent != null && parent.chartArea != null ? parent.chartArea.allAxes() : new JCAxis[0];
	    // Only axes earlier in allAxes() count, so that order sets the stacking. Each one pushes
	    // this axis outward by its thickness.
	    for (int i = 0; i < all.length && all[i] != this; i++)
		if (all[i].isShowing && all[i].isVertical == isVertical && all[i].highSide() == high
		    && (all[i].otherAxis == null || all[i].placement.value <= MAX))
		    lp += (high == isVertical ? 1 : -1) * all[i].getThickness();
	    return lp;
	} else {
	    // Anchored axes sit at the other axis' origin or at placementLocation, clamped to the
	    // plot.
	    lp = o.toPixel(p == ORIGIN ? o.origin.value : placementLocation);
	}
	return isVertical ? Math.max(r.x, Math.min(r.x + r.width, lp))
	    : Math.max(r.y, Math.min(r.y + r.height, lp));
    }

    // ------------------------------------------------------------------ drawing

    /** Places the axis region beside the line, on the annotation side, and lays out the title. */
    void layoutRegion() {
	Rectangle r = plotRect();
	int lp = linePosition(), t = getThickness(), a = getAnnotationAnchor();
	if (isVertical)
	    move(a == WEST ? lp - t : lp, r.y);
	else
	    move(r.x, a == NORTH ? lp - t : lp);
	resize(isVertical ? t : r.width, isVertical ? r.height : t);
	title.layout();
    }

    /** Draws the axis line, ticks, annotations and title. */
    public void draw(Graphics g) {
	if (!isShowing || g == null)
	    return;
	// The transformation is recomputed before any toPixel call below.
	handler().calcTransformation();
	layoutRegion();
	Rectangle r = plotRect();
	int lp = linePosition(), a = getAnnotationAnchor();
	g.setColor(getForeground());
	if (isVertical)
	    g.drawLine(lp, r.y, lp, r.y + r.height);
	else
	    g.drawLine(r.x, lp, r.x + r.width, lp);
	handler.drawTicks(g);
	// Set tick spacing adds ticks at half length. tickLength is halved only for these calls and
	// then restored.
	if (!tickSpacing.isDefault && tickSpacing.value > 0 && !isLogarithmic) {
	    double[] v = ((LinearAxisHandler)handler).values(tickSpacing.value);
	    int tl = tickLength;
	    tickLength = tl / 2;
	    for (int i = 0; i < v.length; i++)
		handler.drawTick(g, lp, toPixel(v[i]));
	    tickLength = tl;
	}
	// Labels start tickLength / 2 + gap from the line, the same room getThickness reserves.
	int off = tickLength / 2 + gap;
	for (int i = 0; i < annotations.size(); i++) {
	    JCValueLabel l = (JCValueLabel)annotations.elementAt(i);
	    ChartText ct = l.getChartText();
	    Dimension d = sizeOf(l);
	    int p = toPixel(l.value);
	    if (isVertical)
		ct.move(a == WEST ? lp - off - d.width : lp + off, p - d.height / 2);
	    else
		ct.move(p - d.width / 2, a == NORTH ? lp - off - d.height : lp + off);
	    ct.draw(g);
	}
	title.draw(g);
    }

    JCLineStyle gridLine(JCLineStyle s) {
	return s != null ? s : gridStyle.getLineStyle();
    }

    /** Values of the grid lines. */
    double[] gridValues() {
	// With default spacing and annotations other than values, the grid lines follow the labels.
	if (gridSpacing.isDefault && annotationMethod != VALUE) {
	    double[] v = new double[annotations.size()];
	    for (int i = 0; i < v.length; i++)
		v[i] = ((JCValueLabel)annotations.elementAt(i)).value;
	    return v;
	}
	return ((LinearAxisHandler)handler()).values(gridSpacing.value);
    }

    /** Draws the grid lines across the plot (on the back plane and walls in 3D). */
    public void drawGrid(Graphics g) {
	if (!gridIsShowing || g == null)
	    return;
	handler().calcTransformation();
	Rectangle r = plotRect();
	JCChartArea ca = parent == null ? null : parent.chartArea;
	int xd = ca != null && ca.draw3D ? ca.xDepth : 0, yd = ca != null && ca.draw3D ? ca.yDepth : 0;
	double[] v = gridValues();
	JCLineStyle ls = gridLine(null);
	for (int i = 0; i < v.length; i++) {
	    int p = toPixel(v[i]);
	    if (isVertical)
		ls.draw(g, r.x + xd, p - yd, r.x + r.width + xd, p - yd);
	    else
		ls.draw(g, p + xd, r.y - yd, p + xd, r.y + r.height - yd);
	}
	if (xd != 0 || yd != 0)
	    drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * Draws, in 3D, the grid lines of the values between lo and hi on the wall (vertical axis)
     * or floor (horizontal axis) that joins the axis line to the back plane; MAX_VALUE for both
     * means all of them.
     */
    public void drawGridInTrough(Graphics g, double lo, double hi) {
	// The MAX_VALUE pair means every value: lo is widened, and hi already covers the top.
	if (lo == Double.MAX_VALUE && hi == Double.MAX_VALUE) {
	    lo = -Double.MAX_VALUE;
	}
	double[] v = gridValues();
	for (int i = 0; i < v.length; i++)
	    if (v[i] >= lo && v[i] <= hi)
		drawGridLineInTrough(g, null, v[i]);
    }

    /** Draws one trough grid line at value v in style s (the grid style when null). */
    public void drawGridLineInTrough(Graphics g, JCLineStyle s, double v) {
	troughLine(g, gridLine(s), toPixel(v), null);
    }

    void troughLine(Graphics g, JCLineStyle s, int p, Color c) {
	JCChartArea ca = parent == null ? null : parent.chartArea;
	if (ca == null || g == null)
	    return;
	Rectangle r = plotRect();
	// the wall and floor that recede from the front plane, as the chart area outlines them
	int lp = isVertical ? (ca.xDepth >= 0 ? r.x : r.x + r.width)
	    : (ca.yDepth >= 0 ? r.y + r.height : r.y);
	if (isVertical)
	    s.draw(g, lp, p, lp + ca.xDepth, p - ca.yDepth, c);
	else
	    s.draw(g, p, lp, p + ca.xDepth, lp - ca.yDepth, c);
    }

    /** Draws the trough's edge at the axis max (which 1), min (2) or both (3). */
    public void postDrawOutlineTrough(Graphics g, int which) {
	JCLineStyle s = new JCLineStyle(1, getForeground(), JCLineStyle.SOLID);
	// Bit 1 draws the edge at max, bit 2 the edge at min.
	if ((which & 1) != 0)
	    troughLine(g, s, toPixel(max.value), getForeground());
	if ((which & 2) != 0)
	    troughLine(g, s, toPixel(min.value), getForeground());
    }

    // ------------------------------------------------------------------ properties

    void changed() {
	setChanged(true, RECALC | LAYOUT);
    }

    /** Every change of an axis is laid out: it may move the plot and the annotations. */
    public void setChanged(boolean chg, int flag) {
	super.setChanged(chg, chg ? flag | RECALC | LAYOUT : flag);
    }

    public int getAnnotationMethod() { return annotationMethod; }

    /** VALUE, VALUE_LABELS, TIME_LABELS or POINT_LABELS (x axes only). */
    public void setAnnotationMethod(int m) {
	if (m != VALUE && m != VALUE_LABELS && m != TIME_LABELS && m != POINT_LABELS)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key50"));
	// Without a chart the role cannot be found from the views, so the check is skipped.
	if (m == POINT_LABELS && parent != null && isYAxis())
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key119"));
	annotationMethod = m;
	changed();
    }

    public int getAnnotationRotation() { return annotationRotation; }

    /** ROTATE_NONE, ROTATE_90 or ROTATE_270. */
    public void setAnnotationRotation(int r) {
	if (r != ROTATE_NONE && r != ROTATE_90 && r != ROTATE_270)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key51"));
	annotationRotation = r;
	changed();
    }

    public Vector getAnnotations() { return annotations; }
    public JCAxisFormula getFormula() { return formula; }
    public int getGap() { return gap; }

    /** Space in pixels between the ticks and the annotations (>= 0). */
    public void setGap(int g) {
	if (g < 0)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key42"));
	gap = g;
	changed();
    }

    public boolean getGridIsShowing() { return gridIsShowing; }
    /**
     * setChanged adds RECALC and LAYOUT to REDRAW here as well.
     */
    public void setGridIsShowing(boolean b) { gridIsShowing = b; setChanged(true, REDRAW); }
    public double getGridSpacing() { return gridSpacing.value; }
    public boolean getGridSpacingIsDefault() { return gridSpacing.isDefault; }

    /** Spacing between grid lines (> 0). */
    public void setGridSpacing(double s) {
	// !(s > 0) also rejects NaN.
	if (!(s > 0))
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key123"));
	gridSpacing.value = s;
	gridSpacing.isDefault = false;
	changed();
    }

    public void setGridSpacingIsDefault(boolean b) { gridSpacing.isDefault = b; changed(); }
    public JCChartStyle getGridStyle() { return gridStyle; }
    public boolean getIsEditable() { return isEditable; }
    public void setIsEditable(boolean b) { isEditable = b; }
    public boolean getIsLogarithmic() { return isLogarithmic; }
    /**
     * Clearing the handler makes the next use build the matching linear or log handler.
     */
    public void setIsLogarithmic(boolean b) { isLogarithmic = b; handler = null; changed(); }
    public boolean getIsReversed() { return isReversed; }
    public void setIsReversed(boolean b) { isReversed = b; changed(); }
    public boolean getIsVertical() { return isVertical; }
    public double getMax() { return max.value; }
    public boolean getMaxIsDefault() { return max.isDefault; }
    public double getMin() { return min.value; }
    public boolean getMinIsDefault() { return min.isDefault; }
    public void setMax(double v) { max.value = v; max.isDefault = false; changed(); }
    public void setMaxIsDefault(boolean b) { max.isDefault = b; changed(); }
    public void setMin(double v) { min.value = v; min.isDefault = false; changed(); }
    public void setMinIsDefault(boolean b) { min.isDefault = b; changed(); }
    public String getName() { return name; }
    public void setName(String n) { name = n; }
    public double getNumSpacing() { return numSpacing.value; }
    public boolean getNumSpacingIsDefault() { return numSpacing.isDefault; }
    public void setNumSpacing(double s) { numSpacing.value = s; numSpacing.isDefault = false; changed(); }
    public void setNumSpacingIsDefault(boolean b) { numSpacing.isDefault = b; changed(); }
    public double getTickSpacing() { return tickSpacing.value; }
    public boolean getTickSpacingIsDefault() { return tickSpacing.isDefault; }
    public void setTickSpacing(double s) { tickSpacing.value = s; tickSpacing.isDefault = false; changed(); }
    public void setTickSpacingIsDefault(boolean b) { tickSpacing.isDefault = b; changed(); }
    public int getPrecision() { return precision.value; }
    public boolean getPrecisionIsDefault() { return precision.isDefault; }
    public void setPrecision(int p) { precision.value = p; precision.isDefault = false; changed(); }
    public void setPrecisionIsDefault(boolean b) { precision.isDefault = b; changed(); }
    public double getOrigin() { return origin.value; }
    public boolean getOriginIsDefault() { return origin.isDefault; }

    /** Sets the origin; the origin placement then has no effect until it is set again. */
    public void setOrigin(double v) {
	origin.value = v;
	origin.isDefault = false;
	originPlacement.value = AUTOMATIC;
	changed();
    }

    public void setOriginIsDefault(boolean b) { origin.isDefault = b; changed(); }
    public int getOriginPlacement() { return originPlacement.value; }
    public boolean getOriginPlacementIsDefault() { return originPlacement.isDefault; }

    /** AUTOMATIC, ZERO, MIN or MAX. */
    public void setOriginPlacement(int p) {
	if (p != AUTOMATIC && p != ZERO && p != MIN && p != MAX)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key63"));
	originPlacement.value = p;
	originPlacement.isDefault = false;
	changed();
    }

    public void setOriginPlacementIsDefault(boolean b) {
	originPlacement.isDefault = b;
	// Going back to default also restores AUTOMATIC.
	if (b)
	    originPlacement.value = AUTOMATIC;
	changed();
    }

    public int getPlacement() { return placement.value; }
    public boolean getPlacementIsDefault() { return placement.isDefault; }

    /** Where the axis crosses the other axis: AUTOMATIC, ORIGIN, MIN, MAX or VALUE_ANCHORED. */
    public void setPlacement(int p) {
	if (p != AUTOMATIC && p != ORIGIN && p != MIN && p != MAX && p != VALUE_ANCHORED)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key64"));
	placement.value = p;
	placement.isDefault = false;
	changed();
    }

    public void setPlacementIsDefault(boolean b) {
	placement.isDefault = b;
	if (b)
	    placement.value = AUTOMATIC;
	changed();
    }

    public double getPlacementLocation() { return placementLocation; }
    public void setPlacementLocation(double v) { placementLocation = v; changed(); }

    public String getTimeFormat() {
	// A default format is chosen from the span in milliseconds each time it is read, so it follows
	// the bounds.
	if (timeFormat.isDefault)
	    timeFormat.value = JCChartTimeUtil.getDefaultTimeFormat(
		(max.value - min.value) * timeUnit);
	return timeFormat.value;
    }

    public boolean getTimeFormatIsDefault() { return timeFormat.isDefault; }

    /** The '%' format of time labels (see JCChartTimeUtil.timeLabel). */
    public void setTimeFormat(String f) {
	timeFormat.value = f;
	// null returns to the derived format.
	timeFormat.isDefault = f == null;
	changed();
    }

    public void setTimeFormatIsDefault(boolean b) { timeFormat.isDefault = b; changed(); }
    public long getTimeUnit() { return timeUnit; }

    /** Milliseconds per data unit for time labels (> 0). */
    public void setTimeUnit(long u) {
	if (u <= 0)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key66"));
	timeUnit = u;
	changed();
    }

    public Date getTimeBase() { return timeBase; }

    /** The time at data value 0 for time labels. */
    public void setTimeBase(Date d) {
	// null resets the base to the minimum time.
	timeBase = d == null ? new Date(JCChartTimeUtil.getMinTime().getTime()) : d;
	changed();
    }

    public JCAxisTitle getTitle() { return title; }
    public JCLabelGenerator getLabelGenerator() { return labelGenerator; }

    /** Makes the annotation text of VALUE annotations (null: formatted numbers). */
    public void setLabelGenerator(JCLabelGenerator g) { labelGenerator = g; changed(); }

    /** Adds a label for VALUE_LABELS annotation. */
    public JCValueLabel addValueLabel(double value, String text) {
	JCValueLabel l = new JCValueLabel(value, text);
	valueLabels.addElement(l);
	changed();
	return l;
    }

    public JCValueLabel[] getValueLabels() {
	JCValueLabel[] a = new JCValueLabel[valueLabels.size()];
	valueLabels.copyInto(a);
	return a;
    }

    public JCValueLabel getValueLabels(int i) {
	if (i < 0 || i >= valueLabels.size())
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key80"));
	return (JCValueLabel)valueLabels.elementAt(i);
    }

    public void setValueLabels(JCValueLabel[] a) {
	valueLabels = new Vector();
	for (int i = 0; a != null && i < a.length; i++)
	    valueLabels.addElement(a[i]);
	changed();
    }

    // ------------------------------------------------------------------ HTML

    static final SimpleDateFormat TIME_FMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void saveD(HTMLSaveDriver hs, String p, DerivedDouble d) {
	// Only set values are written; derived ones are computed again after loading.
	if (!d.isDefault)
	    hs.writeParam(p, String.valueOf(d.value));
    }

    /** Writes the axis properties that differ from a new axis's. */
    public void saveParams(String p, HTMLSaveDriver hs) {
	super.saveParams(p, hs);
	// A fresh axis supplies the default of each compared property.
	JCAxis d = new JCAxis();
	hs.writeParam(p + ".isLogarithmic", d.isLogarithmic, isLogarithmic);
	hs.writeParam(p + ".isReversed", d.isReversed, isReversed);
	hs.writeParam(p + ".isEditable", d.isEditable, isEditable);
	hs.writeParam(p + ".gridIsShowing", d.gridIsShowing, gridIsShowing);
	hs.writeParam(p + ".annotationMethod",
		      JCUtilConverter.fromEnum(d.annotationMethod, annotationMethod_strings, annotationMethod_values),
		      JCUtilConverter.fromEnum(annotationMethod, annotationMethod_strings, annotationMethod_values));
	hs.writeParam(p + ".annotationRotation",
		      JCUtilConverter.fromEnum(d.annotationRotation, annRotation_strings, annRotation_values),
		      JCUtilConverter.fromEnum(annotationRotation, annRotation_strings, annRotation_values));
	hs.writeParam(p + ".gap", d.gap, gap);
	saveD(hs, p + ".min", min);
	saveD(hs, p + ".max", max);
	saveD(hs, p + ".numSpacing", numSpacing);
	saveD(hs, p + ".tickSpacing", tickSpacing);
	saveD(hs, p + ".gridSpacing", gridSpacing);
	saveD(hs, p + ".origin", origin);
	if (!precision.isDefault)
	    hs.writeParam(p + ".precision", precision.value);
	if (!originPlacement.isDefault)
	    hs.writeParam(p + ".originPlacement", JCUtilConverter.fromEnum(originPlacement.value,
				originPlacement_strings, originPlacement_values));
	if (!placement.isDefault)
	    hs.writeParam(p + ".placement",
			  JCUtilConverter.fromEnum(placement.value, placement_strings, placement_values));
	hs.writeParam(p + ".placementLocation", d.placementLocation, placementLocation);
	if (timeUnit != d.timeUnit)
	    hs.writeParam(p + ".timeUnit", String.valueOf(timeUnit));
	if (!timeBase.equals(d.timeBase))
	    hs.writeParam(p + ".timeBase", TIME_FMT.format(timeBase));
	if (!timeFormat.isDefault)
	    hs.writeParam(p + ".timeFormat", timeFormat.value);
	if (valueLabels.size() > 0) {
	    // Written as alternating value and text entries, e.g. 1.5, low, 3, high.
	    String[] s = new String[2 * valueLabels.size()];
	    for (int i = 0; i < valueLabels.size(); i++) {
		JCValueLabel l = (JCValueLabel)valueLabels.elementAt(i);
		s[2 * i] = String.valueOf(l.value);
		s[2 * i + 1] = l.getText();
	    }
	    hs.writeParam(p + ".valueLabels", JCUtilConverter.fromStringList(s));
	}
	// Defaults: multiplier 1 and constant 0.
	hs.writeParam(p + ".multiplier", 1, formula.multiplier);
	hs.writeParam(p + ".constant", 0, formula.constant);
	// The originator is saved by name, so an unnamed originator is not saved.
	if (formula.originator != null && formula.originator.name != null)
	    hs.writeParam(p + ".originator", new JCChartConverter().toAxisName(parent,
			  formula.originator.name, formula.originator.name));
	gridStyle.saveParams(p + ".gridStyle", hs);
	title.saveParams(p + ".title", hs);
    }

    void loadD(JCChart c, String p, DerivedDouble d) {
	String s = c.getParam(p);
	if (s != null) {
	    d.value = JCUtilConverter.toDouble(s, d.value);
	    d.isDefault = false;
	}
    }

    /** Reads what {@link #saveParams} writes. */
    public void loadParams(String p, JCChart c) {
	super.loadParams(p, c);
	JCChartConverter cv = JCChart.getConverter();
	// A missing PARAM passes the current value through unchanged. Each setter also marks the axis
	// changed.
	setIsLogarithmic(cv.toBoolean(c.getParam(p + ".isLogarithmic"), isLogarithmic));
	setIsReversed(cv.toBoolean(c.getParam(p + ".isReversed"), isReversed));
	setIsEditable(cv.toBoolean(c.getParam(p + ".isEditable"), isEditable));
	setGridIsShowing(cv.toBoolean(c.getParam(p + ".gridIsShowing"), gridIsShowing));
	// setAnnotationMethod throws for POINT_LABELS on a y axis, so such a PARAM stops the load.
	setAnnotationMethod(cv.toEnum(c.getParam(p + ".annotationMethod"), p + ".annotationMethod",
				      annotationMethod_strings, annotationMethod_values, annotationMethod));
	setAnnotationRotation(cv.toEnum(c.getParam(p + ".annotationRotation"),
					p + ".annotationRotation", annRotation_strings,
					annRotation_values, annotationRotation));
	setGap(cv.toInt(c.getParam(p + ".gap"), gap));
	// loadD sets fields directly without marking changes; the changed() at the end covers them.
	loadD(c, p + ".min", min);
	loadD(c, p + ".max", max);
	loadD(c, p + ".numSpacing", numSpacing);
	loadD(c, p + ".tickSpacing", tickSpacing);
	loadD(c, p + ".gridSpacing", gridSpacing);
	loadD(c, p + ".origin", origin);
	if (c.getParam(p + ".precision") != null)
	    setPrecision(cv.toInt(c.getParam(p + ".precision"), precision.value));
	if (c.getParam(p + ".originPlacement") != null)
	    setOriginPlacement(cv.toEnum(c.getParam(p + ".originPlacement"), p, originPlacement_strings,
					 originPlacement_values, originPlacement.value));
	if (c.getParam(p + ".placement") != null)
	    setPlacement(cv.toEnum(c.getParam(p + ".placement"), p, placement_strings,
				   placement_values, placement.value));
	setPlacementLocation(cv.toDouble(c.getParam(p + ".placementLocation"), placementLocation));
	String s = c.getParam(p + ".timeUnit");
	if (s != null)
	    setTimeUnit(Long.parseLong(s.trim()));
	if ((s = c.getParam(p + ".timeBase")) != null) {
	    try {
		// TIME_FMT reads yyyy-MM-dd HH:mm:ss in the default time zone. A bad date is reported and
		// the base is kept.
		setTimeBase(TIME_FMT.parse(s.trim()));
	    } catch (java.text.ParseException e) {
		ErrorDialog.raise(this, JCChartBundle.string("jclass.chart.Key41") + s);
	    }
	}
	if ((s = c.getParam(p + ".timeFormat")) != null)
	    setTimeFormat(s);
	String[] vl = cv.toStringList(c.getParam(p + ".valueLabels"));
	if (vl != null) {
	    // Loaded labels replace the current ones. An odd trailing entry is ignored.
	    valueLabels = new Vector();
	    for (int i = 0; i + 1 < vl.length; i += 2)
		addValueLabel(cv.toDouble(vl[i], 0), vl[i + 1]);
	}
	formula.setMultiplier(cv.toDouble(c.getParam(p + ".multiplier"), formula.multiplier));
	formula.setConstant(cv.toDouble(c.getParam(p + ".constant"), formula.constant));
	// The originator is resolved only once the chart area exists.
	if ((s = c.getParam(p + ".originator")) != null && c.chartArea != null)
	    formula.setOriginator(cv.toAxis(c, s, formula.originator));
	gridStyle.loadParams(p + ".gridStyle", c);
	title.loadParams(p + ".title", c);
	changed();
    }
}
