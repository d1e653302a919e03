package jclass.chart;

import java.io.Serializable;
import java.util.Vector;

/**
 * Maps a combination of modifier keys (held while the mouse is dragged in the plot area) to
 * a chart action. The chart finds the trigger whose modifiers match the mouse press and runs
 * its action.
 */
public class EventTrigger implements Serializable {
    /** Modifier masks, as java.awt.Event (and InputEvent's old masks) define them. */
    public static final int NONE = 0, SHIFT = 1, CTRL = 2, META = 4, ALT = 8;

    /** Actions. PICK and EDIT have no ActionHandler class; the chart area runs them itself. */
    public static final int NO_ACTION = -1, DEPTH = 0, ROTATE = 1, TRANSLATE = 2, ZOOM = 3,
	PICK = 4, EDIT = 6;

    /**
     * Action names, in the order of {@link #trigger_values}. Entry i names action
     * trigger_values[i], which is i - 1 for the actions with a handler (ActionHandler loads
     * "jclass.chart." + name + "Handler"); code 5 is not used.
     */
    public static final String[] trigger_strings = {
	"None", "Depth", "Rotate", "Translate", "Zoom", "Pick", "Edit"
    };
    /**
     * Same length and order as trigger_strings; a name and its code share an index.
     */
    public static final int[] trigger_values = {
	NO_ACTION, DEPTH, ROTATE, TRANSLATE, ZOOM, PICK, EDIT
    };

    int modifiers;
    int action;

    public EventTrigger() {
	this(NONE, NO_ACTION);
    }

    /**
     * Makes a trigger that runs action when the mouse is pressed with modifiers held.
     * @exception IllegalArgumentException if action is not one of trigger_values
     */
    public EventTrigger(int modifiers, int action) {
	this.modifiers = modifiers;
	// Goes through setAction, so an unknown action throws here as well. Modifiers are not checked.
	setAction(action);
    }

    public int getModifiers() { return modifiers; }

    /**
     * Any value is kept.
     */
    public void setModifiers(int modifiers) { this.modifiers = modifiers; }

    public int getAction() { return action; }

    /**
     * Sets the action.
     * @exception IllegalArgumentException if action is not one of trigger_values
     */
    public void setAction(int action) {
	// NO_ACTION (-1) is a valid action.
	for (int i = 0; i < trigger_values.length; i++) {
	    if (trigger_values[i] == action) {
		this.action = action;
		return;
	    }
	}
	throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key46"));
    }

    /**
     * The triggers a new chart starts with: drag zooms, shift-drag translates, ctrl-drag
     * rotates, alt-drag (middle button) changes the depth, meta-drag (right button) picks.
     */
    static Vector makeDefaults() {
	// Each modifier combination appears once.
	Vector v = new Vector();
	v.addElement(new EventTrigger(NONE, ZOOM));
	v.addElement(new EventTrigger(SHIFT, TRANSLATE));
	v.addElement(new EventTrigger(CTRL, ROTATE));
	v.addElement(new EventTrigger(ALT, DEPTH));
	v.addElement(new EventTrigger(META, PICK));
	return v;
    }
}
