package com.ixbelia.Model;

/**
 * Header row of the drawer list: a group's name and its vehicle count.
 */
public class Category {

    /**
     * Set once by the constructor; there is no setter.
     */
    String mTitle;

    public Category(String title) {
        mTitle = title;
    }

    public String getmTitle() {
        return mTitle;
    }

}
