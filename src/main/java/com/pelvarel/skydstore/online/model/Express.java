/*
 * Holds one express company as plain text fields for the name, the phone, the type and the initial
 * letter. Because it is Serializable, it can be stored in a Bundle or an Intent.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

/**
 * An express company of the look-up: name, phone, type code and initial.
 */
public class Express implements Serializable {
    /**
     * Keeps the serialized form compatible as long as the field set stays the same.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String tel;
    private String type;
    private String letter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
