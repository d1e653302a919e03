package jclass.chart;

import jclass.util.JCSortInterface;

/**
 *  This class implements the interface for sorting pie data
 *  in descending order.
 */
class PieSortDescending implements JCSortInterface {

    /**
     * Method for returning whether or not a set of data is "out of order"
     * according to the rule that is enforced.  The rule enforced is
     * <code>a < b</code> for descending order.
     *
     * @param a The first value to be checked.
     * @param b The second value to be checked.
     */
    public boolean compare(Object a, Object b) {
        // Smaller y is out of order, so sorting with this rule yields descending y.
        if (((PieSortPoint) a).y < ((PieSortPoint) b).y) {
            return true;
        } else if (((PieSortPoint) a).y > ((PieSortPoint) b).y) {
            return false;
        } else {
            // Equal y values are ordered by descending index; identical points return false.
            if (((PieSortPoint) a).index < ((PieSortPoint) b).index) {
	        return true;
            } else if (((PieSortPoint) a).index > ((PieSortPoint) b).index) {
                return false;
            } else {
                return false;
            }
        }
    }

};
