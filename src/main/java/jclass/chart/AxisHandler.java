/*
 * Converts between data values and pixel positions for one chart axis. makeAxisHandler picks a
 * linear or logarithmic subclass at run time from the axis's isLogarithmic flag and stores the
 * axis in parent. The handler then reads tick length, orientation, font, label generator and
 * annotation rotation from that axis. Subclasses supply the conversions, formatting, range and
 * precision. The shared code here draws ticks for shown annotations, drops an inverted user-set
 * maximum, and grows a size to fit each annotation label.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Vector;

import jclass.util.JCString;

abstract class AxisHandler {
    JCAxis parent;
    double shift;
    double scale = 1;

    void setParent(JCAxis a)
    {
	parent = a;
    }

    // FACTORY METHOD
    static AxisHandler makeAxisHandler(JCAxis a)
    {
	// Stays null if the class lookup or instantiation throws, because the exception is swallowed;
	// the caller then gets null back.
	AxisHandler handler = null;

	try {
	  if (a.isLogarithmic)
	    handler = (AxisHandler)Class.forName("jclass.chart.LogAxisHandler").newInstance();
	  else
	    handler = (AxisHandler)Class.forName("jclass.chart.LinearAxisHandler").newInstance();
	} catch (Exception e) { }

	// setParent runs only on a handler that was built, so a failed lookup returns null instead of
	// failing here.
	if (handler != null)
            handler.setParent(a);

	return handler;
    }

    // specific for linear and log axis
    abstract double toData(int point);

    abstract int toPixel(double data);

    // abstract methods
    abstract void calcParams();
    abstract void calcTransformation();

    boolean fixBounds()
    {   
        // Reset axis upper bound if it's less than or equal to lower bound
        if ( !parent.min.isDefault && !parent.max.isDefault 
              && parent.min.value >= parent.max.value ) {
            
            // Reached only when both bounds are user-set and min >= max; for example, min 10 and
            // max 5 trip it. The explicit max is then marked default, and true tells the caller
            // the bounds were changed.
            ErrorDialog.raise( parent, 
                  JCChartBundle.string("jclass.chart.Key105") + 
                  JCChartBundle.string("jclass.chart.Key130") );
            parent.max.isDefault = true;
            return true;
        }
        return false;
    }

    //
    // Draw a tick for each showing annotation
    void drawTicks(Graphics g)
    {
        Vector anns = null;
        JCValueLabel al;
        // sp is the pixel position of the axis line, and each tick is centred across it.
        int sp = parent.linePosition();

        anns = parent.getAnnotations();
	

	for (int i=0; i<anns.size(); i++) {
	    al = (JCValueLabel)anns.elementAt(i);

            // Annotations whose text is not showing get no tick.
            if (al.getChartText().isShowing)
                drawTick(g, sp, parent.toPixel(al.value));
	}

    }

    protected void drawTick(Graphics g, int sp, int val)
    {
	// The tick straddles the axis line. With tickLength 8 and sp 100 it runs from 96 to 104 across
	// the axis, at val along it, so vertical axes get horizontal ticks.
	if (parent.isVertical)
	    g.drawLine(sp -
		    parent.tickLength / 2,
		    val, sp +
		    parent.tickLength / 2,
		    val);
	else
	    g.drawLine(val, sp -
		    parent.tickLength / 2,
		    val, sp +
		    parent.tickLength / 2);
    }

    abstract String format(double data, int decimalPlaces);
    abstract double range();

    abstract void translate(double pixels);

    abstract void calcPrecision();

    // Grows 'bounds' to hold the annotation label for 'value'
    void getAnnoExtent(Dimension bounds, double value, int index)
    {
	Dimension labelD;
	String aLabel;
	Object otherLabel;
	FontMetrics tempMetrics = null;

	try {
	    // If the toolkit cannot give metrics, the method returns without touching bounds.
	    tempMetrics =
	      Toolkit.getDefaultToolkit().getFontMetrics(parent.getFont());
	}
	catch (Exception e) { }

	if (tempMetrics == null)
	    return;

	// A label generator's result takes precedence over the formatted number; a null label leaves
	// bounds unchanged.
	if (parent.labelGenerator != null) {
	    otherLabel = parent.labelGenerator.makeLabel(value, index);

	    if( otherLabel == null )
	        return;

	    if (otherLabel instanceof JCString) {
		labelD = ((JCString)otherLabel).getSize(parent.parent,
			parent.getFont());
	    } else if (otherLabel instanceof ChartText) {
		ChartText ct = (ChartText)otherLabel;
		// The ChartText is attached to the axis's parent before its width and height are read.
		ct.setParent(parent.getParent());
		labelD = new Dimension(ct.getWidth(), ct.getHeight());
	    } else {
		if (otherLabel instanceof String)
		    aLabel = (String)otherLabel;
		else
		    aLabel = otherLabel.toString();
		labelD = new Dimension(tempMetrics.stringWidth(aLabel),
			tempMetrics.getHeight());
	    }
	} else {
	    // With no generator, index is passed to format as its decimal-places argument.
	    aLabel = format(value, index);
	    labelD = new Dimension(tempMetrics.stringWidth(aLabel),
		  tempMetrics.getHeight());
	}

	// Bounds only grow. Any non-zero rotation swaps the label's sides, so a 40x12 label makes a
	// rotated bounds at least 12 wide and 40 high.
	if (parent.annotationRotation == 0) {
	    if ( bounds.width < labelD.width )
	        bounds.width = labelD.width;
	    if ( bounds.height < labelD.height )
	        bounds.height = labelD.height;
	} else {
	    if ( bounds.width < labelD.height )
	        bounds.width = labelD.height;
	    if ( bounds.height < labelD.width )
	        bounds.height = labelD.width;
	}
    }

}
