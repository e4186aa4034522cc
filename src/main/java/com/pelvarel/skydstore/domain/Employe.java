/*
 * Holds one employee as four string properties, each with a plain getter and setter. Nothing is
 * checked or derived, so any field is null until its setter is called.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** An employee of the account: id, number, name and role name. */
public class Employe implements Serializable {
    /**
     * The underscored field names carry into the accessors (getEp_Id, getEp_No, getEp_Name), so
     * bean property names keep the underscore.
     */
    private String ep_Id;
    private String ep_No;
    private String ep_Name;
    private String levelname;

    public String getEp_Id() {
        return ep_Id;
    }

    public void setEp_Id(String ep_Id) {
        this.ep_Id = ep_Id;
    }

    public String getEp_No() {
        return ep_No;
    }

    public void setEp_No(String ep_No) {
        this.ep_No = ep_No;
    }

    public String getEp_Name() {
        return ep_Name;
    }

    public void setEp_Name(String ep_Name) {
        this.ep_Name = ep_Name;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }
}
