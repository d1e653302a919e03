package jclass.chart;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * A custom symbol shape: a polygon of x and y offsets around the symbol's centre, remade by
 * resize(int) for each size.
 */
public class JCShape implements Serializable {
    int size;
    int[] x;
    int[] y;

    public JCShape() {}

    /** Rebuilds x and y for a symbol of the given size; subclasses override. */
    protected void resize(int size) {
	this.size = size;
    }

    /** Fills the shape centred at (cx, cy) with the given size. */
    public void draw(Graphics g, int cx, int cy, int size) {
	// The polygon is rebuilt only when the size changes or has never been built; resize must set x
	// and y to arrays of equal length.
	if (size != this.size || x == null)
	    resize(size);
	int[] px = new int[x.length];
	int[] py = new int[y.length];
	for (int i = 0; i < x.length; i++) {
	    px[i] = cx + x[i];
	    py[i] = cy + y[i];
	}
	g.fillPolygon(px, py, px.length);
    }
}
