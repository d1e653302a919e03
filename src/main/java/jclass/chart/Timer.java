package jclass.chart;

import java.util.Enumeration;
import java.util.Vector;

import jclass.util.JCEnvironment;

//--------------------------------------------------------------------------
/** Timer that notifies its registered TimerListeners once the set time
    has elapsed. The timer thread is started whenever a time is set.
*/
public class Timer implements Runnable {
    //----------------------------------------------------------------------
    // Public
    //----------------------------------------------------------------------
    /** Constructor.
     *  @param time  The time to be set on the Timer as a startup value.
     */
    public Timer(int time) {
	// The group lookup runs once per class, not once per Timer; triedGroup stays true even when
	// creation fails, so later timers never retry.
	if (!triedGroup) {
	    try {
		String str = JCEnvironment.getVendorString();
		if (str != null &&
		    (str.indexOf("Netscape") != -1 ||
		     str.indexOf("Microsoft") != -1)) {
		    // do nothing
		}
		else {
		    // A dedicated thread group is created only when the vendor string names neither of the
		    // two browsers checked above; otherwise timerGroup stays null and threads join the
		    // default group.
		    timerGroup = new ThreadGroup(JCChartBundle.string("jclass.chart.Key136"));
		}
	    }
	    catch (Exception e) {
		timerGroup = null;
	    }
	    finally {
		// Set in finally so an exception while building the group still marks the attempt as done.
		triedGroup = true;
	    }
	}
	// A time of zero or less starts no thread; a later setTime call is then needed to start the
	// timer.
	if (time > 0) {
	    setTime(time);
	}
    }
    //----------------------------------------------------------------------
    public void run() {
	if (kicker == null) {
	    throw new IllegalThreadStateException();
	}

	// Only the current kicker thread may fire listeners; a thread replaced by setTime but still
	// running exits here.
	if (Thread.currentThread() != kicker) {
	    return;
	}

	try {
	    Thread.sleep(timeRemaining);
	}
	catch (InterruptedException e) {
	    // the timer was reset or stopped
	    return;
	}

	// An interrupt that arrives after the sleep ends still cancels the notification.
	if (Thread.currentThread().isInterrupted()) {
	    return;
	}
	// Listeners are called while holding the list lock, so a listener that adds a listener from
	// another thread will block until notification ends.
	synchronized (listeners) {
	    Enumeration e = listeners.elements();
	    while (e.hasMoreElements()) {
		Object ob = e.nextElement();
		if (ob != null) {
		    TimerListener l = (TimerListener)ob;
		    l.timerExpired(this);
		}
	    }
	}
    }
    //----------------------------------------------------------------------
    /**
     * Returns whether the timer is alive.
     * @return the timer is alive.
     */
    public synchronized boolean isRunning() {
	return kicker != null && kicker.isAlive();
    }
    //----------------------------------------------------------------------
    /** 
     * Kill the timer.
     */
    public void kill() {
	if (kicker != null) {
	    kicker.stop();
	}
    }
    //----------------------------------------------------------------------
    /** 
     * Set timer time.
     */
    public synchronized void setTime(int time) {

	// Restarting interrupts the old thread and drops it, so each setTime starts a fresh countdown
	// and the old one never fires.
	if (kicker != null && kicker.isAlive()) {
	    kicker.interrupt();
	    kicker = null;
	}

	timeRemaining = time; // set the time
	try {
	    // The first attempt uses the shared group; if that fails, the fallback below creates the
	    // thread without a group.
	    kicker = new Thread(timerGroup, this, JCChartBundle.string("jclass.chart.Key135"));
	}
	catch (Exception e) {
	    kicker = null;
	}

	// create the timer thread - this Runnable
	if (kicker == null) {
	    try {
		kicker = new Thread(this, JCChartBundle.string("jclass.chart.Key135"));
	    }
	    catch (Exception e) {
		kicker = null;
	    }
	}

	// If both attempts failed, no thread runs and no listener is ever notified.
	if (kicker != null) {
	    // start the timer
	    kicker.start();
	}
    }
    //----------------------------------------------------------------------
    /** 
     * Add a TimerListener
     */
    public void addTimerListener(TimerListener l) {
	// add the listener to the listener list
	synchronized (listeners) {
	    listeners.addElement(l);
	}
    }
    //----------------------------------------------------------------------
    // Private
    //----------------------------------------------------------------------
    private Thread	kicker;		// Timer thread
    private Vector	listeners = new Vector();
    private int		timeRemaining;
    static ThreadGroup	timerGroup = null;
    static boolean	triedGroup = false;
}
//--------------------------------------------------------------------------
