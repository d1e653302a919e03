/*
 * Holds the chart action bound to each of five modifier states (none, shift, ctrl, alt, meta),
 * plus the chart's allow-user-changes flag, as plain public fields. setWrapperValues fills them
 * from the chart's matching EventTriggers and setPropertyValues writes them back into those
 * triggers. The six-argument constructor builds the values from action names. toString writes the
 * five action names quoted and the flag unquoted, in the order the constructor takes its
 * arguments, and equals compares all six fields.
 */
package jclass.chart;

import java.io.Serializable;

import jclass.util.JCUtilConverter;

//--------------------------------------------------------------------------
/** TriggerWrapper.
 */
public class TriggerWrapper implements Serializable {
    //----------------------------------------------------------------------
    // public data
    //----------------------------------------------------------------------
    public         int norm_action;
    public         int shift_action;
    public         int ctrl_action;
    public         int alt_action;
    public         int meta_action;
    /**
     * The no-argument constructor leaves every action at 0 and allow false.
     */
    public	   boolean allow;
    
    //----------------------------------------------------------------------
    // Construction
    //----------------------------------------------------------------------
    public TriggerWrapper() {
    }
    //---------------------------------------------------------------------
    public TriggerWrapper(String normStr, String shiftStr, String ctrlStr,
			  String altStr, String metaStr,	boolean _allow) {
        // Each name is converted against EventTrigger.trigger_strings and trigger_values, with
        // NO_ACTION passed as the fallback value.
        norm_action = JCUtilConverter.toEnum(normStr,"Trigger",
				  EventTrigger.trigger_strings,
				  EventTrigger.trigger_values,
				  EventTrigger.NO_ACTION);
        shift_action = JCUtilConverter.toEnum(shiftStr,"Trigger",
				  EventTrigger.trigger_strings,
				  EventTrigger.trigger_values,
				  EventTrigger.NO_ACTION);
        ctrl_action = JCUtilConverter.toEnum(ctrlStr,"Trigger",
				  EventTrigger.trigger_strings,
				  EventTrigger.trigger_values,
				  EventTrigger.NO_ACTION);
        alt_action = JCUtilConverter.toEnum(altStr,"Trigger",
				  EventTrigger.trigger_strings,
				  EventTrigger.trigger_values,
				  EventTrigger.NO_ACTION);
        meta_action = JCUtilConverter.toEnum(metaStr,"Trigger",
				  EventTrigger.trigger_strings,
				  EventTrigger.trigger_values,
				  EventTrigger.NO_ACTION);
        allow = _allow;

    }
    //---------------------------------------------------------------------
    public void setWrapperValues(JCChart chart) {
	EventTrigger t = null;

        // masks: 0 none, 1 shift, 2 ctrl, 8 alt, 4 meta
        if((t = chart.findMatchingTrigger(EventTrigger.NONE)) != null) {
	    norm_action = t.getAction();
	}
	else {
	    norm_action = EventTrigger.NO_ACTION;
	}
        if((t = chart.findMatchingTrigger(EventTrigger.SHIFT)) != null){
	    shift_action = t.getAction();
	}
	else {
	    shift_action = EventTrigger.NO_ACTION;
	}
        if((t = chart.findMatchingTrigger(EventTrigger.CTRL)) != null) {
	    ctrl_action = t.getAction();
	}
	else {
	    ctrl_action = EventTrigger.NO_ACTION;
	}
        if((t = chart.findMatchingTrigger(EventTrigger.ALT)) != null) {
	    alt_action = t.getAction();
	}
	else {
	    alt_action = EventTrigger.NO_ACTION;
	}
        if((t = chart.findMatchingTrigger(EventTrigger.META)) != null) {
	    meta_action = t.getAction();
	}
	else {
	    meta_action = EventTrigger.NO_ACTION;
	}

	// The flag comes from the chart itself, not from any trigger.
	allow = chart.getAllowUserChanges();
    }
    //---------------------------------------------------------------------
    public void setPropertyValues(JCChart chart) {
	EventTrigger t = null;

        // Only triggers that already exist are updated and none is created. An action held for a
        // modifier with no trigger is therefore not applied to the chart.
        if((t = chart.findMatchingTrigger(EventTrigger.NONE)) != null) {
	    t.setAction(norm_action);
	}
        if((t = chart.findMatchingTrigger(EventTrigger.SHIFT)) != null){
	    t.setAction(shift_action);
	}
        if((t = chart.findMatchingTrigger(EventTrigger.CTRL)) != null) {
	    t.setAction(ctrl_action);
	}
        if((t = chart.findMatchingTrigger(EventTrigger.ALT)) != null) {
	    t.setAction(alt_action);
	}
        if((t = chart.findMatchingTrigger(EventTrigger.META)) != null) {
	    t.setAction(meta_action);
	}
	// The flag is applied whether or not any trigger matched.
	chart.setAllowUserChanges(allow);
    }
    //----------------------------------------------------------------------
     public String toString() {
	String str = "";
        // Each action is turned back into its name against the same tables the constructor uses.
        str = str + "\"" + JCUtilConverter
	    .fromEnum(norm_action,
		      EventTrigger.trigger_strings,
		      EventTrigger.trigger_values) + "\"";
        str = str + ",";

        str = str + "\"" + JCUtilConverter
	    .fromEnum(shift_action,
		      EventTrigger.trigger_strings,
		      EventTrigger.trigger_values) + "\"";
	str = str + ",";

        str = str + "\"" + JCUtilConverter
	    .fromEnum(ctrl_action,
		      EventTrigger.trigger_strings,
		      EventTrigger.trigger_values) + "\"";
        str = str + ",";

        str = str + "\"" + JCUtilConverter
	    .fromEnum(alt_action,
		      EventTrigger.trigger_strings,
		      EventTrigger.trigger_values) + "\"";
        str = str + ",";

        str = str + "\"" + JCUtilConverter
	    .fromEnum(meta_action,
		      EventTrigger.trigger_strings,
		      EventTrigger.trigger_values) + "\"";
	str = str + ",";

	// The flag is appended unquoted as true or false, so the string ends with, for example, ,true.
	str = str + allow;
	
	return str;
    }
    //----------------------------------------------------------------------
    public boolean equals(Object obj) {
	// All five actions and the flag must match. Any object that is not a TriggerWrapper, including
	// null, is unequal.
	boolean ret = true;
	if (obj instanceof TriggerWrapper) {
	    TriggerWrapper tw = (TriggerWrapper) obj;
            if (tw.norm_action != norm_action) {
		ret = false;
            }
            if (tw.shift_action != shift_action) {
                ret = false;
            }
            if (tw.ctrl_action != ctrl_action) {
                ret = false;
            }
            if (tw.alt_action != alt_action) {
                ret = false;
            }
            if (tw.meta_action != meta_action) {
                ret = false;
            }
            if (tw.allow != allow) {
                ret = false;
            }
	}
	else {
	    ret = false;
	}
	return ret;
    }
    //----------------------------------------------------------------------
}
