package jclass.chart;

import java.io.Serializable;

/**
* This class provides the diamond for use with JCSymbol or JCMarker
*/

public class Diamond extends JCShape
    implements Serializable
{
    /**
    Used to resize the shape. This method should be overridden.
    @param size the new size of the shape.
     */
    protected void resize(int size){
        // Points are rebuilt only when the size changes.
        if(this.size == size)
            return;

        this.size = size;
        x = new int[4];
        y = new int[4];

        // Corners sit half the size from the center on each axis; size 10 gives points at plus or
        // minus 5, and odd sizes round down.
        int half = this.size / 2;

        x[0] = - half;
        y[0] = 0;

        x[1] = 0;
        y[1] = - half;

        x[2] = half;
        y[2] = 0;

        x[3] = 0;
        y[3] = half;
    }
}
