package jclass.chart;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Panel;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows an error message in a small window with a close button. The message may hold [NEWLINE]
 * markers, shown as line breaks. Without a display the message goes to the error stream.
 */
public class ErrorDialog extends Dialog {

    /** The last dialog raised, or null; kept so a caller can find and close it. */
    static ErrorDialog last;

    ErrorDialog(Frame owner, String msg) {
	// Modeless (false), so raise returns at once and does not wait for the dialog to close.
	super(owner, JCChartBundle.string("jclass.chart.Key89"), false);
	// Splits on either marker or a newline. Limit -1 keeps trailing empty parts, so a message
	// ending in a break shows an empty last line.
	String[] lines = msg.split("\\[NEWLINE\\]|\n", -1);
	Panel text = new Panel(new GridLayout(lines.length, 1));
	for (int i = 0; i < lines.length; i++)
	    text.add(new Label(lines[i]));
	add(text, BorderLayout.CENTER);
	Button close = new Button(JCChartBundle.string("jclass.chart.Key15"));
	close.addActionListener(e -> dispose());
	Panel south = new Panel();
	south.add(close);
	add(south, BorderLayout.SOUTH);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) { dispose(); }
	});
	pack();
    }

    /**
     * Raises the message over the window holding the given object (a Component, or a chart part
     * whose chart is in a window); without one the dialog has no owner window.
     */
    public static void raise(Object parent, String msg) {
	// Checked before any window is made, because creating a Dialog with no display fails.
	if (GraphicsEnvironment.isHeadless()) {
	    System.err.println(msg);
	    return;
	}
	Frame owner = null;
	if (parent instanceof ChartRegion)	// an axis or other chart part: its chart's window
	    parent = ((ChartRegion)parent).getParent();
	// Walks up the containers to the first Frame and stops at anything that is not a Component.
	for (Object c = parent; c instanceof Component; c = ((Component)c).getParent()) {
	    if (c instanceof Frame) {
		owner = (Frame)c;
		break;
	    }
	}
	// Replaced on each call; an earlier dialog stays open.
	last = new ErrorDialog(owner, msg);
	last.setVisible(true);
    }

    public static void raise(String msg) {
	raise(null, msg);
    }
}
