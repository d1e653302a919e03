package jclass.chart;

import java.io.Serializable;

import jclass.util.JCString;

/**
	Represents a series of data values. ChartDataViewSeries stores the data
	values and the characteristics of the data series: its name, label,
	and whether or not the series is drawn and displayed in the legend.
 */
public class ChartDataViewSeries 
implements Serializable, HTMLHandler
{
	protected ChartDataView	parent;
	private	  double[] 		xvalues,yvalues;	// data array
	protected int			firstPoint;			// first data point
	/**
	 * The default last point follows the data length. The value is used only after setLastPoint
	 * clears isDefault.
	 */
	protected DerivedInt	lastPoint= new DerivedInt(0,true);			// last data point
	protected String		name;				// series name
	protected int			drawingOrder = -1;	// drawing order
	protected boolean		isShowing = true;	// is this series showing?
	protected boolean		isShowingInLegend = true;	// is this series showing in the legend?
	protected boolean		isIncluded = true;
	protected String 		label;						//  Label used when auto-labelling charts.
	protected JCString 		realLabel;					//  Cached label (JCString).

	// -- static variables
	protected static int dataViewSeriesNum = 0;	// serial number of the series

	/**
		Initializes the object.
	*/	
	void init (double[] xvals, double[] yvals, ChartDataView d) {
	
		parent = d;
		xvalues = xvals; yvalues = yvals;

		if (yvals == null)	{
			// With no Y data both bounds are set to Integer.MAX_VALUE, marking the range as unset.
			// getFirstPoint resets firstPoint to 0 once X and Y data exist.
			firstPoint = Integer.MAX_VALUE;
			lastPoint.value = Integer.MAX_VALUE;
			lastPoint.isDefault = true;
		}
		else {
			firstPoint = 0;
			lastPoint.value = maxIndex();
			lastPoint.isDefault = true;
		}
		
		// Each call draws a new number from a class-wide counter, so default names are unique
		// across all views. For example, the third series created gets the bundle prefix followed
		// by 3.
		name = new StringBuffer(String.valueOf(JCChartBundle.string("jclass.chart.Key27"))).append(++dataViewSeriesNum).toString();

	}

	/**
		Constructs a ChartDataViewSeries object with no data values and default
		characteristics.
	*/
	public ChartDataViewSeries () {
	
 		parent = null;
		xvalues = null; yvalues = null;

	}

	/**
		Constructs a ChartDataViewSeries object with the given series data
		values and given associated ChartDataView.
	*/
	ChartDataViewSeries (double[] xvals, double[] yvals, ChartDataView d) {
	
		parent = d;
		xvalues = xvals; yvalues = yvals;

		if (yvals == null) {
			firstPoint = Integer.MAX_VALUE;
			lastPoint.value = Integer.MAX_VALUE;
			lastPoint.isDefault = true;
		}
		else {
			firstPoint = 0;
			lastPoint.value = maxIndex();
			lastPoint.isDefault = true;
		}

	}

	/**
		Edits the data point with the given index, setting its value to
		<B><I>v</I></B>.
		This method calls ChartDataView.editPoint(), so the new value may
		be rejected.
	*/
	public void editPoint (int index, double v) {

		// The parent may veto the edit. The array and change flag are updated only when it
		// accepts. index must be within the Y array.
		boolean write = parent.editPoint (this, index, v);
		if (write) {
			yvalues[index] = v;
			parent.setChanged (true, Changeable.RECALC);
		}

	}

	/**
		Returns the index of the first data point in the series. The
		index returned is the index of the first data point in the
		x and y value arrays.
	*/
	public int getFirstPoint()
	{ 
		// Lazily clears the "no data" marker once both arrays are present.
		if(firstPoint == Integer.MAX_VALUE && getX() != null && getY() != null)
			firstPoint=0;
		return firstPoint; 
	}

	/**
		Sets the index of the first data point in the series to the
		given value. The index is the index of the first data point
		in the x and y value arrays.
	*/
	public void setFirstPoint (int p)
	{ 
		synchronized(this) {
			// p must lie in 0..maxIndex(). With empty data maxIndex() is 0, so only 0 is accepted.
			if(p < 0 || p > maxIndex())
				throw new java.lang.IllegalArgumentException(JCChartBundle.string("jclass.chart.Key40"));
			// An unchanged value returns before notifying the parent, avoiding a needless redraw.
			if (firstPoint == p)
				return;
			firstPoint = p; 
		}
		if(parent != null)
			parent.setChanged(true, ChartDataView.DATA);
	}

	/**
		Returns the index of the last data point in the series. The
		index returned is the index of the last data point in the
		x and y value arrays.
	*/
	public int getLastPoint()
	{ 
		double	xval[] = getX(), yval[] = getY();
		
		if (lastPoint.isDefault && xval != null && yval != null) {
			// While the default applies, the last point tracks the shorter of the X and Y arrays.
			// For example, lengths 10 and 8 give 7.
			return Math.min(yval.length, xval.length) - 1;
		} else {
			return lastPoint.value;
		}
	}
	
	public boolean getLastPointIsDefault() {
		return lastPoint.isDefault;
	}

	/**
		Sets the index of the last data point in the series.
		The index is the index of the last data point in the
		x and y value arrays.
	*/
	public void setLastPoint (int i)
	{ 
		synchronized(this) {
			if(i < 0 || i > maxIndex())
				throw new java.lang.IllegalArgumentException(JCChartBundle.string("jclass.chart.Key101"));
			if (lastPoint.value == i && !lastPoint.isDefault)
				return;
			lastPoint.value = i; 
			// An explicit last point stops tracking the data length until
			// setLastPointIsDefault(true) is called.
			lastPoint.isDefault = false;
		}
		if(parent != null)
			parent.setChanged(true, ChartDataView.DATA);
	}

	/** 
		Sets whether the last point follows the length of the data.
	 */
	public void setLastPointIsDefault(boolean isDefault) {
		synchronized (this) {
			lastPoint.isDefault = isDefault;
		}
		
		if (parent != null)
			parent.setChanged(true, ChartDataView.DATA);
	}
	
	/**
		Returns the name of the series.
	*/
	public String getName()
	{ 
		return name; 
	}

	/**
		Sets the name of the series.
	*/
	public void setName (String newName)
	{ 
		synchronized (this) {
			// Compares references, not contents, so an equal but distinct string is still
			// assigned.
			if (name != newName) name = newName; 
		}
		if(parent != null)
			parent.setChanged (true, Changeable.NOTIFY_LEGEND_RECALC);
	}

	/**
		Returns the ChartDataView associated with the series.
	*/
	public ChartDataView getParent()
	{ 
		return parent; 
	}

	/**
		Returns the style of the series.
	*/
	public JCChartStyle getStyle() {
		if (parent == null) return null;
		int i = parent.getSeriesIndex(this);
		// A series not registered in its parent has no style.
		if (i < 0) return null;
		return parent.getChartStyle(i);
	}
	
	/**
		Sets the style of the series.
	*/
	public void setStyle( JCChartStyle c) {
		if (parent == null) return;
		int i = parent.getSeriesIndex(this);
		parent.setChartStyle(i ,c);
	}			
	
	/**
		Returns the drawing order of the series.
	*/
	public int getDrawingOrder()
	{ 
		return drawingOrder; 
	}

	/**
		Sets the drawing order of this series.
	*/
	public void setDrawingOrder (int drawingOrder)
	{ 
		synchronized(this) {
			if(this.drawingOrder == drawingOrder)
				return;
			this.drawingOrder = drawingOrder;  
		}
		if(parent != null)
			parent.setChanged(true, Changeable.REDRAW | Changeable.NOTIFY_LEGEND_REDRAW);
	}

	/**
		Returns true if this series is to be drawn, false otherwise.
	*/
	public boolean getIsShowing()
	{ 
		return isShowing; 
	}

	/**
		Sets whether or not this series is to be drawn.
	*/
	public void setIsShowing(boolean isShowing)
	{ 
		synchronized(this) {
			if (isShowing == this.isShowing)
				return;
			this.isShowing = isShowing;
		}
	 	if(parent != null)
	 		parent.setChanged(true, ChartDataView.DATA_LEGEND);
	}

	/**
		Returns true if this series is included in the legend, false
		otherwise.
	*/
	public boolean getIsShowingInLegend()
	{ 
		return isShowingInLegend; 
	}

	/**
		Sets whether or not this series is to be drawn in the legend.
	*/
	public void setIsShowingInLegend (boolean isShowingInLegend)
	{ 
		synchronized(this) {
			if (isShowingInLegend == this.isShowingInLegend)
				return;
			this.isShowingInLegend = isShowingInLegend;
		}
		if(parent != null)
		 	parent.setChanged(true, Changeable.NOTIFY_LEGEND_RECALC);
	}

	/**
		Returns true if this series is included in the drawing
		algorithm calculations, false otherwise.
	*/
	public boolean getIsIncluded() {
		return isIncluded;
	}

	/**
		Sets whether or not this series is included in the drawing algorithm
		calculations.
	*/
	public void setIsIncluded(boolean isIncluded) {
		synchronized(this) {
			if (isIncluded == this.isIncluded)
				return;
			this.isIncluded = isIncluded;
		}
		if(parent != null)
			parent.setChanged(true, ChartDataView.DATA);
	}
	
	/**
		Sets the Label for the series.
	*/
	public void setLabel(String l) 
	{
		synchronized(this) {
			if(l == label)
				return;
			label = l;
			// The parsed JCString is cached alongside the raw label. It is resolved against the
			// parent's chart when a parent exists.
			if(label == null)
				realLabel = null;
			else if(parent != null)
				realLabel = JCString.parse(parent.chart, label);
			else
				realLabel = JCString.parse(null, label);
		}
		if(parent != null)
			parent.setChanged (true, Changeable.NOTIFY_LEGEND_RECALC);
	}
		
	/**
		Returns the Label for the series.
	*/	
	public String getLabel() 
	{
		// The default label is created lazily from drawingOrder + 1 and then kept, so later
		// drawing-order changes do not alter it.
		if(label == null)
			label = JCChartBundle.string("jclass.chart.Key127")+(drawingOrder+1);
		return label;
	}

	/**
		Returns the Label for the series in a JCString.
	*/	
	JCString getRealLabel() 
	{
		return realLabel;
	}

	/**
		Returns the name of the series. If the series is
		unnamed, a default string is returned.
	*/	
	public String toString() {
		String tmp = this.getName();
	
		if (tmp == null)
			return JCChartBundle.string("jclass.chart.Key143");
		else
			return tmp;
	}
	
	int maxXIndex() {
		// Without its own X values the series uses the parent's shared X array.
		int vmax = (parent==null) ? 0 : (parent.getX() == null) ? 0: parent.getX().length;
		return (xvalues == null)?	  vmax: xvalues.length;
	}
	
	int maxYIndex() {
		return (yvalues == null)? 0: yvalues.length;
	}
	
	int maxIndex() {
		// Clamped at 0, so an empty series reports 0 rather than -1. For example, X length 5 and Y
		// length 3 give 2.
		return Math.max(0,Math.min(maxXIndex(),maxYIndex()) - 1);
	}
	
	void getXMinMax(MinMax mm) {
		if(mm == null) return;
		// Requires a parent whenever the series has no X values of its own.
		mm.setMinMax((xvalues == null)? parent.getX(): xvalues, parent.holeValue);
	}
	
	void calcStep (JCAxis axis0) {
		double x0[] = (xvalues == null)? parent.getX(): xvalues;
						
		if ((x0 == null) || (x0.length == 0))
			return;
			
		// Finds the smallest non-zero gap between neighbouring X values, in either order.
		// axis0.step is only lowered here, so several series can be combined.
		for (int i = 1; i < x0.length; i++) { 
			double step = x0[i] - x0[i-1];
			
			if (step < 0)
				step = -step;
				
			if (step < axis0.step) {
				if (step == 0) continue;
				axis0.step = step;
			}
		}
					
		// If no non-zero gap was found, the step stays at MAX_VALUE and is replaced with 1.
		if (axis0.step == Double.MAX_VALUE)
			axis0.step = 1;
	}
	
	void getYMinMax(MinMax mm) {
		if(mm == null) return;
		mm.setMinMax(yvalues, parent.holeValue);
	}
	
	public double getX(int i) {
		return (xvalues == null)? parent.getX()[i]: xvalues[i];
	}
	
	public double getY(int i) {
		return yvalues[i];
	}
	
	double[] getX() {
		return (xvalues == null)? parent.getX(): xvalues;
	}
	
	double[] getY() {
		return yvalues;
	}
	
	void setX(double[] x)
	{
		xvalues = x;
	}
	
	void setY(double[] y)
	{
		yvalues = y;
	}
        
        public int getX(double v) {
            return getPoint(v, getX());
        }
        
        public int getY(double v) {
            return getPoint(v, yvalues);
        }
        
        // Returns the index of the value closest to v.
        int getPoint(double v, double[] values) {
            int np = 0;
            // A null array yields index 0, the same result as a match at the first element.
            if(values == null) return 0;
            double last = Double.MAX_VALUE;
            for(int i=0;i<values.length;i++) {
              double cand = Math.abs(values[i] - v);
              // Strict comparison keeps the first index among equally close values.
              if(cand < last) {
                last = cand;
                np = i;
              }              
            }
            return np;
         }
            
			

	
	/**
		Saves the parameters of this series into the HTML parameter list.
		This method is used in the generic HTML saving mechanism, and is
		not to be called directly.
	 */
	public void saveParams (String name, HTMLSaveDriver stream) {

        // These are the default values for each parameter. 
        // If they differ from the state of this object, we know to save them.
        ChartDataViewSeries default_cdvs = new ChartDataViewSeries();
                
        // getStyle() returns null for a series with no parent or no registered index, so saving
        // then throws.
        getStyle().saveParams (name, stream);
        
        stream.writeParam (name + ".isShowing",
          default_cdvs.isShowing,
          isShowing);
        stream.writeParam (name + ".isIncluded",
          default_cdvs.isIncluded,
          isIncluded);
        stream.writeParam (name + ".isShowingInLegend",
          default_cdvs.isShowingInLegend,
          isShowingInLegend);
        stream.writeParam (name + ".firstPoint",
          default_cdvs.firstPoint,
          firstPoint);
        // lastPoint is written only when set explicitly, so a default stays bound to the data
        // length after reload.
        if(!lastPoint.isDefault) {
	        stream.writeParam (name + ".lastPoint", lastPoint.value);
        }
        // Always written. getLabel() fills in a default label when none was set.
        stream.writeParam (name + ".label", getLabel());				
	}
	
    /**
    	Called to load the parameters of this series from the JCChart.
     */
    public void loadParams (String name, JCChart chart) { 
                
        getStyle().loadParams (name, chart);
        setIsShowing (JCChart.getConverter().toBoolean
          (chart.getParam(name + ".isShowing"), 
           getIsShowing()));
        setIsIncluded (JCChart.getConverter().toBoolean
          (chart.getParam(name + ".isIncluded"), 
           getIsIncluded()));
        setIsShowingInLegend (JCChart.getConverter().toBoolean
          (chart.getParam(name + ".isShowingInLegend"), 
           getIsShowingInLegend()));
         // If we have a lastPoint/firstPoint value, we set it
         // in the ChartDataViewSeries, otherwise, let it stay as the default value.
         String tmp = chart.getParam(name + ".firstPoint");
         // firstPoint and lastPoint are applied only when present. Out-of-range values throw from
         // the setters.
         if (tmp != null) {
            setFirstPoint (JCChart.getConverter().toInt
            	(tmp, getFirstPoint()));         
         } 
         tmp = chart.getParam(name + ".lastPoint");
         if (tmp != null) {
            setLastPoint (JCChart.getConverter().toInt
            	(tmp, getLastPoint()));  
         }         
         tmp = chart.getParam(name + ".label");
         // Skipping an equal label avoids re-parsing it and a needless change notification.
         if (tmp != null && !tmp.equals(getLabel())) // Only set not null, not equal.
         	setLabel(tmp);  
    }
}
