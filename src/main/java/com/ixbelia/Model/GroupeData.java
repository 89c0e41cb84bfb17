/*
 * Holds three String values for a group; the only constructor sets all three together, setters
 * change them one at a time, and nothing is checked.
 */
package com.ixbelia.Model;

public class GroupeData {
    private String IDGROUPE;
    private String NAMEGROUPE;
    private String ICON;

    /**
     * Stores all three arguments as given, nulls included.
     */
    public GroupeData(String IDGROUPE, String NAMEGROUPE, String ICON) {
        this.IDGROUPE = IDGROUPE;
        this.NAMEGROUPE = NAMEGROUPE;
        this.ICON = ICON;
    }

    public String getIDGROUPE() {
        return IDGROUPE;
    }

    public void setIDGROUPE(String IDGROUPE) {
        this.IDGROUPE = IDGROUPE;
    }

    public String getNAMEGROUPE() {
        return NAMEGROUPE;
    }

    public void setNAMEGROUPE(String name) {
        this.NAMEGROUPE = name;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

}
