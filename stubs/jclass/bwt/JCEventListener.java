/*
 * Small stand-in written for this project: replaces the outside interface
 * jclass.bwt.JCEventListener. Only the members the project calls are present.
 */
package jclass.bwt;

import java.util.EventListener;

/** Marker for the listeners of this package. */
public interface JCEventListener extends EventListener {
}
