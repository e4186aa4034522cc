/*
 * Holds one size choice, made up of a size id, a size name and the int SELBJ, as a Serializable
 * bean that OnlineWare2 keeps in its size list.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import java.io.Serializable;

public class Size implements Serializable{

    private static final long serialVersionUID = -3790860556385850160L;

    private String SIZEID;

    private String SIZENAME;

    /**
     * SELBJ reads 0 until setSELBJ is called.
     */
    private int SELBJ;

    public void setSIZEID(String SIZEID) {
        this.SIZEID = SIZEID;
    }

    public String getSIZEID() {
        return SIZEID;
    }

    public void setSIZENAME(String SIZENAME) {
        this.SIZENAME = SIZENAME;
    }

    public String getSIZENAME() {
        return SIZENAME;
    }

    public void setSELBJ(int SELBJ) {
        this.SELBJ = SELBJ;
    }

    public int getSELBJ() {
        return SELBJ;
    }
}
