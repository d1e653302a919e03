package jclass.chart;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;

import jclass.util.JCEnvironment;

/**
 * An extension to the java.awt.Frame class that
 * performs various JClass specific functionality.
 * ChartFrame should be used in a stand-alone application
 * instead of a java.awt.Frame if primary use of the application
 * is a JClass chart or applet.
 * <p>
 * In particular, this class provides the following functionality:
 * <ul>
 * <li> Automatically exits the application when the last
 * ChartFrame is closed, depending on the browser environment.
 * <li>Automatically calls destroy for all Applets contained in the
 * ChartFrame when it is closed (so that applet threads are exited).
 * (NOTE: This is only implemented for top level components at the moment)
 * </ul>
 */
public class ChartFrame extends Frame {

    private static int instances;
    private int browser = -999;
    private Component component;
    private boolean disposed;

    /**
     * Default Constructor
     */
    public ChartFrame () {
        // Every constructor counts the frame, so the count stays in step with the call to
        // removeInstance in dispose.
        addInstance();
    }

    /**
     * Constructor with Component
     * Used for when a child of the frame will be added.
     * @param comp  The component that will be added to the frame.
     */
    public ChartFrame (Component comp) {
        component = comp;
        addInstance();
    }

    /**
     * Constructor with title
     */
    public ChartFrame (String title) {
        super(title);
        addInstance();
    }

    /**
     * Constructor with title and component
     * Used for when a child of the frame will be added.
     * @param title  The frame title.
     * @param comp   The component that will be added to the frame.
     */
    public ChartFrame (String title, Component comp) {
        super(title);
        component = comp;
        addInstance();
    }

    /**
     * addNotify() override
     */
    public void addNotify() {
        // initialize JCENV first
        new JCEnvironment();

        super.addNotify();

        // The browser is looked up for the given component when there is one, and otherwise for
        // the frame itself; JCEnvironment is created first so the lookup has its environment set
        // up.
        browser = JCEnvironment.getBrowser(component==null ? this:component);
    }

    /**
     * handleEvent() override
     */
    public boolean handleEvent (Event e) {
        // dispose on window close event
        if (e.id == Event.WINDOW_DESTROY) {
            // The frame is disposed at once on close, and the event is then still passed on to the
            // superclass.
            hide();
            dispose();
        }

        return super.handleEvent(e);
    }

    /**
     * dispose() override. Not synchronized: Frame.removeNotify locks the frame on the event
     * thread, which dispose waits for.
     */
    public void dispose () {
        // stop applet threads
        Component [] componentList = getComponents();
        // Contained applets are destroyed so that their threads stop; only direct children are
        // checked.
        for (int i=0; i<componentList.length; i++) {
            if (componentList[i] instanceof Applet)
                ((Applet)componentList[i]).destroy();
        }

        super.dispose();
        // A frame is counted once, so a second dispose leaves the count alone.
        if (!disposed) {
            disposed = true;
            removeInstance();
        }
    }

    /**
     * Private methods to keep track of current ChartFrame instances.
     */
    private void addInstance () {
        instances++;
    }

    private void removeInstance () {
        instances--;
        // The application exits when the last frame closes, but only if the browser was never
        // found, which keeps -999, or the browser is STANDALONE.
        if (instances==0   &&
        (browser==-999 ||
        browser==JCEnvironment.STANDALONE) )
            System.exit(0);
    }

}
