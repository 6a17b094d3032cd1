package com.telmeno.core.deviceActivate;

/**
 * The server's first judgement of whether the install came from a nature (unpaid) channel; the
 * app's checker has the last word.
 */
public class PrejudgeNatureBean {

    public boolean isNatureChannel;
}
