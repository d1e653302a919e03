package jclass.chart;

/**
 * Thrown when an image encoder fails.
 */
public class EncoderException extends Exception {
    /**
     * Only the message is carried; no cause is kept.
     */
    public EncoderException(String msg) {
	super(msg);
    }
}
