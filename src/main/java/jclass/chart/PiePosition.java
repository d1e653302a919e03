package jclass.chart;

import java.awt.Point;

/**
 * Keeps track of positions and info for drawing the pie chart slices.
 */
class PiePosition {
    int cx = 0;                 // origin of the pie chart
    int cy = 0;
    /**
     * Slice points computed for the unexploded pie; exploded slices add the matching offset.
     */
    Point [] coord = null;      // coordinates of all non-exploded slice pts
    short []order = null;       // drawing order for the slices
    Point [] offset;            // offsets for each exploded slice 
};
