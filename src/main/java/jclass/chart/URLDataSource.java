package jclass.chart;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

//--------------------------------------------------------------------------
/** A DataSource that draws its data from a URL on the web.
  * This class is probably inappropriate for use in unsigned applets.<br>
  * Note that "file:" is an acceptable protocol, in which case 
  * the filename given in the url is read as a local file.  
  * <strong>Use with care!</strong>
  */
public class URLDataSource extends InputStreamDataSource {
    //----------------------------------------------------------------------
    /** Create URLDataSource with given URL string. This is simply         
     * passed to the URL constructor.   
     * @param urlString  The URL.
     */
    public URLDataSource(String urlString) throws MalformedURLException, IOException
    {
	// The stream is opened right away, so a bad or unreachable URL fails in the constructor, not
	// later during parsing.
	super(new URL(urlString).openStream());
    }
    //----------------------------------------------------------------------
    /** Create URLDataSource with given host and file path, using "http".
     * @param host  The host part of the URL.
     * @param file  The path part of the URL.
     */
    public URLDataSource(String host, String file) throws MalformedURLException, IOException
    {
	// The protocol is always http here, and the URL class default port applies.
	super(new URL("http", host, file).openStream());
    }
    //----------------------------------------------------------------------
    /** Create URLDataSource with given protocol, host and file path.
     * @param protocol  The protocol part of the URL.
     * @param host  The host part of the URL.
     * @param file  The path part of the URL.
     */
    public URLDataSource(String protocol, String host, String file) throws MalformedURLException, IOException
    {
	// Any protocol the URL class accepts works here, including file.
	super(new URL(protocol, host, file).openStream());
    }
    //----------------------------------------------------------------------
    /** Create new URLDataSource with given URL string and given context URL.
     * If urlString is a relative url the context provides the rest of the URL.
     * @param context  A context URL to use as a base.
     * @param urlString  The URL.  May be absolute or relative.
     */
    public URLDataSource(URL context, String urlString) throws MalformedURLException, IOException
    {
	// A relative urlString resolves against context; an absolute one ignores it.
	super(new URL(context, urlString).openStream());
    }
}
//--------------------------------------------------------------------------
