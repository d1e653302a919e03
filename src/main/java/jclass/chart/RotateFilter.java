/*
 * Rotates an image by a quarter, half or three-quarter turn by buffering every incoming pixel as a
 * default-RGB int and sending the turned array in one call when the producer finishes.
 * setDimensions must come first, because it allocates the buffer that both setPixels variants
 * fill; imageComplete then moves each buffered pixel to its new place.
 */
package jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Turns an image by 90 (counter-clockwise), 180 or 270 degrees, as ChartText.DEG_90, DEG_180 and
 * DEG_270 say.
 */
public class RotateFilter extends ImageFilter {
    int rotation;
    int w, h;
    int[] pixels;

    public RotateFilter(int rotation) {
	if (rotation != ChartText.DEG_90 && rotation != ChartText.DEG_180
	    && rotation != ChartText.DEG_270)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key125"));
	this.rotation = rotation;
    }

    public void setDimensions(int width, int height) {
	w = width;
	h = height;
	pixels = new int[w * h];
	// Quarter turns swap the sides, so a 100x40 source reaches the consumer as 40x100.
	if (rotation == ChartText.DEG_180)
	    consumer.setDimensions(w, h);
	else
	    consumer.setDimensions(h, w);
    }

    public void setHints(int hints) {
	consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | SINGLEFRAME);
    }

    public void setPixels(int x, int y, int pw, int ph, ColorModel model, byte[] src, int off, int scan) {
	// The 0xff mask keeps byte indices above 127 from turning negative.
	for (int j = 0; j < ph; j++)
	    for (int i = 0; i < pw; i++)
		pixels[(y + j) * w + x + i] = model.getRGB(src[off + j * scan + i] & 0xff);
    }

    public void setPixels(int x, int y, int pw, int ph, ColorModel model, int[] src, int off, int scan) {
	for (int j = 0; j < ph; j++)
	    for (int i = 0; i < pw; i++)
		pixels[(y + j) * w + x + i] = model.getRGB(src[off + j * scan + i]);
    }

    public void imageComplete(int status) {
	// Nothing is emitted on error or abort, or when no dimensions arrived.
	if (status == IMAGEERROR || status == IMAGEABORTED || pixels == null) {
	    consumer.imageComplete(status);
	    return;
	}
	boolean swap = rotation != ChartText.DEG_180;
	int nw = swap ? h : w, nh = swap ? w : h;
	int[] out = new int[nw * nh];
	for (int y = 0; y < h; y++)
	    for (int x = 0; x < w; x++) {
		int p = pixels[y * w + x];
		// With w=3 and h=2, the top-left pixel lands at out[(3-1-0)*2+0] = out[4], the first cell
		// of the last output row.
		if (rotation == ChartText.DEG_90)        // counter-clockwise
		    out[(w - 1 - x) * nw + y] = p;
		else if (rotation == ChartText.DEG_270)  // clockwise
		    out[x * nw + (h - 1 - y)] = p;
		else
		    out[(h - 1 - y) * nw + (w - 1 - x)] = p;
	    }
	consumer.setPixels(0, 0, nw, nh, ColorModel.getRGBdefault(), out, 0, nw);
	consumer.imageComplete(status);
    }
}
