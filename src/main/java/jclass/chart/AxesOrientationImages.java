/*
 * Builds and caches small pictures of chart axis orientations. Each entry of orientations is a
 * text picture whose characters become pixels, and on first use makeOrientationImages turns every
 * picture into two images, a dark gray disabled one and a black enabled one. Both getters build
 * the cache if needed and then index it by picture number and by DISABLED or ENABLED. viewToValue
 * computes the picture number from a view's inversion and axis reversal flags, so a caller can
 * fetch the picture that matches a view.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

import jclass.util.JCImageCreator;

/**
 * This class contains axes orientation images for use when customizing the chart's
 * appearance.
 */
public class AxesOrientationImages {

  // Used for indexing into array of images
  public static int DISABLED = 0;
  /**
   * Together with DISABLED it indexes the second dimension of orientImages, which is sized
   * ENABLED+1, so ENABLED must stay the larger of the two values.
   */
  public static int ENABLED = 1;
  
  /**
   * Eight text pictures, one per value viewToValue can return, with one string per pixel row and
   * one character per pixel. Lowercase x and y draw the two axes with their arrowheads, uppercase
   * X and Y draw the axis letters, and B marks the point where the axes meet. The order follows
   * the bit layout in viewToValue: for example picture 1 is the inverted view with the x axis
   * vertical, and picture 2 has the x arrow pointing left.
   */
  static String[][] orientations =    { 
    {"                               ",
    "         y                     ",
    "        yyy                    ",
    "       y y y                   ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    " Y   Y   y                     ",
    "  Y Y    y                     ",
    "   Y     y                     ",
    "   Y     y                     ",
    "   Y     y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                     ",
    "         y                x    ",
    "         y                 x   ",
    "         Bxxxxxxxxxxxxxxxxxxx  ",
    "                           x   ",
    "                          x    ",
    "                X   X          ",
    "                 X X           ",
    "                  X            ",
    "                 X X           ",
    "                X   X          ",
    "                               "},
    
    {"                               ",
    "         x                     ",
    "        xxx                    ",
    "       x x x                   ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    " X   X   x                     ",
    "  X X    x                     ",
    "   X     x                     ",
    "  X X    x                     ",
    " X   X   x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                     ",
    "         x                y    ",
    "         x                 y   ",
    "         Byyyyyyyyyyyyyyyyyyy  ",
    "                           y   ",
    "                          y    ",
    "                Y   Y          ",
    "                 Y Y           ",
    "                  Y            ",
    "                  Y            ",
    "                  Y            ",
    "                               "},
    
    {"                               ",
    "                   y           ",
    "                  yyy          ",
    "                 y y y         ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y  Y   Y    ",
    "                   y   Y Y     ",
    "                   y    Y      ",
    "                   y    Y      ",
    "                   y    Y      ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "    x              y           ",
    "   x               y           ",
    "  xxxxxxxxxxxxxxxxxB           ",
    "   x                           ",
    "    x                          ",
    "        X   X                  ",
    "         X X                   ",
    "          X                    ",
    "         X X                   ",
    "        X   X                  ",
    "                               "},
    
    {"                               ",
    "                 Y   Y         ",
    "                  Y Y          ",
    "                   Y           ",
    "                   Y           ",
    "                   Y      y    ",
    "                           y   ",
    "          Byyyyyyyyyyyyyyyyyy  ",
    "          x                y   ",
    "          x               y    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "   X   X  x                    ",
    "    X X   x                    ",
    "     X    x                    ",
    "    X X   x                    ",
    "   X   X  x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "          x                    ",
    "        x x x                  ",
    "         xxx                   ",
    "          x                    ",
    "                               ",
    "                               "},
    
    {"                               ",
    "                 X   X         ",
    "                  X X          ",
    "                   X           ",
    "                  X X          ",
    "                 X   X    x    ",
    "                           x   ",
    "          Bxxxxxxxxxxxxxxxxxx  ",
    "          y                x   ",
    "          y               x    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "   Y   Y  y                    ",
    "    Y Y   y                    ",
    "     Y    y                    ",
    "     Y    y                    ",
    "     Y    y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "          y                    ",
    "        y y y                  ",
    "         yyy                   ",
    "          y                    ",
    "                               ",
    "                               "},
    
    {"                               ",
    "                   x           ",
    "                  xxx          ",
    "                 x x x         ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x  X   X    ",
    "                   x   X X     ",
    "                   x    X      ",
    "                   x   X X     ",
    "                   x  X   X    ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "    y              x           ",
    "   y               x           ",
    "  yyyyyyyyyyyyyyyyyB           ",
    "   y                           ",
    "    y                          ",
    "        Y   Y                  ",
    "         Y Y                   ",
    "          Y                    ",
    "          Y                    ",
    "          Y                    ",
    "                               "},
    
    {"                               ",
    "        X   X                  ",
    "         X X                   ",
    "          X                    ",
    "         X X                   ",
    "    x   X   X                  ",
    "   x                           ",
    "  xxxxxxxxxxxxxxxxxB           ",
    "   x               y           ",
    "    x              y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y  Y   Y    ",
    "                   y   Y Y     ",
    "                   y    Y      ",
    "                   y    Y      ",
    "                   y    Y      ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                   y           ",
    "                 y y y         ",
    "                  yyy          ",
    "                   y           ",
    "                               ",
    "                               "},
    
    {"                               ",
    "        Y   Y                  ",
    "         Y Y                   ",
    "          Y                    ",
    "          Y                    ",
    "    y     Y                    ",
    "   y                           ",
    "  yyyyyyyyyyyyyyyyyB           ",
    "   y               x           ",
    "    y              x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x  X   X    ",
    "                   x   X X     ",
    "                   x    X      ",
    "                   x   X X     ",
    "                   x  X   X    ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                   x           ",
    "                 x x x         ",
    "                  xxx          ",
    "                   x           ",
    "                               ",
    "                               "}
  };

  /**
   * Built images indexed as [picture][DISABLED or ENABLED]; null until the first getter call, and
   * once built it is never rebuilt.
   */
  static Image[][] orientImages = null;

  // static method that creates all orientation images
  static void makeOrientationImages(Component parent){
    // Later calls return at once, so all images are created with the component passed on the first
    // call.
    if (orientImages != null){
      return;
    }
    // One row per picture and ENABLED+1 columns, so both states fit for every picture.
    orientImages = new Image[orientations.length][ENABLED+1];
    // Each picture is drawn twice from the same text, once for each state.
    for(int i=0; i < orientImages.length; i++){
      orientImages[i][DISABLED] = makeImage(parent, orientations[i], DISABLED);
      orientImages[i][ENABLED] = makeImage(parent, orientations[i], ENABLED);
    }
  }

  // creates a single image, either enabled or disabled
  static Image makeImage(Component parent, String[] orientation, int type){
    // The width is the length of the first string and the height is the number of strings.
    JCImageCreator imgc = new JCImageCreator(parent, orientation[0].length(), orientation.length);
    // Both states give all five drawing characters the same color and differ only in shade;
    // characters not listed here, such as spaces, get no color assigned.
    if (type == DISABLED){
      imgc.setColor('B',Color.darkGray);
      imgc.setColor('x',Color.darkGray);
      imgc.setColor('X',Color.darkGray);
      imgc.setColor('y',Color.darkGray);
      imgc.setColor('Y',Color.darkGray);
    } else{
      imgc.setColor('B',Color.black);
      imgc.setColor('x',Color.black);
      imgc.setColor('X',Color.black);
      imgc.setColor('y',Color.black);
      imgc.setColor('Y',Color.black);
    }
    // Returns a new image every call; caching is left to makeOrientationImages.
    imgc.setPixels(orientation);
    return imgc.create();
  }

  /**
   * num outside 0 to the picture count minus one returns null, for example -1 or 8 with eight
   * pictures; type is not checked and must be DISABLED or ENABLED, or the array access throws.
   */
  public static Image getOrientationImage(Component parent, int num, int type) {
    makeOrientationImages(parent);
    if(!(num >= 0 && num < orientImages.length)) return null;
    return orientImages[num][type];
  }

  /**
   * Gets the orientation image for a ChartDataView
   */
  public static Image getOrientationImage(Component parent, ChartDataView view, int type) {
    // Same lookup as the numeric overload, with the picture number taken from the view.
    makeOrientationImages(parent);
    int num = viewToValue(view);
    if(!(num >= 0 && num < orientImages.length)) return null;
    return orientImages[num][type];
  }

  /**
   * Calculate the image index for the orientation of a given ChartDataView.
   */
  public static int viewToValue(ChartDataView view) {
    // Bit 0 is set when the view is inverted, bit 1 when the x axis is reversed and bit 2 when
    // the y axis is reversed, as the images are drawn: image 3 shows an inverted view whose
    // (vertical) x axis points down. For example, inverted with y reversed gives 1+4=5.
    int num = view.getIsInverted() ? 1 : 0;
    // Each flag adds its own bit, so the eight combinations map to distinct values from 0 (plain)
    // to 7 (inverted with both axes reversed), one per picture.
    if (view.getXAxis().getIsReversed()) num += 2;
    if (view.getYAxis().getIsReversed()) num += 4;
    return num;
  }

  /**
   * The number of pictures in the table, eight as it stands, which bounds the valid num values for
   * getOrientationImage.
   */
  public static int getOrientationImageLength() {
    return orientations.length;
  }
}
