package jclass.chart;

/**
 * A chart part that writes its properties as HTML PARAM tags and reads them back.
 */
public interface HTMLHandler {
    /**
     * name is the property prefix under which the part's PARAMs are written and read.
     */
    public void saveParams(String name, HTMLSaveDriver hs);
    public void loadParams(String name, JCChart chart);
}
