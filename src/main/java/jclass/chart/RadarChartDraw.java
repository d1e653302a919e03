package jclass.chart;

import java.awt.Graphics;

/**
 * A ChartDraw for radar charts; drawing is not implemented.
 */
class RadarChartDraw extends ChartDraw {

    public RadarChartDraw() {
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
