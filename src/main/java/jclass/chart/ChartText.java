package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.io.Serializable;

import jclass.util.JCString;
import jclass.util.JCUtilConverter;

/**
The ChartText class provides an object that is used to draw a -possibly rotated- text title
 *
The ChartText class is used to draw text or other
content onto the "Chart" object.
The text is drawn rotated in steps of 90 degrees
*
In particular ChartText objects are used for:
*
* titles for the index axes
* titles for the value axes
* titles for the whole Chart.
* a footer displayed at the bottom of the chart
*
ChartText objects support the following attributes: <p>
*
<dl compact>
<dd> foreground </dd>
<dd> background </dd>
<dd> font size </dd>
<dd> rotation </dd>
*
</dl>
*
If attributes such as the foreground color and the font size are not specified, the
setting defaults to the attribute of the chart containing the ChartText object.<p>
 *
@see JCChartArea
@see JCChart
*/
public class ChartText extends ChartRegion
    implements Serializable, HTMLHandler {

    int adjust   = CENTER;
    int rotation;

    String text;
    boolean jcstring = false;
    JCString realContents;
    transient Image buffer;
    JCAxis parentAxis = null;

    /**
    * Constant for component alignment.
    */
    public static final int LEFT = 0;

    /**
    * Constant for component alignment.
    */
    public static final int CENTER = 1;

    /**
    * Constant for component alignment.
    */
    public static final int RIGHT = 2;

    /**
    * Constant for component rotation.
    */
    public final static int DEG_0         =0;

    /**
    * Constant for component rotation.
    */
    public final static int DEG_90         =1;

    /**
    * Constant for component rotation.
    */
    public final static int DEG_180         =2;

    /**
    * Constant for component rotation.
    */
    public final static int DEG_270         =3;

    /**
    Array of adjust strings.
    */
    public static final String [] adjust_strings = {"Left","Center","Right"};
    /**
    Array of adjust string values.
    */
    public static final int [] adjust_values  = {LEFT, CENTER, RIGHT};

    /**
    Array of rotation strings.
    */
    public static final String [] rotation_strings =  {"0","90","180","270"};
    /**
    Array of rotation string values.
    */
    public static final int [] rotation_values = {DEG_0, DEG_90, DEG_180, DEG_270};

    /**
    Creates an empty ChartText.
    call setParent before use.
    *        @see JCChart
    */
    public ChartText (){
    }

    /**
    * Used with ChartText in JCAxis only.
    * @param parent Sets the parent of the object.
    */
    void setParentAxis(JCAxis parent){
        this.parentAxis = parent;
    }

    /**
    Draws the ChartText with the current settings.<p>
    @param g graphics context to draw into
     */
    public void draw(Graphics g) {
        if(!isShowing) {
            return;
        }
        if(g==null) {
            return;
        }
        if(parent==null) {
            return;
        }

        // Only unrotated text is drawn live; rotated text was rendered into the buffer by
        // createContentImage during recalc and is blitted as-is.
        if(rotation == DEG_0) {
            // A transparent region with an explicit background is painted opaque for this one
            // call, then the flag is restored so the stored setting never changes.
            boolean temp_transparent = transparent;
            if(transparent && (background != null)) {
                transparent = false;
            }
            super.draw(g);
            transparent = temp_transparent;
            Rectangle area = getDrawingArea();
            g.setColor(getForeground());
            g.setFont(getFont());
            if(realContents != null) {
                try {
                    // The numbers 0, 1 and 2 passed to JCString.draw match LEFT, CENTER and RIGHT;
                    // any other adjust value is drawn centered.
                    switch (adjust) {
                    case LEFT:
                        realContents.draw(parent,g,area,0);
                        break;
                    case RIGHT:
                        realContents.draw(parent,g,area,2);
                        break;
                    case CENTER:
                    default:
                        realContents.draw(parent,g,area,1);
                        break;
                    }
                } catch (Exception e) {
                     e.printStackTrace(System.out);
                } // end of try-catch
            } else {
                // Metrics come from the default toolkit rather than from g, so the baseline
                // matches the one calcSize measured.
                FontMetrics f = null;
                try {
                    Toolkit tk = Toolkit.getDefaultToolkit();
                    f = tk.getFontMetrics(getFont());
                } catch (Exception ex) { }
                if((text != null) && (f != null)) {
                    // drawString takes a baseline, so the ascent is added to the top of the area;
                    // plain text is always left aligned and ignores adjust.
                    g.drawString(text, area.x, area.y + f.getAscent());
                }
            }
        } else {
            // If the buffer was never built (no peer yet, or creation failed), rotated text draws
            // nothing.
            if(buffer != null && isChanged(REDRAW))
                createContentImage();           // adjust, border type or colours changed since it was made
            if(buffer != null) {
                g.drawImage(buffer, left.value, top.value, parent);   // the image holds border and insets
            }
        }
        // Clears every change flag after a paint, so a later recalc without forceSize returns
        // early.
        setChanged(false, 0);
    }

    /**
    * Sets the rotation of the text. It can be one of the following constants:
    * DEG_0, DEG_90, DEG_180, DEG_270.
    */
    public void setRotation(int rotation) {
        // Validation and assignment share one lock; the change notice is sent outside it.
        synchronized (this) {
            // Bail out early if nothing's changed
            if(rotation == this.rotation)
                return;
            // Else acknowledge error conditions:
            switch (rotation) {
            case DEG_0:
            case DEG_90:
            case DEG_180:
            case DEG_270:
                break;                          // OK
            default:
                // Unknown rotation values are rejected before the field is touched, so rotation
                // always holds one of the four DEG constants.
                throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key76"));
            }
            // Now set the value & mark that the label needs to be re-layed out:
            this.rotation = rotation;
        }
        // Level 2 marks a size change, since rotating by 90 or 270 swaps width and height.
        setChanged(true, RECALC);
    }

    /**
    * Returns the rotation of the text.
    * It will be one of the following constants -
    * DEG_0, DEG_90, DEG_180, DEG_270.
    */
    public int getRotation(){
        return rotation;
    }

    /**
    * Returns the adjust value.
    */
    public int getAdjust() {
        return adjust;
    }

    /**
    * Sets the adjust value. Valid values are LEFT, CENTER, RIGHT. CENTER is the default value.
    */
    public void setAdjust(int adjust) {
        synchronized (this) {
            // Bail out early if nothing's changed:
            if(adjust == this.adjust)
                return;
            // Else check for acceptability:
            switch (adjust) {
            case LEFT:
            case CENTER:
            case RIGHT:
                break;                          // OK
            default:
                // An invalid adjust leaves the current value unchanged.
                throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key47"));
            }
            // Now set the value & mark that the label needs to be re-layed out:
            this.adjust = adjust;
        }
        // Level 1 only: alignment changes where text sits but not the measured size.
        setChanged(true, REDRAW);
    }

    /**
    * Returns the text string that was set using {@link jclass.chart.ChartText#setText setText()}.
    * If the text is parsed as a JCString, the return value is the unparsed string
    * with its JCString formatting codes.
    * @return The text string.
    */
    public String getText() {
        return text;
    }

    JCString getRealContents() {
        return realContents;
    }

    /**
    * Sets the text string to be displayed. If text is null, no text will be displayed.
    * @param text The text to be displayed.
    */
    public void setText(String text) {
        setText(text, false);
    }

    /**
    * Sets the text string to be displayed. If jstr is true, the string will be parsed
    * as a JCString.
    * @param text The text to be displayed.
    * @param jstr true if the text should be parsed as a JCString, false otherwise.
    */
    public void setText(String text, boolean jstr) {
        setText(text, jstr, true);
    }

    /**
    * Sets the text string to be displayed. If jstr is true, the string will be parsed
    * as a JCString. If isShowing is true, the ChartText component is made visible;
    * if false, its visibility is left unchanged.
    * @param text The text to display.
    * @param jstr true if the text string should be parsed as a JCString.
    * @param isShowing true if the text should be made visible.
    */
    public void setText(String text, boolean jstr, boolean isShowing) {
        synchronized (this) {
            this.text = text;
            // Any old parsed contents are dropped first, so a null text never leaves stale
            // formatted output on screen.
            realContents = null;
            this.jcstring = jstr;
            // A false argument never hides the text; it only leaves visibility as it is.
            if(isShowing) {
                this.isShowing = isShowing;
            }
            // Without a parent there is nothing to parse against; setParent later calls
            // makeRealContents.
            if(parent == null) {
                return;
            }
            makeRealContents();
        }
        setChanged(true, RECALC);
    }

    /**
    * Initializes a ChartText object with specific arguments.
    * @param parent parent chart
    * @param string text for the ChartText to display
    * @param jstr    true if the text is to be parsed by JCString.parse,
    *                false otherwise
    * @param parentAxis axis containing the ChartText, or null
     */
    public ChartText(JCChart parent, String string, boolean jstr, JCAxis parentAxis) {
        super();
        // The axis is set before the text so that font and color lookups during setParent resolve
        // through it.
        this.setParentAxis(parentAxis);
        this.setText(string, jstr);
        // setParent comes last because it parses the text and runs recalc, which need both text
        // and axis already in place.
        this.setParent(parent);
    }

    /**
    * Initializes a ChartText object with specific arguments.
    * @param parent parent chart
    * @param string text for the ChartText to display
     */
    public ChartText(JCChart parent, JCString string) {
        super(parent);
        // The formatted contents are kept as given; text stays null, so makeRealContents will not
        // replace them.
        this.realContents = string;
    }

    /**
    * Initializes a ChartText object with specific arguments.
    * @param parent parent ChartRegion
    * @param string text for the ChartText to display
     */
    public ChartText(ChartRegion parent, JCString string) {
        super(parent);
        this.realContents = string;
    }

    /**
     * Updates the display of the object. Methods is called by
     * objects that rely on this text object for part of their display.<p>
    @param forceSize force size recalculation if true, does not if false
     */
    void recalc(boolean forceSize) {
        boolean changedSize = false;
        // Level 2 (size) changes always force a recalculation; otherwise work happens only when
        // forceSize is true.
        if(isChanged(RECALC)) {
            changedSize = true;
        } else if(!forceSize) {
            return;
        }
        // Image and font metrics need a native peer; until the chart has one, sizing is deferred
        // and the change flag stays set.
        if((parent != null) && !parent.isDisplayable()) {
            return;
        }

        if(rotation == DEG_0) {
            Dimension d = calcSize();
            // Example: text 80x12 with a 2-pixel border gives a 84x16 region.
            int borderWidth = borderStyle == null ? 0: borderStyle.width;
            resize(d.width + 2 * borderWidth + insets.left + insets.right,
                   d.height + 2 * borderWidth + insets.top + insets.bottom);
        }
        else {
            // Rotated text is sized from the rendered image, so the region takes the buffer's
            // width and height after rotation.
            createContentImage();
            // A failed build leaves no buffer and the change flag set, so the next recalc retries.
            if(buffer == null) {
                return;
            }
            resize(buffer.getWidth(parent), buffer.getHeight(parent));
        }
        // Flags are cleared only if this call was triggered by a pending change, not by a forced
        // recalc alone.
        if(changedSize) {
            setChanged(false, 0);
        }
    }

    /**
    Recalculates the size of the ChartText object and marks for redrawing.
    If the calculated size is different than the original size, the object
    is resized.
     */
    public void recalc() {
        recalc(false);
    }

    /*
    Builds the graphic to be drawn in case of rotation.
     */

    private synchronized void createContentImage() {
        try {
        Dimension iSize = calcSize();

        int borderWidth = (borderStyle == null) ? 0 : borderStyle.width;
        int x = borderWidth + insets.left;
        int y = borderWidth + insets.top;

        // Example: text 80x12, border 2, insets 3 on every side gives a 90x22 image before
        // rotation.
        int w = iSize.width + (borderWidth * 2) + insets.left + insets.right;
        int h = iSize.height + (borderWidth * 2) + insets.top + insets.bottom;

        buffer = parent.createImage(Math.max(1, w), Math.max(1, h));   // empty text has no width
        Graphics g = buffer.getGraphics();

        boolean temp_transparent = transparent;
        // The image background is always painted, since the rotated copy is drawn opaquely.
        transparent = false;
        // The region's position and size are temporarily set to the image bounds so super.draw
        // paints border and background at the image origin; they are restored right after.
        int l = left.value;
        int t = top.value;
        int ww = width.value;
        int hh = height.value;

        left.value   = 0;
        top.value    = 0;
        width.value  = w;
        height.value = h;

        g.setFont(getFont());
        super.draw(g);

        transparent  = temp_transparent;

        left.value   = l;
        top.value    = t;
        width.value  = ww;
        height.value = hh;
        Rectangle area = new Rectangle(x, y, iSize.width, iSize.height);
        g.setColor(getForeground());
        if(realContents == null) {
            FontMetrics f = null;
            try {
                Toolkit tk = Toolkit.getDefaultToolkit();
                f = tk.getFontMetrics(getFont());
            } catch (Exception ex) { }
            if((text != null) && (f != null)) {
                // Works out to area.y plus the ascent, the same baseline as the unrotated path.
                g.drawString(text, area.x, area.y + area.height
                             - (iSize.height - f.getAscent()));
            }
        } else {
            try {
            switch (adjust) {
            case LEFT:
                realContents.draw(parent,g,area,0);
                break;
            case RIGHT:
                realContents.draw(parent,g,area,2);
                break;
            case CENTER:
            default:                        // center
                realContents.draw(parent,g,area,1);
                break;
            }
            } catch (Exception e) {
                 e.printStackTrace(System.out);
            } // end of try-catch
        }
        g.dispose();

        // createContentImage is only reached for rotated text, but if called unrotated the
        // unrotated image is kept as the buffer.
        if(rotation == DEG_0) { // no rotation
            return;
        }
        RotateFilter rotationFilter = new RotateFilter(rotation);

        FilteredImageSource fis = new FilteredImageSource(buffer.getSource(), rotationFilter);
        Image pImage = parent.createImage(fis);
        // Waits until the filtered image is produced, so the following getWidth and getHeight in
        // recalc return real sizes rather than -1.
        JCUtilConverter.waitForImage(parent, pImage);
        // The unrotated image is released once the rotated copy exists.
        buffer.flush();
        buffer = pImage;
         } catch (Exception e) {
             e.printStackTrace();
             // On failure no buffer is kept and the size stays marked as changed so the next
             // recalc retries.
             buffer = null;
             setChanged(true, RECALC);
        }
    }

    /**
    Sets the parent object for the text.

    @param parent The parent JCChart object.
    @see JCChart
    */
    public void setParent(JCChart parent) {
        super.setParent(parent);

        makeRealContents();
        // The third argument is passed through to ChartRegion; the size change is then applied at
        // once by recalc.
        setChanged(true, RECALC, false);
        recalc();
    }

    private synchronized void makeRealContents() {
        // Null text leaves any existing contents, such as a JCString given to a constructor,
        // untouched.
        if(this.text == null) {
            return;
        }
        this.realContents = null;
        // Parsing needs the parent chart, so with no parent or jcstring false the plain text path
        // is used.
        if(jcstring && (this.parent != null)) {
            this.realContents = JCString.parse(this.parent, this.text);
        }
    }

    Dimension calcSize() {
        Dimension size = null;

        if(realContents == null) {
            if(getFont() == null) {
                // No font anywhere in the chain means nothing can be measured; a zero size
                // results.
                return new Dimension(0, 0);
            }
            FontMetrics f = null;
            try {
                Toolkit tk = Toolkit.getDefaultToolkit();
                f = tk.getFontMetrics(getFont());
            } catch (Exception e) { }
            if(f != null) {
                synchronized (this) {
                    if (text != null) {
                        size = new Dimension(f.stringWidth(text), f.getHeight());
                    } else {
                        // Null text still reserves one line of height so the layout does not
                        // collapse.
                        size = new Dimension(0, f.getHeight());
                    }
                }
            } else {
                size = new Dimension(0, 0);
            }
        } else {
            size = realContents.getSize(parent, getFont());
        }
        return size;
    }

    /**
    Gets the foreground color of the ChartText object.<p>
    If no color is set through setForeground, use the
    color used by the axis containing the ChartText.
    If the axis color is not set, use the default
    foreground color of the chart.<p>

    @see jclass.chart.ChartRegion#setForeground
     */
    public Color getForeground() {
        // Lookup order for color and font: own setting, then the parent axis, then the chart; null
        // only when none of those exist.
        if(foreground == null) {
            if(parentAxis==null) {
                if(parent == null) {
                    return null;
                } else {
                    return parent.getForeground();
                }
            } else {
                return parentAxis.getForeground();
            }
        } else {
            return foreground;
        }
    }

    /**
    Gets the background color of the ChartText object.<p>
    If no color is set through setBackground, use the
    color used by the axis containing the ChartText.
    If the axis color is not set, use the default
    background color of the chart.<p>

    @see jclass.chart.ChartRegion#setBackground
     */
    public Color getBackground() {
        if(background == null) {
            if(parentAxis==null) {
                if(parent == null) {
                    return null;
                } else {
                    return parent.getBackground();
                }
            } else {
                return parentAxis.getBackground();
            }
        }
        else {
            return background;
        }
    }

    /**
    Gets the font family, size, format for the ChartText.<p>
    If no font is set through setFont, use the
    font used by the axis containing the ChartText.
    If the axis font is not set, use the default
    font of the chart.<p>

    @see jclass.chart.ChartRegion#setFont
     */
    public Font getFont(){
        if(font == null) {
            if(parentAxis==null) {
                if(parent == null){
                    return null;
                } else {
                    return parent.getFont();
                }
            } else {
                return parentAxis.getFont();
            }
        } else {
            return font;
        }
    }

    /**
    Returns the preferred size of the <code>ChartText</code>.<p>
     */
    public Dimension preferredSize() {
        recalc();
        return size();
    }

    /****************** HTMLHandler Implementation ********************/

    /**
    @param name String
    @param hs HTMLSaveDriver
     */
    public void saveParams(String name, HTMLSaveDriver hs) {
        // A fresh instance supplies the default values, so writeParam can skip properties still at
        // their defaults.
        ChartText defLabel = new ChartText();

        super.saveParams(name, hs);
        String textStr = text;

        int i = -1;
        if(textStr != null) {
        // Newlines would break a single HTML parameter value, so each is written as the [NEWLINE]
        // marker.
        while((i = textStr.indexOf('\n')) != -1) {
            textStr = textStr.substring(0, i) + "[NEWLINE]" + textStr.substring(i + 1);
        }
        }

        hs.writeParam(name + ".text",       defLabel.text,       textStr);

        hs.writeParam(name + ".rotation",
                      JCUtilConverter.fromEnum(defLabel.rotation, rotation_strings, rotation_values),
                      JCUtilConverter.fromEnum(rotation, rotation_strings, rotation_values));

        hs.writeParam(name + ".adjust",
                      JCUtilConverter.fromEnum(defLabel.adjust, adjust_strings, adjust_values),
                      JCUtilConverter.fromEnum(adjust, adjust_strings, adjust_values));
    }

    /**
    Loads the jclass.chart.ChartText component with the specified
    parameters from the HTML file. If the parameter is not found in the
    parameters list, the property retains its default value.
    @param param name of the parameter to load
    @param chart the JCChart component used to get the parameter
    @exception IllegalArgumentException The value of a parameter is not
                valid.
     */

    public void loadParams(String param, JCChart chart) {
        String val;

        // Text from HTML parameters is always parsed as a JCString. It is set before the
        // region's params, as setText shows the text and isShowing may hide it again.
        if(chart.getParam(param + ".text") != null)
            setText(chart.getParam(param + ".text"),true);
        super.loadParams(param, chart);

        val = chart.getParam(param + ".rotation");
        // A missing parameter falls back to the current value, so an unset key leaves the property
        // unchanged.
        setRotation(JCChart.getConverter().toEnum(val, param + " title rotation",
                                                rotation_strings, rotation_values,
                                                getRotation()));

        val = chart.getParam(param + ".adjust");
        setAdjust(JCChart.getConverter().toEnum(val, param + " title adjust",
                                              adjust_strings, adjust_values,
                                              getAdjust()));
    }
}
