/*
 * Checks the bar, stacking bar, area, stacking area and pie drawing. Each test paints a view into
 * an image and reads pixels at positions taken from the axes' toPixel, so colours are checked
 * where the data says they belong. The tests also check the bar layout rows, the spans returned by
 * ChartDrawUtil.stack, the order and thresholding of pie slices, pick and unpick, and the legend
 * item for the pie's other slice. The helpers build a view whose first two series are filled red
 * and blue, paint it, and compare colours without alpha.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class BarAreaPieTest {
    /**
     * Used as a hole in the data arrays, and passed to ChartDrawUtil.stack as its hole value.
     */
    static final double H = Double.MAX_VALUE;

    /** A chart of one view of the given type and series, in a frame, sized 400x300. */
    static ChartDataView view(int type, double[] x, double[]... ys) {
	ChartDataView v = PlotDrawTest.shown(type, x, ys);
	// Only the first two series get fixed fill colours; any further series keep their own style.
	v.getChartStyle(0).setFillColor(Color.red);
	if (ys.length > 1)
	    v.getChartStyle(1).setFillColor(Color.blue);
	return v;
    }

    static BufferedImage paint(ChartDataView v) {
	return ChartTest.paint(v.chart);
    }

    static int rgb(BufferedImage img, int x, int y) {
	// Alpha is dropped so results compare with Color.getRGB() & 0xffffff whatever the image's
	// alpha.
	return img.getRGB(x, y) & 0xffffff;
    }

    /** Checks each bar {series, point, x, y, w, h} spans from..to in y and has its colour. */
    static void checkBar(ChartDataView v, BufferedImage img, int[] b, double from, double to, Color c) {
	// Taking min and abs makes the check work whichever end of the bar maps to the smaller pixel.
	// The colour is sampled at the bar's centre, columns 2 to 5 being x, y, width and height.
	int p0 = v.yaxis.toPixel(from), p1 = v.yaxis.toPixel(to);
	assertEquals(Math.min(p0, p1), b[3]);
	assertEquals(Math.abs(p1 - p0), b[5]);
	assertEquals(c.getRGB() & 0xffffff, rgb(img, b[2] + b[4] / 2, b[3] + b[5] / 2));
    }

    @Test
    public void barsHaveHeightsColoursClustersAndPick() {
	// Six values less one hole gives five bars: rows 0 to 2 are series 0 and rows 3 and 4 are
	// series 1, so bars[2] is the negative bar at point 2 and bars[3] is series 1 at point 0.
	ChartDataView v = view(ChartDataView.BAR, new double[] {1, 2, 3},
			       new double[] {4, 2, -1}, new double[] {3, H, 5});
	v.getBarChartFormat().setClusterWidth(60);
	BufferedImage img = paint(v);
	int[][] bars = ((BarChartDraw) v.drawObject).layout();
	assertEquals("hole leaves no bar", 5, bars.length);
	checkBar(v, img, bars[0], 0, 4, Color.red);
	checkBar(v, img, bars[2], -1, 0, Color.red);
	checkBar(v, img, bars[3], 0, 3, Color.blue);
	// cluster of point 0: two bars side by side, 60% of the x step wide together
	int step = v.xaxis.toPixel(2) - v.xaxis.toPixel(1);
	// The red bar of point 0 ends where the blue one begins, within one pixel.
	assertEquals(bars[0][2] + bars[0][4], bars[3][2], 1);
	// With a step of 100 pixels, the two widths must add up to 60, within 2.
	assertEquals(step * 0.6, bars[0][4] + bars[3][4], 2);
	assertEquals(v.xaxis.toPixel(1), bars[3][2], 1);

	// A point 2 pixels inside the blue bar's top-left corner is inside the bar, so the distance is
	// 0.
	JCDataIndex idx = v.drawObject.pick(new Point(bars[3][2] + 2, bars[3][3] + 2), -1);
	assertEquals(1, idx.getSeriesIndex());
	assertEquals(0, idx.getPoint());
	assertEquals(0, idx.getDistance());
	// Columns 6 and 7 of a layout row hold the point that unpick reports for that bar.
	assertEquals(new Point(bars[3][6], bars[3][7]), v.drawObject.unpick(0, 1));

	// inverted: the value runs along x
	v.setIsInverted(true);
	img = paint(v);
	int[] b = ((BarChartDraw) v.drawObject).layout()[0];
	// Once inverted, the value 0..4 spans the bar's width, column 4, instead of its height.
	assertEquals(Math.abs(v.yaxis.toPixel(4) - v.yaxis.toPixel(0)), b[4]);
	assertEquals(Color.red.getRGB() & 0xffffff, rgb(img, b[2] + b[4] / 2, b[3] + b[5] / 2));
    }

    @Test
    public void stackingAddsSeriesApartBySign() {
	ChartDataViewSeries[] s = view(ChartDataView.STACKING_BAR, new double[] {1, 2},
	    new double[] {3, 1}, new double[] {-2, 1}, new double[] {4, H}).getSeries();
	// st[0] holds the bottoms and st[1] the tops, indexed [series][point]. At point 0, series 0
	// spans 0..3, the negative -2 spans 0..-2 apart from it, and 4 stacks on the positive sum,
	// 3..7. At point 1 the tops are 1 and 2, and the hole keeps H.
	double[][][] st = ChartDrawUtil.stack(s, 0, 1, false, H, s[0].getParent().yaxis);
	assertArrayEquals(new double[] {0, 0, 3}, new double[] {st[0][0][0], st[0][1][0], st[0][2][0]}, 0);
	assertArrayEquals(new double[] {3, -2, 7}, new double[] {st[1][0][0], st[1][1][0], st[1][2][0]}, 0);
	assertEquals(2, st[1][1][1], 0);
	assertEquals(H, st[1][2][1], 0);

	ChartDataView v = s[0].getParent();
	BufferedImage img = paint(v);
	int[][] bars = ((BarChartDraw) v.drawObject).layout();
	// Six values less the hole gives five bars: bars[1] is series 0 at point 1, bars[2] is series
	// 1 at point 0, and bars[3] is series 1 at point 1.
	assertEquals(5, bars.length);
	checkBar(v, img, bars[1], 0, 1, Color.red);
	checkBar(v, img, bars[3], 1, 2, Color.blue);
	checkBar(v, img, bars[2], -2, 0, Color.blue);
	// percent mode: point 0 is 3/9, -2/9, 7/9
	v.getBarChartFormat().set100Percent(true);
	st = ChartDrawUtil.stack(s, 0, 1, true, H, v.yaxis);
	// The top of series 2 at point 0 is (3+4)/9 of 100, about 77.78.
	assertEquals(700.0 / 9, st[1][2][0], 1e-9);
    }

    @Test
    public void threeDBarsHaveDepthFaces() {
	ChartDataView v = view(ChartDataView.BAR, new double[] {1, 2}, new double[] {4, 2});
	BufferedImage flat = paint(v);
	int[] b = ((BarChartDraw) v.drawObject).layout()[0];
	int right = b[2] + b[4] + 2, midY = b[3] + b[5] / 2;
	// Before depth is set, there is no doubly darkened side face right of the bar.
	assertNotEquals(Color.red.darker().darker().getRGB() & 0xffffff, rgb(flat, right, midY));
	v.chart.chartArea.setDepth(20);
	BufferedImage deep = paint(v);
	assertTrue(v.chart.chartArea.xDepth > 2);
	b = ((BarChartDraw) v.drawObject).layout()[0];
	// With depth, the face to the right of the bar is the fill darkened twice and the face above
	// it is darkened once.
	assertEquals(Color.red.darker().darker().getRGB() & 0xffffff, rgb(deep, b[2] + b[4] + 2, b[3] + b[5] / 2));
	assertEquals(Color.red.darker().getRGB() & 0xffffff, rgb(deep, b[2] + b[4] / 2, b[3] - 2));
	// seen from below left the depth grows towards the axes: their annotations go beyond it
	JCChartArea ca = v.chart.chartArea;
	ca.setDepth(30);
	ca.setElevation(-25);
	ca.setRotation(-30);
	v.setOutlineColor(Color.red);
	deep = paint(v);
	Rectangle p = ca.plotRect;
	// These widths and heights are positive only when xDepth and yDepth are negative, as they are
	// in this view. The strips left of and below the plot area, where the depth goes, must then
	// hold no black pixel.
	assertEquals(0, ChartTest.count(deep, new Rectangle(p.x + ca.xDepth + 4, p.y - ca.yDepth + 1, -ca.xDepth - 5,
	    p.height + ca.yDepth - 1), Color.black));
	assertEquals(0, ChartTest.count(deep, new Rectangle(p.x, p.y + p.height + 1, p.width + ca.xDepth,
	    -ca.yDepth - 5), Color.black));
    }

    @Test
    public void areasFillToOriginWithGapsAndStack() {
	double[] x = {1, 2, 3, 4, 5};
	ChartDataView v = view(ChartDataView.AREA, x, new double[] {1, 2, H, 2, 1});
	BufferedImage img = paint(v);
	int red = Color.red.getRGB() & 0xffffff;
	int y1 = v.yaxis.toPixel(1);
	// At x=1.5 the line stands at 1.5, so y=1.2 lies inside the fill. Around x=3 the hole leaves
	// no fill. At x=1.2 the line stands at 1.2, so y=1.9 lies above it.
	assertEquals(red, rgb(img, v.xaxis.toPixel(1.5), v.yaxis.toPixel(1.2)));
	assertNotEquals("hole leaves a gap", red, rgb(img, v.xaxis.toPixel(2.8), y1));
	assertNotEquals(red, rgb(img, v.xaxis.toPixel(1.2), v.yaxis.toPixel(1.9)));

	v = view(ChartDataView.STACKING_AREA, x, new double[] {1, 1, 1, 1, 1}, new double[] {2, 2, 2, 2, 2});
	img = paint(v);
	// Series 0 fills 0..1 in red and series 1 fills 1..3 in blue above it; 3 pixels above y=3 is
	// outside both.
	assertEquals(red, rgb(img, v.xaxis.toPixel(3), v.yaxis.toPixel(0.5)));
	assertEquals(Color.blue.getRGB() & 0xffffff, rgb(img, v.xaxis.toPixel(3), v.yaxis.toPixel(2.5)));
	assertNotEquals(Color.blue.getRGB() & 0xffffff, rgb(img, v.xaxis.toPixel(3), v.yaxis.toPixel(3) - 3));
    }

    @Test
    public void shortSeriesLeaveOthersWholeAndBackPlaneGoesBehind() {
	ChartDataView v = view(ChartDataView.BAR, new double[] {1, 2, 3}, new double[] {4, 2, 3}, new double[] {3, 1});
	paint(v);
	// Series 1 has two points, so the bars number 3 + 2 = 5.
	assertEquals("each series its own points", 5, ((BarChartDraw) v.drawObject).layout().length);
	v.setChartType(ChartDataView.AREA);
	BufferedImage img = paint(v);
	// The shorter blue area ends at its last point, so at x=2.5 the red one shows.
	assertEquals(Color.red.getRGB() & 0xffffff, rgb(img, v.xaxis.toPixel(2.5), v.yaxis.toPixel(1)));

	// a plot on the back plane of 3D bars is hidden behind them
	v.setChartType(ChartDataView.BAR);
	v.chart.addDataView(0);
	// The inserted view is at index 0: a green line at y=1 across all the bars.
	ChartDataView p = v.chart.getDataView(0);
	p.setX(new double[] {0.5, 3.5});
	p.setSeries(new ChartDataViewSeries[] {new ChartDataViewSeries((double[]) null, new double[] {1, 1}, p)});
	p.getChartStyle(0).setLineColor(Color.green);
	v.chart.chartArea.setDepth(20);
	img = paint(v);
	int[] b = ((BarChartDraw) v.drawObject).layout()[0];
	// At the bar's centre column and the line's height the pixel is red, so the 3D bar hides the
	// line.
	assertEquals(Color.red.getRGB() & 0xffffff, rgb(img, b[2] + b[4] / 2, p.yaxis.toPixel(1, false)));
    }

    /** The series order of the slices and their angles, "other" as -10. */
    static String slices(PieData d) {
	StringBuilder sb = new StringBuilder();
	for (int k = 0; k < d.num_slices_pie; k++)
	    sb.append(d.percents[k].index).append(':').append(Math.round(d.percents[k].pct * 3.6)).append(' ');
	return sb.toString().trim();
    }

    @Test
    public void pieSlicesSortThresholdAndDraw() {
	ChartDataView v = view(ChartDataView.PIE, new double[] {1},
	    new double[] {2}, new double[] {8}, new double[] {4}, new double[] {6});
	PieChartDraw draw = (PieChartDraw) v.drawObject;
	JCPieChartFormat f = v.getPieChartFormat();
	// The values 2, 8, 4 and 6 add up to 20, giving 10%, 40%, 20% and 30%, which is 36, 144, 72
	// and 108 degrees.
	assertEquals("0:36 1:144 2:72 3:108", slices(draw.calcPie(v.getSeries(), 0, f)));
	f.setSortOrder(JCPieChartFormat.ASCENDING_ORDER);
	assertEquals("0:36 2:72 3:108 1:144", slices(draw.calcPie(v.getSeries(), 0, f)));
	f.setSortOrder(JCPieChartFormat.DESCENDING_ORDER);
	assertEquals("1:144 3:108 2:72 0:36", slices(draw.calcPie(v.getSeries(), 0, f)));
	// slices under 25% join "other", drawn last
	f.setThresholdValue(25);
	// The 10% and 20% slices fall under 25 and join into other: 30%, 108 degrees.
	assertEquals("1:144 3:108 -10:108", slices(draw.calcPie(v.getSeries(), 0, f)));
	// the smallest slices making up at most 30% of the pie
	f.setThresholdMethod(JCPieChartFormat.PIE_PERCENTILE);
	f.setThresholdValue(30);
	// The smallest slices, 10% and 20%, make up exactly 30% and join other.
	assertEquals("1:144 3:108 -10:108", slices(draw.calcPie(v.getSeries(), 0, f)));
	f.setMinSlices(3);
	// Keeping three real slices moves series 2 back out, which leaves other with only 10%, 36
	// degrees.
	assertEquals("1:144 3:108 2:72 -10:36", slices(draw.calcPie(v.getSeries(), 0, f)));
	f.setExplodeList(new Point[] {new Point(JCPieChartFormat.OTHER_SLICE, 0)});
	// Entry 3 is other, the fourth slice in the list.
	assertTrue(draw.calcPie(v.getSeries(), 0, f).exploded[3]);

	BufferedImage img = paint(v);
	PiePosition p = draw.info.pos[0];
	// series 1 is the first slice, clockwise from 12 o'clock; "other" is pulled out
	assertEquals(v.getChartStyle(1).getFillColor().getRGB() & 0xffffff, rgb(img, p.cx + 5, p.cy - 20));
	// Other is exploded, so its offset is not zero.
	assertNotEquals(0, p.offset[3].x);
    }

    @Test
    public void areasAndPiesPickAndUnpick() {
	ChartDataView v = view(ChartDataView.STACKING_AREA, new double[] {1, 2}, new double[] {1, 2}, new double[] {2, H});
	JCChartLabel l = new JCChartLabel("hole", JCChartLabel.ATTACH_DATAINDEX);
	l.setDataView(v);
	l.setDataIndex(1, 1);
	l.setForeground(Color.green);
	v.chart.addChartLabel(l);
	BufferedImage img = paint(v);
	// The label is tied to series 1 at point 1, which is a hole, so no green appears anywhere.
	assertEquals(0, ChartTest.count(img, new Rectangle(0, 0, 400, 300), Color.green));
	// Series 1 at point 0 is drawn at x=1 and stacked y=1+2=3.
	assertEquals(PlotDrawTest.px(v, 1, 3), v.drawObject.unpick(0, 1));
	JCDataIndex i = v.chart.pickPoint(v.xaxis.toPixel(1.1), v.yaxis.toPixel(2.9));
	assertEquals(1, i.getSeriesIndex());
	assertEquals(0, i.getPoint());

	// Values 3 and 1 give 75% and 25%, so series 1 is a quarter of the pie.
	v = view(ChartDataView.PIE, new double[] {1}, new double[] {3}, new double[] {1});
	v.getPieChartFormat().setExplodeList(new Point[] {new Point(1, 0)});
	paint(v);
	PieChartDraw d = (PieChartDraw) v.drawObject;
	PiePosition p = d.info.pos[0];
	// series 1 is the upper left quarter, pulled out by 10 along its middle
	Point u = d.unpick(0, 1);
	// The middle of that quarter is at 45 degrees, so each coordinate is offset by (radius + 10)
	// times sqrt(.5).
	assertEquals(p.cx - (d.rx + 10) * Math.sqrt(.5), u.x, 1.5);
	assertEquals(p.cy - (d.ry + 10) * Math.sqrt(.5), u.y, 1.5);
	assertEquals(1, v.chart.pickPoint(p.cx - 20, p.cy - 20).getSeriesIndex());
	// Below and left of the centre lies series 0.
	assertEquals(0, d.pick(new Point(p.cx - 20, p.cy + 20), -1).getSeriesIndex());
    }

    @Test
    public void pieOtherSliceHasLegendItem() {
	ChartDataView v = view(ChartDataView.PIE, new double[] {1}, new double[] {3}, new double[] {1});
	JCPieChartFormat f = v.getPieChartFormat();
	// Series 1, at 25%, falls under 30 and goes into other.
	f.setThresholdValue(30);
	paint(v);
	f.setOtherLabel("Small items");
	// The label set after the first paint reaches the legend on the second.
	paint(v);
	java.util.Vector g = (java.util.Vector) v.chart.getLegend().items.elementAt(0);
	JCLegendItem it = (JCLegendItem) g.lastElement();
	assertEquals(4, g.size());
	assertSame(f.getOtherStyle(), it.symbol);
	assertFalse(v.chart.getLegend().isTitleItem(it));
	// The last legend item of the view's group draws with the other slice's style and shows the
	// other label; it is not the title.
	assertEquals("Small items", String.valueOf(it.contents));
    }
}
