package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws candle charts (chart type 7): the series are read in fours (hi, lo, open, close). The
 * body spans open to close, the wick lo to hi. In the complex form a rising body (close above
 * open) is filled in the rising candle style, a falling one in the falling candle style, and
 * outlined in the outline style. In the simple form the hilo style does all: falling bodies are
 * filled, rising ones hollow. The body is as wide as its style's symbol size.
 */
public class FastCandleChartDraw extends FastHiloChartDraw {
    public FastCandleChartDraw() { }

    int getNumSeriesPerData() {
	return 4;
    }

    void drawPoint(Graphics g, int group, double x, double[] v) {
	boolean complex = dataObject.getCandleChartFormat().getIsComplex();
	// Equal open and close counts as falling, so in the simple form such a body is filled.
	boolean rising = v[3] > v[2];
	JCChartStyle hilo = style(group, 0);
	JCChartStyle body = complex
	    ? style(group, rising ? JCCandleChartFormat.RISING_CANDLE_INDEX
			  : JCCandleChartFormat.FALLING_CANDLE_INDEX) : hilo;
	JCChartStyle outline = complex ? style(group, JCCandleChartFormat.CANDLE_OUTLINE_INDEX) : hilo;
	// The wicks run from lo to the body's bottom and from its top to hi, so they never cross the
	// body.
	double bottom = Math.min(v[2], v[3]), top = Math.max(v[2], v[3]);
	drawLine(g, hilo.getLineStyle(), x, v[1], bottom);
	drawLine(g, hilo.getLineStyle(), x, top, v[0]);
	Point a = toPixel(x, bottom), b = toPixel(x, top);
	int w = body.getSymbolSize();
	// Inverted views run the data x direction vertically, so the body is w pixels tall. For
	// example, w 6 spans a.y - 3 to a.y + 3.
	Rectangle r = inverted
	    ? new Rectangle(Math.min(a.x, b.x), a.y - w / 2, Math.abs(b.x - a.x), w)
	    : new Rectangle(a.x - w / 2, Math.min(a.y, b.y), w, Math.abs(a.y - b.y));
	// In the simple form, rising bodies are left hollow.
	if ((complex || !rising) && body.getFillStyle() != null)
	    body.getFillStyle().fillRect(g, r.x, r.y, r.width, r.height);
	JCLineStyle ls = outline.getLineStyle();
	if (ls != null && ls.getPattern() != JCLineStyle.NONE)
	    ls.drawRect(g, r.x, r.y, r.width, r.height);
    }
}
