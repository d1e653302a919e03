package jclass.chart;

/**
 * The mapping of a logarithmic axis: bounds are positive and, when automatic, whole decades;
 * the number spacing counts decades; labels at powers of ten (and at 2 and 5 times them when
 * the axis spans less than two decades).
 */
class LogAxisHandler extends LinearAxisHandler {

    /**
     * Values of zero or below map to log10 of the smallest positive double, far below any bound.
     * toPixel then clamps them.
     */
    double tr(double v) { return Math.log10(v > 0 ? v : Double.MIN_VALUE); }
    double untr(double c) { return Math.pow(10, c); }

    void calcParams() {
	JCAxis a = parent;
	double lo = a.min.isDefault ? a.dataMin : a.min.value;
	double hi = a.max.isDefault ? a.dataMax : a.max.value;
	// A non-positive lower bound becomes 1, or hi/10 when hi is at most 1.
	if (!(lo > 0))
	    lo = hi > 1 ? 1 : hi / 10;
	if (!(hi > lo))
	    hi = lo * 10;
	if (a.min.isDefault)
	    lo = Math.pow(10, Math.floor(Math.log10(lo) + 1e-9));
	if (a.max.isDefault)
	    hi = Math.pow(10, Math.ceil(Math.log10(hi) - 1e-9));
	if (!(hi > lo))
	    hi = lo * 10;
	double ns = a.numSpacing.value;
	if (a.numSpacing.isDefault || !(ns >= 1))
	    ns = Math.max(1, Math.ceil((Math.log10(hi) - Math.log10(lo)) / 10));
	setBounds(lo, hi, Math.rint(ns));
	calcPrecision();
    }

    void calcPrecision() {
	if (parent.precision.isDefault)
	    parent.precision.value = 0;
    }

    /** Powers of ten every s decades within the bounds (with 2 and 5 times them when few). */
    double[] values(double s) {
	double lo = parent.min.value, hi = parent.max.value;
	int k0 = (int)Math.floor(Math.log10(lo) + 1e-9), k1 = (int)Math.ceil(Math.log10(hi) - 1e-9);
	boolean fine = k1 - k0 < 2;
	int step = (int)Math.max(1, Math.rint(s));
	java.util.Vector v = new java.util.Vector();
	for (int k = k0; k <= k1; k += step)
	    for (int j = 1; j <= 5; j += fine ? (j == 1 ? 1 : 3) : 5) {
		double x = j * Math.pow(10, k);
		if (x >= lo * (1 - 1e-9) && x <= hi * (1 + 1e-9))
		    v.addElement(Double.valueOf(x));
	    }
	double[] r = new double[v.size()];
	for (int i = 0; i < r.length; i++)
	    r[i] = ((Double)v.elementAt(i)).doubleValue();
	return r;
    }

    /** Numbers with at least as many decimals as they need (0.01 shows as "0.01"). */
    String format(double v, int decimals) {
	// This is the number of decimals a value below 1 needs to show a nonzero digit: 0.01 gives
	// log10 -2, so 2 decimals.
	int need = v > 0 ? (int)Math.max(0, -Math.floor(Math.log10(v) + 1e-9)) : 0;
	return super.format(v, Math.max(decimals, need));
    }
}
