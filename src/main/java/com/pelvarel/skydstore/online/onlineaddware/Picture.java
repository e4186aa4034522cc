/*
 * Holds one image entry (IMAGEID, IMAGENAME, IMGID) together with an int state, an int result and
 * an error string as a Serializable bean; OnlineWare2 keeps a list of these. Every field is only
 * set and read through its accessor.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import java.io.Serializable;

public class Picture implements Serializable{

    /**
     * A fixed version id keeps serialized Picture objects readable only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 8271863821713829448L;

    private int state;

    private String IMAGEID;

    private String IMAGENAME;

    /**
     * Unlike OnlineWare2, where result is a String, this result is an int that defaults to 0.
     */
    private int result;

    private String IMGID;

    private String syserror;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIMAGEID(String IMAGEID) {
        this.IMAGEID = IMAGEID;
    }

    public String getIMAGEID() {
        return IMAGEID;
    }

    public void setIMAGENAME(String IMAGENAME) {
        this.IMAGENAME = IMAGENAME;
    }

    public String getIMAGENAME() {
        return IMAGENAME;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getIMGID() {
        return IMGID;
    }

    public void setIMGID(String IMGID) {
        this.IMGID = IMGID;
    }

    public String getSyserror() {
        return syserror;
    }

    public void setSyserror(String syserror) {
        this.syserror = syserror;
    }


}
