/*
 * Holds a record of twenty-two String fields. The full constructor fills twenty-one of them, and
 * one, ETATVEHICULE, is derived from ETAT at construction by mapping its numeric code to a French
 * label. A second constructor sets only NEWLAT and NEWLON. The fields have package access, so
 * other classes in com.ixbelia.Model can read and write them directly, bypassing the setters.
 */
package com.ixbelia.Model;

@SuppressWarnings("ALL")
public class Vehicule {

    String IDVEHICULE;
    String MATVEHICULE;
    String TYPEVE;
    String IDCHAUFFEUR;
    String IDBOITIER;
    String DATE;
    String NEWLAT;
    String NEWLON;
    String LASTLAT;
    String LASTLON;
    String VITESSE;
    String NAMECHAUFFEUR;
    String LIEUX;
    String TEMPERATURE;
    String RPM;
    String CONSOMATION;
    String ETAT;
    String CARBURANT;
    String IDTRAJET;
    String IDGROUPE;
    String GROUPE;
    String ETATVEHICULE;

    /**
     * Takes twenty-one Strings in a fixed order, ending with iDTRAJET, iDGROUPE and gROUPE;
     * swapped arguments still compile, so the order must match.
     */
    public Vehicule(String iDVEHICULE, String mATVEHICULE, String tYPEVE, String iDCHAUFFEUR, String iDBOITIER, String dATE, String nEWLAT, String nEWLON, String lASTLAT, String lASTLON, String vITESSE, String nAMECHAUFFEUR, String lIEUX, String tEMPERATURE, String rPM, String cONSOMATION, String eTAT, String cARBURANT, String iDTRAJET,String iDGROUPE,String gROUPE) {
        IDVEHICULE = iDVEHICULE;
        MATVEHICULE = mATVEHICULE;
        TYPEVE = tYPEVE;
        IDCHAUFFEUR = iDCHAUFFEUR;
        IDBOITIER = iDBOITIER;
        DATE = dATE;
        NEWLAT = nEWLAT;
        NEWLON = nEWLON;
        LASTLAT = lASTLAT;
        LASTLON = lASTLON;
        VITESSE = vITESSE;
        NAMECHAUFFEUR = nAMECHAUFFEUR;
        LIEUX = lIEUX;
        TEMPERATURE = tEMPERATURE;
        RPM = rPM;
        CONSOMATION = cONSOMATION;
        ETAT = eTAT;
        CARBURANT = cARBURANT;
        IDTRAJET = iDTRAJET;
        IDGROUPE = iDGROUPE;
        GROUPE = gROUPE;
        // Integer.parseInt needs eTAT to be a decimal integer: "3" gives 3 and the label
        // "Déconnecté", while null, "abc" or " 1" throw NumberFormatException. In that case the
        // constructor ends abruptly and no object reaches the caller, even though the other fields
        // were already assigned.
        ETATVEHICULE =GetEtatvehicule(Integer.parseInt(eTAT));
    }
    /**
     * Builds an object with only NEWLAT and NEWLON set; every other field, ETATVEHICULE included,
     * stays a null reference, so callers of the other getters must handle null.
     */
    public Vehicule(String newlat,String newlon)
    {
        this.NEWLAT = newlat;
        this.NEWLON = newlon;

    }

    /**
     * Maps a code to a label through the switch. Codes 1 and 4 both give "Marche", and any other
     * code, such as 7 or -1, matches no case and returns the initial "" unchanged.
     */
    private String GetEtatvehicule(int ETAT) {
        String stat = "";
        switch (ETAT) {
            case 0:
                stat = "Arrêt";
                break;
            case 1:
                stat = "Marche";
                break;
            case 2:
                stat = "Trame Non Valide";
                break;
            case 3:
                stat = "Déconnecté";
                break;
            // Because code 4 shares the label of code 1, the label alone cannot tell the two
            // apart; ETAT still holds the original code text.
            case 4:
                stat = "Marche";
                break;
        }
        return stat;
    }


    public String getIDVEHICULE() {
        return IDVEHICULE;
    }

    public void setIDVEHICULE(String iDVEHICULE) {
        IDVEHICULE = iDVEHICULE;
    }

    public String getMATVEHICULE() {
        return MATVEHICULE;
    }

    public void setMATVEHICULE(String mATVEHICULE) {
        MATVEHICULE = mATVEHICULE;
    }

    public String getTYPEVE() {
        return TYPEVE;
    }

    public void setTYPEVE(String tYPEVE) {
        TYPEVE = tYPEVE;
    }

    public String getIDCHAUFFEUR() {
        return IDCHAUFFEUR;
    }

    public void setIDCHAUFFEUR(String iDCHAUFFEUR) {
        IDCHAUFFEUR = iDCHAUFFEUR;
    }

    public String getIDBOITIER() {
        return IDBOITIER;
    }

    public void setIDBOITIER(String iDBOITIER) {
        IDBOITIER = iDBOITIER;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String dATE) {
        DATE = dATE;
    }

    public String getNEWLAT() {
        return NEWLAT;
    }

    public void setNEWLAT(String nEWLAT) {
        NEWLAT = nEWLAT;
    }

    public String getNEWLON() {
        return NEWLON;
    }

    public void setNEWLON(String nEWLON) {
        NEWLON = nEWLON;
    }

    public String getLASTLAT() {
        return LASTLAT;
    }

    public void setLASTLAT(String lASTLAT) {
        LASTLAT = lASTLAT;
    }

    public String getLASTLON() {
        return LASTLON;
    }

    public void setLASTLON(String lASTLON) {
        LASTLON = lASTLON;
    }

    public String getVITESSE() {
        return VITESSE;
    }

    public void setVITESSE(String vITESSE) {
        VITESSE = vITESSE;
    }

    public String getNAMECHAUFFEUR() {
        return NAMECHAUFFEUR;
    }

    public void setNAMECHAUFFEUR(String nAMECHAUFFEUR) {
        NAMECHAUFFEUR = nAMECHAUFFEUR;
    }

    public String getLIEUX() {
        return LIEUX;
    }

    public void setLIEUX(String lIEUX) {
        LIEUX = lIEUX;
    }

    public String getTEMPERATURE() {
        return TEMPERATURE;
    }

    public void setTEMPERATURE(String tEMPERATURE) {
        TEMPERATURE = tEMPERATURE;
    }

    public String getRPM() {
        return RPM;
    }

    public void setRPM(String rPM) {
        RPM = rPM;
    }

    public String getCONSOMATION() {
        return CONSOMATION;
    }

    public void setCONSOMATION(String cONSOMATION) {
        CONSOMATION = cONSOMATION;
    }

    public String getETAT() {
        return ETAT;
    }

    /**
     * Stores the new code text without parsing it and without recomputing ETATVEHICULE, so the
     * label keeps describing the old code unless setETATVEHICULE is also called.
     */
    public void setETAT(String eTAT) {
        ETAT = eTAT;
    }

    public String getCARBURANT() {
        return CARBURANT;
    }

    public void setCARBURANT(String cARBURANT) {
        CARBURANT = cARBURANT;
    }

    public String getIDTRAJET() {
        return IDTRAJET;
    }

    public void setIDTRAJET(String iDTRAJET) {
        IDTRAJET = iDTRAJET;
    }

    public String getIDGROUPE() {
        return IDGROUPE;
    }

    public void setIDGROUPE(String iDGROUPE) {
        IDGROUPE = iDGROUPE;
    }

    public String getGROUPE() {
        return GROUPE;
    }

    public void setGROUPE(String gROUPE) {
        GROUPE = gROUPE;
    }

    public String getETATVEHICULE() {
        return ETATVEHICULE;
    }

    public void setETATVEHICULE(String ETATVEHICULE) {
        this.ETATVEHICULE = ETATVEHICULE;
    }



}
