package jclass.chart;

import jclass.util.JCUtilConverter;

// -=-=-=- class definition -------------------------------------------------

/**
 * Saves HTML parameters for a ChartDataView.
 */
class ChartDataViewHTMLSave
{
	ChartDataView	source;
	
	/**
	 * Constructs an object for saving the given ChartDataView.
	 */
	ChartDataViewHTMLSave (ChartDataView source) {
		this.source = source;
	}
		
	/**
	 * Saves parameters to the HTMLSaveDriver.
	 */
	void save (String name, HTMLSaveDriver stream) {
		// Defaults to compare against; only differing values are written.
		ChartDataView default_cd = new ChartDataView();		
		// Parameters are written as default/value pairs, so writeParam can omit values equal to a
		// freshly built view.
		JCChartConverter conv = new JCChartConverter();
		
		// Save all the other stuff.
    	stream.writeParam (name + ".chartType",
    	    JCUtilConverter.fromEnum(
    	    	default_cd.chartType,
    	    	ChartDataView.chartType_strings,
    	    	ChartDataView.chartType_values),
    	    JCUtilConverter.fromEnum(
    	    	source.chartType,
    	    	ChartDataView.chartType_strings,
    	    	ChartDataView.chartType_values)
    	);
    	
       	stream.writeParam (name + ".isShowingInLegend",
    	    default_cd.isShowingInLegend,
    	    source.isShowingInLegend);
       	stream.writeParam (name + ".isShowing",
    	    default_cd.isShowing,
    	    source.isShowing);
       	stream.writeParam (name + ".autoLabel",
    	    default_cd.autoLabel,
    	    source.autoLabel);
       	stream.writeParam (name + ".bufferPlotData",
    	    default_cd.bufferPlotData,
    	    source.bufferPlotData);
       	stream.writeParam (name + ".fastUpdate",
    	    default_cd.fastUpdate,
    	    source.fastUpdate);
       	stream.writeParam (name + ".drawFrontPlane",
    	    default_cd.drawFrontPlane,
    	    source.drawFrontPlane);
       	stream.writeParam (name + ".outlineColor",
    	    default_cd.outlineColor,
    	    source.outlineColor);
       	stream.writeParam (name + ".holeValue",
    	    default_cd.holeValue,
    	    source.holeValue);
    	
    	// Save the series.
    	for (int i = 0; i < source.series.size(); i++) {
    		// Series are numbered from 1 to match the names that ChartDataViewHTMLLoad reads.
    		source.getSeries(i).saveParams (name + ".series" + (i+1), stream);
    	}
    	
    	// Save the axes.
    	if (!source.xaxis.name.equals(
    			JCChartBundle.string("jclass.chart.Key28"))) {
			// An axis is written only when its name differs from the bundle's default axis name.
			// Otherwise the loader keeps the default axis.
			stream.writeParam (name + ".xaxis",
				conv.toAxisName(source.getParent(), source.xaxis.name, "xaxis"));
    	}
    	if (!source.yaxis.name.equals(
    			JCChartBundle.string("jclass.chart.Key29"))) {
			stream.writeParam (name + ".yaxis",
				conv.toAxisName (source.getParent(), source.yaxis.name, "yaxis"));
    	}
    	
    	// isInverted is compared here because the single-value writeParam overload has no default
    	// to compare against.
    	if (default_cd.isInverted != source.isInverted) {
			stream.writeParam (name + ".isInverted",
				source.isInverted);
    	}
    	
    	// Save format specific stuff.
		switch (source.chartType) {
			// Same chart-type grouping as the loader, so each format's parameters round-trip under
			// the same prefix.
			case ChartDataView.AREA:
			case ChartDataView.STACKING_AREA:
				source.getAreaChartFormat().saveParams (
										name + ".Area", stream); 	
				break; 

			case ChartDataView.BAR:
			case ChartDataView.STACKING_BAR:
				source.getBarChartFormat().saveParams (
										name + ".Bar", stream);
				break;
						
			case ChartDataView.PIE:
				source.getPieChartFormat().saveParams (
										name + ".Pie", stream);
				break;
						
			case ChartDataView.HILO:
				source.getHiloChartFormat().saveParams (
										name + ".Hilo", stream);
				break;

			case ChartDataView.HILO_OPEN_CLOSE:
				source.getHLOCChartFormat().saveParams (
										name + ".HLOC", stream);
				break;
						
			case ChartDataView.CANDLE:
				source.getCandleChartFormat().saveParams (
										name + ".Candle", stream);						
				break;
		}

		/*
		 * The chart data itself is saved under the view's own
		 * parameter name.
		 */
		
		String data = getDataString();
		// A null result means there are no series. The leading line break places the data block on
		// its own lines inside the parameter value.
		if (data != null)
			stream.writeParam (name, "\r\n " + data);
	}
	
	/**
	 * Builds the text form of the data: a header line, an optional point-label line, then the
	 * value lines for each series. Returns null when there are no series.
	 */
	String getDataString() {
		// Always 0, so the commented "#" annotation lines below are never written.
		int	 newLine				= 0;
		String    NE					= "\r\n ";
		StringBuffer sb				= new StringBuffer();
		
		// Write out data in format that can be used as param.
		int	datatype				= source.datatype;
		ChartDataViewSeries[] cvsr	= source.getSeries();
		
		if (cvsr == null) return null;
		
		int numSeries				= cvsr.length;
		
		if (numSeries == 0) return null;
		
		String SRstr				= "";	// name
		int CNT						= 0;	// largest number of data points
		
		String name					= source.getName();
		
		// A null view name is omitted and an empty one is written as ''. Any other name is quoted
		// and followed by a space.
		if (name == null) SRstr 	= "";
		else if (name.equals("")) 	SRstr = "''";
		else						SRstr = "'" + quote(name) + "' ";
		
		// ARRAY data shares one X row across all series, so the header's point count comes from
		// the first series alone. For example, 3 series of 5 points give "ARRAY 'v'  3 5".
		if (datatype == Chartable.ARRAY) {	// ARRAY data
			// number of points in the first series
			int xCnt = 0;	
			if (cvsr[0].getY() == null)
				xCnt = 0;
			else
				xCnt = cvsr[0].getY().length;
			
			// create header
			sb.append("ARRAY " + SRstr + " " + numSeries + " " + 
						  xCnt + NE);
			
		} else if (datatype == Chartable.GENERAL) {	// GENERAL data
			// GENERAL series are independent, so the header records the longest Y array. For
			// example, lengths 4 and 7 give CNT 7.
			for (int i = 0; i < numSeries; i++) {
				int xCnt = 0;
				if (cvsr[i].getY() == null)
					xCnt = 0;
				else
					xCnt = cvsr[i].getY().length;
				
				if (xCnt > CNT) 
					CNT = xCnt;
			}
			sb.append("GENERAL " + SRstr + numSeries + " " +
						  CNT + NE);
		}
		
		// if there are any pointLabels print those out now
		String[] pl = source.getPointLabels();	
		// Each label is written quoted and space-separated on a single line.
		if (pl != null) { 
			for (int i = 0; i < pl.length; i++) {
				sb.append("'" + quote(pl[i]) + "' ");
			}
			sb.append(NE);
		}
		
		// Each series writes its own X row only in GENERAL mode. In ARRAY mode only series 0
		// writes X, followed by a Y row for every series.
		for (int i = 0; i < numSeries; i++) {
			ChartDataViewSeries dvs = source.getSeries(i);
			// Get the y values for the series
			double ydata[]	= dvs.getY();
			
			int ydatalen	= 0;
			
			if (ydata == null)
				ydatalen = 0;
			else
				ydatalen = ydata.length;
			
			String seriesname = dvs.getName();
			
			// An empty name is written as '' so that it reads back as empty, not as no name.
			if (seriesname == null) 
				seriesname = "";
			else 
				seriesname = "'" + quote(seriesname) + "' ";
			
			// We are doing "GENERAL" type data. (i.e. independent series)
			if (datatype == Chartable.GENERAL) {
				// Print out the number of data elements in the series.
				sb.append(seriesname + ydatalen + NE);
					
				if (newLine == 1) {
					sb.append(" # " + JCChartBundle.string("jclass.chart.Key129") + " " + i + ": " + ydatalen + " " + JCChartBundle.string("jclass.chart.Key121"));
					sb.append(NE);
				}
			}
			
			// Output the X values for the series. If this is "ARRAY" data, 
			// there is only one set of X values.
			if ((datatype == Chartable.GENERAL) ||
			   	((datatype == Chartable.ARRAY) && (i == 0))) {
				// Get the x values for the series.
				double xdata[]  = dvs.getX();
				int xdatalen	= 0;
					
				if (xdata == null)
					xdatalen = 0;
				else
					xdatalen = xdata.length;
			
				if (newLine == 1) {
					sb.append("# X " + JCChartBundle.string("jclass.chart.Key146") + NE);
				}
			
				// If it's "ARRAY" data print out the name of the series.
				if (datatype == Chartable.ARRAY)
					sb.append(seriesname);
				
				for (int x = 0; x < xdatalen; x++) {
					sb.append(xdata[x] + " ");
				}
					
				sb.append(NE);
			}
			
			if (newLine == 1) {
				sb.append("# " + JCChartBundle.string("jclass.chart.Key129") + " " + i + " Y " + JCChartBundle.string("jclass.chart.Key146") + NE);
			}
			
			// If it's "ARRAY" data print out the name of the series.
			if (datatype == Chartable.ARRAY) sb.append(seriesname);
			
			for (int y = 0; y < ydatalen; y++) {
				// Values equal to holeValue are written as the HOLE token instead of the number,
				// so that missing points survive a save and load round trip.
				if (ydata[y] == source.holeValue)
					sb.append("HOLE ");
				else	
					 sb.append(ydata[y] + " ");
			}
				 
			sb.append(NE);
		}
		
		return sb.toString();
	}		

	/** A name or label as the data reader reads it back: quotes and backslashes escaped. */
	static String quote(String s) {
		return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'");
	}
}
