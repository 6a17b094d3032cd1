package com.telmeno.core.adcore.web;

/**
 * The ad core's web page in its first style (no action bar of its own): the same page.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
