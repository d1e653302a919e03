package jclass.chart;

/**
 * Rotate action: dragging changes the 3D view; up and down changes the elevation, left and
 * right the rotation, one degree for every two pixels (the chart area keeps both within
 * +-JCChartArea.MAX_ANGLE).
 */
class RotateHandler extends ActionHandler {
    int x0, y0, elevation, rotation;

    void start(int x, int y) {
	parent.inAction = true;
	x0 = x;
	y0 = y;
	elevation = parent.getElevation();
	rotation = parent.getRotation();
    }

    void animate(int x, int y) {
	if (!parent.inAction) return;
	// The angles come from the start values, not summed step by step, so truncation never drifts.
	// Integer division gives one degree per two pixels; 3 pixels give 1 and -3 give -1.
	int e = elevation + (y - y0) / 2, r = rotation + (x - x0) / 2;
	// Setters run only on a change, so moves within the same degree cause no update.
	if (e != parent.getElevation()) parent.setElevation(e);
	if (r != parent.getRotation()) parent.setRotation(r);
    }

    void reanimate(int x, int y) {}

    void end(int x, int y) {
	parent.inAction = false;
	// When fastAction is set, a RECALC is asked for on release.
	if (parent.fastAction) parent.setChanged(true, Changeable.RECALC);
    }
}
