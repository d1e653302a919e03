/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.bwt.JCContainer. Only the members the project calls are present.
 */
package jclass.bwt;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

/** A lightweight container with settable insets and a paintInterior hook. */
public class JCContainer extends Container {

    Insets insets = new Insets(0, 0, 0, 0);

    public JCContainer() {}

    public void setInsets(Insets insets) {
        this.insets = insets;
        invalidate();
    }

    public Insets getInsets() {
        return insets;
    }

    /** Paints what lies under the children; does nothing here. */
    public void paintInterior(Graphics g) {}

    /** Paints the interior, then the children. */
    public void paint(Graphics g) {
        paintInterior(g);
        super.paint(g);
    }
}
