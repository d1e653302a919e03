/*
 * Small stand-in written for this project: replaces the outside class
 * jclass.util.JCImageCreator. Only the members the project calls are present.
 */
package jclass.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;

/** Builds an image from rows of characters, each character mapped to a colour. */
public class JCImageCreator {

    int width, height;
    HashMap<Character, Color> colors = new HashMap<>();
    String[] rows = new String[0];

    /** The component is not needed; the image is built offscreen. */
    public JCImageCreator(Component c, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Maps a character to a colour; unmapped characters are transparent. */
    public void setColor(char ch, Color c) {
        colors.put(ch, c);
    }

    /** Sets the rows of characters, one string per row. */
    public void setPixels(String[] rows) {
        this.rows = rows;
    }

    public Image create() {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < Math.min(height, rows.length); y++)
            for (int x = 0; x < Math.min(width, rows[y].length()); x++) {
                Color c = colors.get(rows[y].charAt(x));
                if (c != null)
                    img.setRGB(x, y, c.getRGB());
            }
        return img;
    }
}
