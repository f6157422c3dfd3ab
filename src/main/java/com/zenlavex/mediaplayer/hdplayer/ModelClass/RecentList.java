/*
 * Mutable record for one video entry. It holds the strings vname, vsize, vresolution, vduration,
 * vpath and curuntduretion, plus a long v_id. With only the default constructor, every value has
 * to be filled in through the setters.
 */
package com.zenlavex.mediaplayer.hdplayer.ModelClass;

public class RecentList {

    String vname,vsize,vresolution,vduration,vpath,curuntduretion;
    /**
     * Until a setter is called, v_id reads as 0 and each string field reads as null.
     */
    long   v_id;

    /**
     * curuntduretion is a String like the other fields, so callers parse or format it themselves.
     */
    public String getCuruntduretion() {
        return curuntduretion;
    }

    public long getV_id() {
        return v_id;
    }

    public String getVduration() {
        return vduration;
    }

    public String getVname() {
        return vname;
    }

    public String getVpath() {
        return vpath;
    }

    public String getVresolution() {
        return vresolution;
    }

    public String getVsize() {
        return vsize;
    }
    public void setCuruntduretion(String curuntduretion) {
        this.curuntduretion = curuntduretion;
    }

    public void setV_id(long v_id) {
        this.v_id = v_id;
    }

    public void setVduration(String vduration) {
        this.vduration = vduration;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVpath(String vpath) {
        this.vpath = vpath;
    }

    public void setVresolution(String vresolution) {
        this.vresolution = vresolution;
    }

    public void setVsize(String vsize) {
        this.vsize = vsize;
    }
}
