package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import jclass.util.JCVector;

/**
 * One set of data shown in a chart with one chart type: the x values shared by its series (ARRAY
 * data), its series, point labels, the axes it is drawn against, its per-series styles and the
 * format objects of the chart types. The data comes from a Chartable through a DataInterpretation;
 * when the Chartable is Observable (a ChartDataModel) the view follows its ChartDataModelUpdate
 * messages.
 */
public class ChartDataView extends TrackChange implements Observer {
    /** Chart types; each indexes ChartDraw.drawables. */
    public static final int PLOT = 0, SCATTER_PLOT = 1, POLAR = 2, RADAR = 3, AREA_RADAR = 4,
	HILO = 5, HILO_OPEN_CLOSE = 6, CANDLE = 7, AREA = 8, BAR = 9, STACKING_BAR = 10, PIE = 11,
	STACKING_AREA = 12;
    /**
     * The order must match the type constants, and chartType_values[i] == i. setChartType checks
     * its range against these arrays.
     */
    public static String[] chartType_strings = {"Plot", "Scatter", "Polar", "Radar", "AreaRadar",
	"Hilo", "HiloOpenClose", "Candle", "Area", "Bar", "StackingBar", "Pie", "StackingArea"};
    public static int[] chartType_values = {PLOT, SCATTER_PLOT, POLAR, RADAR, AREA_RADAR, HILO,
	HILO_OPEN_CLOSE, CANDLE, AREA, BAR, STACKING_BAR, PIE, STACKING_AREA};

    /**
     * The counter is shared by all views and never reset, so default names number views across the
     * program.
     */
    protected static int dataViewNum = 0;
    /** Change flags: data (axes bounds follow) and data seen in the legend too. */
    static final int DATA = RECALC | NOTIFY_AXES_RECALC, DATA_LEGEND = DATA | NOTIFY_LEGEND_RECALC;

    boolean autoLabel = false;
    boolean bufferPlotData = false;
    JCChart chart;
    int chartType = PLOT;
    Chartable dataSource;
    /** Chartable.ARRAY or Chartable.GENERAL, as the data source declared. */
    int datatype = Chartable.ARRAY;
    boolean drawFrontPlane = false;
    boolean fastUpdate = false;
    /**
     * Any data value equal to the hole value counts as missing.
     */
    double holeValue = Double.MAX_VALUE;
    boolean isInverted = false;
    boolean isShowing = true;
    boolean isShowingInLegend = true;
    Color outlineColor = Color.black;
    JCVector pointLabels;
    Vector series = new Vector();
    JCAxis xaxis;
    JCAxis yaxis;
    /** The draw object of the chart type, made when the view has a chart. */
    ChartDraw drawObject;

    double[] xvalues;
    String name;
    boolean isBatched = false;
    DataInterpretation dataInterp;
    Vector chartStyles = new Vector();
    JCBarChartFormat barFormat;
    JCPieChartFormat pieFormat;
    JCHiloChartFormat hiloFormat;
    JCHLOCChartFormat hlocFormat;
    JCCandleChartFormat candleFormat;
    JCAreaChartFormat areaFormat;

    public ChartDataView() {
	// The default name is a bundle string followed by the view's creation number.
	name = JCChartBundle.string("jclass.chart.Key26") + (++dataViewNum);
    }

    /** Called by the chart that adds this view: sets the owner and makes the draw object. */
    void setParent(JCChart c) {
	chart = c;
	// With no chart there is no draw object.
	drawObject = (c == null) ? null : ChartDraw.makeDrawObject(this);
	// default styles take the chart's colours in turn: make them in series order now, not in
	// the order that painting asks for them
	for (int i = 0; c != null && i < series.size(); i++)
	    getChartStyle(i);
    }

    public JCChart getParent() { return chart; }

    /** Nothing heavy: the chart area recalculates the axes and draws. */
    public void recalc() {
	if (chart != null && drawObject == null)
	    drawObject = ChartDraw.makeDrawObject(this);
    }

    /** A true change is passed on to the chart unless this view is batched. */
    public void setChanged(boolean chg, int flag) {
	super.setChanged(chg, flag);
	// Any real change drops the cached auto labels, so the next draw rebuilds them from current
	// data.
	if (chg)
	    autoLabels = null;
	// While batched, only the base class records the change.
	if (chg && !isBatched && chart != null)
	    chart.setChanged(true, flag);
    }

    public boolean getIsBatched() { return isBatched; }

    /** While batched, changes are recorded but not sent to the chart; releasing sends one. */
    public void setIsBatched(boolean b) {
	if (isBatched == b)
	    return;
	isBatched = b;
	// On release, a recorded change is passed on once, with the recorded flag.
	if (!b && changed && chart != null)
	    chart.setChanged(true, changedFlag);
    }

    // ---------------------------------------------------------------- data

    /**
     * Loads the data of the given source through the DataInterpretation it declares, with its
     * point labels, series names and labels and name. An Observable source is followed.
     */
    public void setDataSource(Chartable d) {
	// Unregister from the old source so it no longer holds this view.
	if (dataSource instanceof Observable)
	    ((Observable)dataSource).deleteObserver(this);
	dataSource = d;
	// Until the new interpretation exists, update() returns early.
	dataInterp = null;
	if (d == null) {
	    xvalues = null;
	    series.removeAllElements();
	} else {
	    datatype = d.getDataInterpretation();
	    // Batching during the load keeps the many changes the interpretation makes from each
	    // reaching the chart. The earlier batching state is restored so an outer batch stays in
	    // effect, and one change is sent at the end.
	    boolean b = isBatched;
	    isBatched = true;
	    dataInterp = DataInterpretation.getData(this, d);
	    dataInterp.changePointLabels();
	    dataInterp.changeSeriesNames();
	    dataInterp.changeSeriesLabels();
	    // The view keeps its own name when the source has none.
	    if (d.getName() != null)
		dataInterp.changeName();
	    isBatched = b;
	    // Following starts only after the data is loaded.
	    if (d instanceof Observable)
		((Observable)d).addObserver(this);
	}
	setChanged(true, DATA_LEGEND);
    }

    /**
     * Applies a ChartDataModelUpdate of the data source: row is the source row (a series row;
     * in ARRAY data row 0 holds the x values), column the point index. A null argument reloads
     * everything.
     */
    public void update(Observable o, Object arg) {
	// Messages from a source that has been replaced, or that come before loading, are ignored.
	if (o != dataSource || dataInterp == null)
	    return;
	// Any other argument, including null, reloads everything.
	if (!(arg instanceof ChartDataModelUpdate)) {
	    dataInterp.reset(0, 0);
	    setChanged(true, DATA_LEGEND);
	    return;
	}
	ChartDataModelUpdate u = (ChartDataModelUpdate)arg;
	DataInterpretation di = dataInterp;
	int r = u.row, c = u.column;
	switch (u.message) {
	case ChartDataModelUpdate.CHANGE_VALUE: di.changeValue(r, c); break;
	case ChartDataModelUpdate.ADD_VALUE: di.addValue(r, c); break;
	case ChartDataModelUpdate.REMOVE_VALUE: di.removeValue(r, c); break;
	case ChartDataModelUpdate.CHANGE_ROW: di.changeRow(r, c); break;
	case ChartDataModelUpdate.ADD_ROW: di.addRow(r, c); break;
	case ChartDataModelUpdate.REMOVE_ROW: di.removeRow(r, c); break;
	case ChartDataModelUpdate.CHANGE_COLUMN: di.changeColumn(r, c); break;
	case ChartDataModelUpdate.ADD_COLUMN: di.addColumn(r, c); break;
	case ChartDataModelUpdate.REMOVE_COLUMN: di.removeColumn(r, c); break;
	case ChartDataModelUpdate.APPEND_COLUMNS: {
	    // The number of new columns is the length of row 0 minus the first new column. For
	    // example, 12 values with c = 10 appends 2.
	    Vector first = dataSource.getRow(0);
	    int n = (first == null ? 0 : first.size()) - c;
	    if (n > 0)
		di.appendColumns(r, c, n);
	    break;
	}
	case ChartDataModelUpdate.CHANGE_POINT_LABEL: di.changePointLabel(r, c); break;
	case ChartDataModelUpdate.CHANGE_SERIES_NAME: di.changeSeriesName(r, c); break;
	case ChartDataModelUpdate.CHANGE_SERIES_LABEL: di.changeSeriesLabel(r, c); break;
	case ChartDataModelUpdate.RESET: di.reset(r, c); break;
	case ChartDataModelUpdate.RELOAD_DATA: di.loadData(dataSource); break;
	case ChartDataModelUpdate.CHANGE_DATA_INTERPRETATION:
	// setDataSource flags its own change, so return here to avoid a second one.
	case ChartDataModelUpdate.CONNECT: setDataSource(dataSource); return;
	// Following stops, but the loaded data stays and no change is flagged.
	case ChartDataModelUpdate.DISCONNECT: o.deleteObserver(this); return;
	case ChartDataModelUpdate.CHANGE_ALL_POINT_LABELS: di.changePointLabels(); break;
	case ChartDataModelUpdate.CHANGE_ALL_SERIES_NAMES: di.changeSeriesNames(); break;
	case ChartDataModelUpdate.CHANGE_ALL_SERIES_LABELS: di.changeSeriesLabels(); break;
	case ChartDataModelUpdate.CHANGE_NAME: di.changeName(); break;
	// Unknown messages change nothing.
	default: return;
	}
	setChanged(true, DATA_LEGEND);
    }

    /**
     * Asks the data source to take a new value for a point of the series; false (and no change)
     * when it rejects it. Without an editable source the edit stays in the view.
     */
    public boolean editPoint(ChartDataViewSeries s, int point, double v) {
	int i = getSeriesIndex(s);
	// A series that is not in this view gives false.
	if (i < 0)
	    return false;
	if (dataInterp != null && dataSource instanceof EditableChartable)
	    return dataInterp.editPoint(point, i, v);
	return true;
    }

    /** The x values shared by the series (ARRAY data); null for GENERAL data. */
    public double[] getX() { return xvalues; }

    public void setX(double[] x) {
	xvalues = x;
	setChanged(true, DATA);
    }

    /** A copy of the shared x values, or of the first series' x values when there are none. */
    public double[] getXArrayCopy() {
	double[] x = xvalues;
	if (x == null && series.size() > 0)
	    x = getSeries(0).getX();
	// A copy, so callers can change it without touching the view's data.
	return x == null ? null : x.clone();
    }

    public ChartDataViewSeries[] getSeries() {
	// A new array on each call; the elements are the view's own series objects.
	ChartDataViewSeries[] s = new ChartDataViewSeries[series.size()];
	series.copyInto(s);
	return s;
    }

    public ChartDataViewSeries getSeries(int i) {
	if (i < 0 || i >= series.size())
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key58"));
	return (ChartDataViewSeries)series.elementAt(i);
    }

    public int getNumSeries() { return series.size(); }

    public int getSeriesIndex(ChartDataViewSeries s) { return series.indexOf(s); }

    public void setSeries(ChartDataViewSeries[] s) {
	// Styles are kept, so the new series at index i takes the old style i.
	series.removeAllElements();
	if (s != null)
	    for (int i = 0; i < s.length; i++)
		addSeries(s[i]);
	setChanged(true, DATA_LEGEND);
    }

    public void addSeries(ChartDataViewSeries s) {
	s.parent = this;
	// Drawing order defaults to the series' index when it is added.
	if (s.drawingOrder < 0)
	    s.drawingOrder = series.size();
	series.addElement(s);
	// Making the style now keeps default colours in series order.
	if (chart != null)
	    getChartStyle(series.size() - 1);
	setChanged(true, DATA_LEGEND);
    }

    /** Removes series i and its style, so the later series keep theirs. */
    public void removeSeries(int i) {
	// Removing the style with the series keeps later series paired with their own styles.
	series.removeElementAt(i);
	if (i < chartStyles.size())
	    chartStyles.removeElementAt(i);
	setChanged(true, DATA_LEGEND);
    }

    /** Elements that are not Numbers (a missing value) become the hole value. */
    public double[] toDoubleArray(Vector v) {
	if (v == null)
	    return null;
	double[] d = new double[v.size()];
	for (int i = 0; i < d.length; i++) {
	    Object o = v.elementAt(i);
	    // Null and other non-Number elements become holes.
	    d[i] = (o instanceof Number) ? ((Number)o).doubleValue() : holeValue;
	}
	return d;
    }

    public String[] getPointLabels() {
	// An empty label list is treated like none.
	if (pointLabels == null || pointLabels.size() == 0)
	    return null;
	String[] s = new String[pointLabels.size()];
	for (int i = 0; i < s.length; i++) {
	    Object o = pointLabels.elementAt(i);
	    s[i] = o == null ? null : o.toString();
	}
	return s;
    }

    public void setPointLabels(String[] labels) {
	if (labels == null) {
	    pointLabels = null;
	} else {
	    // Labels are copied, so later changes to the array do not reach the view.
	    pointLabels = new JCVector(labels.length);
	    for (int i = 0; i < labels.length; i++)
		pointLabels.addElement(labels[i]);
	}
	setChanged(true, DATA);
    }

    public String getName() { return name; }

    public void setName(String s) {
	name = s;
	setChanged(true, NOTIFY_LEGEND_RECALC);
    }

    public double getHoleValue() { return holeValue; }

    /** Values equal to the old hole value become the new one, so holes stay holes. */
    public void setHoleValue(double v) {
	// A NaN hole value never equals itself, so NaN holes are neither detected nor replaced.
	double old = holeValue;
	if (old == v)
	    return;
	holeValue = v;
	// Arrays are changed in place. A real value already equal to v becomes a hole too.
	replace(xvalues, old, v);
	for (int i = 0; i < series.size(); i++) {
	    ChartDataViewSeries s = getSeries(i);
	    // A series sharing the view's x array was already handled above.
	    if (s.getX() != xvalues)
		replace(s.getX(), old, v);
	    replace(s.getY(), old, v);
	}
	setChanged(true, DATA);
    }

    private static void replace(double[] d, double from, double to) {
	if (d != null)
	    for (int i = 0; i < d.length; i++)
		if (d[i] == from)
		    d[i] = to;
    }

    // ---------------------------------------------------------------- auto labels

    public boolean getAutoLabel() { return autoLabel; }

    public void setAutoLabel(boolean b) {
	if (autoLabel == b)
	    return;
	autoLabel = b;
	setChanged(true, RECALC);
    }

    /**
     * The automatic label of a point: its y value, or null when autoLabel is off, the point is a
     * hole or out of range. Labels follow the data, so the hooks below only mark the change.
     */
    public String getAutoLabelText(int s, int point) {
	if (!autoLabel || s < 0 || s >= series.size())
	    return null;
	double[] y = getSeries(s).getY();
	if (y == null || point < 0 || point >= y.length || y[point] == holeValue)
	    return null;
	// For example, 3 gives "3.0" and 2.5 gives "2.5".
	return String.valueOf(y[point]);
    }

    /**
     * Labels are rebuilt from the data, so these hooks only mark a change.
     */
    public void addAutoLabels(int s, int point) { if (autoLabel) setChanged(true, RECALC); }

    public void removeAutoLabels(int s, int point) { if (autoLabel) setChanged(true, RECALC); }

    public void setAutoLabelText(int column, int point) { if (autoLabel) setChanged(true, RECALC); }

    /** The automatic labels of the points, made on the first draw after a change of the view. */
    transient Vector autoLabels;

    /** Draws a label with its value at each point of the showing series (the chart calls this). */
    void drawAutoLabels(Graphics g) {
	if (!autoLabel || !isShowing || chart == null)
	    return;
	// Built on the first draw after setChanged clears the cache.
	if (autoLabels == null) {
	    autoLabels = new Vector();
	    for (int s = 0; s < series.size(); s++) {
		double[] y = getSeries(s).getY();
		// Labels are made for hidden series too; showing is checked at each draw.
		for (int p = 0; y != null && p < y.length; p++) {
		    String text = getAutoLabelText(s, p);
		    if (text == null)
			continue;
		    JCChartLabel l = new JCChartLabel(text, JCChartLabel.ATTACH_DATAINDEX);
		    l.setDataView(this);
		    l.setDataIndex(s, p);
		    l.setParent(chart);
		    autoLabels.addElement(l);
		}
	    }
	}
	for (int i = 0; i < autoLabels.size(); i++) {
	    JCChartLabel l = (JCChartLabel)autoLabels.elementAt(i);
	    if (getSeries(l.getSeriesIndex()).getIsShowing())
		l.draw(g);
	}
    }

    // ---------------------------------------------------------------- chart type, styles, formats

    public int getChartType() { return chartType; }

    public void setChartType(int t) {
	if (t < 0 || t >= chartType_values.length)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key55"));
	if (t == chartType)
	    return;
	chartType = t;
	// Without a chart, setParent makes the draw object later.
	if (chart != null)
	    drawObject = ChartDraw.makeDrawObject(this);
	setChanged(true, DATA_LEGEND | LAYOUT);
    }

    /**
     * These are the types that draw depth faces in a 3D chart area.
     */
    public boolean is3DChartType() {
	return chartType == AREA || chartType == BAR || chartType == STACKING_BAR
	    || chartType == PIE || chartType == STACKING_AREA;
    }

    public int getNumSeriesPerData() {
	// The count is 1 until a draw object exists.
	return drawObject == null ? 1 : drawObject.getNumSeriesPerData();
    }

    /** The style of series (or style slot) i, made with the chart's next default colour when missing. */
    public JCChartStyle getChartStyle(int i) {
	if (i < 0)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key60"));
	// setSize pads with nulls. For example, asking for i = 5 with 2 styles leaves slots 2..4 null
	// until they are asked for.
	if (i >= chartStyles.size())
	    chartStyles.setSize(i + 1);
	JCChartStyle s = (JCChartStyle)chartStyles.elementAt(i);
	if (s == null) {
	    s = JCChartStyle.makeDefault(chart, this);
	    chartStyles.setElementAt(s, i);
	}
	return s;
    }

    public void setChartStyle(int i, JCChartStyle s) {
	if (i < 0)
	    throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key60"));
	if (i >= chartStyles.size())
	    chartStyles.setSize(i + 1);
	// A null style is allowed; the next getChartStyle replaces it with a default.
	chartStyles.setElementAt(s, i);
	if (s != null)
	    s.addParent(this);
	setChanged(true, REDRAW | NOTIFY_LEGEND_REDRAW);
    }

    public JCBarChartFormat getBarChartFormat() {
	// Each format is made once per view, on first request.
	if (barFormat == null)
	    barFormat = new JCBarChartFormat(this);
	return barFormat;
    }

    public JCPieChartFormat getPieChartFormat() {
	if (pieFormat == null)
	    pieFormat = new JCPieChartFormat(this);
	return pieFormat;
    }

    public JCHiloChartFormat getHiloChartFormat() {
	if (hiloFormat == null)
	    hiloFormat = new JCHiloChartFormat(this);
	return hiloFormat;
    }

    public JCHLOCChartFormat getHLOCChartFormat() {
	if (hlocFormat == null)
	    hlocFormat = new JCHLOCChartFormat(this);
	return hlocFormat;
    }

    public JCCandleChartFormat getCandleChartFormat() {
	if (candleFormat == null)
	    candleFormat = new JCCandleChartFormat(this);
	return candleFormat;
    }

    public JCAreaChartFormat getAreaChartFormat() {
	if (areaFormat == null)
	    areaFormat = new JCAreaChartFormat(this);
	return areaFormat;
    }

    // ---------------------------------------------------------------- other properties

    public JCAxis getXAxis() { return xaxis; }

    public void setXAxis(JCAxis a) {
	// A null axis is accepted, and the draw objects then lay out nothing.
	xaxis = a;
	setChanged(true, DATA);
    }

    public JCAxis getYAxis() { return yaxis; }

    public void setYAxis(JCAxis a) {
	yaxis = a;
	setChanged(true, DATA);
    }

    public boolean getIsShowing() { return isShowing; }

    public void setIsShowing(boolean b) {
	if (isShowing == b)
	    return;
	isShowing = b;
	setChanged(true, DATA_LEGEND);
    }

    public boolean getIsShowingInLegend() { return isShowingInLegend; }

    public void setIsShowingInLegend(boolean b) {
	if (isShowingInLegend == b)
	    return;
	isShowingInLegend = b;
	setChanged(true, NOTIFY_LEGEND_RECALC);
    }

    public boolean getIsInverted() { return isInverted; }

    public void setIsInverted(boolean b) {
	if (isInverted == b)
	    return;
	isInverted = b;
	setChanged(true, DATA | LAYOUT);
    }

    public boolean getBufferPlotData() { return bufferPlotData; }

    public void setBufferPlotData(boolean b) {
	if (bufferPlotData == b)
	    return;
	bufferPlotData = b;
	setChanged(true, RECALC);
    }

    public boolean getFastUpdate() { return fastUpdate; }

    public void setFastUpdate(boolean b) {
	if (fastUpdate == b)
	    return;
	fastUpdate = b;
	setChanged(true, RECALC);
    }

    public boolean getDrawFrontPlane() { return drawFrontPlane; }

    public void setDrawFrontPlane(boolean b) {
	if (drawFrontPlane == b)
	    return;
	drawFrontPlane = b;
	setChanged(true, RECALC);
    }

    public Color getOutlineColor() { return outlineColor; }

    public void setOutlineColor(Color c) {
	// A colour change only needs a redraw, not a recalculation.
	outlineColor = c;
	setChanged(true, REDRAW);
    }

    // ---------------------------------------------------------------- HTML

    public void saveParams(String name, HTMLSaveDriver driver) {
	new ChartDataViewHTMLSave(this).save(name, driver);
    }

    public void loadParams(String name, JCChart c) {
	new ChartDataViewHTMLLoad(this).load(name, c);
    }
}
