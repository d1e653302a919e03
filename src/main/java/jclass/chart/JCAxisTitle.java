package jclass.chart;

import jclass.util.JCUtilConverter;

/**
 * The JCAxisTitle class handles placement and formatting of the title for a
 * JCAxis object.
 *
 * @see ChartText          ChartText (parent class)
 * @see JCAxis             JCAxis (containing class)
 */
public class JCAxisTitle extends ChartText implements HTMLHandler {
    /**
     * Names of the title placements, used when saving and loading
     * parameters. Each name matches the value at the same index in
     * {@link #anchor_values}.
     *
     * @see #setPlacement
     * @see #getPlacement
     */
    public static final String[] anchor_strings = {
        "Northeast", "North", "Northwest",
        "East", "West", "Southeast", "South", "Southwest"
    };
    /**
     * Placement codes in the same order as anchor_strings, so index i of one array pairs with
     * index i of the other. Codes 1 and 2 are east and west, 16 and 32 north and south, and a
     * corner adds one of those to 16 or 32, so 17 is Northeast (16 + 1) and 34 is Southwest (32 +
     * 2).
     */
    public static final int[] anchor_values = {
        17, 16, 18,
        1, 2,
        33, 32, 34
    };
    
    /**
     * Starts as North (16) and marked default, so fixPlacement replaces it with a value derived
     * from the axis until setPlacement is called.
     */
    DerivedInt placement = new DerivedInt(16, true);
    
    
    /**
     * Construct a new JCAxisTitle object.
     */
    public JCAxisTitle() {
        // A title built without text starts hidden, so layout does nothing for it until it is
        // shown.
        isShowing = false;
    }
    
    /**
     * Constructs a new JCAxisTitle object, setting the text title to the
     * specified string.
     *
     * @param title The text title for this axis
     */
    public JCAxisTitle(String title) {
        setText(title, false);
    }
    
    /**
     * Constructs a new JCAxisTitle object, setting the text title to the
     * specified string and calling update if requested.
     *
     * @param title The text title for this axis
     * @param update Set to true if a component update is required
     */
    public JCAxisTitle(String title, boolean update) {
        setText(title, update);
    }
    
    /**
     * Internal JClass Chart method. Sets this objects parent axis. Programs should
     * not call this method.
     * @param val The parent axis
     * @see JCAxis
     */
    void setParentAxis(JCAxis val) {
        super.setParentAxis(val);
        // The placement has to be fixed each time the axis is attached, because the set of allowed
        // values depends on whether that axis is vertical.
        fixPlacement(val);
    }
                                                                                
    /**
     * Sets the text of this title. If the resulting title has no width,
     * the layout is marked as changed.
     *
     * @param text The text in the title
     * @param update Passed on to the parent class
     * @param bundleRedraw Passed on to the parent class
     */
    public void setText(String text, boolean update, boolean bundleRedraw) {
        super.setText(text, update, bundleRedraw);
        // A title with no width takes no room, so the layout has to be redone to give its space
        // back.
        if (getWidth() == 0) {
            setChanged(true, RECALC);
        }
    }
    
    /**
     * Sets the title placement.
     * <UL>
     * <li>Valid values for a vertical axis are East (1), West (2),
     * Northeast (17), Northwest (18), Southeast (33) and Southwest (34).</li>
     * <li>Valid values for a horizontal axis are North (16) and South (32).</li>
     * </UL>
     * <p>
     *
     * <p><b>Default: </b>North (16)
     *
     * @note Setting the title placement to something that is not allowable
     *       for this axis type will generate an IllegalArgumentException.
     *
     * @param val The value for the title placement
     * @see #getPlacement
     * @see #getPlacementIsDefault
     * @see #setPlacementIsDefault
     */
    public void setPlacement(int val) {
        synchronized(this) {
            // Setting the current value again returns early, so the default flag stays set and no
            // layout change is raised.
            if (val == placement.value) {
                return;
            }
            switch (val) {
                case 1:         // East
                case 2:         // West
                case 17:        // Northeast
                case 18:        // Northwest
                case 33:        // Southeast
                case 34:        // Southwest
                    // With no parent axis any known code is taken, and the check against the axis
                    // happens later in fixPlacement.
                    if ((parentAxis != null) && !parentAxis.isVertical) {
                        throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key67"));
                    }
                    placement.value = val;
                    placement.isDefault = false;
                    break;
                case 16:        // North
                case 32:        // South
                    if ((parentAxis != null) && parentAxis.isVertical) {
                        throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key68"));
                    }
                    placement.value = val;
                    placement.isDefault = false;
                    break;
                default:
                    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key69"));
            }
        }
        // Run outside the lock so change handling does not happen while this object is held.
        setChanged(true, RECALC);
    }
    
    
    
    /**
     * Returns the value of the axis title placement.
     * @return The value of the title placement.
     * @see #setPlacement
     * @see #getPlacementIsDefault
     * @see #setPlacementIsDefault
     */
    public int getPlacement() {
        return placement.value;
    }
    
    /**
     * Sets the flag indicating whether {@link JCAxisTitle#getPlacement getPlacement} is
     * relevant or not. If this flag is set to true, then the title placement is
     * derived from the axis annotation anchors and the title rotation.
     * <p>
     * <p><b>Default: </b>true
     *
     * @see #setPlacement
     * @see #getPlacement
     * @see #getPlacementIsDefault
     */
    public void setPlacementIsDefault(boolean isit) {
        if (placement.isDefault == isit) {
            return;
        }
        placement.isDefault = isit;
        setChanged(true, RECALC);
    }
    
    /**
     * Returns the value of the PlacementIsDefault attribute.
     *
     * @return value of PlacementIsDefault.
     * @see #setPlacement
     * @see #getPlacement
     * @see #setPlacementIsDefault
     */
    public boolean getPlacementIsDefault() {
        return placement.isDefault;
    }
    
    
    /**
     * If our placement is default, we must fix the placement value
     * to some allowable value for the current axis. A placement that is
     * not allowed for the axis orientation falls back to the axis
     * annotation anchor.
     */
    void fixPlacement(JCAxis va) {
        if (va == null) {
            return;
        }
        if (placement.isDefault) {
            // A horizontal axis whose title is rotated takes the axis annotation anchor as its
            // placement, which the check below may replace.
            if (!parentAxis.isVertical && rotation != DEG_0) {
                // horizontal axis, vertical strings, anchor like our axis
                placement.value = va.getAnnotationAnchor();
            } else if ((parentAxis.otherAxis != null) &&
                (parentAxis.otherAxis.getAnnotationAnchor() == JCAxis.NORTH)) {
                // other axis is annotated on top: use a southern corner
                if (parentAxis.getAnnotationAnchor() == JCAxis.EAST) {
                    placement.value = 33;
                } else {
                    placement.value = 34;
                }
            } else {    // no other axis or other axis not annotated on top
                if (parentAxis.getAnnotationAnchor() == JCAxis.EAST) {
                    placement.value = 17;
                } else {
                    placement.value = 18;
                }
            }
        }
        // Whether default or set by hand, a placement that does not fit the axis orientation is
        // replaced by the axis annotation anchor.
        if (va.isVertical) {
            switch (placement.value) {
                case 1:
                case 2:
                case 17:
                case 18:
                case 33:
                case 34:
                // OK
                break;
                default:
                placement.value = va.getAnnotationAnchor();
            }
        } else {
            switch (placement.value) {
                case 16:
                case 32:
                // OK
                break;
                default:
                placement.value = va.getAnnotationAnchor();
            }
        }
    }
    
    
    
    /**
     * Lays out this component relative to the parent axis.
     */
    void layout() {
        // A hidden title keeps its position and takes no part in layout.
        if (!isShowing) {
            return;
        }
        int tx, ty;
        if (parentAxis.isVertical) {
            ty = parentAxis.getTop() +
                ((parentAxis.getHeight() - getHeight()) / 2);
            int lowerX = parentAxis.getLeft();
            int upperX = parentAxis.getLeft() + parentAxis.getWidth() - getWidth();
            
            Extents ex = parentAxis.getExtents();
            switch (placement.value) {
                case 1:         // East
                tx = upperX;
                break;
                case 17:        // Northeast
                tx = upperX;
                // Corner placements reach past the axis box by the extents, going up by ex.minor
                // at the top and down by ex.major at the bottom.
                ty = parentAxis.getTop() - ex.minor;
                break;
                case 33:        // Southeast
                tx = upperX;
                // The -1 keeps the bottom edge of the title inside the extended area, which ends
                // one pixel above top + height + ex.major.
                ty = parentAxis.getTop() + parentAxis.getHeight() +
                    ex.major - getHeight() - 1;
                break;
                case 18:        // Northwest
                tx = lowerX;
                ty = parentAxis.getTop() - ex.minor;
                break;
                case 34:        // Southwest
                tx = lowerX;
                ty = parentAxis.getTop() + parentAxis.getHeight() +
                    ex.major - getHeight() - 1;
                break;
                case 2:         // West
                tx = lowerX;
                break;
                default:
                // A code that fits no case leaves the title where it is, with no move.
                return;     // no need to move anything
                
            }
        } else {
            tx = parentAxis.getLeft() + ((parentAxis.getWidth() - getWidth()) / 2);
            switch (placement.value) {
                case 16:        // North
                ty = parentAxis.getTop();
                break;
                
                case 32:        // South
                ty = parentAxis.getTop() + parentAxis.getHeight() - getHeight();
                break;
                default:
                return;     // no need to move anything
            }
        }
        move(tx, ty);
    }
    
    /**
     * Saves chart parameters for HTML to an HTMLSaveDriver.
     */
    public void saveParams(String prefix, HTMLSaveDriver driver) {
        super.saveParams(prefix, driver);
        
        // A default placement is left out of the output so that loading works it out again from
        // the axis.
        if (!placement.isDefault) {
            driver.writeParam(prefix + ".placement", JCUtilConverter.fromEnum(placement.value,
            anchor_strings,
            anchor_values));
        }
    }
    
    /**
     * Loads Chart params for HTML from an HTMLLoadDriver.
     */
    public void loadParams(String prefix, JCChart cd) {
        super.loadParams(prefix, cd);
        
        // When the parameter is missing, the current placement is passed as the fallback, and
        // setPlacement returns early on an equal value, so the default flag is kept.
        setPlacement(JCChart.getConverter().toEnum(cd.getParam(prefix + ".placement"),
        prefix + " title placement",
        anchor_strings,
        anchor_values,
        getPlacement()));
    }
    
    
}
