package jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * Defines how to display a multi-column legend on a <code>JCChart</code>.
 */
public class JCMultiColLegend extends JCGridLegend {
   /**
    * -1, or any value of zero or less, means no limit in that direction.
    */
   int      numRows = -1;
   int      numColumns = -1;

    /**
     * Sets the number of rows this legend must manage.
     */
    public void setNumRows(int a) {
        synchronized (this) {
            numRows = a;
        }
        setChanged(true, RECALC);
    }

    /**
     * Gets the number of rows this legend is managing.
     */
    public int getNumRows() {
        return(numRows);
    }

    /**
     * Sets the number of columns this legend must manage.
     */
    public void setNumColumns(int a) {
        synchronized (this) {
            numColumns = a;
        }
        setChanged(true, RECALC);
    }

    /**
     * Gets the number of columns this legend is managing.
     */
    public int getNumColumns() {
        return(numColumns);
    }

    /**
     * Lays out the legend in a grid pattern.  This method takes a vector
     * of <code>JCLegendItem</code> vectors; each of these vectors contains
     * <code>JCLegendItem</code> objects to be drawn in one line of the legend.
     */
    public Dimension layoutLegend(JCVector items, boolean vertical, Font defaultFont)
    {
        // Each inner vector is one legend line, and its first element may be a title cell. When
        // vertical is false, the row and column limits swap. The vector is rearranged in place before
        // the base layout runs.
        int	      i, j, max_cols, max_rows, k;
        int          min_i = Integer.MAX_VALUE;
        int	      min2_i = Integer.MAX_VALUE;
        int          min_row, min2_row;
        boolean      isTitles;
        JCLegendItem item;
        Vector       row;
        JCVector     rowVector;
        boolean      isItems = false;

        if (items.size() == 0)
            return(super.layoutLegend(items, vertical, defaultFont));

        // rows and columns swap roles when not laying out vertically
        if (vertical) {
            max_cols = numColumns;
            max_rows = numRows;
        } else {
            max_cols = numRows;
            max_rows = numColumns;
        }

        // look for the existance of a "name/title" column
        // or if they are all blank
        isTitles = false;
        // A title column exists only if some line starts with a title item whose text has a
        // nonzero size. If every line is empty, isItems stays false.
        for (i = 0; i < items.size(); i++) {
            row = (JCVector) items.elementAt(i);
            item = null;
            if (row.size() > 0) {
                item = (JCLegendItem) row.elementAt(0);
                isItems = true;
            }
            if (item != null && isTitleItem(item) &&
		item.textDim.height != 0 && item.textDim.width != 0) {
                isTitles = true;
                break;
            }
        }
        if (! isItems)
            return(super.layoutLegend(items, vertical, defaultFont));

        // remove any title/blank items (also the titles that a single row leaves out below)
        if (! isTitles || max_rows == 1) {
            // Without real titles, the leading cell of each line is dropped so it takes no space.
            for (i = 0; i < items.size(); i++) {
                row = (JCVector) items.elementAt(i);
                if (row.size() > 0)
                    row.removeElementAt(0);
            }
        }

        // When only one row is allowed, a title would fill it, so titles are treated as absent.
        if (isTitles && max_rows == 1)
            isTitles = false;

        // If the maximum columns are set then we have work to do.
        if (max_cols > 0) {

            // With fewer lines than allowed columns, lines are split so the columns are shared in
            // proportion to item counts.
            if (max_cols > items.size()) {

                int[] relSize = new int[items.size()];
                int sum = 0, sumPrev = 0;
                for (i=0; i<relSize.length; i++) {
                    sum += ((JCVector)items.elementAt(i)).size()
                         - (isTitles ? 1 : 0);
                }
                for(i=0; i<relSize.length; i++)
                {
                    k = ((JCVector)items.elementAt(i)).size();
                    if( isTitles ) --k;
                    // Integer division happens before rounding. Each line gets at least 1 column
                    // and is capped so the total stays within max_cols. Example: counts 6 and 2
                    // with 4 columns give 6*4/8=3, then 2*4/2=4, which is capped to 1. Lines left
                    // with no items, or no columns, still get 1.
                    relSize[i] = sum == 0 ? 0 : Math.round(k * max_cols / sum);
                    if( (relSize[i] + sumPrev) > max_cols )
                        relSize[i] = max_cols - sumPrev;
                    if( relSize[i] <= 0 )
                        relSize[i] = 1;
                    sumPrev += relSize[i];
                    sum -= k;
                }

                int m = 0;
                for(i = 0; i < items.size(); i++)
                {
                    row = (JCVector) items.elementAt(i);
                    k = row.size();
                    if( isTitles ) --k;
                    // we have to split row i into * parts, each with its title cell if any
                    int s = (int) Math.ceil( (float)k/(float)(relSize[m]) ) + (isTitles ? 1 : 0);
                    k = s;

                    // we need to make this row be split into as many rows as required
                    while( k < row.size() )
                    {
                        // Each new line starts with an empty title placeholder when titles exist,
                        // so the columns stay aligned.
                        JCVector vec = new JCVector();

                        // add in the title
                        if( isTitles )
                        {
                            item = new JCLegendItem();
                            item.contents = "";
                            item.textDim = new Dimension(0,0);
                            vec.addElement(item);
                        }

                        // move items from position k (unless this is the last row)
                        for( j = (isTitles?1:0); j < s && k < row.size(); j++ )
                        {
                            item = (JCLegendItem) row.elementAt(k);
                            row.removeElementAt(k);
                            vec.addElement(item);
                        }

                        // add the new row to the main vector (after the current position)
                        items.insertElementAt(vec, i+1);

                        // increment i past this extra row
                        ++i;
                    }

                    ++m;
                } // end for i
                                                             
	    	} else if (max_cols < items.size()) {

                // handle a single column separately
                if (max_cols == 1) {
                    // With a single column, every line is merged into the first.
                    while (items.size() > 1) {
                        rowVector = (JCVector) items.elementAt(0);
                        row = (Vector) items.elementAt(1);
                        contractItemList(rowVector, (JCVector)row, items, 1);
                    }
                } else {
                    // With too many lines, the two shortest are merged repeatedly until max_cols
                    // remain. The later line is appended to the earlier one, which keeps the item
                    // order.
                    int max_diff = items.size() - max_cols;

                    for (k=0; k<max_diff; k++) {

                        // find row that has least number of items (first minimum)
                        min_i = Integer.MAX_VALUE;
                        min_row = -1;
                        for (i=0; i<items.size(); i++) {
                            row = (Vector) items.elementAt(i);
                            if (row.size() < min_i) {
                                min_i = row.size();
                                min_row = i;
                            }
                        }


                    // find row that has least number of items (second minimum)
                        min2_i = Integer.MAX_VALUE;
                        min2_row = -1;
                        for (i=0; i<items.size(); i++) {
                            row = (Vector) items.elementAt(i);
                            if (row.size() < min2_i && i != min_row) {
                                min2_i = row.size();
                                min2_row = i;
                            }
                        }

                        // contract the lowest two rows
                    	    if (min_row < min2_row) {
                            rowVector = (JCVector) items.elementAt(min_row);
                            row = (Vector) items.elementAt(min2_row);
                            contractItemList(rowVector, (JCVector)row, items, min2_row);
                    	    } else	{
                            rowVector = (JCVector) items.elementAt(min2_row);
                            row = (Vector) items.elementAt(min_row);
                            contractItemList(rowVector, (JCVector)row, items, min_row);
                        }
                    } // end for k
                }
	    	}
        }

        // apply any rows restrictions once the columns restrictions have been handled
        if( max_rows > 0 )
        {
            // With only a row limit, long lines are wrapped into extra lines of max_rows items
            // each.
            if( max_cols <= 0 )
            {
                // When only rows are being handled this is much easier and we can
                // just use k to denote the position of the next element to be extracted.
                for(i = 0; i < items.size(); i++)
                {
                    row = (JCVector) items.elementAt(i);

                    k = max_rows;
                    while( k < row.size() )
                    {
                        JCVector vec = new JCVector();

                        // add in the title
                        if( isTitles )
                        {
                            item = new JCLegendItem();
                            item.contents = "";
                            item.textDim = new Dimension(0,0);
                            vec.addElement(item);
                        }

                        // move items from position k (unless this is the last row)
                        for( j = (isTitles?1:0); j<max_rows && k<row.size(); j++ )
                        {
                            item = (JCLegendItem) row.elementAt(k);
                            row.removeElementAt(k);
                            vec.addElement(item);
                        }

                        // add the new row to the main vector (after the current position)
                        items.insertElementAt(vec, i+1);

                        // increment i past this extra row
                        ++i;
                    }
                }
            }
            else
            {
                // if there are col restrictions we have to remove items that exceed these
                for(i = 0; i < items.size(); i++)
                {
                    // With a column limit as well, items past max_rows are dropped rather than
                    // wrapped, since wrapping would add columns.
                    row = (JCVector) items.elementAt(i);
                    k = max_rows;
                    while( k < row.size() )
                    {
                        row.removeElementAt(k);
                    }
                }
            }
        }

        return( super.layoutLegend( items, vertical, defaultFont) );
    }

    /**
     * Appends all of v2 to v1, then removes delete_row from allItems. Callers pass v2's own index
     * as delete_row.
     */
    public void contractItemList(JCVector v1,
                          JCVector v2,
                          JCVector allItems,
                          int delete_row) {
        for (int i=0; i<v2.size(); i++)
            v1.addElement(v2.elementAt(i));
        allItems.removeElementAt(delete_row);
    }
}
