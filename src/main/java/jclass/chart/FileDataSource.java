package jclass.chart;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads chart data in the text format of InputStreamDataSource from a file.
 */
public class FileDataSource extends InputStreamDataSource {
    /**
     * The stream is closed even when reading or parsing throws.
     */
    public FileDataSource(String fileName) throws IOException {
	super();
	InputStream in = new FileInputStream(fileName);
	try {
	    ctor(in);
	} finally {
	    in.close();
	}
    }
}
