/*
 * Holds twenty-three String values as a mutable bean with no declared constructor, so each object
 * starts with every field as a null reference and is filled only through setters. Its field names
 * largely match those of Vehicule, plus HEURE and ICON. It has no field derived from ETAT, which
 * stays plain text and is never parsed.
 */
package com.ixbelia.Model;

/**
 * The annotation only silences warnings about unused members and has no effect at run time.
 */
@SuppressWarnings("unused")
public class TempsReelData {

    /**
     * The fields are private, so unlike the package-level fields in Vehicule, they change only
     * through the setters below.
     */
    private String MATVEHICULE;
    private String TYPEVE;
    private String IDVEHICULE;
    private String IDCHAUFFEUR;
    private String NAMECHAUFFEUR;
    private String IDBOITIER;
    private String LIEUX;
    private String NEWLAT;
    private String NEWLON;
    private String LASTLAT;
    private String LASTLON;
    /**
     * HEURE and DATE are independent fields; nothing here combines or checks them.
     */
    private String HEURE;
    private String DATE;
    private String TEMPERATURE;
    private String RPM;
    private String CONSOMATION;
    private String ETAT;
    private String VITESSE;
    private String CARBURANT;
    private String IDTRAJET;
    private String IDGROUPE;
    private String GROUPE;
    /**
     * ICON is also carried by GroupeData, where the constructor sets it together with the group id
     * and name.
     */
    private String ICON;

    public String getMATVEHICULE() {
        return MATVEHICULE;
    }

    public void setMATVEHICULE(String MATVEHICULE) {
        this.MATVEHICULE = MATVEHICULE;
    }

    public String getTYPEVE() {
        return TYPEVE;
    }

    public void setTYPEVE(String TYPEVE) {
        this.TYPEVE = TYPEVE;
    }

    public String getIDVEHICULE() {
        return IDVEHICULE;
    }

    public void setIDVEHICULE(String IDVEHICULE) {
        this.IDVEHICULE = IDVEHICULE;
    }

    public String getIDCHAUFFEUR() {
        return IDCHAUFFEUR;
    }

    public void setIDCHAUFFEUR(String IDCHAUFFEUR) {
        this.IDCHAUFFEUR = IDCHAUFFEUR;
    }

    public String getNAMECHAUFFEUR() {
        return NAMECHAUFFEUR;
    }

    public void setNAMECHAUFFEUR(String NAMECHAUFFEUR) {
        this.NAMECHAUFFEUR = NAMECHAUFFEUR;
    }

    public String getIDBOITIER() {
        return IDBOITIER;
    }

    public void setIDBOITIER(String IDBOITIER) {
        this.IDBOITIER = IDBOITIER;
    }

    public String getLIEUX() {
        return LIEUX;
    }

    /**
     * Assigns LIEUX without "this." because the parameter is spelled lIEUX and does not shadow the
     * field; giving the parameter the field's exact name would turn this line into a
     * self-assignment.
     */
    public void setLIEUX(String lIEUX) {
        LIEUX = lIEUX;
    }

    public String getNEWLAT() {
        return NEWLAT;
    }

    public void setNEWLAT(String NEWLAT) {
        this.NEWLAT = NEWLAT;
    }

    public String getNEWLON() {
        return NEWLON;
    }

    public void setNEWLON(String NEWLON) {
        this.NEWLON = NEWLON;
    }

    public String getLASTLAT() {
        return LASTLAT;
    }

    public void setLASTLAT(String LASTLAT) {
        this.LASTLAT = LASTLAT;
    }

    public String getLASTLON() {
        return LASTLON;
    }

    public void setLASTLON(String LASTLON) {
        this.LASTLON = LASTLON;
    }

    public String getHEURE() {
        return HEURE;
    }

    public void setHEURE(String HEURE) {
        this.HEURE = HEURE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getTEMPERATURE() {
        return TEMPERATURE;
    }

    public void setTEMPERATURE(String TEMPERATURE) {
        this.TEMPERATURE = TEMPERATURE;
    }

    public String getRPM() {
        return RPM;
    }

    public void setRPM(String RPM) {
        this.RPM = RPM;
    }

    public String getCONSOMATION() {
        return CONSOMATION;
    }

    public void setCONSOMATION(String CONSOMATION) {
        this.CONSOMATION = CONSOMATION;
    }

    public String getETAT() {
        return ETAT;
    }

    /**
     * Follows the same pattern as setLIEUX, with eTAT differing from ETAT; any text is accepted,
     * since no state code is parsed here.
     */
    public void setETAT(String eTAT) {
        ETAT = eTAT;
    }

    public String getVITESSE() {
        return VITESSE;
    }

    public void setVITESSE(String VITESSE) {
        this.VITESSE = VITESSE;
    }

    public String getCARBURANT() {
        return CARBURANT;
    }

    public void setCARBURANT(String CARBURANT) {
        this.CARBURANT = CARBURANT;
    }

    public String getIDTRAJET() {
        return IDTRAJET;
    }

    public void setIDTRAJET(String IDTRAJET) {
        this.IDTRAJET = IDTRAJET;
    }

    public String getIDGROUPE() {
        return IDGROUPE;
    }

    public void setIDGROUPE(String IDGROUPE) {
        this.IDGROUPE = IDGROUPE;
    }

    public String getGROUPE() {
        return GROUPE;
    }

    public void setGROUPE(String GROUPE) {
        this.GROUPE = GROUPE;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }



}
