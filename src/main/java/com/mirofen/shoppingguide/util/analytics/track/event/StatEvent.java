/*
 * A mutable holder for one analytics event, filled through setters and read back through getters.
 * No field is checked, so any of them may be null. The properties object is stored as given, so
 * changes the caller makes to it later show in the event.
 */
package com.mirofen.shoppingguide.util.analytics.track.event;

import java.util.Properties;

/** One analytics event: what was done, to which element, on which page. */
public class StatEvent {

    private String action;
    private String elementName;
    private String pagePath;
    private String category;
    /**
     * Holds extra key-value data for the event, and Properties refuses null keys and values.
     */
    private Properties properties;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
