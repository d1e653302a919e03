package jclass.chart;

import java.util.EventObject;

/**
 * A class that describes changes made to the model.
 */

public class ChartDataEvent extends EventObject {
    /**
     * Carries the message, row and column that describe one model change.
     */
    ChartDataModelUpdate     dataUpdate;

/**
 * Creates a ChartDataEvent with the given source and data
 * @param source The Object that created this ChartDataEvent
 * @param dataUpdate The data of this ChartDataEvent
 */
    public ChartDataEvent(Object source, ChartDataModelUpdate dataUpdate) {
       super(source);
       this.dataUpdate = dataUpdate;
    }

    /**
     * Convenience form that builds the ChartDataModelUpdate from the three values.
     */
    public ChartDataEvent(Object source, int message, int row, int col) {
       super(source);
       this.dataUpdate = new ChartDataModelUpdate(message, row, col);
    }
/**
 * Returns the data of this ChartDataEvent
 * @return The data of this ChartDataEvent
 */
		
    public ChartDataModelUpdate getDataUpdate(){
	return dataUpdate;
    }
}
