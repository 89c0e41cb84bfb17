/*
 * Groups Vehicule objects under an id and a name string; the list is kept by reference, so
 * getListevehicule returns the same instance that any caller can change.
 */
package com.ixbelia.Model;

import java.util.ArrayList;

public class Groupe {

    ArrayList<Vehicule> Listevehicule =new ArrayList<Vehicule>();
    String IDgroupe;
    String nameGroupe;

    public Groupe(String iDgroupe, String nameGroupe,  ArrayList<Vehicule> listevehicule) {
        IDgroupe = iDgroupe;
        this.nameGroupe = nameGroupe;
        Listevehicule = listevehicule;
    }
    /**
     * Sets the id and the name to the text "null", not a null reference, and keeps the empty list
     * created at the field.
     */
    public Groupe() {
        IDgroupe = "null";
        nameGroupe = "null";
    }

    public ArrayList<Vehicule> getListevehicule() {
        return Listevehicule;
    }

    public void setListevehicule(ArrayList<Vehicule> listevehicule) {
        Listevehicule = listevehicule;
    }

    public String getIDgroupe() {
        return IDgroupe;
    }

    public void setIDgroupe(String iDgroupe) {
        IDgroupe = iDgroupe;
    }

    public String getNameGroupe() {
        return nameGroupe;
    }

    public void setNameGroupe(String nameGroupe) {
        this.nameGroupe = nameGroupe;
    }

}
