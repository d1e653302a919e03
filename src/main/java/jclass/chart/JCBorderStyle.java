package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

import jclass.base.Border;

/**
  * The JCBorderStyle class define a border style used by chart objects.
  */

public class JCBorderStyle implements Serializable {

    /** Our containing object */
    Changeable parent;

    /**
     * Constructs a new border style.
     */
    public JCBorderStyle() {}

    JCBorderStyle(Changeable parent) {
        this.parent = parent;
    }


    public void draw(Graphics g, int x, int y, int w, int h, Color color, Color color2) {
        // The current type and width are read here without taking the lock.
        Border.draw(g, type, width, x, y, w, h, color, color2);
    }

    int type = Border.FRAME_IN;



    /**
    * Returns the border style type.
    * @see #setType
    */
    public int getType() {
        return type;
    }


    /**
     * Sets the border style type.
     *
     * <P>
     * Specifies the line style for this border. Valid types are 0 to 9.
     *
     * <p><b>Default: </b>6
     *
     * @param type_ The border style type.
     * @see #getType
     */
    public void setType(int type_) {
        synchronized(this) {
            // Setting the current type again returns before the range check, so nothing is
            // notified.
            if (type_ == type)
                return;
            switch (type_) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                type = type_;
                break;
            default:
                throw new IllegalArgumentException(
                    JCChartBundle.string("jclass.chart.Key70"));
            }
        }
        if(parent != null) {
            // A change of type reports REDRAW, while a change of width reports RECALC.
            parent.setChanged(true, Changeable.REDRAW);
        }
    }


    /**
     * The line width this border.
     * <p><b>Default: </b>0
     * @see #getWidth
     */
    int width;

    /**
    * Returns the line width this border.
    * @see #setWidth
    */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the line width this border.
     *
     * @param width_ The line width this border.
     * @see #getWidth
     */
    public void setWidth(int width_) {
        synchronized(this) {
            // No range check and no equality check here, so every call notifies the parent, even
            // with the same value.
            width = width_;
        }
        if(parent != null) {
            parent.setChanged(true, Changeable.RECALC);
        }
    }

 }
