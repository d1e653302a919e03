/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.bwt.JCTabManagerEvent. Only the members the project calls are present.
 */
package jclass.bwt;

import java.util.EventObject;

/** The event type that JCTabManagerListener names; the source is a JCTabManager. */
public class JCTabManagerEvent extends EventObject {

    public JCTabManagerEvent(Object source) {
        super(source);
    }
}
