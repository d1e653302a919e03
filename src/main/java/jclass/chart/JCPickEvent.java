package jclass.chart;

import java.util.EventObject;

/**
* The <code>JCPickEvent</code> defines a event that the <code>JCChart</code>
* uses when handling a pick.
*/
public 
class JCPickEvent
    extends EventObject
{
    JCDataIndex   pickResult;

    /**
     * The chart is the event source; pickResult is stored as given.
     */
    JCPickEvent( JCChart chartRef, JCDataIndex pickResult )
    {
	super( chartRef );
	this.pickResult = pickResult;
    }
    
    /**
     * This method returns an object of <code>JCDataIndex</code> that contains
     * the index of the data item, the index of the series it belongs to, and a
     * reference to the data view it belongs to.
     */
    public JCDataIndex getPickResult()
    {
	return pickResult;
    }
}
