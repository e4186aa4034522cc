/*
 * A role id and name, both set by the constructor. No setters exist, so a role's values cannot be
 * changed through this class once created.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A user role (level): its id and name. */
public class UserRole implements Serializable {
    private String levelid;
    private String levelname;

    public UserRole(String levelid, String levelname) {
        this.levelid = levelid;
        this.levelname = levelname;
    }

    public String getLevelid() {
        return levelid;
    }

    public String getLevelname() {
        return levelname;
    }
}
