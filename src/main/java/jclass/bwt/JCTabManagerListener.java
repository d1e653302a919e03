/*
 * Callback pair a tab manager uses to announce the start and end of a tab change.
 */
package jclass.bwt;

public interface JCTabManagerListener extends JCEventListener
{
    public void    tabManagerChangeBegin(JCTabManagerEvent tm_event);
    public void    tabManagerChangeEnd(JCTabManagerEvent tm_event);
}
