/*
 * Abstract base for reading a Chartable source into a ChartDataView. The static getData factory
 * chooses a subclass from the source's interpretation code and loads the data, and the view then
 * calls the change hooks as the source changes. Column-wide operations fan out to the per-value
 * abstract hooks once per source row. Name and label refreshes copy values from view.dataSource
 * into the view, so view and its dataSource must be set before any of them run.
 */
package jclass.chart;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base class for the ways JCChart interprets the data of a Chartable source.
 */

abstract class DataInterpretation implements Serializable
{
    ChartDataView view;
    /**
     * ARRAY and GENERAL pick the matching subclass, and any other code throws before loadData, so
     * a returned object has always loaded its data.
     */
    static DataInterpretation getData(ChartDataView view, Chartable data){
        DataInterpretation dInt = null;
        switch(data.getDataInterpretation()){
        case Chartable.ARRAY:{
            dInt = new ArrayDataInterpretation(view);
        }
        break;
        case Chartable.GENERAL:{
            dInt = new GeneralDataInterpretation(view);
        }
        break;
        default:{
            throw new RuntimeException(JCChartBundle.string("jclass.chart.Key139"));
        }
        }
        dInt.loadData(data);
        return dInt;
    }

    DataInterpretation(ChartDataView view){
        this.view = view;
    }

    abstract void loadData(Chartable data);

    abstract boolean editPoint(int x, int y, double value);

    abstract void changeValue(int index, int col);

    abstract void addValue(int index, int col);

    abstract void addColValues(int index, int col, int num);

    abstract void removeValue(int index, int col);

    abstract void changeRow(int index, int row);

    abstract void addRow(int row, int numRows);

    abstract void removeRow(int row, int numRows);

    /**
     * Calls the per-value hook for column col in each source row; with 3 rows that is
     * changeValue(0, col), (1, col), (2, col). The index argument is not used, and the same holds
     * for the three methods below.
     */
    void changeColumn(int index, int col){
        int num = view.dataSource.getNumRows();
        for(int i = 0; i < num; i++)
            changeValue(i, col);
    }

    void addColumn(int index, int col){
        int num = view.dataSource.getNumRows();
        for(int i = 0; i < num; i++)
            addValue(i, col);
    }

    void appendColumns(int index, int col, int num){
        int rowCount = view.dataSource.getNumRows();
        for(int i = 0; i < rowCount; i++)
            addColValues(i, col, num);
    }

    void removeColumn(int index, int col){
        int num = view.dataSource.getNumRows();
        for(int i = 0; i < num; i++)
            removeValue(i, col);
    }

    void changePointLabel(int index, int x){
        String[] labels = view.dataSource.getPointLabels();
        // A -1 index, or labels missing on either side, replaces the whole label set; otherwise
        // only entry x is updated and the view is marked for recalculation.
        if(x == -1 || labels == null || view.pointLabels == null){
            view.setPointLabels(labels);
            return;
        }
        view.pointLabels.setElementAt(x, labels[x]);
        view.setChanged(true, Changeable.RECALC);
    }

    abstract void changeSeriesName(int x, int index);

    abstract void changeSeriesLabel(int x, int index);

    void changePointLabels() {
        // Passing -1 selects the full-replacement path.
        changePointLabel(0, -1);
    }

    void changeSeriesNames()
    {
        for(int i = 0; i < view.getNumSeries(); i++) {
            view.getSeries(i).setName(view.dataSource.getSeriesName(i));
        }
    }

    void changeSeriesLabels()
    {
        for(int i = 0; i < view.getNumSeries(); i++) {
            view.getSeries(i).setLabel(view.dataSource.getSeriesLabel(i));
        }
    }

    void changeName() {
        view.setName(view.dataSource.getName());
    }

    abstract void reset(int rowInterpretation, int colorSets);

    double[] getX(int index){
        return view.toDoubleArray(getXVector(index));
    }

    double[] getY(int index){
        return view.toDoubleArray(getYVector(index));
    }

    abstract Vector getXVector(int index);

    abstract Vector getYVector(int index);

    abstract double getX(int series, int index);

    abstract double getY(int series, int index);

}
