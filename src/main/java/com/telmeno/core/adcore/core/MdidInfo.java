/*
 * Holds the device identifiers oaid and cdid; each is set and read on its own and is null until
 * its setter runs.
 */
package com.telmeno.core.adcore.core;

/**
 * 设备标识：oaid 与 cdid
 */
public class MdidInfo {
    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
