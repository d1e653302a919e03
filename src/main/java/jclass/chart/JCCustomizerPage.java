/*
 * An abstract AWT panel that edits one target object and can show itself in a window. launch uses
 * getFrame to find an enclosing Frame and builds one only when there is none. Any throwable during
 * that setup is reported through ErrorDialog, and no window opens.
 */
package jclass.chart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;

public abstract class JCCustomizerPage extends Panel
{
    protected Object target;

    public void init()
    {
    }

    public Object getObject()
    {
        return target;
    }

    public void setObject(Object target)
    {
        this.target = target;
    }

    /**
     * Re-applies the current target, so a subclass overriding setObject(Object) can refresh from
     * it.
     */
    public void setObject()
    {
        setObject(getObject());
    }


    public static void showError(String msg)
    {
        ErrorDialog.raise(msg);
    }

    public Frame getPropertyFrame()
    {
        return new Frame();
    }

    public void launch()
    {
        Frame frame = getFrame(this);

        if (frame == null)
        {
            try
            {
                frame = getPropertyFrame();
                frame.setTitle(JCChartBundle.string("jclass.chart.Key90"));

                // The frame holds only this page.
                GridLayout manager = new GridLayout(1,1);
                frame.setLayout(manager);

                frame.add(this);

                // Open up the window big enough to show it all.
                // Add some margins
                frame.pack();
                // Read after pack. A page under 400 wide or 200 tall gets a 740 by 440 window;
                // otherwise the window is the preferred size plus 10 wide and 50 high.
                Dimension pref = preferredSize();
                if (pref.width < 400 || pref.height < 200)
                {
                    frame.setSize(740, 440);
                }
                else
                {
                    frame.setSize(pref.width+10, pref.height+50);
                }
            }
            catch (Throwable s)
            {
                showError(
                    JCChartBundle.string("jclass.chart.Key87") +
                    "\n" + s);

                frame = null;
            }
        }
        if (frame != null)
        {
            frame.show();
        }
    }

    /**
     * Checks source itself, then its ancestors, and returns the first Frame found, or null.
     */
    public static Frame getFrame(Component source)
    {
        Component frame  = source;
        Component parent = source;
        while (parent != null)
        {
            if ((parent instanceof Frame))
            {
                frame = parent;
                break;
            }
            frame  = parent;
            parent = parent.getParent();
        }

        if (frame instanceof Frame)
        {
            return (Frame)frame;
        }
        return null;
    }

}
