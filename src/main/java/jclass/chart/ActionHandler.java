/*
 * Builds and holds chart interaction handlers: a factory loads a concrete handler class by
 * reflection from a trigger type, binds it to a chart area, and callers feed it x,y positions
 * through start, animate, reanimate and end.
 */
package jclass.chart;

abstract class ActionHandler {
    JCChartArea parent;

    void setParent(JCChartArea pa) { parent = pa; }
    static ActionHandler makeHandler(int trig_type, JCChartArea parent) {
	ActionHandler newhand = null;
	// EDIT and PICK have no handler class
	if (trig_type == EventTrigger.EDIT || 
	    trig_type == EventTrigger.PICK) {
	    return null;
	}
	// The name is read at trig_type + 1; any failure to load or instantiate returns null.
	try {
	    // handler class name is derived from the trigger's name
	    Class c = Class.forName("jclass.chart." + 
				    EventTrigger.trigger_strings[
					    trig_type + 1]
				    + "Handler");
	    newhand = (ActionHandler)c.newInstance();
	} catch (Exception e) {
	    return null;
	}
	newhand.setParent(parent);
	return newhand;
    }

    abstract void start(int x, int y);
    abstract void animate(int x, int y);
    abstract void reanimate(int x, int y);
    abstract void end(int x, int y);

    JCChart getChart() { 
	// Returns null until setParent has run.
	if (parent == null) return null;
	return parent.getParent(); 
    }
}
