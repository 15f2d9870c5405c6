/*
 * Read-only grid cell data. Fields the JSON lacks stay null, or 0 for imgResourceId, since Gson
 * sets only what it finds.
 */
package com.dtk.lib_base.entity;

/** One cell of the personal page's grids, filled by Gson. */
public class PersonalTkConfigBean {

    private String img;
    private int imgResourceId;
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
