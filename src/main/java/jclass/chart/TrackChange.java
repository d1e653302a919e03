package jclass.chart;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

//--------------------------------------------------------------------------
/** This base class provides basic changed-tracking functions.
*/
public abstract class TrackChange implements Changeable, Serializable {
    //----------------------------------------------------------------------
    public TrackChange() {}
    //----------------------------------------------------------------------
    /** This method should recalculate any values based on Changeable values
    	of their source objects. If any values have changed as a result of
    	this method, then the setChanged variable should be set to true.
     */
    public abstract void  recalc();
    //----------------------------------------------------------------------
    /** Return value of changed flag
    	@see #setChanged
    */
    public boolean  getChanged() {return changed;}
    //----------------------------------------------------------------------
    /** Return true if all bits of the specified flag are set in the
    	changedFlag settings.
    */
    public boolean  getChanged(int flag) {
	// Every bit of flag must be set; a flag of 0 always returns true.
	if ((changedFlag & flag) != flag) return false;
	return true;
    }
    //----------------------------------------------------------------------
    /** Return true if the value of changed is true.
    	@see #getChanged
    */
    public final boolean  isChanged() {
	return getChanged();
    }
    //----------------------------------------------------------------------
    /** Return true if the flag that is passed in is set in the changedFlag 
    	variable. This function can be used to determine which group of 
    	properties have changed for this object. The values of these flags 
    	are specific to each class that implements this interface.
    	@see #getChanged
    */
    public final boolean  isChanged(int flag) {
	return getChanged(flag);
    }
    //----------------------------------------------------------------------
    /** Set the value of changed. Call this method only to indicate true 
    	(thereby allowing layout updates for example); only internally should 
    	a "setChanged(false)" method call be performed (otherwise it would be
    	impossible to detect a changeable within the owner).
    */
    public void setChanged(boolean chg, int _changed) {
	// True adds bits to the existing flags; false replaces the flags with the given value instead
	// of clearing them.
	changed = chg;
	if (chg)
	    changedFlag |= _changed;
	else
	    changedFlag = _changed;
    }
    //----------------------------------------------------------------------
    public void setChanged(boolean chg, int _changed, boolean setParent) {
	// When setParent is true this goes through the two-argument form, which a subclass may
	// override; otherwise the fields are set directly.
	if (setParent) {
	    setChanged(chg, _changed);
	    return;
	}
	changed = chg;
	if (chg)
	    changedFlag |= _changed;
	else
	    changedFlag = _changed;
    }
    //----------------------------------------------------------------------
    private void writeObject(ObjectOutputStream out) throws IOException {
	// The object is written as changed with flag 2, so a deserialized copy recalculates. The live
	// values are restored afterwards.
	boolean    sc = changed;
	int  sf = changedFlag;
	changed = true;
	changedFlag = RECALC;
        out.defaultWriteObject();
	changed = sc;
	changedFlag = sf;
    }
    //----------------------------------------------------------------------
    protected boolean changed = true;
    protected int     changedFlag = 0;
}
//--------------------------------------------------------------------------
