/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.bwt.JCTabManager. Only the members the project calls are present.
 */
package jclass.bwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * A row of JCTabButtons on the tab side (top or bottom) and a TabPageArea showing the
 * page of the current tab. Pressing a tab makes it current.
 */
public class JCTabManager extends Container {

    public static final int TOP = 1, BOTTOM = 5;

    ArrayList<JCTabButton> tabs = new ArrayList<>();
    ArrayList<Component> pages = new ArrayList<>();
    TabPageArea pageArea = new TabPageArea(this);
    int current = -1;
    int tabSide = TOP;

    public JCTabManager() {
        setFont(new Font("Dialog", Font.PLAIN, 12));
        add(pageArea);
    }

    /** Adds a tab with its page; the first tab added becomes current. */
    public void addTab(String label, Component page) {
        JCTabButton tab = new JCTabButton(label);
        tab.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                setCurrentTab(tabs.indexOf(tab));
            }
        });
        tabs.add(tab);
        pages.add(page);
        add(tab);
        pageArea.addPage(page);
        if (current < 0)
            setCurrentTab(0);
    }

    /** The tab at index i, or null when there is none. */
    public JCTabButton getTab(int i) {
        return i >= 0 && i < tabs.size() ? tabs.get(i) : null;
    }

    /** Index of the current tab; -1 before any tab is added. */
    public int getCurrentTab() {
        return current;
    }

    /** Shows the page of tab i. */
    public void setCurrentTab(int i) {
        if (i == current || i < 0 || i >= tabs.size())
            return;
        current = i;
        pageArea.showPage(pages.get(i));
        repaint();
    }

    /** 1 (TOP) or 5 (BOTTOM). */
    public int getTabSide() {
        return tabSide;
    }

    public void setTabSide(int side) {
        tabSide = side;
        invalidate();
        validate();
        repaint();
    }

    int tabHeight() {
        int h = 0;
        for (JCTabButton t : tabs)
            h = Math.max(h, t.getPreferredSize().height);
        return h;
    }

    public Dimension getPreferredSize() {
        Dimension p = pageArea.getPreferredSize();
        int w = 0;
        for (JCTabButton t : tabs)
            w += t.getPreferredSize().width;
        return new Dimension(Math.max(w, p.width), p.height + tabHeight());
    }

    /** Lays the tabs left to right on the tab side and the page area over the rest. */
    public void doLayout() {
        Dimension d = getSize();
        int th = tabHeight(), x = 0;
        for (JCTabButton t : tabs) {
            int w = t.getPreferredSize().width;
            t.side = tabSide;
            t.setBounds(x, tabSide == BOTTOM ? d.height - th : 0, w, th);
            x += w;
        }
        pageArea.setBounds(0, tabSide == BOTTOM ? 0 : th, d.width, d.height - th);
    }
}
