package jclass.chart;

import jclass.util.JCSortInterface;

/**
 *  This class implements the interface for sorting pie data
 *  in ascending order.
 */
class PieSortAscending implements JCSortInterface {

    /**
     * Method for returning whether or not a set of data is "out of order"
     * according to the rule that is enforced.  The rule enforced is
     * <code>a > b</code> for ascending order.
     *
     * @param a The first value to be checked.
     * @param b The second value to be checked.
     */
    public boolean compare(Object a, Object b) {
        // Larger y is out of order, so sorting with this rule yields ascending y.
        if (((PieSortPoint) a).y > ((PieSortPoint) b).y) {
            return true;
        } else if (((PieSortPoint) a).y < ((PieSortPoint) b).y) {
            return false;
        } else {
            // Equal y values fall back to index order, so ties keep a stable ascending index
            // order; equal index returns false.
            if (((PieSortPoint) a).index > ((PieSortPoint) b).index) {
	        return true;
            } else if (((PieSortPoint) a).index < ((PieSortPoint) b).index) {
                return false;
            }
            else {
                return false;
            }
        }
    }

};
