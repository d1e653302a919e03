/*
 * Computes a grid layout for a chart legend whose items come as a vector of groups, each group a
 * vector of JCLegendItem. layoutLegend first fills the public size arrays from every item's symbol
 * and text sizes, then sums them with margin, item and group gaps into the legend size, then gives
 * each item a position, cell size, symbol and text offsets and a pick rectangle. In vertical mode
 * groups become columns and items rows; otherwise groups are rows and items columns. The size
 * arrays are shared state, so fillSizeArrays must run before calcLegendSize and layoutLegendItems.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import jclass.util.JCString;
import jclass.util.JCVector;

public class JCGridLegend extends JCLegend {
    int marginGap = 2;
    int itemGap = 2;
    int insideItemGap = 2;
    int groupGap = 5;

    public int[] rowHeights;
    public int[] rowFirstLineHeights;
    public int[] colWidths;
    public int[] symWidths;
    public int[] strWidths;

    public void setMarginGap(int val) {
	synchronized(this) {
	    marginGap = val;
	}
	// Each gap setter stores the value under the object lock, then flags the legend with RECALC
	// outside the lock so the layout is recomputed.
	setChanged(true, RECALC);
    }
    public int getMarginGap() { return marginGap; }

    public void setItemGap(int val) {
	synchronized(this) {
	    itemGap = val;
	}
	setChanged(true, RECALC);
    }
    public int getItemGap() { return itemGap; }

    public void setInsideItemGap(int val) {
	synchronized(this) { 
	    insideItemGap = val;
	}
	setChanged(true, RECALC);
    }
    public int getInsideItemGap() { return insideItemGap; }

    public void setGroupGap(int val) {
	synchronized(this) {
	    groupGap = val;
	}
	setChanged(true, RECALC);
    }
    public int getGroupGap() { return groupGap; }

    /*
     * Lays out all of the legend items properly.
     * * Takes a vector of vectors as a parameter.
     * * return: The size of the legend given an available area
     */ 
    public Dimension layoutLegend(JCVector legd, boolean vertical, Font fnt) {
	// Order matters: both later steps read the arrays built here, and the size is returned before
	// items are positioned.
	fillSizeArrays(legd, vertical, fnt);
	Dimension ldim = calcLegendSize(vertical);
	layoutLegendItems(legd, vertical);
	return ldim;
    }

    /*
     * Fills out the arrays that are used to layout the legends items
     * * sets the size for the different fields
     */
    public void fillSizeArrays(JCVector legd, boolean vertical, Font fnt) {
        JCChart parent = (JCChart)getParent();
	int grpsize = legd.size();
	int maxitems = 0;

	for(int grp=0; grp < grpsize; grp++) {
	    maxitems = Math.max(maxitems, ((JCVector)legd.elementAt(grp)).size());
	}

	// Rows count items when vertical and groups otherwise, and columns the reverse; for example, 3
	// groups whose longest holds 4 items give 4 rows and 3 columns when vertical.
	rowHeights = new int[((vertical) ? maxitems : grpsize)];
	for(int i = 0; i < rowHeights.length; i++) rowHeights[i] = 0;

	rowFirstLineHeights = new int[((vertical) ? maxitems : grpsize)];
	for(int i = 0; i < rowFirstLineHeights.length; i++) rowFirstLineHeights[i] = 0;

	colWidths = new int[((vertical) ?  grpsize: maxitems)];
	for(int i = 0; i < colWidths.length; i++) colWidths[i] = 0;

	symWidths = new int[((vertical) ?  grpsize: maxitems)];
	for(int i = 0; i < symWidths.length; i++) symWidths[i] = 0;

	strWidths = new int[((vertical) ? grpsize: maxitems)];
	for(int i = 0; i < strWidths.length; i++) strWidths[i] = 0;

	for(int grp = 0; grp < grpsize; grp++) {
	    Vector group = (JCVector)legd.elementAt(grp);

	    for(int i = 0 ; i < group.size() ; i++) {
		JCLegendItem li = (JCLegendItem)group.elementAt(i);
		// Holds the first line's size for the item and feeds rowFirstLineHeights; it stays null
		// for a String or other content whose textDim is null.
		Dimension fltlinedims = null;

		if(li.contents instanceof JCString) {
		    fltlinedims = new Dimension(0, 0);
		    ((JCString)li.contents).getLineSize(parent, fnt, 0,
			fltlinedims);
		    // A JCString's first-line height is reduced by the inherited descent, while a plain
		    // String uses the inherited ascent as its height.
		    fltlinedims.height -= descent;
		} else if(li.contents instanceof String) {
		    if(li.textDim != null)
			fltlinedims = new Dimension(li.textDim.width, ascent);
		} else {
		    if(li.textDim != null)
			fltlinedims = new Dimension(li.textDim.width,
			    li.textDim.height);
		}

		if(vertical) {
		    // A title item widens its column directly and adds nothing to the symbol and text
		    // widths, so it never brings in the inside gap.
		    if(isTitleItem(li)) {
			if(li.textDim != null && colWidths[grp] < li.textDim.width) 
				colWidths[grp] = li.textDim.width;
		    } else {
			if(li.symbolDim != null && symWidths[grp] < li.symbolDim.width) 
				symWidths[grp] = li.symbolDim.width;
			if(li.textDim != null && strWidths[grp] < li.textDim.width) 
				strWidths[grp] = li.textDim.width;
		    }
		    if(li.symbolDim != null && rowHeights[i] < li.symbolDim.height) 
			    rowHeights[i] = li.symbolDim.height;
		    if(li.textDim != null && rowHeights[i] < li.textDim.height) 
			rowHeights[i] = li.textDim.height;
		    if(fltlinedims != null && 
			rowFirstLineHeights[i] < fltlinedims.height)
			rowFirstLineHeights[i] = fltlinedims.height;

		} else {
		    if(li.symbolDim != null && rowHeights[grp] < li.symbolDim.height) 
			rowHeights[grp] = li.symbolDim.height;
		    if(li.textDim != null && rowHeights[grp] < li.textDim.height) 
			rowHeights[grp] = li.textDim.height;
		    if(fltlinedims != null && 
			rowFirstLineHeights[grp] < fltlinedims.height)
			rowFirstLineHeights[grp] = fltlinedims.height;
		    if(li.symbolDim != null && symWidths[i] < li.symbolDim.width) 
			 symWidths[i] = li.symbolDim.width;
		    if(li.textDim != null && strWidths[i] < li.textDim.width) 
			strWidths[i] = li.textDim.width;
		}
	    }
	}
	// A column is at least symbol width plus text width, adding the inside gap only when both are
	// nonzero; for example, symbol 10 and text 40 with gap 2 give 52.
	for(int i = 0; i < colWidths.length; i++) {
	    int space = symWidths[i] + strWidths[i];
	    if(symWidths[i] != 0 && strWidths[i] != 0) {
		space += getInsideItemGap();
	    }
	    if(colWidths[i] < space)
		colWidths[i] = space;
	}
    }

    /* 
     * Calculates the size of the legend
     */ 
    public Dimension calcLegendSize(boolean vertical) {
	Dimension ldim = new Dimension(0,0);
	for(int i = 0; i < colWidths.length; i++) {
	    ldim.width += colWidths[i];
	}
	for(int i = 0; i < rowHeights.length; i++) {
	    ldim.height += rowHeights[i];
	}
	if(vertical) {
	    // Vertical groups sit side by side, so group gaps separate columns and item gaps separate
	    // rows; for example, columns {30, 40} with the defaults give 30+40+5+2*2 = 79 wide.
	    ldim.width += (colWidths.length - 1) * getGroupGap();
	    ldim.width += 2 * getMarginGap();
	    ldim.height += (rowHeights.length - 1) * getItemGap();
	    ldim.height += 2 * getMarginGap();
	} else {
	    ldim.width += (colWidths.length - 1) * getItemGap();
	    ldim.width += 2 * getMarginGap();
	    ldim.height += (rowHeights.length - 1) * getGroupGap();
	    ldim.height += 2 * getMarginGap();
	}
	return ldim;
    }

    /*
     * Positions the legend items
     */ 
    public void layoutLegendItems(JCVector legd, boolean vertical) {
	// startPosY advances once per group and startPosX once per item; vertical mode swaps them when
	// building the point, so groups then step along x.
	int startPosY = getMarginGap();
	for(int grp=0; grp < legd.size(); grp++) {
	    Vector group = (JCVector)legd.elementAt(grp);
	    int startPosX = getMarginGap();
	    for(int i = 0 ; i < group.size() ; i++) {
		JCLegendItem li = (JCLegendItem)group.elementAt(i);
		li.pos = new Point((vertical ? startPosY : startPosX), 
			(vertical ? startPosX : startPosY));
		li.dim = new Dimension((vertical ? colWidths[grp] : colWidths[i]), 
			(vertical ? rowHeights[i] : rowHeights[grp]));

		if(isTitleItem(li)) {
		    // A title's text is centered in the whole cell.
		    li.textPos = positionItemText(vertical, li, li.dim, new Point(0,0));
		} else {
		    // Symbol and text are centered against the row's first-line height rather than the
		    // full row, and text is shifted right past the column's symbol width plus the inside
		    // gap.
		    li.symbolPos = positionItemSymbol(vertical, li, 
			new Dimension(0, ((vertical) ? rowFirstLineHeights[i] : rowFirstLineHeights[grp])), new Point(0,0));

		    li.textPos = positionItemText(vertical, li, 
			new Dimension(0, ((vertical) ? rowFirstLineHeights[i] : rowFirstLineHeights[grp])), 
			new Point(getInsideItemGap() + (vertical ? symWidths[grp] : symWidths[i]), 0));
		}

		li.pickRectangle = new Rectangle(li.pos.x,li.pos.y,li.dim.width,li.dim.height);

		// Pick rectangles are stretched over the following item gap and group gap, except after
		// the last item or group, so clicks between items still hit one.
		if(i != (group.size() - 1)) {
		    if(vertical) 
			li.pickRectangle.height += getItemGap();
		    else li.pickRectangle.width += getItemGap();
		}
		if(grp != (legd.size() - 1)) {
		    if(vertical) 
			li.pickRectangle.width += getGroupGap();
		    else li.pickRectangle.height += getGroupGap();
		}
		startPosX += (vertical ? rowHeights[i] : colWidths[i]) + getItemGap();
	    }
	    startPosY += (vertical ? colWidths[grp] : rowHeights[grp]) + getGroupGap();
	}
    }

    /*
     * * calculate where to position the symbol in item li based on
     * * the given dim and pos
     */
    public Point positionItemSymbol(boolean vertical, JCLegendItem li, Dimension dim, Point pos) {
	// When vertical, the symbol is centered within dim's height only if it is shorter; otherwise
	// it is centered within the cell height li.dim, and dim is ignored.
	if(vertical) {
	    if(li.symbolDim.height < dim.height)
		return centerItemComponentVertically(vertical, li.symbolDim, dim.height, pos);
	} else return centerItemComponentVertically(vertical, li.symbolDim, li.dim.height, pos);
	return pos;
    }

    public Point positionItemText(boolean vertical, JCLegendItem li, Dimension dim, Point pos) {
	if(vertical) {
	    if(li.textDim.height < dim.height)
		return centerItemComponentVertically(vertical, li.textDim, dim.height, pos);
	} else  return centerItemComponentVertically(vertical, li.textDim, li.dim.height, pos);
	return pos;
    }

    Point centerItemComponentVertically(boolean vertical, Dimension componentsize, 
	int availheight, Point componentpos) {
	Point resultpos = new Point(componentpos.x, componentpos.y);
	// Shifts down by half the spare height, rounded up, only when there is room; for example,
	// available 12, y 0 and height 7 give ceil(2.5) = 3. A new Point is returned and the input is
	// left unchanged.
	if(availheight - componentpos.y > componentsize.height) {
	    resultpos.y += (int)java.lang.Math.ceil((availheight - componentpos.y - componentsize.height)/2.0);
	}
	return resultpos;
    }
}
