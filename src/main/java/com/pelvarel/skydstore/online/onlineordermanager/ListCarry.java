/*
 * Serializable row of the carrier list: carrier id, name and a row number, all kept as Strings
 * with plain accessors and no checks.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import java.io.Serializable;

/**
 * Function: 物流信息
 */
public class ListCarry implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2843859775369952915L;
    /**
     * 物流ID
     */
    private String CARRYID;
    /**
     * 物流名称
     */
    private String CARRYNAME;
    /**
     * 行号
     */
    private String ROWNUMBER;


    public void setCARRYID(String CARRYID) {
        this.CARRYID = CARRYID;
    }

    public String getCARRYID() {
        return CARRYID;
    }

    public void setCARRYNAME(String CARRYNAME) {
        this.CARRYNAME = CARRYNAME;
    }

    public String getCARRYNAME() {
        return CARRYNAME;
    }

    public void setROWNUMBER(String ROWNUMBER) {
        this.ROWNUMBER = ROWNUMBER;
    }

    public String getROWNUMBER() {
        return ROWNUMBER;
    }
}
