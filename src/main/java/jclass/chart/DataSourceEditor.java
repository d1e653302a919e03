package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

/**
 * Class to allow user to edit a DataSource object.
 * Uses a basic text editing mechanism.
 */

public class DataSourceEditor implements PropertyEditor {
    /**
     * Support for property change reporting
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * DataSource string defining this object
     */
    protected String     target;

    /**
     * DataSource string defines a file name?
     */
    private boolean isFile = false;

    /**
     * Set the target object to be edited.
     */
    public void setValue(Object target) {
        // A null or empty value is replaced by the string of an empty VectorDataSource, so target
        // is never null after this.
        if ((target == null) || (target.equals(""))) {
            this.target = new VectorDataSource().buildDataSourceString();
            this.isFile = false;
        } else {
        this.target = (String)target;
        // Any string without the ARRAY keyword is treated as a file name.
        this.isFile = (this.target.indexOf("ARRAY") < 0);
        }
    }

    /**
     * return target of the editor
     */
    public Object getValue() {
        return target;
    }

    /**
     * Determine whether getValue should be drawn in the window or not.
     */
    public boolean isPaintable() {
        return true;
    }

    /**
     * Paint value.
     */
    public void paintValue(Graphics g, Rectangle box) {
        // Restrict the clip rectangle to the given area.
        g.setClip(box);
    }

    /**
     * getAsText
     */
    public String getAsText() {
        return target;
    }

    /**
     * setAsText
     */
    public void setAsText(String text) {
        setValue(text);	// also decides whether the text is a file name
	if (support != null)	// for safety
        support.firePropertyChange("", null, getValue());
    }

    /**
     * Return explicit list of standard values.
     */
    public String[] getTags() {
        return null;
    }

    /**
     * Returns a DataSource dialog container
     * with a DataSource text area and a file name field
     */
    public Component getCustomEditor() {
        final Container c = new Panel();
        final Container checkBoxContainer = new Panel();
        final Container textFieldContainer = new Panel();
        // In file mode the text area starts from an empty data source, since target holds the file
        // name.
        final TextArea textEditor = new TextArea(isFile ? new VectorDataSource().buildDataSourceString():target);
        final CheckboxGroup group = new CheckboxGroup();
        final Checkbox fileType = new Checkbox(JCChartBundle.string("jclass.chart.Key171"), group, isFile);
        final Checkbox dataType = new Checkbox(JCChartBundle.string("jclass.chart.Key172"), group, (!isFile));
        final TextField fileName = new TextField(isFile ? target:"", 30);

        c.setLayout(new BorderLayout());
        checkBoxContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
        textFieldContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
        checkBoxContainer.add(dataType);
        checkBoxContainer.add(fileType);
        textFieldContainer.add(new Label(
            JCChartBundle.string("jclass.chart.Key173") + ":")
        );
        textFieldContainer.add(fileName);

        textEditor.setEnabled(!isFile);
        fileName.setEnabled(isFile);
        textEditor.setSize(300, 150);

        textEditor.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent evt) {
                target = textEditor.getText();
		if (support != null)	// for safety
                support.firePropertyChange("", null, getValue());
            }
        });
        fileName.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent evt) {
                target = fileName.getText();
		if (support != null)	// for safety
                support.firePropertyChange("", null, getValue());
            }
        });
        fileType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                fileName.setEnabled(true);
                textEditor.setEnabled(false);
                isFile  = true;
                // Switching mode makes target take the active field's contents immediately and
                // notifies listeners.
                target = fileName.getText();
		if (support != null)	// for safety
                support.firePropertyChange("", null, getValue());
            }
        });
        dataType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                fileName.setEnabled(false);
                textEditor.setEnabled(true);
                isFile  = false;
                target = textEditor.getText();
		if (support != null)	// for safety
                support.firePropertyChange("", null, getValue());
            }
        });

        c.add(checkBoxContainer, BorderLayout.NORTH);
        c.add(textEditor,        BorderLayout.CENTER);
        c.add(textFieldContainer,BorderLayout.SOUTH);

        return c;
    }

    /**
     * Determines whether custom editor will be supported.
     * Secondary DataSource editing is supported
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * Return Java initialization string.
     */
    public String getJavaInitializationString() {
        StringBuffer str = new StringBuffer();
        // for non-file  sources output only DataSource definition
        if(!isFile) {
        // Delimiters are returned as tokens so spaces survive; newlines are written as \n
        // escapes (the data reader needs its lines) and anything before ARRAY is skipped, giving
        // a one-line Java string literal.
        StringTokenizer strTok = new StringTokenizer(target, "\n ", true);
        boolean started = false;

        while(strTok.hasMoreElements()) {
            String next = strTok.nextToken();
            if(next.compareTo("ARRAY") == 0) started = true;
            if(started) {
                str.append(next.equals("\n") ? "\\n" : next);
            }
        }
        } else {
            // double each backslash of the file name
            StringTokenizer strTok = new StringTokenizer(target, "\\", true);
            String next;
            while(strTok.hasMoreElements()) {
                next = strTok.nextToken();
                // Each backslash is appended twice so the file name stays valid inside a Java
                // string literal, e.g. a\b becomes a\\b.
                if(next.compareTo("\\") == 0) {
                    str.append(next);
                }
                str.append(next);
            }
        }
        return new StringBuffer("\"").append(str).append("\"").toString();
    }

    /**
     * Adds a property change listener.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    /**
     * Remove property change listener
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }
}
