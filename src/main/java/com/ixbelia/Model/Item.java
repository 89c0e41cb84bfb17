package com.ixbelia.Model;

/**
 * Vehicle row of the drawer list. The rank is the vehicle's index in the list that the markers
 * were drawn from, so a tap finds its marker.
 */
public class Item {

    String mTitle;
    int mIconRes;
    /**
     * Index into the list the markers were drawn from, so it must stay in step with that list.
     */
    int Rang;

    public Item(String title, int iconRes, int rang) {
        mTitle = title;
        mIconRes = iconRes;
        Rang = rang;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmIconRes() {
        return mIconRes;
    }

    public int getRang() {
        return Rang;
    }

}
