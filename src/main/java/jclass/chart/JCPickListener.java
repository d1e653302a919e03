package jclass.chart;

import java.util.EventListener;

/**
* The <code>JCPickListener</code> class defines an event listener
* that handles <code>JCPickEvent</code>s.
*/
public 
interface JCPickListener
    extends EventListener
{
    /**
     * Invoked when a pick occurs
     */
    public void pick(JCPickEvent evt);
}
