package jclass.chart;

/** 
 * The interface that represents properties that can be changed. 
 * Chart components that need layouts implements the Changeable interface.
 * Subsequently, the Changeable interface defines attribute propagation 
 * behaviour and coordinates redraws.
 *
 * Each instance of a Changeable has a changed attribute used to determine
 * if a redraw, layout, or calc is necessary. Changed states have a 
 * leading order of implications:
 *    Higher Value -> Lower Value
 * LAYOUT -> RECALC -> REDRAW
 * 
 * LAYOUT: the property has been changed and new bounds need to be set.
 *
 * RECALC: the property has been changed and new values need to be recalculated.
 * 
 * REDRAW: the property has been changed and its appearence has been altered.
 */

public interface Changeable
{
    /**
     * Change kinds are separate bits so they can be combined with OR; the NOTIFY bits ask parts
     * such as the legend, axes or chart area to redraw or recalculate.
     */
    static final public int NO_CHANGE = 0;
    static final public int REDRAW = 1;
    static final public int RECALC = REDRAW << 1;
    static final public int LAYOUT = REDRAW << 2;
    static final public int NOTIFY_PARENT_LAYOUT = REDRAW << 3;
    static final public int NOTIFY_LEGEND_REDRAW = REDRAW << 4;
    static final public int NOTIFY_LEGEND_RECALC = REDRAW << 5;
    static final public int NOTIFY_AXES_REDRAW = REDRAW << 6;
    static final public int NOTIFY_AXES_RECALC = REDRAW << 7;
    static final public int NOTIFY_CA_REDRAW = REDRAW << 8;
    static final public int NOTIFY_CA_RECALC = REDRAW << 9;

    /**
     * Covers the two lowest change levels, REDRAW (1) and RECALC (2), giving 3.
     */
    static final public int BASIC_CHANGE_MASK = REDRAW | RECALC;

    /**
     * Return the 'changed' status for the entire component and its sub-components.
     */
    boolean getChanged();

    /**
     * Set the 'changed' status for the component and its sub-components.
     * Do not apply any additional internal logic specific to the Change value 
     * passed in, but rather compare with the current changed state, and set the
     * changed state to the maximum value depending on the change order list
     * given above.
     * @param change the kind of change that has been performed.
     */
    void setChanged(boolean first,int change);

    /**
     * Check a certain kind of changed state. Perform a comparison with RECALC
     * on all values higher than that listed in the parameter.
     * @param changeToCheck the change to check.
     */
    boolean getChanged(int changeToCheck);


    /**
     * Set the changed state of the component and it's subparts, but stop the
     * recursion at the PRIMARY level.
     * @param change the type of change given
     * @param onPrimaryOnly whether to stop the recursion at the primary level.
     */
    void setChanged(boolean first, int change, boolean onPrimaryOnly);

    /**
     * Returns the change of the Changeable object without examining the subchanges
     * on the subcomponents.
     */
    boolean isChanged();

    /**
     * Return whether the object has a change of the given kind.
     * If no value above NO_CHANGE is reported, it can be assumed that the 
     * component should have no real paint effect.
     */
    boolean isChanged(int changeToCheck);
}
