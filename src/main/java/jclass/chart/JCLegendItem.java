/*
 * Holds one legend entry's layout and content in public mutable fields: the sizes and positions of
 * the entry, its symbol and its text, a pick rectangle, and the view and series it stands for.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
* Represents a legend item.
*/
public
class JCLegendItem 
    implements Serializable
{
    public Rectangle   pickRectangle;
    public Dimension   dim;
    public Point       pos		    = new Point( 0, 0 );
    public Dimension   symbolDim;
    public Point       symbolPos       = new Point( 0, 0 );
    /**
     * The multi-column legend layout treats a first cell with zero text width or height as a blank
     * title, and pads split lines with such cells.
     */
    public Dimension   textDim;
    public Point       textPos         = new Point( 0, 0 );
    public ChartDataView view;
    public ChartDataViewSeries series;
    /**
     * Stays -1 unless a series index is assigned.
     */
    public int                 seriesIndex = -1;
    public Object              symbol;
    public Object              contents;
}
