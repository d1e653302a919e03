/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.util.JCEnvironment. Only the members the project calls are present.
 */
package jclass.util;

import java.awt.Component;

/** Tells where the program runs. This stand-in never runs in a browser. */
public class JCEnvironment {

    /** getBrowser value of a stand-alone program. */
    public static final int STANDALONE = 1;

    public JCEnvironment() {}

    /** Always STANDALONE. */
    public static int getBrowser(Component c) {
        return STANDALONE;
    }

    /** The java.vendor system property. */
    public static String getVendorString() {
        return System.getProperty("java.vendor");
    }
}
