/*
 * Drives a drag that scrolls the chart's axes. start sorts the parent's action axes into one
 * horizontal and one vertical axis and records the pointer. animate turns each pointer move into a
 * translation of the editable axes, and end clears the parent's in-action state. animate returns
 * at once until start has set last. Axis ranges are captured once in start, so every step is a
 * share of the range at the start of the drag.
 */
package jclass.chart;

import java.awt.Point;

class TranslateHandler extends ActionHandler {
    void start(int x, int y) {

	// Two action axes with the same orientation cannot serve as one x and one y axis, so the drag
	// is refused with an error and inAction stays false.
	if (parent.horizActionAxis != null &&
	    parent.vertActionAxis != null &&
	    parent.horizActionAxis.getIsVertical() ==
	    parent.vertActionAxis.getIsVertical()) {
	    ErrorDialog.raise(parent.getParent(), JCChartBundle.string("jclass.chart.Key45"));
	    return;
	}
	parent.inAction = true;
	last = new Point(x, y);

	// find the current edit axis
	if (parent.horizActionAxis != null) {
	    if (parent.horizActionAxis.getIsVertical()) {
		yAxis = parent.horizActionAxis;
	    }
	    else {
		xAxis = parent.horizActionAxis;
	    }
	}

	if (parent.vertActionAxis != null) {
	    if (parent.vertActionAxis.getIsVertical()) {
		yAxis = parent.vertActionAxis;
	    }
	    else {
		xAxis = parent.vertActionAxis;
	    }
	}

	if (xAxis != null && xAxis.isEditable &&
	    getChart() != null) {
	    getChart().translateStart(xAxis);
	}

	if (yAxis != null && yAxis.isEditable &&
	    getChart() != null) {
	    getChart().translateStart(yAxis);
	}

	if (xAxis != null) {
	    // Captured after translateStart and kept fixed for the whole drag.
	    xRange = xAxis.range();
	}

	if (yAxis != null) {
	    yRange = yAxis.range();
	}

    }

    //----------------------------------------------------------------------
    void animate(int x, int y) {
	if (last == null) return;
	boolean fullDraw = false;

	if (xAxis != null && xAxis.isEditable) {
	    // An integer percentage of the plot width, truncated toward zero. With a width of 400, a
	    // 20-pixel move left gives 100*20/400 = 5, so the axis shifts by 5% of xRange. A 3-pixel
	    // move gives 0 and leaves last unchanged, so small moves add up.
	    int percentXFrac = 100 * (last.x - x) / parent.plotRect.width;
	    if (percentXFrac != 0) {
		double rangeInc = xRange * percentXFrac / 100;
		if (getChart() != null) {
		    getChart().translate(rangeInc, xAxis, false);
		}
		fullDraw = true;
		last.x = x;
	    }
	}

	if (yAxis != null && yAxis.isEditable) {
	    // The operands are in the opposite order to the horizontal case, so a downward drag gives
	    // a positive percentage.
	    int percentFrac = 100 * (y - last.y) / parent.plotRect.height;
	    if (percentFrac != 0) {
		double rangeInc = yRange * percentFrac / 100;
		if (getChart() != null) {
		    getChart().translate(rangeInc, yAxis, false);
		}
		fullDraw = true;
		last.y = y;
	    }
	}
	// One recalc per call, and only when some axis actually moved.
	if (fullDraw) {
	    parent.setChanged(true, Changeable.RECALC);
	}
    }

    //----------------------------------------------------------------------
    void reanimate(int x, int y) { 
    }
    //----------------------------------------------------------------------
    void end(int x, int y) {
	parent.inAction = false;
	// With fastAction set, a final recalc is forced when the drag ends.
	if (parent.fastAction) {
	    parent.setChanged(true, Changeable.RECALC);
	}
    }
    //----------------------------------------------------------------------
    Point last;
    JCAxis xAxis;
    JCAxis yAxis;
    double xRange;
    double yRange;

}
