package jclass.chart;

import java.awt.Graphics;

/**
 * Interface used by objects that will be doing some drawing
 */
interface Drawable {

    /**
     * Draws the object into a graphics context.
     */
    public void draw(Graphics g);
}
