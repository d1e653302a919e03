package jclass.bwt;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import org.junit.Test;

/** Job 24: one page at a time, and the border joined to the current tab on the tab side. */
public class TabPageAreaTest {

    @Test
    public void showsOnePageAndJoinsCurrentTab() throws Exception {
	Frame f = new Frame();
	JCTabManager tm = new JCTabManager();
	Panel p0 = new Panel(), p1 = new Panel();
	// The pages get a known colour so that pixels of the border line can be matched to them.
	p0.setBackground(Color.gray);
	p1.setBackground(Color.gray);
	tm.addTab("First", p0);
	tm.addTab("Second", p1);
	f.add(tm);
	f.setSize(300, 200);
	// The frame is shown so that the layout gives the page area a real size.
	f.setVisible(true);
	try {
	    for (int side : new int[] {JCTabManager.TOP, JCTabManager.BOTTOM})
		for (int cur = 0; cur < 2; cur++) {
		    tm.setTabSide(side);
		    tm.setCurrentTab(cur);
		    // validate lays the tab manager out again after the side or the page changes.
		    f.validate();
		    assertTrue(p0.isVisible() == (cur == 0) && p1.isVisible() == (cur == 1));
		    TabPageArea a = tm.pageArea;
		    BufferedImage img = new BufferedImage(a.getWidth(), a.getHeight(),
							  BufferedImage.TYPE_INT_RGB);
		    a.paintInterior(img.getGraphics());
		    // The row checked is the edge facing the tabs: the top row for TOP, the bottom row for
		    // BOTTOM.
		    int y = side == JCTabManager.TOP ? 0 : a.getHeight() - 1;
		    JCTabButton t = tm.getTab(cur), other = tm.getTab(1 - cur);
		    // under the current tab the border line takes the page colour; elsewhere not
		    int mid = t.getX() + t.getWidth() / 2;
		    // Sampled at the middle of each tab, away from the tab corners.
		    assertEquals(Color.gray.getRGB(), img.getRGB(mid, y));
		    assertNotEquals(Color.gray.getRGB(),
				    img.getRGB(other.getX() + other.getWidth() / 2, y));
		}
	} finally {
	    f.dispose();
	}
    }
}
