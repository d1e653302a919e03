package jclass.chart;

import java.net.URL;

// - class definition ------------------------------------------------------

/**
 * Loads ChartDataView HTML parameters into a ChartDataView from a
 * JCChart.
 */
class ChartDataViewHTMLLoad
{
	ChartDataView source;
	
	/**
	 * Creates a loader for the given ChartDataView.
	 */
	ChartDataViewHTMLLoad (ChartDataView source) {
		this.source = source;
	}
	
	/**
	 * Loads parameters from the JCChart.
	 */
	public void load (String name, JCChart c) {
	
		InputStreamDataSource strm=null;		

        // Load data from HTML tags impacting ChartDataView.
        String tmp = c.getParam(name);
        
        // DATA ---------------
        
        // The data is read from the parameter string itself.
        
        
		if (tmp == null) 
		{
			// We don't have DATA, see if we have a DataFile.
			tmp = c.getParam(name + "File");
			// Inline data takes precedence; the "File" parameter is consulted only when the plain
			// parameter is absent, and its path is resolved against the applet's document base.
			if (tmp != null) 
			{
				try 
				{ 
					URL base = c.getApplet().getDocumentBase();
			
					strm = new URLDataSource(base, tmp);
				} 
				catch (Exception e) 
				{ 
					// A file that cannot be opened leaves the current data source untouched rather
					// than failing the whole load.
					strm = null; 
				}
			}
		}
		else 
		{
			try 
			{
				// The parameter text itself is parsed as the data stream, in the same format
				// getDataString writes out.
				strm = new StringDataSource(tmp); 
			} 
			catch (Exception e) 
			{ 
				strm = null; 
			}
					
		}

		// Data source is set before the other properties, so settings such as holeValue and point
		// labels apply to the newly loaded series.
		if (strm != null)
			source.setDataSource(strm);	
            
		// Now load all the other stuff.
		source.setIsInverted (JCChart.getConverter().toBoolean(
				 c.getParam (name + ".isInverted"), 
				source.getIsInverted()));		
		
		// Each property falls back to the view's current value when its parameter is absent or
		// cannot be converted, so a partial parameter set changes only the named properties.
		source.setChartType (JCChart.getConverter().toEnum
			(c.getParam(name + ".chartType"), "chart type",
			ChartDataView.chartType_strings,
			ChartDataView.chartType_values, source.getChartType()));
		
		source.setIsShowingInLegend (JCChart.getConverter().toBoolean(
				c.getParam(name + ".isShowingInLegend"), 
				source.getIsShowingInLegend()));			
			
		source.setIsShowing (JCChart.getConverter().toBoolean(
				c.getParam(name + ".isShowing"), 
				source.getIsShowing()));	
					
		source.setAutoLabel (JCChart.getConverter().toBoolean(
				c.getParam(name + ".autoLabel"), 
				source.getAutoLabel()));			
					
		source.setBufferPlotData (JCChart.getConverter().toBoolean(
				c.getParam(name + ".bufferPlotData"), 
				source.getBufferPlotData()));
					
		source.setFastUpdate (JCChart.getConverter().toBoolean(
			c.getParam(name + ".fastUpdate"), 
			source.getFastUpdate()));	
	
		source.setDrawFrontPlane (JCChart.getConverter().toBoolean(
			c.getParam(name + ".drawFrontPlane"), 
			source.getDrawFrontPlane()));
				
		source.setOutlineColor (JCChart.getConverter().toColor(
			c.getParam(name + ".outlineColor"), 
			source.getOutlineColor()));
			
		source.setHoleValue(JCChart.getConverter().toDouble(
			c.getParam(name + ".holeValue"), 
			source.getHoleValue()));	

		// Load point labels.
		tmp = c.getParam (name + ".pointLabels");
		if (tmp != null)
			source.setPointLabels (JCChart.getConverter().toStringList(tmp));	

		// Call LoadParams on each axis and series.
		source.getXAxis().loadParams (name + ".xaxis", c);
		// Axis parameters are loaded into the current axes before toAxis may replace them with a
		// different axis selected by name.
		source.getYAxis().loadParams (name + ".yaxis", c);

		source.setXAxis((new JCChartConverter()).toAxis (c, c.getParam (name + ".xaxis"),
						source.getXAxis()));
		source.setYAxis((new JCChartConverter()).toAxis (c, c.getParam (name + ".yaxis"),
						source.getYAxis()));

		// Series parameter names are 1-based: series index 0 reads name + ".series1".
		for (int i = 0; i < source.getNumSeries(); i++)
			source.getSeries(i).loadParams (name + ".series" + (i + 1), c);
		
		// Only the format object that matches the current chart type reads its parameters. Types
		// sharing a format (AREA and STACKING_AREA, BAR and STACKING_BAR) read the same prefix.
		switch (source.getChartType()) 
		{
			case ChartDataView.AREA:
			case ChartDataView.STACKING_AREA:
				source.getAreaChartFormat().loadParams (name + ".Area", c);
				break;
			case ChartDataView.BAR:
			case ChartDataView.STACKING_BAR:
				source.getBarChartFormat().loadParams (name + ".Bar", c);
				break;
			case ChartDataView.PIE:
				source.getPieChartFormat().loadParams (name + ".Pie", c);
				break;
			case ChartDataView.HILO:
				source.getHiloChartFormat().loadParams (name + ".Hilo", c);
				break;
			case ChartDataView.HILO_OPEN_CLOSE:
				source.getHLOCChartFormat().loadParams (name + ".HLOC", c);
				break;
			case ChartDataView.CANDLE:
				source.getCandleChartFormat().loadParams (name + ".Candle", c);						
				break;
		}
	}
}
