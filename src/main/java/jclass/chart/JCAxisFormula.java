package jclass.chart;

import java.io.Serializable;

/**
 * Relates an axis to another: value = multiplier * other value + constant.
 */
public class JCAxisFormula implements Serializable {
    JCAxis parent;
    JCAxis originator;
    double multiplier = 1;
    double constant = 0;

    JCAxisFormula(JCAxis parent) {
	this.parent = parent;
    }

    public JCAxis getOriginator() { return originator; }

    /** Relates the parent axis to another; an axis cannot be related to itself (Key86). */
    public void setOriginator(JCAxis a) {
	// A null originator is accepted and clears the relation; only the parent axis itself is
	// refused.
	if (a == parent && a != null)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key86"));
	originator = a;
	changed();
    }

    public double getMultiplier() { return multiplier; }
    public void setMultiplier(double m) { multiplier = m; changed(); }
    public double getConstant() { return constant; }
    public void setConstant(double c) { constant = c; changed(); }

    /**
     * Every formula change makes the parent recalculate and lay out again; a formula without a
     * parent records nothing.
     */
    private void changed() {
	if (parent != null)
	    parent.setChanged(true, Changeable.RECALC | Changeable.LAYOUT);
    }
}
