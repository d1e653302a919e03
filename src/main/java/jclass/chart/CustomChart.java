package jclass.chart;

import java.awt.GridLayout;
import java.awt.Panel;
import java.io.Serializable;

/**
* This class is a generic container for providing a JCChart object with
* independently determined settings.
*
@see jclass.chart.JCChart
*/
public class CustomChart extends Panel
implements Serializable
{
    //The default JCChart control
    JCChart chart;

    /**
    Constructor
     */
    public CustomChart(){
        // A one-cell GridLayout makes the single chart fill the whole panel.
        chart = new JCChart();
        setLayout(new GridLayout(1,1));
        add(chart);
    }

    /**
    Sets the source chart contained in the object.
    @param src the source chart to be placed in the display
     */
    public void setSource(JCChart src)
    {
        System.out.println("Called with " + src);
        // Setting the same chart again is a no-op; a null source just empties the panel.
        if(chart == src) {
            return;
        }
        if(chart != null){
            remove(chart);
        }
        chart = src;
        if(chart != null) {
            add(chart);
        }
        // Lays the new chart out, so a panel already on screen shows it at once.
        validate();
        repaint();
    }
    public JCChart getSource( ){
        return chart;
    }
}
