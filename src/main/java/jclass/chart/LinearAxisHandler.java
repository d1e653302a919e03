package jclass.chart;

import java.awt.Rectangle;
import java.math.BigDecimal;

/**
 * The mapping of a linear axis: automatic bounds rounded to a "nice" number spacing (1, 2 or 5
 * times a power of ten, about ten numbers along the axis, fewer when the labels would not fit),
 * precision from the spacing, and the value/pixel transformation within the plot rectangle.
 */
class LinearAxisHandler extends AxisHandler {

    /** The axis coordinate of a data value (log10 for a log axis). */
    double tr(double v) { return v; }
    /** The data value of an axis coordinate. */
    double untr(double c) { return c; }

    void calcParams() {
	JCAxis a = parent;
	double lo = a.min.isDefault ? a.dataMin : a.min.value;
	double hi = a.max.isDefault ? a.dataMax : a.max.value;
	// An empty or inverted range is widened by a tenth of lo (or by 1 when lo is 0), moving only
	// the bounds that are not fixed. For example, lo = hi = 50 with both bounds automatic gives
	// 47.5..52.5.
	if (hi <= lo) {
	    double d = lo == 0 ? 1 : Math.abs(lo) / 10;
	    if (!a.max.isDefault && a.min.isDefault)
		lo = hi - d;
	    else if (!a.min.isDefault && a.max.isDefault)
		hi = lo + d;
	    else {
		lo -= d / 2;
		hi += d / 2;
	    }
	}
	double ns = a.numSpacing.value;
	// The spacing is recomputed when it is automatic, not positive (NaN included), or would give
	// over 1000 numbers. It becomes about a tenth of the range, and when exact it is at least the
	// nice step.
	if (a.numSpacing.isDefault || !(ns > 0) || (hi - lo) / ns > 1000)
	    ns = a.fitSpacing(Math.max(JCAxis.niceUp((hi - lo) / 10),
				       a.exact && a.step < Double.MAX_VALUE ? JCAxis.niceUp(a.step) : 0),
			      lo, hi);
	if (!a.exact) {
	    if (a.min.isDefault)
		lo = Math.floor(lo / ns + 1e-9) * ns;
	    if (a.max.isDefault)
		hi = Math.ceil(hi / ns - 1e-9) * ns;
	}
	setBounds(lo, hi, ns);
	calcPrecision();
    }

    /** Stores bounds and the default spacings. */
    void setBounds(double lo, double hi, double ns) {
	JCAxis a = parent;
	a.min.value = lo;
	a.max.value = hi;
	if (a.numSpacing.isDefault)
	    a.numSpacing.value = ns;
	if (a.tickSpacing.isDefault)
	    a.tickSpacing.value = ns;
	if (a.gridSpacing.isDefault)
	    a.gridSpacing.value = ns;
    }

    void calcPrecision() {
	if (parent.precision.isDefault)
	    parent.precision.value = JCAxis.decimals(parent.numSpacing.value);
    }

    /** The multiples of spacing s within the axis bounds. */
    double[] values(double s) {
	double lo = parent.min.value, hi = parent.max.value;
	// A zero, negative or NaN spacing, or more than 2000 values, gives no values instead of a huge
	// array.
	if (!(s > 0) || (hi - lo) / s > 2000)
	    return new double[0];
	long first = (long)Math.ceil(lo / s - 1e-9), last = (long)Math.floor(hi / s + 1e-9);
	double[] v = new double[(int)Math.max(0, last - first + 1)];
	for (int i = 0; i < v.length; i++)
	    v[i] = (first + i) * s;
	return v;
    }

    void calcTransformation() {
	Rectangle r = parent.plotRect();
	double lo = tr(parent.min.value), span = tr(parent.max.value) - lo;
	// A zero span would divide by zero.
	if (!(span > 0))
	    span = 1;
	// Vertical axes grow upward on screen unless reversed, so the scale is negative. For example,
	// y=10, height 200 and range 0..100 give scale -2 and shift 210: 0 maps to 210 and 100 maps to
	// 10.
	boolean flip = parent.isVertical != parent.reversed();
	int len = parent.isVertical ? r.height : r.width;
	int start = parent.isVertical ? r.y : r.x;
	scale = (flip ? -len : len) / span;
	shift = (flip ? start + len : start) - lo * scale;
    }

    int toPixel(double v) {
	calcTransformation();
	double p = tr(v) * scale + shift;
	// NaN (for example from an infinite value) falls back to the pixel of the minimum. The clamp
	// to ±1e6 keeps the int cast and AWT coordinates in range.
	if (Double.isNaN(p))
	    p = shift + tr(parent.min.value) * scale;
	return (int)Math.round(Math.max(-1e6, Math.min(1e6, p)));
    }

    double toData(int p) {
	calcTransformation();
	return untr((p - shift) / scale);
    }

    String format(double v, int decimals) {
	if (Double.isNaN(v) || Double.isInfinite(v))
	    return String.valueOf(v);
	String s = BigDecimal.valueOf(v).setScale(Math.max(0, decimals), java.math.RoundingMode.HALF_UP)
	    .toPlainString();
	// This drops the sign of a rounded negative zero: -0.004 with 2 decimals gives "-0.00", which
	// becomes "0.00".
	return s.matches("-0(\\.0*)?") ? s.substring(1) : s;
    }

    double range() {
	return tr(parent.max.value) - tr(parent.min.value);
    }

    /** Moves both bounds by amount axis units and fixes them. */
    void translate(double amount) {
	JCAxis a = parent;
	a.min.value = untr(tr(a.min.value) + amount);
	a.max.value = untr(tr(a.max.value) + amount);
	// The moved bounds are marked not default, so calcParams keeps them instead of recomputing
	// them from the data.
	a.min.isDefault = a.max.isDefault = false;
    }
}
