package jclass.chart;

import java.awt.Graphics;

/**
 * A ChartDraw for polar charts; drawing is not implemented.
 */
class PolarChartDraw extends ChartDraw {

    public PolarChartDraw() {
    }

    public void recalc() {
        // Returns early when nothing changed; a change performs no work either.
        if (!isChanged()) {
            return;
        }
    }

    public void draw(Graphics g) {
    }
}
