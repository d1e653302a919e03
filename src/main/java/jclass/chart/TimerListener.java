package jclass.chart;

//--------------------------------------------------------------------------
/** TimerListener interface. Cross between awt Event handlers and listeners.
*/
public interface TimerListener {

    //----------------------------------------------------------------------

    /** Event indicating a timer has expired. 
     * @param timer The Timer object that has expired.
     */
    public void timerExpired(Timer timer);
}
//--------------------------------------------------------------------------
