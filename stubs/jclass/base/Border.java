/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.base.Border. Only the members the project calls are present.
 */
package jclass.base;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws rectangular borders. Types (JCBorderStyle accepts 0..9): 0 NONE, 1 ETCHED_IN,
 * 2 ETCHED_OUT, 3 SHADOW_IN, 4 SHADOW_OUT, 5 PLAIN, 6 FRAME_IN, 7 FRAME_OUT,
 * 8 CONTROL_IN, 9 CONTROL_OUT.
 */
public class Border {

    public static final int NONE = 0, ETCHED_IN = 1, ETCHED_OUT = 2, SHADOW_IN = 3,
        SHADOW_OUT = 4, PLAIN = 5, FRAME_IN = 6, FRAME_OUT = 7, CONTROL_IN = 8, CONTROL_OUT = 9;

    /**
     * Draws a border of the given type and thickness inside x, y, w, h. PLAIN uses c1;
     * the shadowed types light the top-left side with c1 and shade the bottom-right with
     * c2 (when c2 is null, brighter and darker tones of c1 are used).
     */
    public static void draw(Graphics g, int type, int width, int x, int y, int w, int h,
                            Color c1, Color c2) {
        if (g == null || c1 == null || width <= 0)
            return;
        Color hi = c2 == null ? c1.brighter() : c1;
        Color lo = c2 == null ? c1.darker() : c2;
        // An outer ring of n lines in t1/b1, then (when t2 is set) an inner ring of the rest.
        Color t1, b1, t2 = null, b2 = null;
        int n = width, half = (width + 1) / 2;
        switch (type) {
        case ETCHED_IN:   t1 = lo; b1 = hi; t2 = hi; b2 = lo; n = half; break;
        case ETCHED_OUT:  t1 = hi; b1 = lo; t2 = lo; b2 = hi; n = half; break;
        case SHADOW_IN:   t1 = lo; b1 = hi; break;
        case SHADOW_OUT:  t1 = hi; b1 = lo; break;
        case PLAIN:       t1 = b1 = c1; break;
        case FRAME_IN:    t1 = b1 = lo; t2 = lo; b2 = hi; n = 1; break;
        case FRAME_OUT:   t1 = b1 = lo; t2 = hi; b2 = lo; n = 1; break;
        case CONTROL_IN:  t1 = lo; b1 = hi; t2 = lo.darker(); b2 = c1; n = half; break;
        case CONTROL_OUT: t1 = c1; b1 = lo.darker(); t2 = hi; b2 = lo; n = half; break;
        default: return;
        }
        ring(g, t1, b1, n, x, y, w, h);
        if (t2 != null)
            ring(g, t2, b2, width - n, x + n, y + n, w - 2 * n, h - 2 * n);
    }

    /** n nested rectangles, top and left lines in tl, bottom and right lines in br. */
    static void ring(Graphics g, Color tl, Color br, int n, int x, int y, int w, int h) {
        for (int i = 0; i < n && w > 0 && h > 0; i++, x++, y++, w -= 2, h -= 2) {
            g.setColor(tl);
            g.drawLine(x, y, x + w - 2, y);
            g.drawLine(x, y, x, y + h - 2);
            g.setColor(br);
            g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
            g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        }
    }
}
