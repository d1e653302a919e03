package jclass.chart;

/**
 * How far an axis's annotations reach past the axis ends: minor before its start, major after its
 * end, in pixels.
 */
class Extents {
    /**
     * Both start at 0, meaning nothing reaches past the ends.
     */
    int minor;
    int major;
}
