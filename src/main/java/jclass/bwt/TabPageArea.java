/*
 * Holds a tab manager's pages in a CardLayout and draws the one-pixel raised border around them.
 * Pages are registered by addPage and shown by showPage, and both use the page's hash code as the
 * card name. The border takes the current page's background colour, so showPage redraws it at
 * once. drawBorder then paints over the border segment next to the current tab, so the tab and the
 * page area look joined.
 */
package jclass.bwt;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import jclass.base.Border;

public class TabPageArea extends JCContainer
{
    CardLayout          card;
    JCTabManager        tab_manager;
    Component           page;
    
    private static final String base = "tabpagearea";
    /**
     * Shared by every instance to give each one a distinct name.
     */
    private static int nameCounter = 0;

   /** 
    * Construct a TabPageArea.
    */

    public TabPageArea(JCTabManager tab_manager)
    {
    	setName(base + (nameCounter++));
    	this.tab_manager = tab_manager;
	setLayout(card = new CardLayout());
	setInsets(new Insets(1, 1, 1, 1));
    }

   /** 
    * Add a component to the list of pages (cards).
    * @param component the component being added
    */
    
    protected void addPage(Component component)
    {
        // Skips null and pages already in this container, so a page is never added twice.
        if(component != null && component.getParent() != this) {
            String identifier = String.valueOf(component.hashCode()); 
            add(identifier, component);
        }
    }

   /** 
    * Show the page.
    * This method is typically triggered when a tab is selected.
    *
    * @param page the component being shown
    */
    
    protected void showPage(Component page)
    {
    	if(page != null) {
    		CardLayout layout = (CardLayout)getLayout();
    		layout.show(this, String.valueOf(page.hashCode()));

	}
        // Stored even when null; drawBorder then uses this container's background.
        this.page = page;
	if (isShowing()) {
	    Graphics g = getGraphics();
	    drawBorder(g);
	    g.dispose();
	}
    }

    public void paintInterior(Graphics g) 
    {
	drawBorder(g);
    }

    protected void drawBorder(Graphics g)
    {
	Color	c;
	int	offset = 0;

	synchronized(this) {
	    if (page != null) {
		c = page.getBackground();
	    }
	    else {
		c = getBackground();
	    }
	    // Without a colour nothing is drawn, including the tab joint below.
	    if (c == null) {
		return;
	    }
	    // thickness 1
	    Border.draw(g, Border.SHADOW_OUT, 1, offset, offset, size().width, 
		size().height, c, null);
	}

	JCTabButton	tab;
	// Uses the colour chosen in the locked block. With highlight 2, border 2 and a tab at x=10
	// with width 50, offset is 4, x1 is 13, x2 is 56, and a black pixel goes at 57.
	tab = tab_manager.getTab(tab_manager.getCurrentTab());
	if (tab != null && tab.isShowing()) {
	    offset = tab.getHighlightThickness()+tab.getBorderThickness();
	    int x1 = tab.location().x + offset - 1;
	    int x2 = x1 + tab.size().width - 2*offset + 1;
	    int y1 = 0;
	    // For a tab side other than TOP or BOTTOM, y1 stays 0.
	    switch (tab_manager.getTabSide()) {
	    case JCTabManager.TOP:
		y1 = 0;
		break;
	    case JCTabManager.BOTTOM:
		y1 = (size().height) - 1;
		break;
	    }
	    g.setColor(c);
	    g.drawLine(x1, y1, x2, y1);
	    g.setColor(Color.black);
	    g.drawLine(x2+1, y1, x2+1, y1);
	}
	return;
    }
}
