/*
 * Holds sixteen String values for one record. They are filled either all at once through the
 * positional constructor, or first as "null" text by the no-argument constructor and then by
 * setters. No field is parsed or checked, so whatever text goes in comes back unchanged. The
 * fields have package access, so code in com.ixbelia.Model can also read and write them without
 * the accessors.
 */
package com.ixbelia.Model;

@SuppressWarnings("ALL")
public class HistoriqueData {
    /**
     * idtrajet has a getter but no setter, so from outside the package it can only be given
     * through the constructor.
     */
    String idtrajet;
    String idvehicule;
    String datedepart;
    String lieudepart;
    String latdepart;
    String londepart;
    String datearrive;
    String lieuarrive;
    String latarrive;
    String lonarrive;
    String kilomtrage;
    String vitesse;
    String duretrajet;
    String chauffeur;
    String tempsarre;
    String tempsarrea;

    /**
     * Returns the constructor's idtrajet argument, or the text "null" for an object built with no
     * arguments.
     */
    public String getIdtrajet() {
        return idtrajet;
    }

    public String getIdvehicule() {
        return idvehicule;
    }

    /**
     * Takes sixteen String parameters in a fixed order, from idtrajet first to tempsarre and then
     * tempsarrea last; swapping two arguments still compiles, so callers must follow this order
     * exactly.
     */
    public HistoriqueData(String idtrajet, String idvehicule, String datedepart, String lieudepart, String latdepart, String londepart, String datearrive, String lieuarrive, String latarrive, String lonarrive, String kilomtrage, String vitesse, String duretrajet, String chauffeur, String tempsarre, String tempsarrea) {
        this.idtrajet = idtrajet;
        this.idvehicule = idvehicule;
        this.datedepart = datedepart;
        this.lieudepart = lieudepart;
        this.latdepart = latdepart;
        this.londepart = londepart;
        this.datearrive = datearrive;
        this.lieuarrive = lieuarrive;
        this.latarrive = latarrive;
        this.lonarrive = lonarrive;
        this.kilomtrage = kilomtrage;
        this.vitesse = vitesse;
        this.duretrajet = duretrajet;
        this.chauffeur = chauffeur;
        this.tempsarre = tempsarre;
        this.tempsarrea = tempsarrea;
    }

    /**
     * Gives each field the four-letter text "null" rather than a null reference, so the getters
     * return that text until a setter stores something else, and a test for a missing value has to
     * compare against it.
     */
    public HistoriqueData() {
        idtrajet = "null";
        idvehicule = "null";
        datedepart = "null";
        lieudepart = "null";
        latdepart = "null";
        londepart = "null";
        datearrive = "null";
        lieuarrive = "null";
        latarrive = "null";
        lonarrive = "null";
        kilomtrage = "null";
        vitesse = "null";
        duretrajet = "null";
        chauffeur = "null";
        tempsarre = "null";
        tempsarrea = "null";
    }

    /**
     * Replaces idvehicule; like every setter here, it accepts null and does no checking.
     */
    public void setIdvehicule(String idvehicule) {
        this.idvehicule = idvehicule;
    }

    public String getDatedepart() {
        return datedepart;
    }

    public void setDatedepart(String datedepart) {
        this.datedepart = datedepart;
    }

    public String getLieudepart() {
        return lieudepart;
    }

    public void setLieudepart(String lieudepart) {
        this.lieudepart = lieudepart;
    }

    public String getLatdepart() {
        return latdepart;
    }

    public void setLatdepart(String latdepart) {
        this.latdepart = latdepart;
    }

    public String getLondepart() {
        return londepart;
    }

    public void setLondepart(String londepart) {
        this.londepart = londepart;
    }

    public String getDatearrive() {
        return datearrive;
    }

    public void setDatearrive(String datearrive) {
        this.datearrive = datearrive;
    }

    public String getLieuarrive() {
        return lieuarrive;
    }

    public void setLieuarrive(String lieuarrive) {
        this.lieuarrive = lieuarrive;
    }

    public String getLatarrive() {
        return latarrive;
    }

    public void setLatarrive(String latarrive) {
        this.latarrive = latarrive;
    }

    public String getLonarrive() {
        return lonarrive;
    }

    public void setLonarrive(String lonarrive) {
        this.lonarrive = lonarrive;
    }

    public String getKilomtrage() {
        return kilomtrage;
    }

    public void setKilomtrage(String kilomtrage) {
        this.kilomtrage = kilomtrage;
    }

    public String getVitesse() {
        return vitesse;
    }

    public void setVitesse(String vitesse) {
        this.vitesse = vitesse;
    }

    public String getDuretrajet() {
        return duretrajet;
    }

    public void setDuretrajet(String duretrajet) {
        this.duretrajet = duretrajet;
    }

    public String getChauffeur() {
        return chauffeur;
    }

    public void setChauffeur(String chauffeur) {
        this.chauffeur = chauffeur;
    }

    public String getTempsarre() {
        return tempsarre;
    }

    public void setTempsarre(String tempsarre) {
        this.tempsarre = tempsarre;
    }

    /**
     * tempsarre and tempsarrea are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String getTempsarrea() {
        return tempsarrea;
    }

    public void setTempsarrea(String tempsarrea) {
        this.tempsarrea = tempsarrea;
    }

}
