/*
 * Holds one function entry as strings. The constructor sets progid, progname and selbj, and
 * grpname, sysname and groupid are filled afterwards through setters. Nothing is validated, so
 * fields not yet set stay null.
 */
package com.pelvarel.skydstore.domain;

/** A function of a main page: its id, name, whether it is ticked ("1"), and its groups. */
public class Function<A, B, C> {
    private String progid;
    private String progname;
    private String selbj;
    private String grpname;
    private String sysname;
    private String groupid;

    public Function(String progid, String progname, String selbj) {
        this.progid = progid;
        this.progname = progname;
        this.selbj = selbj;
    }

    public String getProgid() {
        return progid;
    }

    public String getProgname() {
        return progname;
    }

    public String getSelbj() {
        return selbj;
    }

    /**
     * selbj is the only constructor-set value that can be changed later. Ticking or unticking an
     * entry means replacing this string, and the class itself never compares it.
     */
    public void setSelbj(String selbj) {
        this.selbj = selbj;
    }

    public String getGrpname() {
        return grpname;
    }

    public void setGrpname(String grpname) {
        this.grpname = grpname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
