package jclass.chart.examples;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclass.chart.ChartFrame;

/**
 * Plays the part of an applet viewer for one HTML page: reads the page's APPLET tag (CODE,
 * WIDTH, HEIGHT) and its PARAM tags, hands them to the applet through an AppletStub and an
 * AppletContext whose document base is the page's folder, calls init() and start() and shows
 * the applet in a ChartFrame.
 * <pre>
 *     java -cp target/classes jclass.chart.examples.AppletHost examples/pages/chart.html
 * </pre>
 */
public class AppletHost implements AppletStub, AppletContext {

    /**
     * Only the first APPLET tag is read. Group 1 runs to the first '>', so a '>' inside an
     * attribute value ends the tag early. The \b keeps longer tag names from matching.
     */
    private static final Pattern APPLET = Pattern.compile("<APPLET\\b([^>]*)>",
	    Pattern.CASE_INSENSITIVE);
    /**
     * NAME must come before VALUE. A quoted value lands in group 2 and may hold spaces; an
     * unquoted one lands in group 3 and stops at whitespace or '>'.
     */
    private static final Pattern PARAM = Pattern.compile(
	    "<PARAM\\s+NAME\\s*=\\s*\"?([^\"\\s>]+)\"?\\s+VALUE\\s*=\\s*(?:\"([^\"]*)\"|([^\\s>]*))\\s*/?>",
	    Pattern.CASE_INSENSITIVE);
    /**
     * DOTALL lets the title span lines, and the lazy match stops at the first closing tag.
     */
    private static final Pattern TITLE = Pattern.compile("<TITLE>(.*?)</TITLE>",
	    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The page's parameters; names are looked up without regard to case, as browsers do. */
    private final Map<String, String> params = new HashMap<>();
    private final URL base;
    private String code = "jclass.chart.JCChartApplet", title;
    private int width = 400, height = 300;
    private Applet applet;

    /** Reads the APPLET tag and the PARAM tags of the page. */
    public AppletHost(File page) throws IOException {
	// The document and code base are the page's folder. For an existing directory, toURI ends the
	// URL with a slash, so relative names resolve inside the folder.
	base = page.getAbsoluteFile().getParentFile().toURI().toURL();
	// ISO-8859-1 maps every byte to one char, so reading never fails on the page's encoding.
	String html = new String(Files.readAllBytes(page.toPath()), "ISO-8859-1");
	Matcher m = TITLE.matcher(html);
	title = m.find() ? m.group(1).trim() : page.getName();
	m = APPLET.matcher(html);
	if (m.find()) {
	    String attrs = m.group(1);
	    String c = attribute(attrs, "CODE");
	    if (c != null)
		code = c.replaceAll("\\.class$", "").replace('/', '.');
	    String w = attribute(attrs, "WIDTH"), h = attribute(attrs, "HEIGHT");
	    // A value that is not a plain integer, such as "100%", throws NumberFormatException out of
	    // the constructor.
	    width = w == null ? width : Integer.parseInt(w);
	    height = h == null ? height : Integer.parseInt(h);
	}
	// PARAM tags anywhere in the page are read. Keys are lower-cased, and a later PARAM with the
	// same name replaces an earlier one.
	for (m = PARAM.matcher(html); m.find(); )
	    params.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
    }

    private static String attribute(String attrs, String name) {
	// The \b and the required '=' keep CODEBASE from matching CODE. A quoted value is cut at its
	// first space.
	Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"?([^\"\\s>]+)\"?",
				    Pattern.CASE_INSENSITIVE).matcher(attrs);
	return m.find() ? m.group(1) : null;
    }

    /** Makes the page's applet, joined to this stub and sized as the page says; not yet started. */
    public Applet createApplet() throws ReflectiveOperationException {
	applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
	// The stub must be set before init(), so that getParameter and getDocumentBase work there.
	applet.setStub(this);
	applet.setSize(width, height);
	// The preferred size is what lets pack() give the frame the page's size.
	applet.setPreferredSize(new Dimension(width, height));
	return applet;
    }

    public String getTitle() { return title; }

    /** Shows the page given as the first argument (default examples/pages/chart.html). */
    public static void main(String[] args) throws Exception {
	AppletHost host = new AppletHost(new File(args.length > 0 ? args[0] : "examples/pages/chart.html"));
	Applet a = host.createApplet();
	ChartFrame frame = new ChartFrame(host.getTitle(), a);
	frame.add(a);
	// init() runs once the applet is in the frame, and start() runs before the frame is shown.
	a.init();
	a.start();
	frame.pack();
	frame.setVisible(true);
    }

    // AppletStub

    public boolean isActive() { return applet != null; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    /**
     * Lookup is case-insensitive to match the lower-cased keys, and a null name gives null.
     */
    public String getParameter(String name) { return name == null ? null : params.get(name.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int w, int h) { applet.setSize(w, h); }

    // AppletContext

    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() {
	return Collections.enumeration(applet == null ? Collections.<Applet>emptyList()
				       : Collections.singletonList(applet));
    }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    /**
     * There is no status bar, so status text goes to standard output.
     */
    public void showStatus(String status) { System.out.println(status); }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}
