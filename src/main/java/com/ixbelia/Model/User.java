/*
 * Holds one user's seventeen values, set all together by the only constructor and then read or
 * replaced one by one through accessors. Ten are String, five are int and two are boxed Double.
 * Nothing is validated, and the strings in pwd and passmoteur are stored and returned exactly as
 * given.
 */
package com.ixbelia.Model;

public class User {
    private String userrandom;
    private String userId;
    private String userName;
    private String login;
    private String pwd;
    private String passmoteur;
    private int restriction;
    private int idClient;
    /**
     * Dateexpiration and DateLogin are plain Strings; no date parsing or comparison happens in
     * this class.
     */
    private String Dateexpiration;
    /**
     * MAPLat and MAPLon are Double objects, so they can hold null, and unboxing a null getter
     * result into a double throws NullPointerException.
     */
    private Double MAPLat;
    private Double MAPLon;
    private String Pays;
    private String Version;
    private int iddivision;
    /**
     * tempsRafraichissementSeconde and NbreLimitrafrech are stored as given; zero or negative
     * values are accepted, because no constructor or setter checks a range.
     */
    private int tempsRafraichissementSeconde;
    private int NbreLimitrafrech;
    private String DateLogin;

    /**
     * With no no-argument constructor, every User needs all seventeen arguments in this order. The
     * passmot parameter fills passmoteur, and mAPLat and mAPLon fill the Double fields: a
     * primitive double argument is auto-boxed and a null stays null. Swapping two same-typed
     * arguments still compiles.
     */
    public User(
            String userrandom,String userId,
            String userName,String login,String pwd,String passmot,
            int restriction,int idClient,String dateexpiration,Double mAPLat,
            Double mAPLon,String pays,String version,int iddivision,
            int tempsRafraichissementSeconde,int nbreLimitrafrech,String datelogin)
    {
        this.userrandom = userrandom;
        this.userId = userId;
        this.userName = userName;
        this.login = login;
        this.pwd = pwd;
        this.passmoteur = passmot;
        this.restriction = restriction;
        this.idClient = idClient;
        this.Dateexpiration = dateexpiration;
        this.MAPLat = mAPLat;
        this.MAPLon = mAPLon;
        this.Pays = pays;
        this.Version = version;
        this.iddivision = iddivision;
        this.tempsRafraichissementSeconde = tempsRafraichissementSeconde;
        this.NbreLimitrafrech = nbreLimitrafrech;
        this.DateLogin = datelogin;
    }
    public String getUserrandom() {
        return userrandom;
    }

    public void setUserrandom(String userrandom) {
        this.userrandom = userrandom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getRestriction() {
        return restriction;
    }

    /**
     * Accepts any int, including negative values; no set of allowed values is enforced here.
     */
    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public int getIdClient() {
        return idClient;
    }

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }

    public String getDateexpiration() {
        return Dateexpiration;
    }

    public void setDateexpiration(String dateexpiration) {
        Dateexpiration = dateexpiration;
    }

    public Double getMAPLat() {
        return MAPLat;
    }

    public void setMAPLat(Double MAPLat) {
        this.MAPLat = MAPLat;
    }

    public Double getMAPLon() {
        return MAPLon;
    }

    public void setMAPLon(Double MAPLon) {
        this.MAPLon = MAPLon;
    }

    public String getPays() {
        return Pays;
    }

    public void setPays(String pays) {
        Pays = pays;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getIddivision() {
        return iddivision;
    }

    public void setIddivision(int iddivision) {
        this.iddivision = iddivision;
    }

    public int getTempsRafraichissementSeconde() {
        return tempsRafraichissementSeconde;
    }

    public void setTempsRafraichissementSeconde(int tempsRafraichiss) {
        this.tempsRafraichissementSeconde = tempsRafraichiss;
    }

    public int getNbreLimitrafrech() {
        return NbreLimitrafrech;
    }

    public void setNbreLimitrafrech(int nbreLimitrafrech) {
        NbreLimitrafrech = nbreLimitrafrech;
    }

    public String getDateLogin() {
        return DateLogin;
    }

    public void setDateLogin(String dateLogin) {
        DateLogin = dateLogin;
    }

    public String getPassmoteur() {
        return passmoteur;
    }

    public void setPassmoteur(String passmoteur) {
        this.passmoteur = passmoteur;
    }
}
