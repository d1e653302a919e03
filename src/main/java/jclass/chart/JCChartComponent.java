package jclass.chart;

/**
A chart component exposing JClass Chart properties for run-time
editing.
*/
public class JCChartComponent extends JCChart
{
	String[] dataSources;
	String dataView1;
	String dataView2;

	/**
	Creates a JCChartComponent with two data views (JCChart() starts with none).
	*/
	public JCChartComponent(){
		super();
		while (getNumData() < 2)
			addDataView(getNumData());
	}

	/**
	* Gets the names of the data sources of the ChartDataView instances.
	*/
	public String[] getDataSources(){
		return dataSources;
	}

	/**
	* Sets the DataSources of the ChartDataView instances.
	* Sources containing "http" are loaded as URLs, all others as files.
	* Data views whose source is no longer listed are removed.
	*/
	public void setDataSources(String[] dataSources){
		System.out.println(JCChartBundle.string("jclass.chart.Key22"));
		boolean found=false;
		ChartDataView chartDataView;
		// Each new name gets a fresh view appended at index data.size(); a name that findDataView
		// already resolves is left untouched, so listing a source twice adds it only once.
		for(int i=0; i<dataSources.length;++i){
			chartDataView=findDataView(dataSources[i]);
			if (chartDataView == null){
				chartDataView=new ChartDataView();
				// The test is a plain substring match, so any name containing "http" anywhere, not
				// only as a prefix, is treated as a URL.
				if(dataSources[i].indexOf("http") != -1){
					try{
						System.out.println(JCChartBundle.string("jclass.chart.Key103"));
						chartDataView.setDataSource( new URLDataSource(dataSources[i]) );
					}catch (Exception e){
						// A source that fails to load prints the stack trace, as in the file
						// branch; either way no view is added for it.
						e.printStackTrace(System.out);
						chartDataView = null;
					}
				}else{
					try{
						System.out.println(JCChartBundle.string("jclass.chart.Key102"));
						chartDataView.setDataSource( new FileDataSource(dataSources[i]) );
					}catch (Exception e){
						e.printStackTrace(System.out);
						chartDataView=null;
					}
				}
				// The view is named after its source string, which is what findDataView matches on
				// later, both for skipping existing sources and for removing stale ones.
				if(chartDataView!=null){
					chartDataView.setName(dataSources[i]);
					setDataView(data.size(),chartDataView);
				}
			}
		}
		// On the first call there is no previous list to compare with, so nothing is removed and
		// no change is signalled.
		if(this.dataSources==null){
			this.dataSources=dataSources;
		}else{
			// Each previously listed source that is missing from the new list has its view
			// detached from both the chart area and the data vector, then the remaining views are
			// reordered.
			for(int i=0; i<this.dataSources.length; ++i){
				try{
					chartDataView=findDataView(this.dataSources[i]);
					if(chartDataView!=null){
						found=false;
						// The inner loop stops at the first match; comparison is exact and
						// case-sensitive through equals.
						for(int j=0; j<dataSources.length&&!found;++j){
							if(this.dataSources[i].equals(dataSources[j])){
								found=true;
							}
						}
						if(!found){
							chartArea.removeDrawable(chartDataView);
							data.removeElement(chartDataView);
							reorderDataViews();
						}
					}
				}catch (Exception e){
				}
			}
			// The new array is kept by reference, not copied, so later changes to the caller's
			// array show through getDataSources.
			this.dataSources=dataSources;
			setChanged(true,Changeable.RECALC);
		}
	}

	/**
	* Gets the string name of the first data view for the
	* property editor PropertyDescriptor.
	* returns dataView1 - a file name or a URL
	*/
	public String getDataView1(){
		// The empty string stands in for null so that a property editor always gets a non-null
		// value.
		if(dataView1==null){
			dataView1="";
		}
		return dataView1;
	}

	/**
	 * Sets the chart data view.
	 * dataView1 is the string name of the first data view for the
	 * PropertyDescriptor
	 * @param dataView1  If a URL, it has the form"http://path_name";
	 * otherwise, it can be any valid filename with path specified.
	*/
	public void setDataView1(String dataView1){
		// Slot 0 is created on demand so the data source calls below have a view to act on.
		if (getDataView(0)==null){
			setDataView(0,new ChartDataView());
		}
		// A null or empty name replaces view 0 with a new, empty ChartDataView, clearing its data.
		if(dataView1!=null && !dataView1.equals("")){
			if (dataView1.indexOf("http") != -1){
				try{
					getDataView(0).setDataSource( new URLDataSource(dataView1) );
				}catch (Exception e){
					// On a load failure the view is kept but its data source is cleared, so the
					// chart shows no data for it instead of the previous data.
					getDataView(0).setDataSource(null);
				}
			}else{
				try{
					getDataView(0).setDataSource( new FileDataSource(dataView1) );
				}catch (Exception e){
					getDataView(0).setDataSource(null);
				}
			}
		}else{
			setDataView(0,new ChartDataView());
		}
		// The name is stored even when loading failed, so getDataView1 reports what was asked for,
		// not what loaded.
		this.dataView1=dataView1;
	}

	/**
	* Gets the type of chart for the data view specified in dataView1.
	 */
	public int getDataView1ChartType(){
		// Unlike the second view's accessors, this assumes view 0 already exists.
		return getDataView(0).getChartType();
	}

	/**
	 * Sets the type of chart to display the data view specified
	 * in dataView1 as.
	 */
	public void setDataView1ChartType(int chartType){
		getDataView(0).setChartType(chartType);
	}

	/**
	Gets the orientation of the chart's x- and y-axes for ALL data views
	(inverts the chart).
	*/
	public boolean getDataViewIsInverted(){
		return getDataView(0).getIsInverted();
	}

	/**
	Sets the orientation of the chart's x- and y-axes for ALL data views
	(inverts the chart, applying it to the first two).
	*/
	public void setDataViewIsInverted(boolean isInverted){
		// Only views 0 and 1 are updated; views added later through setDataSources keep their own
		// setting.
		getDataView(0).setIsInverted(isInverted);
		if (getDataView(1)!=null){
			getDataView(1).setIsInverted(isInverted);
		}
	}

	/**
	* Gets the string name of the second data view for the
	* property editor PropertyDescriptor.
	* A file name or a URL.
	*/
	public String getDataView2(){
		if(dataView2==null){
			dataView2="";
		}
		return dataView2;
	}

	/**
	 * Sets the second chart data view, again, for the property editor
	 * PropertyDescriptor.
	 * A file name or a URL.
	*/
	public void setDataView2(String dataView2){
		// Slot 1 is created on demand, like slot 0 in setDataView1.
		if (getDataView(1)==null){
			setDataView(1,new ChartDataView());
		}
		if(dataView2!=null && !dataView2.equals("")){
			if (dataView2.indexOf("http") != -1){
				try{
					getDataView(1).setDataSource( new URLDataSource(dataView2) );
				}catch (Exception e){
					getDataView(1).setDataSource(null);
				}
			}else{
				try{
					getDataView(1).setDataSource( new FileDataSource(dataView2) );
				}catch (Exception e){
					getDataView(1).setDataSource(null);
				}
			}
		}else{
			// For an empty name a fresh view replaces the one in slot 1, so the second view always
			// exists after this call.
			setDataView(1,new ChartDataView());
		}
		this.dataView2=dataView2;
	}

	/**
	* Gets the type of chart for the data view specified in dataView2.
	 */
	public int getDataView2ChartType(){
		// Reading the chart type may create an empty view 1 as a side effect.
		if (getDataView(1)==null){
			setDataView(1,new ChartDataView());
		}
		return getDataView(1).getChartType();
	}

	/**
	 * Sets the type of chart to display the data view specified
	 * in dataView2 as.
	 */
	public void setDataView2ChartType(int chartType){
		if (getDataView(1)==null){
			setDataView(1,new ChartDataView());
		}
		getDataView(1).setChartType(chartType);
	}

	/**
	Gets whether the chart area draws the axes as originating from a
	bounding box.
	* @return boolean
	*/
	public boolean getAxisBoundingBox(){
		return getChartArea().getAxisBoundingBox();
	}

	/**
	Sets whether the chart area draws the axes as originating from a
	bounding box.
	*/
	public void setAxisBoundingBox(boolean axisBoundingBox){
		getChartArea().setAxisBoundingBox(axisBoundingBox);
	}

	/**
	* Gets whether the chart is allowed to sacrifice visual quality for
	* performance when the data has to be redrawn (such as on
	* mouse-drags).
	* @return boolean
	*/
	public boolean getFastAction(){
		return getChartArea().getFastAction();
	}

	/**
	* Sets whether the chart is allowed to sacrifice visual quality for
	* performance when the data has to be redrawn (such as on
	* mouse-drags).
	*/
	public void setFastAction(boolean fastAction){
		getChartArea().setFastAction(fastAction);
	}

	/**
	* Gets the edge depth in pixels.
	*/
	public int getDepth(){
		return getChartArea().getDepth();
	}

	/**
	* Sets the edge depth in pixels.
	*/
	public void setDepth(int depth){
		getChartArea().setDepth(depth);
	}

	/**
	* Gets the elevation of the plane upon which the data is rendered;
	* controls how high above the x-z plane the data is rendered.
	*/
	public int getElevation(){
		return getChartArea().getElevation();
	}

	/**
	* Sets the elevation of the plane upon which the data is rendered;
	* controls how high above the x-z plane the data is rendered.
	*/
	public void setElevation(int elevation){
		getChartArea().setElevation(elevation);
	}

	/**
	Gets the rotation around the y-axis in degrees.
	*/
	public int getRotation(){
		return getChartArea().getRotation();
	}

	/**
	Sets the rotation around the y-axis in degrees.
	*/
	public void setRotation(int rotation){
		getChartArea().setRotation(rotation);
	}

	/**
	* Gets whether the data in the first x-axis is to be plotted on a
	* log scale.
	*/
	public boolean getX1AxisIsLogarithmic() {
		return getChartArea().getXAxis()[0].getIsLogarithmic();
	}

	/**
	Sets whether the data in the first x-axis is to be plotted on a
	log scale.
	*/
	public void setX1AxisIsLogarithmic(boolean isLogarithmic) {
		getChartArea().getXAxis()[0].setIsLogarithmic(isLogarithmic);
	}

	/**
	* Gets whether the first x-axis is to be drawn in reverse.
	* @return boolean
	*/
	public boolean getX1AxisIsReversed(){
		return getChartArea().getXAxis()[0].getIsReversed();
	}

	/**
	* Sets whether the first x-axis is to be drawn in reverse.
	*/
	public void setX1AxisIsReversed(boolean isReversed){
		getChartArea().getXAxis()[0].setIsReversed(isReversed);
	}

	/**
	* Gets whether to show the first x-axis.
	* @return boolean
	*/
	public boolean getX1AxisIsShowing(){
		return getChartArea().getXAxis()[0].getIsShowing();
	}

	/**
	* Sets whether to show the first x-axis.
	*/
	public void setX1AxisIsShowing(boolean isShowing){
		getChartArea().getXAxis()[0].setIsShowing(isShowing);
	}

	/**
	Gets the rotation of the annotation in degrees.
	*/
	public int getX1AxisAnnotationRotation(){
		return getChartArea().getXAxis()[0].getAnnotationRotation();
	}

	/**
	* Sets the rotation of the annotation in degrees.
	 */
	public void setX1AxisAnnotationRotation( int annotationRotation){
		getChartArea().getXAxis()[0].setAnnotationRotation(annotationRotation);
	}

	/**
	* Gets the placement of the x-axis along the side of the chart area's
	* rectangle.
	*/
	public int getX1AxisPlacement(){
		return getChartArea().getXAxis()[0].getPlacement();
	}

	/**
	* Sets the placement of the x-axis along the side of the chart area's
	* rectangle.
	 */
	public void setX1AxisPlacement( int placement){
		getChartArea().getXAxis()[0].setPlacement(placement);
	}

	/**
	* Gets the method of whether to annotate the first x-axis with time or numeric labels.
	*/
	public int getX1AxisAnnotationMethod(){
		return getChartArea().getXAxis()[0].getAnnotationMethod();
	}

	/**
	* Sets the method of whether to annotate the first x-axis with time
	* labels or value labels.
	* Valid values are: TIME_LABELS, VALUE_LABELS, POINT_LABELS
	 */
	public void setX1AxisAnnotationMethod( int annotationMethod){
		getChartArea().getXAxis()[0].setAnnotationMethod(annotationMethod);
	}

	/**
	* Gets the precision; maximum number of decimals to use for
	* annotations when the annotation method is VALUE_LABELS.
	*/
	public int getX1AxisPrecision(){
		return getChartArea().getXAxis()[0].getPrecision();
	}


	/**
	* Sets the precision; maximum number of decimals to use for
	* annotations when the annotation method is VALUE_LABELS.
	*/
	public void setX1AxisPrecision(int precision){
		JCAxis axis = getChartArea().getXAxis()[0];
		// The precision value is written straight to the field and the axis is marked changed by
		// hand, skipping setPrecision; whether that also clears the default flag depends on
		// JCAxis.
		axis.precision.value = precision;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	* Gets whether using the default value for precision or not.
	* @return boolean
	*/
	public boolean getX1AxisPrecisionIsDefault(){
		return getChartArea().getXAxis()[0].getPrecisionIsDefault();
	}

	/**
	* Sets whether to use default value for precision.
	*/
	public void setX1AxisPrecisionIsDefault(boolean precisionIsDefault){
		getChartArea().getXAxis()[0].setPrecisionIsDefault( precisionIsDefault);
	}

	/**
	Gets the number spacing for this axis in axis units.
	*/
	public String getX1AxisNumSpacing(){
		return String.valueOf(getChartArea().getXAxis()[0].getNumSpacing());
	}

	/**
	*  Sets the number spacing for this axis in axis units.
	*/
	public void setX1AxisNumSpacing(String numSpacing){
		// Double.valueOf throws NumberFormatException for text that is not a number, and the axis
		// is then left unchanged. The same holds for every String setter below.
		double dnumSpacing = Double.valueOf(numSpacing).doubleValue();
		JCAxis axis = getChartArea().getXAxis()[0];
		// Like precision, the value is written straight to the field and the axis is marked
		// changed, without calling the axis setter.
		axis.numSpacing.value = dnumSpacing;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether numSpacing is defaulting.
	*/
	public boolean getX1AxisNumSpacingIsDefault(){
		return getChartArea().getXAxis()[0].getNumSpacingIsDefault();
	}

	/**
	Sets whether numSpacing is defaulting.
	*/
	public void setX1AxisNumSpacingIsDefault(boolean numSpacingIsDefault){
		getChartArea().getXAxis()[0].setNumSpacingIsDefault(numSpacingIsDefault);
	}

	/**
	Gets the spacing between minor ticks on this axis in axis units.
	*/
	public String getX1AxisTickSpacing(){
		return String.valueOf(getChartArea().getXAxis()[0].getTickSpacing());
	}

	/**
	Sets the spacing between minor ticks on this axis in axis units.
	*/
	public void setX1AxisTickSpacing(String tickSpacing){
		double dtickSpacing = Double.valueOf(tickSpacing).doubleValue();
		JCAxis axis = getChartArea().getXAxis()[0];
		axis.tickSpacing.value = dtickSpacing;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether tickSpacing is defaulting.
	*/
	public boolean getX1AxisTickSpacingIsDefault(){
		return getChartArea().getXAxis()[0].getTickSpacingIsDefault();
	}

	/**
	Sets whether tickSpacing is defaulting.
	*/
	public void setX1AxisTickSpacingIsDefault(boolean tickSpacingIsDefault){
		getChartArea().getXAxis()[0].setTickSpacingIsDefault(tickSpacingIsDefault);
	}

	/**
	Gets the spacing between gridlines on this axis in axis units.
	*/
	public String getX1AxisGridSpacing(){
		return String.valueOf(getChartArea().getXAxis()[0].getGridSpacing());
	}

	/**
	Sets the spacing between gridlines on this axis in axis units.
	*/
	public void setX1AxisGridSpacing(String gridSpacing){
		double dgridSpacing=Double.valueOf(gridSpacing).doubleValue();
		JCAxis axis=getChartArea().getXAxis()[0];
		axis.gridSpacing.value=dgridSpacing;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether gridSpacing is defaulting.
	*/
	public boolean getX1AxisGridSpacingIsDefault(){
		return getChartArea().getXAxis()[0].getGridSpacingIsDefault();
	}

	/**
	Sets whether gridSpacing is defaulting.
	*/
	public void setX1AxisGridSpacingIsDefault(boolean gridSpacingIsDefault){
		getChartArea().getXAxis()[0].setGridSpacingIsDefault(gridSpacingIsDefault);
	}

	/**
	Gets whether to show gridlines on this axis.
	*/
	public boolean getX1AxisGridIsShowing(){
		return getChartArea().getXAxis()[0].getGridIsShowing();
	}

	/**
	Sets whether to show gridlines on this axis.
	*/
	public void setX1AxisGridIsShowing(boolean gridIsShowing){
		getChartArea().getXAxis()[0].setGridIsShowing(gridIsShowing);
	}

	/**
	Gets the coordinate time unit as one of SECONDS, MINUTES, HOURS,
	DAYS, WEEKS, MONTHS, YEARS.
	*/
	public int getX1AxisTimeUnit(){
		// The axis stores the unit in milliseconds; each one is mapped to the smallest named unit
		// that is at least as large. For example, 90000 ms (1.5 minutes) falls into HOURS, and
		// 2678400000 ms (31 days) is the upper bound for MONTHS.
		long tuValue = getChartArea().getXAxis()[0].getTimeUnit();
		int timeUnit = YEARS;

		// Values of 1000 ms or less, including zero and negatives, all report SECONDS.
		if (tuValue <= 1000L){
			timeUnit = SECONDS;
		}else if (tuValue <= 60000L){
			timeUnit = MINUTES;
		}else if (tuValue <= 3600000L) {
			timeUnit = HOURS;
		}else if (tuValue <= 86400000L) {
			timeUnit = DAYS;
		}else if (tuValue <= 604800000L) {
			timeUnit = WEEKS;
		}else if (tuValue <= 2678400000L) {
			timeUnit = MONTHS;
		}else{
			timeUnit = YEARS;
		}
		return timeUnit;
	}

	/**
	Sets the coordinate time unit, stored on the axis in milliseconds.
	* Valid values are: SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, YEARS
	 */
	public void setX1AxisTimeUnit(int timeUnit){

		// Any value other than the six named ones, including YEARS itself, falls through to a
		// 365-day year.
		long tuValue=0;
		if (timeUnit == SECONDS){
			tuValue = 1000;     // 1 second in milliseconds
		}else if (timeUnit == MINUTES){
			tuValue = 60000;    // 1 minute in milliseconds
		}else if (timeUnit == HOURS) {
			tuValue = 3600000;  // 1 hour in milliseconds
		}else if (timeUnit == DAYS) {
			tuValue = 86400000; // 1 day in milliseconds
		}else if (timeUnit == WEEKS) {
			tuValue = 604800000; // 1 week in milliseconds
		}else if(timeUnit == MONTHS) {
			// The long literal keeps the product out of int range: 31 * 86400000 = 2678400000,
			// which is larger than Integer.MAX_VALUE.
			tuValue = 31L * 86400000; // roughly 1 month in milliseconds
		}else {
			// 365 * 86400000 = 31536000000, which also needs long arithmetic.
			tuValue = 365L * 86400000; // 1 year in milliseconds
		}
		getChartArea().getXAxis()[0].setTimeUnit(tuValue);
	}

	/**
	Gets the time format.
	*/
	public String getX1AxisTimeFormat(){
		return getChartArea().getXAxis()[0].getTimeFormat();
	}

	/**
	Sets the time format.
	 */
	public void setX1AxisTimeFormat( String format){
		getChartArea().getXAxis()[0].setTimeFormat(format);
	}

	/**
	Gets whether time format is defaulting.
	*/
	public boolean getX1AxisTimeFormatIsDefault(){
		return getChartArea().getXAxis()[0].getTimeFormatIsDefault();
	}

	/**
	Sets whether time format is defaulting.
	*/
	public void setX1AxisTimeFormatIsDefault(boolean timeFormatIsDefault){
		getChartArea().getXAxis()[0].setTimeFormatIsDefault(timeFormatIsDefault);
	}

	/**
	Gets the axis min.
	*/
	public String getX1AxisMin(){
		return String.valueOf(getChartArea().getXAxis()[0].getMin());
	}

	/**
	Sets the axis min.
	*/
	public void setX1AxisMin(String min){
		double dmin = Double.valueOf(min).doubleValue();
		JCAxis axis = getChartArea().getXAxis()[0];
		axis.min.value = dmin;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether min is defaulting.
	*/
	public boolean getX1AxisMinIsDefault(){
		return getChartArea().getXAxis()[0].getMinIsDefault();
	}

	/**
	Sets whether min is defaulting.
	*/
	public void setX1AxisMinIsDefault(boolean minIsDefault){
		getChartArea().getXAxis()[0].setMinIsDefault(minIsDefault);
	}

	/**
	Gets the axis max.
	*/
	public String getX1AxisMax(){
		return String.valueOf(getChartArea().getXAxis()[0].getMax());
	}

	/**
	Sets the axis max.
	*/
	public void setX1AxisMax(String max){
		double dmax = Double.valueOf(max).doubleValue();
		JCAxis axis=getChartArea().getXAxis()[0];
		axis.max.value = dmax;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether max is defaulting.
	*/
	public boolean getX1AxisMaxIsDefault(){
		return getChartArea().getXAxis()[0].getMaxIsDefault();
	}

	/**
	Sets whether max is defaulting.
	*/
	public void setX1AxisMaxIsDefault(boolean maxIsDefault){
		getChartArea().getXAxis()[0].setMaxIsDefault(maxIsDefault);
	}

	/**
	Gets this axis's origin.
	*/
	public String getX1AxisOrigin(){
		return String.valueOf(getChartArea().getXAxis()[0].getOrigin());
	}

	/**
	Sets this axis's origin.
	*/
	public void setX1AxisOrigin(String origin){
		double dorigin = Double.valueOf(origin).doubleValue();
		JCAxis axis = getChartArea().getXAxis()[0];
		axis.origin.value = dorigin;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether origin is defaulting.
	*/
	public boolean getX1AxisOriginIsDefault(){
		return getChartArea().getXAxis()[0].getOriginIsDefault();
	}

	/**
	Sets whether origin is defaulting.
	*/
	public void setX1AxisOriginIsDefault(boolean originIsDefault){
		getChartArea().getXAxis()[0].setOriginIsDefault(originIsDefault);
	}

	/**
	Gets the placement of this axis's origin.
	*/
	public int getX1AxisOriginPlacement(){
		return getChartArea().getXAxis()[0].getOriginPlacement();
	}


	/**
	Sets the placement of this axis's origin.
	* Valid values are:
	* MIN, MAX, ORIGIN, AUTOMATIC
	 */
	public void setX1AxisOriginPlacement( int originPlacement){
		getChartArea().getXAxis()[0].setOriginPlacement( originPlacement);
	}

	/**
	* Gets the axis text.
	*/
	public String getX1AxisTitleText(){
		// The title text is returned as "" instead of null, for the property editor, as in
		// getDataView1.
		String text=getChartArea().getXAxis()[0].getTitle().getText();
		if(text == null){
			text = "";
		}
		return text;
	}

	/**
	Sets the axis text.
	*/
	public void setX1AxisTitleText(String text){
		getChartArea().getXAxis()[0].getTitle().setText(text);
	}

	/**
	Gets whether title is showing.
	*/
	public boolean getX1AxisTitleIsShowing(){
		return getChartArea().getXAxis()[0].getTitle().getIsShowing();
	}

	/**
	Sets whether title is showing.
	*/
	public void setX1AxisTitleIsShowing(boolean isShowing){
		getChartArea().getXAxis()[0].getTitle().setIsShowing(isShowing);
	}

	/**
	Gets the axis title placement.
	*/
	public int getX1AxisTitlePlacement(){
		return getChartArea().getXAxis()[0].getTitle().getPlacement();
	}

	/**
	Sets the axis title placement.
	*/
	public void setX1AxisTitlePlacement(int placement){
		getChartArea().getXAxis()[0].getTitle().setPlacement(placement);
	}

	/**
	Gets whether placement is defaulting.
	*/
	public boolean getX1AxisTitlePlacementIsDefault(){
		return getChartArea().getXAxis()[0].getTitle().getPlacementIsDefault();
	}

	/**
	Sets whether placement is defaulting.
	*/
	public void setX1AxisTitlePlacementIsDefault(boolean placementIsDefault){
		getChartArea().getXAxis()[0].getTitle().setPlacementIsDefault(placementIsDefault);
	}

	/**
	Gets whether the data in the first y-axis is to be plotted on a
	log scale.
	*/
	public boolean getY1AxisIsLogarithmic(){
		return getChartArea().getYAxis()[0].getIsLogarithmic();
	}

	/**
	Sets whether the data in the first y-axis is to be plotted on a
	log scale.
	*/
	public void setY1AxisIsLogarithmic(boolean isLogarithmic){
		getChartArea().getYAxis()[0].setIsLogarithmic(isLogarithmic);
	}

	/**
	Gets whether the data in the first y-axis is to be plotted in reverse
	*/
	public boolean getY1AxisIsReversed(){
		return getChartArea().getYAxis()[0].getIsReversed();
	}

	/**
	Sets whether the data in the first y-axis is to be plotted in reverse
	*/
	public void setY1AxisIsReversed(boolean isReversed){
		getChartArea().getYAxis()[0].setIsReversed(isReversed);
	}

	/**
	Gets whether to show the first y-axis.
	*/
	public boolean getY1AxisIsShowing(){
		return getChartArea().getYAxis()[0].getIsShowing();
	}

	/**
	Sets whether to show the first y-axis.
	*/
	public void setY1AxisIsShowing(boolean isShowing){
		getChartArea().getYAxis()[0].setIsShowing(isShowing);
	}

	/**
	Gets the rotation of the first y-axis annotation in degrees.
	*/
	public int getY1AxisAnnotationRotation(){
		return getChartArea().getYAxis()[0].getAnnotationRotation();
	}

	/**
	Sets the rotation of the annotation in degrees.
	*/
	public void setY1AxisAnnotationRotation(int annotationRotation){
		getChartArea().getYAxis()[0].setAnnotationRotation(annotationRotation);
	}

	/**
	Gets the placement of the y-axis along the side of the chart area's
	rectangle.
	*/
	public int getY1AxisPlacement(){
		return getChartArea().getYAxis()[0].getPlacement();
	}

	/**
	Sets the placement of the y-axis along the side of the chart area's
	rectangle.
	 */
	public void setY1AxisPlacement(int placement){
		getChartArea().getYAxis()[0].setPlacement(placement);
	}

	/**
	Gets the method of whether to annotate the first y-axis with time or numeric labels.
	*/
	public int getY1AxisAnnotationMethod(){
		return getChartArea().getYAxis()[0].getAnnotationMethod();
	}

	/**
	Sets the method of whether to annotate the first y-axis with time
	labels or value labels.
	* Valid values are:
	* TIME_LABELS, VALUE_LABELS, POINT_LABELS
	 */
	public void setY1AxisAnnotationMethod(int annotationMethod){
		getChartArea().getYAxis()[0].setAnnotationMethod(annotationMethod);
	}

	/**
	Gets the precision; maximum number of decimals to use for
	annotations when the annotation method is VALUE_LABELS.
	*/
	public int getY1AxisPrecision(){
		return getChartArea().getYAxis()[0].getPrecision();
	}

	/**
	Sets the precision; maximum number of decimals to use for
	annotations when the annotation method is VALUE_LABELS.
	*/
	public void setY1AxisPrecision(int precision){
		// This matches setX1AxisPrecision: a direct field write followed by setChanged.
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.precision.value = precision;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether using the axis's default precision or not.
	*/
	public boolean getY1AxisPrecisionIsDefault(){
		return getChartArea().getYAxis()[0].getPrecisionIsDefault();
	}

	/**
	Sets whether using the default precision or not.
	*/
	public void setY1AxisPrecisionIsDefault(boolean precisionIsDefault){
		getChartArea().getYAxis()[0].setPrecisionIsDefault(precisionIsDefault);
	}

	/**
	Gets the number spacing for this axis in axis units.
	*/
	public String getY1AxisNumSpacing(){
		return String.valueOf(getChartArea().getYAxis()[0].getNumSpacing());
	}

	/**
	*  Sets the number spacing for this axis in axis units.
	*/
	public void setY1AxisNumSpacing(String numSpacing){
		double dnumSpacing = Double.valueOf(numSpacing).doubleValue();
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.numSpacing.value = dnumSpacing;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether numSpacing is defaulting.
	*/
	public boolean getY1AxisNumSpacingIsDefault(){
		return getChartArea().getYAxis()[0].getNumSpacingIsDefault();
	}

	/**
	Sets whether numSpacing is defaulting.
	*/
	public void setY1AxisNumSpacingIsDefault(boolean numSpacingIsDefault){
		getChartArea().getYAxis()[0].setNumSpacingIsDefault(numSpacingIsDefault);
	}

	/**
	Gets the spacing between minor ticks on this axis in axis units.
	*/
	public String getY1AxisTickSpacing(){
		return String.valueOf(getChartArea().getYAxis()[0].getTickSpacing());
	}

	/**
	Sets the spacing between minor ticks on this axis in axis units.
	*/
	public void setY1AxisTickSpacing(String tickSpacing){
		double dtickSpacing = Double.valueOf(tickSpacing).doubleValue();
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.tickSpacing.value = dtickSpacing;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether tickSpacing is defaulting.
	*/
	public boolean getY1AxisTickSpacingIsDefault(){
		return getChartArea().getYAxis()[0].getTickSpacingIsDefault();
	}

	/**
	Sets whether tickSpacing is defaulting.
	*/
	public void setY1AxisTickSpacingIsDefault(boolean tickSpacingIsDefault){
		getChartArea().getYAxis()[0].setTickSpacingIsDefault(tickSpacingIsDefault);
	}

	/**
	Gets the spacing between gridlines on this axis in axis units.
	*/
	public String getY1AxisGridSpacing(){
		return String.valueOf(getChartArea().getYAxis()[0].getGridSpacing());
	}


	/**
	Sets the spacing between gridlines on this axis in axis units.
	*/
	public void setY1AxisGridSpacing(String gridSpacing){
		double dgridSpacing = Double.valueOf(gridSpacing).doubleValue();
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.gridSpacing.value = dgridSpacing;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether gridSpacing is defaulting.
	*/
	public boolean getY1AxisGridSpacingIsDefault(){
		return getChartArea().getYAxis()[0].getGridSpacingIsDefault();
	}

	/**
	Sets whether gridSpacing is defaulting.
	*/
	public void setY1AxisGridSpacingIsDefault(boolean gridSpacingIsDefault){
		getChartArea().getYAxis()[0].setGridSpacingIsDefault(gridSpacingIsDefault);
	}

	/**
	Gets the whether to show gridlines on this axis.
	*/
	public boolean getY1AxisGridIsShowing(){
		return getChartArea().getYAxis()[0].getGridIsShowing();
	}

	/**
	Sets the whether to show gridlines on this axis.
	*/
	public void setY1AxisGridIsShowing(boolean gridIsShowing){
		getChartArea().getYAxis()[0].setGridIsShowing(gridIsShowing);
	}

	/**
	Gets the coordinate time unit as one of SECONDS, MINUTES, HOURS,
	DAYS, WEEKS, MONTHS, YEARS.
	*/
	public int getY1AxisTimeUnit(){
		// Same thresholds as getX1AxisTimeUnit, so the two axes stay consistent; a change to one
		// should be made to the other.
		long tuValue = getChartArea().getYAxis()[0].getTimeUnit();
		int timeUnit = YEARS;

		if (tuValue <= 1000L){
			timeUnit = SECONDS;
		}else if (tuValue <= 60000L){
			timeUnit = MINUTES;
		}else if (tuValue <= 3600000L) {
			timeUnit = HOURS;
		}else if (tuValue <= 86400000L) {
			timeUnit = DAYS;
		}else if (tuValue <= 604800000L) {
			timeUnit = WEEKS;
		}else if (tuValue <= 2678400000L) {
			timeUnit = MONTHS;
		}else{
			timeUnit = YEARS;
		}
		return timeUnit;
	}

	/**
	Sets the coordinate time unit, stored on the axis in milliseconds.
	* Valid values are:
	* SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, YEARS
	 */
	public void setY1AxisTimeUnit( int timeUnit){
		long tuValue=0;
		if (timeUnit==SECONDS){
			tuValue = 1000;     // 1 second in milliseconds
		}else if (timeUnit==MINUTES){
			tuValue = 60000;    // 1 minute in milliseconds
		}else if (timeUnit==HOURS) {
			tuValue = 3600000;  // 1 hour in milliseconds
		}else if (timeUnit==DAYS) {
			tuValue = 86400000; // 1 day in milliseconds
		}else if (timeUnit==WEEKS) {
			tuValue = 604800000; // 1 week in milliseconds
		}else if(timeUnit==MONTHS) {
			// The long literal keeps the product out of int range, as in setX1AxisTimeUnit.
			tuValue = 31L * 86400000; // roughly 1 month in milliseconds
		}else {
			tuValue = 365L * 86400000; // 1 year in milliseconds
		}
		getChartArea().getYAxis()[0].setTimeUnit(tuValue);
	}

	/**
	Gets the time format.
	*/
	public String getY1AxisTimeFormat(){
		return getChartArea().getYAxis()[0].getTimeFormat();
	}

	/**
	Sets the time format.
	 */
	public void setY1AxisTimeFormat(String format){
		getChartArea().getYAxis()[0].setTimeFormat( format);
	}

	/**
	Gets whether time format is defaulting.
	*/
	public boolean getY1AxisTimeFormatIsDefault(){
		return getChartArea().getYAxis()[0].getTimeFormatIsDefault();
	}

	/**
	Sets whether time format is defaulting.
	*/
	public void setY1AxisTimeFormatIsDefault(boolean timeFormatIsDefault){
		getChartArea().getYAxis()[0].setTimeFormatIsDefault(timeFormatIsDefault);
	}

	/**
	Gets the axis min.
	*/
	public String getY1AxisMin(){
		return String.valueOf(getChartArea().getYAxis()[0].getMin());
	}

	/**
	* Sets the axis min.
	 */
	public void setY1AxisMin(String min){
		double dmin = Double.valueOf(min).doubleValue();
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.min.value = dmin;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether min is defaulting.
	*/
	public boolean getY1AxisMinIsDefault(){
		return getChartArea().getYAxis()[0].getMinIsDefault();
	}

	/**
	Sets whether min is defaulting.
	*/
	public void setY1AxisMinIsDefault(boolean minIsDefault){
		getChartArea().getYAxis()[0].setMinIsDefault(minIsDefault);
	}

	/**
	Gets the axis max.
	*/
	public String getY1AxisMax(){
		return String.valueOf(getChartArea().getYAxis()[0].getMax());
	}

	/**
	Sets the axis max.
	*/
	public void setY1AxisMax(String max){
		double dmax = Double.valueOf(max).doubleValue();
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.max.value = dmax;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether max is defaulting.
	*/
	public boolean getY1AxisMaxIsDefault(){
		return getChartArea().getYAxis()[0].getMaxIsDefault();
	}

	/**
	Sets whether max is defaulting.
	*/
	public void setY1AxisMaxIsDefault(boolean maxIsDefault){
		getChartArea().getYAxis()[0].setMaxIsDefault(maxIsDefault);
	}

	/**
	Gets this axis's origin.
	*/
	public String getY1AxisOrigin(){
		return String.valueOf(getChartArea().getYAxis()[0].getOrigin());
	}

	/**
	Sets this axis's origin.
	*/
	public void setY1AxisOrigin(String origin){
		double dorigin = Double.valueOf(origin).doubleValue();
		JCAxis axis = getChartArea().getYAxis()[0];
		axis.origin.value = dorigin;
		axis.setChanged(true,Changeable.REDRAW);
	}

	/**
	Gets whether origin is defaulting.
	*/
	public boolean getY1AxisOriginIsDefault(){
		return getChartArea().getYAxis()[0].getOriginIsDefault();
	}

	/**
	Sets whether origin is defaulting.
	*/
	public void setY1AxisOriginIsDefault(boolean originIsDefault){
		getChartArea().getYAxis()[0].setOriginIsDefault(originIsDefault);
	}

	/**
	Gets the placement of this axis's origin.
	*/
	public int getY1AxisOriginPlacement(){
		return getChartArea().getYAxis()[0].getOriginPlacement();
	}

	/**
	Sets the placement of this axis's origin.
	* Valid values are:
	* MIN, MAX, ORIGIN, AUTOMATIC 
	 */
	public void setY1AxisOriginPlacement( int originPlacement){
		getChartArea().getYAxis()[0].setOriginPlacement( originPlacement);
	}

	/**
	* Gets the axis text.
	*/
	public String getY1AxisTitleText(){
		String text=getChartArea().getYAxis()[0].getTitle().getText();
		if(text == null){
			text = "";
		}
		return text;
	}

	/**
	Sets the axis text.
	*/
	public void setY1AxisTitleText(String text){
		getChartArea().getYAxis()[0].getTitle().setText(text);
	}

	/**
	Gets whether title is showing.
	*/
	public boolean getY1AxisTitleIsShowing(){
		return getChartArea().getYAxis()[0].getTitle().getIsShowing();
	}

	/**
	Sets whether title is showing.
	*/
	public void setY1AxisTitleIsShowing(boolean isShowing){
		getChartArea().getYAxis()[0].getTitle().setIsShowing(isShowing);
	}

	/**
	Gets the axis title placement.
	*/
	public int getY1AxisTitlePlacement(){
		return getChartArea().getYAxis()[0].getTitle().getPlacement();
	}

	/**
	Sets the axis title placement.
	*/
	public void setY1AxisTitlePlacement(int placement){
		getChartArea().getYAxis()[0].getTitle().setPlacement(placement);
	}

	/**
	Gets whether placement is defaulting.
	*/
	public boolean getY1AxisTitlePlacementIsDefault(){
		return getChartArea().getYAxis()[0].getTitle().getPlacementIsDefault();
	}

	/**
	Sets whether placement is defaulting.
	*/
	public void setY1AxisTitlePlacementIsDefault(boolean placementIsDefault){
		getChartArea().getYAxis()[0].getTitle().setPlacementIsDefault(placementIsDefault);
	}

	/**
	* Gets the header's text.
	*/
	public String getHeaderText(){
		// Returns "" instead of null, like the other text getters.
		String text=getHeader().getText();
		if(text == null){
			text = "";
		}
		return text;
	}

	/**
	Sets the header's text.
	*/
	public void setHeaderText(String text){
		getHeader().setText(text);
	}

	/**
	Gets if the header is showing.
	*/
	public boolean getHeaderIsShowing(){
		return getHeader().getIsShowing();
	}

	/**
	Sets whether to show the header.
	*/
	public void setHeaderIsShowing(boolean isShowing){
		getHeader().setIsShowing(isShowing);
	}

	/**
	* Gets the footer's text.
	*/
	public String getFooterText(){
		String text=getFooter().getText();
		if(text == null){
			text = "";
		}
		return text;
	}

	/**
	Sets the footer's text.
	*/
	public void setFooterText(String text){
		getFooter().setText(text);
	}

	/**
	Gets whether the footer is showing.
	*/
	public boolean getFooterIsShowing(){
		return getFooter().getIsShowing();
	}

	/**
	Sets whether to show the footer.
	*/
	public void setFooterIsShowing(boolean isShowing){
		getFooter().setIsShowing(isShowing);
	}

	/**
	Gets whether to show the legend.
	*/
	public boolean getLegendIsShowing(){
		return getLegend().getIsShowing();
	}

	/**
	Sets whether to show the legend.
	*/
	public void setLegendIsShowing(boolean isShowing){
		getLegend().setIsShowing(isShowing);
	}

	/**
	Gets the anchor of the legend.
	* Valid values are:
	* NORTH, NORTHEAST, NORTHWEST, EAST, WEST, SOUTH, SOUTHEAST, SOUTHWEST
	 */
	public int getLegendAnchor(){
		return getLegend().getAnchor();
	}

	/**
	Sets the anchor of the legend.
	*/
	public void setLegendAnchor(int anchor){
		getLegend().setAnchor(anchor);
	}

	/**
	Gets the orientation of the legend.
	*/
	public int getLegendOrientation(){
		return getLegend().getOrientation();
	}

	/**
	Sets the orientation of the legend.
	*/
	public void setLegendOrientation(int orientation){
		getLegend().setOrientation(orientation);
	}

	/**
	 * There is no 180 rotation constant; the values jump from 1 to 3.
	 */
	public static final int ROTATE_NONE = 0;
	public static final int ROTATE_90 =1;
	public static final int ROTATE_270 = 3;

	/**
	 * These are the origin-placement values. They are not in numeric order, and ORIGIN is 5 rather
	 * than 3.
	 */
	public static final int AUTOMATIC =0;
	public static final int ORIGIN = 5;
	public static final int MIN = 1;
	public static final int MAX = 2;
	public static final int VALUE_ANCHORED = 4;

	/**
	 * These annotation-method codes share values with the placement constants above, so they
	 * cannot tell the two kinds apart; always pass each one to the matching setter.
	 */
	public static final int VALUE=0;
	public static final int VALUE_LABELS = 1;
	public static final int TIME_LABELS = 2;
	public static final int POINT_LABELS = 3;

	/**
	 * These indices are what the time-unit getters return and the setters accept. They are not
	 * milliseconds; the conversion happens in those methods.
	 */
	public static final int SECONDS=0;
	public static final int MINUTES=1;
	public static final int HOURS=2;
	public static final int DAYS=3;
	public static final int WEEKS=4;
	public static final int MONTHS=5;
	public static final int YEARS = 6;

	/**
	 * This lists the time-unit codes in order, SECONDS through YEARS.
	 */
	static final int[] timeUnit_intvalues = {
		SECONDS,
			MINUTES,
			HOURS,
			DAYS,
			WEEKS,
			MONTHS,
			YEARS
	};

	/**
	 * The compass values read like bit fields: NORTH is 16 and SOUTH is 32, EAST is 1 and WEST is
	 * 2. The corner values are their sums, for example 16 + 1 = 17 for NORTHEAST and 32 + 2 = 34
	 * for SOUTHWEST.
	 */
	public static final int NORTHEAST=17;
	public static final int NORTH = 16;
	public static final int NORTHWEST=18;
	public static final int EAST=1;
	public static final int WEST=2;
	public static final int SOUTHEAST=33;
	public static final int SOUTH=32;
	public static final int SOUTHWEST=34;

	public static final int HORIZONTAL=0;
	public static final int VERTICAL=1;
}
