/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.util.JCVector. Only the members the project calls are present.
 */
package jclass.util;

import java.util.Vector;

/** A Vector whose setElementAt takes the index first and grows the vector as needed. */
public class JCVector extends Vector<Object> {

    public JCVector() {}

    public JCVector(int capacity) {
        super(capacity);
    }

    /** Sets the element at index, growing the vector when index is past its end. */
    public void setElementAt(int index, Object o) {
        if (index >= size())
            setSize(index + 1);
        setElementAt(o, index);
    }
}
