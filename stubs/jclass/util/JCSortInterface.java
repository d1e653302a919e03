/*
 * Small stand-in written for this project: replaces the outside interface
 * jclass.util.JCSortInterface. Only the members the project calls are present.
 */
package jclass.util;

/** A sort rule. */
public interface JCSortInterface {

    /** True when a and b are out of order. */
    public boolean compare(Object a, Object b);
}
