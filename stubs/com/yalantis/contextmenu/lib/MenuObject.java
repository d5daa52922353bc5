package com.yalantis.contextmenu.lib;

/**
 * Replacement for the Yalantis context menu's item (the library is not served): a title and an
 * icon.
 */
public class MenuObject {
    final String title;
    int resource;

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
