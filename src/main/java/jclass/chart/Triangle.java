/*
 * Builds the three vertex offsets of a triangle marker centred on the origin.
 */
package jclass.chart;

import java.io.Serializable;

//----------------------------------------------------------------------
public class Triangle extends JCShape implements Serializable {
    //----------------------------------------------------------------------
    protected void resize(int _size) {
	if (size == _size) {
	    return;
	}
	size = _size;
	x = new int[3];
	y = new int[3];

	// A size of 10 gives off 5: (-5,5), (0,-5), (5,5). Odd sizes truncate.
	int off = size / 2;
	x[0] = -off; y[0] = off;
	x[1] = 0;    y[1] = -off;
	x[2] = off;  y[2] = off;
    }
    //----------------------------------------------------------------------
}
