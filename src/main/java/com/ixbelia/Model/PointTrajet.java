package com.ixbelia.Model;

/**
 * One point of a trip, as stored in the Detail table.
 */
public class PointTrajet {

    String lat;
    String lon;
    /**
     * Speed and date are kept as text, like every column of Detail, but have no getters here.
     */
    String vitesse;
    String date;

    public PointTrajet(String lat, String lon, String vitesse, String date) {
        this.lat = lat;
        this.lon = lon;
        this.vitesse = vitesse;
        this.date = date;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

}
