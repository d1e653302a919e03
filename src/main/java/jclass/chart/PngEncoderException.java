package jclass.chart;

/**
 * Exception thrown when PNG encoding fails.
 */

public class PngEncoderException extends EncoderException {

   /**
    * Constructor
    */
    PngEncoderException (String s) {  
	// The message describes why the encoding failed.
	super(s);
    }
}
