/*
 * Holds the inset of the plot region on each of its four edges, plus optional foreground and
 * background colors. Each edge is a DerivedInt whose value and isDefault flag are read and written
 * directly. Unset colors fall back to the parent ChartRegion's colors. Every setter compares and
 * assigns inside a synchronized block and returns early if nothing changed; only after that does
 * it mark the parent changed with RECALC, outside the lock. saveParams and loadParams use the same
 * prefix-plus-suffix keys, and loading goes through the public setters, so it raises the same
 * change notifications.
 */
package jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 *  PlotArea class describes the area on the chart in which the data plots.
 *
 */
public class PlotArea implements Serializable, HTMLHandler {

    /**
     * Each edge is built with the same two constructor arguments. The setters below clear
     * isDefault whenever they store a new value, and saveParams writes an edge only when isDefault
     * is false.
     */
    DerivedInt left = new DerivedInt(0, true);
    DerivedInt top = new DerivedInt(0, true);
    DerivedInt bottom = new DerivedInt(0, true);
    DerivedInt right = new DerivedInt(0, true);
    private Color foreground;
    private Color background;
    /**
     * Stays null when the no-argument constructor is used; then the color getters return null and
     * no setter notifies anyone.
     */
    ChartRegion parent;

    public PlotArea() {
    }

    public PlotArea(ChartRegion cr) {
        parent = cr;
    }

    /**
     * Returns the foreground color, or the parent's if none is set.
     */
    public Color getForeground() {
        // A null foreground means unset, so the parent's current color is returned and later
        // parent changes show through. Passing null to setForeground restores this inheritance.
        if (foreground == null) {
            if (parent == null) {
                return null;
            } else {
                return parent.getForeground();
            }
        } else {
            return foreground;
        }
    }

    /**
     * Sets the foreground color.
     *
     * @param cl color
     */
    public void setForeground(Color cl) {
        // The check is by reference, so a distinct Color object with equal components still counts
        // as a change and triggers RECALC.
        synchronized (this) {
            if (cl == foreground) {
                return;
            }
            foreground = cl;
        }
        if (parent != null) {
            // The parent is marked changed with RECALC after every real property change.
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    /**
     * Returns the background color, or the parent's if none is set.
     */
    public Color getBackground() {
        if (background == null) {
            if (parent == null) {
                return null;
            } else {
                return parent.getBackground();
            }
        } else {
            return background;
        }
    }

    /**
     * Sets the background color.
     *
     * @param cl The background color of the area being described
     */
    public void setBackground(Color cl) {
        synchronized (this) {
            if (cl == background) {
                return;
            }
            background = cl;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public void setTop(int n) {
        synchronized (this) {
            // An equal value returns before isDefault is touched. Example: top starts at value 0
            // with isDefault true; setTop(0) stops here and top stays default, so it is not saved.
            if (top.value == n) {
                return;
            }
            top.value = n;
            top.isDefault = false;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public int getTop() {
        return top.value;
    }

    /**
     * Changes only the flag and keeps the stored value. Setting it to true makes saveParams skip
     * this edge even if its value is nonzero.
     */
    public void setTopIsDefault(boolean def) {
        synchronized (this) {
            if (top.isDefault == def) {
                return;
            }
            top.isDefault = def;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public boolean getTopIsDefault() {
        return top.isDefault;
    }

    public void setLeft(int n) {
        synchronized (this) {
            if (left.value == n) {
                return;
            }
            left.value = n;
            left.isDefault = false;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public int getLeft() {
        return left.value;
    }

    public void setLeftIsDefault(boolean def) {
        synchronized (this) {
            if (left.isDefault == def) {
                return;
            }
            left.isDefault = def;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public boolean getLeftIsDefault() {
        return left.isDefault;
    }

    public void setBottom(int n) {
        synchronized (this) {
            if (bottom.value == n) {
                return;
            }
            bottom.value = n;
            bottom.isDefault = false;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public int getBottom() {
        return bottom.value;
    }

    public void setBottomIsDefault(boolean def) {
        synchronized (this) {
            if (bottom.isDefault == def) {
                return;
            }
            bottom.isDefault = def;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public boolean getBottomIsDefault() {
        return bottom.isDefault;
    }

    public void setRight(int n) {
        synchronized (this) {
            if (right.value == n) {
                return;
            }
            right.value = n;
            right.isDefault = false;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public int getRight() {
        return right.value;
    }

    public void setRightIsDefault(boolean def) {
        synchronized (this) {
            if (right.isDefault == def) {
                return;
            }
            right.isDefault = def;
        }
        if (parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

    public boolean getRightIsDefault() {
        return right.isDefault;
    }

    public ChartRegion getParent() {
        return parent;
    }

    /**
     * Save the state of the component to HTML.
     *
     * @param prefix The tag prefix to uniquely identify the object.
     * @param driver The HTMLSaveDriver object responsible for the saving.
     */
    public void saveParams(String prefix, HTMLSaveDriver driver) {
        // Both colors are passed to the driver on every save, even when null, but edges are
        // written only when explicitly set.
        driver.writeParam(prefix + ".foreground", foreground);
        driver.writeParam(prefix + ".background", background);
        if (left.isDefault == false) {
            driver.writeParam(prefix + ".left", left.value);
        }
        if (top.isDefault == false) {
            driver.writeParam(prefix + ".top", top.value);
        }
        if (right.isDefault == false) {
            driver.writeParam(prefix + ".right", right.value);
        }
        if (bottom.isDefault == false) {
            driver.writeParam(prefix + ".bottom", bottom.value);
        }
    }

    /**
     * Load the state of the component from HTML.
     *
     * @param prefix The tag prefix to uniquely identify the object.
     * @param chart  The chart object.
     */
    public void loadParams(String prefix, JCChart chart) {
        String par;

        // A missing key leaves the current color alone; otherwise the text goes through the shared
        // converter and then through setForeground, which notifies the parent.
        par = chart.getParam(prefix + ".foreground");
        if (par != null) {
            setForeground(JCChart.getConverter().toColor(par));
        }

        par = chart.getParam(prefix + ".background");
        if (par != null) {
            setBackground(JCChart.getConverter().toColor(par));
        }

        par = chart.getParam(prefix + ".left");
        if (par != null) {
            try {
                // Integer.valueOf runs first, so text it cannot parse, such as " 12" with a
                // leading space, throws NumberFormatException and leaves the edge unchanged. Zero
                // needs its own branch because setLeft(0) on a default left of 0 returns early,
                // leaving isDefault true; the explicit setLeftIsDefault(false) marks it as chosen.
                // Any other number, for example "12", goes through the converter with the current
                // left as fallback, and setLeft(12) clears the default flag.
                if (Integer.valueOf(par).intValue() == 0) {
                    setLeft(0);
                    setLeftIsDefault(false);
                } else {
                    setLeft(JCChart.getConverter().toInt(par, getLeft()));
                }
            } catch (NumberFormatException e) {
                // non-numeric values are ignored
            }
        }

        // Uses the same parse-first, zero-special-case order as left, so a saved right of 0
        // reloads as an explicit value and is saved again.
        par = chart.getParam(prefix + ".right");
        if (par != null) {
            try {
                if (Integer.valueOf(par).intValue() == 0) {
                    setRight(0);
                    setRightIsDefault(false);
                } else {
                    setRight(JCChart.getConverter().toInt(par, getRight()));
                }
            } catch (NumberFormatException e) {
                // non-numeric values are ignored
            }
        }

        par = chart.getParam(prefix + ".top");
        if (par != null) {
            try {
                if (Integer.valueOf(par).intValue() == 0) {
                    setTop(0);
                    setTopIsDefault(false);
                } else {
                    setTop(JCChart.getConverter().toInt(par, getTop()));
                }
            } catch (NumberFormatException e) {
                // non-numeric values are ignored
            }
        }

        // Bottom is loaded last; the four edges are independent, so this order only affects the
        // sequence of RECALC notifications sent to the parent.
        par = chart.getParam(prefix + ".bottom");
        if (par != null) {
            try {
                if (Integer.valueOf(par).intValue() == 0) {
                    setBottom(0);
                    setBottomIsDefault(false);
                } else {
                    setBottom(JCChart.getConverter().toInt(par, getBottom()));
                }
            } catch (NumberFormatException e) {
                // non-numeric values are ignored
            }
        }
    }
}
