/*
 * Bundles a line, fill and symbol sub-style with a border style, for use as one chart style. Each
 * sub-style installed here gets its parent field pointed back at this object. Replacing a whole
 * sub-style notifies every registered Changeable in parents through callParentSetChanged.
 * Single-property setters instead create a default sub-style when none is present and delegate to
 * it. HTML save and load pass through to the three sub-styles under suffixed keys.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Image;
import java.io.Serializable;
import java.util.Vector;

import jclass.base.Border;

public class JCChartStyle implements Serializable, HTMLHandler
{
    /**
     * These three sub-styles hold a back-pointer to this object in their parent field, set by both
     * constructors and by each whole-style setter.
     */
    JCLineStyle lineStyle;
    JCFillStyle fillStyle;
    JCSymbolStyle symbolStyle;
    JCBorderStyle borderStyle;
    
    /**
     * Holds the Changeable listeners told when a whole sub-style is replaced; addParent keeps it
     * free of duplicates by comparing references.
     */
    Vector parents = new Vector();

    /**
     * All three arguments must be non-null, because each one's parent field is written before
     * anything else.
     */
    public JCChartStyle(JCLineStyle ls, JCFillStyle fs, JCSymbolStyle ss)
    {
        lineStyle = ls;
        fillStyle = fs;
        symbolStyle = ss;
        symbolStyle.parent = this;
        fillStyle.parent = this;
        lineStyle.parent = this;

        borderStyle = new JCBorderStyle();
        // Every new chart style starts with a PLAIN border of width 1.
        borderStyle.type = Border.PLAIN;
        borderStyle.width = 1;
    }

    public JCChartStyle()
    {
        // Builds the sub-styles with no chart and leaves parents empty, so replacing a sub-style
        // notifies nobody until addParent is called.
        lineStyle = JCLineStyle.makeDefault(null);
        fillStyle = JCFillStyle.makeDefault(null);
        symbolStyle = JCSymbolStyle.makeDefault(null);

        symbolStyle.parent = this;
        fillStyle.parent = this;
        lineStyle.parent = this;

        borderStyle = new JCBorderStyle(null);
        borderStyle.type = Border.PLAIN;
        borderStyle.width = 1;
    }

    static public JCChartStyle makeDefault(JCChart parent)
    {
        return makeDefault(parent,null,false);
    }

    static public JCChartStyle makeDefault(JCChart parent, Changeable parent2)
    {
        return makeDefault(parent,parent2,false);
    }

    static public JCChartStyle makeDefault(JCChart parent, Changeable parent2, boolean darkenSymbols)
    {
        JCChartStyle style = new JCChartStyle(JCLineStyle.makeDefault(parent),
                                              JCFillStyle.makeDefault(parent, darkenSymbols),
                                              JCSymbolStyle.makeDefault(parent));
        // When both are given, parent2 is registered instead of the chart's chartArea; when
        // neither is given, parents stays empty.
        if (parent2 != null)
            style.parents.addElement(parent2);
        else if (parent != null)
            style.parents.addElement(parent.chartArea);
        return style;
    }

    // Line style
    public JCLineStyle getLineStyle()
    {   return lineStyle;   }
    public void setLineStyle(JCLineStyle ls)
    {
        synchronized(this)
        {
            // Passing the same reference returns before any notification. The new style must be
            // non-null, since its parent field is written.
            if (lineStyle == ls) return;
            lineStyle = ls;
            lineStyle.parent = this;
        }
        // The notification runs after the lock is released, so listeners' setChanged is not called
        // while this object is held.
        callParentSetChanged(true, 17);
    }

    /**
     * A missing sub-style reads as 0 for numeric properties, and as null for colors, shapes and
     * images.
     */
    public int getLinePattern()
    {   if (lineStyle == null) return 0;
        return lineStyle.getPattern();
    }
    public void setLinePattern(int p)
    {   if (lineStyle == null) lineStyle = JCLineStyle.makeDefault(null);
        lineStyle.setPattern(p); }

    public int getLineWidth()
    {   if (lineStyle == null) return 0;
        return lineStyle.getWidth();
    }
    public void setLineWidth(int w)
    {
        synchronized(this)
        {
            if (lineStyle == null) lineStyle = JCLineStyle.makeDefault(null);
        }
        lineStyle.setWidth(w);
    }

    public Color getLineColor()
    {   if (lineStyle == null) return null;
        return lineStyle.getColor();
    }
    public void setLineColor(Color c)
    {
        synchronized(this)
        {
            if (lineStyle == null) lineStyle = JCLineStyle.makeDefault(null);
        }
        lineStyle.setColor(c);
    }

    // Symbol style
    public JCSymbolStyle getSymbolStyle()
    {   return symbolStyle;   }
    public void setSymbolStyle(JCSymbolStyle ss)
    {
        synchronized(this)
        {
            if (symbolStyle == ss) return;
            symbolStyle = ss;
            symbolStyle.parent = this;
        }
        callParentSetChanged(true, 17);
    }

    public int getSymbolShape()
    {   if (symbolStyle == null) return 0;
        return symbolStyle.getShape();
    }
    public void setSymbolShape(int s)
    {
        synchronized(this)
        {
            if (symbolStyle == null) symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setShape(s);
    }

    public Color getSymbolColor()
    {   if (symbolStyle == null) return null;
        return symbolStyle.getColor();
    }
    public void setSymbolColor(Color c)
    {
        synchronized(this)
        {
            if (symbolStyle == null) symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setColor(c);
    }

    public int getSymbolSize()
    {   if (symbolStyle == null) return 0;
        return symbolStyle.getSize();
    }
    public void setSymbolSize(int s)
    {   if (symbolStyle == null) symbolStyle = JCSymbolStyle.makeDefault(null);
        symbolStyle.setSize(s);
    }

    public JCShape getSymbolCustomShape()
    {   if (symbolStyle == null) return null;
        return symbolStyle.getCustomShape();
    }
    public void setSymbolCustomShape(JCShape s)
    {
        synchronized(this)
        {
            if (symbolStyle == null) symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setCustomShape(s);
    }

    // Fill Style
    public JCFillStyle getFillStyle()
    {   return fillStyle;   }

    public void setFillStyle(JCFillStyle fs)
    {
        synchronized(this)
        {
            if (fillStyle == fs) return;
            fillStyle = fs;
            fillStyle.parent = this;
        }
        callParentSetChanged(true, 33);
    }

    public Color getFillColor()
    {   if (fillStyle == null) return null;
        return fillStyle.getColor();
    }
    public void setFillColor(Color c)
    {
        synchronized(this)
        {
            if (fillStyle == null) fillStyle = JCFillStyle.makeDefault(null);
        }
        fillStyle.setColor(c);
    }

    public int getFillPattern()
    {   if (fillStyle == null) return 0;
        return fillStyle.getPattern();
    }
    public void setFillPattern(int p)
    {
        synchronized(this)
        {
            if (fillStyle == null) fillStyle = JCFillStyle.makeDefault(null);
        }
        fillStyle.setPattern(p);
    }

    public Image getFillImage()
    {   if (fillStyle == null) return null;
        return fillStyle.getImage();
    }
    public void setFillImage(Image img)
    {
        synchronized(this)
        {
            if (fillStyle == null) fillStyle = JCFillStyle.makeDefault(null);
        }
        fillStyle.setImage(img);
    }

    /**
     * Walks parents in insertion order and calls setChanged(true, mask) on each one.
     */
    void callParentSetChanged(boolean doit, int mask)
    {
        if (parents == null)
            return;
        for (int i=0; i<parents.size(); i++)
        {
            Changeable p = (Changeable)parents.elementAt(i);
            p.setChanged(true, mask);
        }
    }

    /**
     * Compares by reference, so adding the same listener twice leaves a single entry.
     */
    public void addParent(Changeable parent)
    {
        synchronized(this)
        {
            for (int i=0; i<parents.size(); i++)
                if (parents.elementAt(i) == parent)
                    return;
            parents.addElement(parent);
        }
    }

    public void removeParent(Changeable parent)
    {
        synchronized(this)
        {
            for (int i=0; i<parents.size(); i++)
                if (parents.elementAt(i) == parent)
                    parents.removeElementAt(i);
        }
    }

    /**
     * Swaps in a fresh Vector rather than emptying the old one.
     */
    public void clearParents()
    {
        synchronized(this)
        {
            parents = new Vector();
        }
    }

    // Implementation of HTMLHandler
    public void saveParams(String prefix, HTMLSaveDriver dr)
    {
        // Keys nest under the prefix: prefix "s" gives "s.line", "s.fill" and "s.symbol". All
        // three sub-styles must be non-null, because each getter's result is dereferenced
        // directly.
        getLineStyle().saveParams(prefix + ".line", dr);
        getFillStyle().saveParams(prefix + ".fill", dr);
        getSymbolStyle().saveParams(prefix + ".symbol", dr);
    }

    public void loadParams(String prefix, JCChart chart)
    {
        // Reads back under the same three suffixes that saveParams writes, so both sides must use
        // the same prefix.
        getLineStyle().loadParams(prefix + ".line", chart);
        getFillStyle().loadParams(prefix + ".fill", chart);
        getSymbolStyle().loadParams(prefix + ".symbol", chart);
    }
}
