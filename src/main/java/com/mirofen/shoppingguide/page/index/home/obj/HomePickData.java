/*
 * Holds one pick module. moduleDataJsonStr is raw JSON that readers such as DetailsStillsAdapter
 * parse again into their own type.
 */
package com.mirofen.shoppingguide.page.index.home.obj;

/** One module of the home page's pick list: its title and its data as JSON, filled by Gson. */
public class HomePickData {

    private String moduleTitle;
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
