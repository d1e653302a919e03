/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.bwt.JCTabButton. Only the members the project calls are present.
 */
package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import jclass.base.Border;

/**
 * One tab of a JCTabManager: a label inside a raised border that is open on the side
 * facing the page, inset by a highlight margin.
 */
public class JCTabButton extends Component {

    String label;
    int highlightThickness = 1;
    int borderThickness = 2;
    /** Tab side of the manager: JCTabManager.TOP or BOTTOM; set by JCTabManager's layout. */
    int side = JCTabManager.TOP;

    public JCTabButton(String label) {
        this.label = label;
    }

    public int getHighlightThickness() {
        return highlightThickness;
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int pad = 2 * (highlightThickness + borderThickness + 4);
        return new Dimension(fm.stringWidth(label) + pad, fm.getHeight() + pad);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        int t = highlightThickness, b = borderThickness;
        // The border's page side lies just outside the tab and is clipped away.
        int y = side == JCTabManager.BOTTOM ? -b : t;
        int w = d.width - 2 * t, h = d.height - t + b;
        g.setColor(getBackground());
        g.fillRect(t, y, w, h);
        Border.draw(g, Border.SHADOW_OUT, b, t, y, w, h, getBackground(), null);
        FontMetrics fm = getFontMetrics(getFont());
        g.setColor(getForeground());
        g.setFont(getFont());
        g.drawString(label, (d.width - fm.stringWidth(label)) / 2,
                     (d.height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
