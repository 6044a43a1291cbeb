/*
 * Shared timeouts, a log switch and web-service address parts used by the request helpers.
 */
package com.zalletra.lectro.utils;

public interface Constant {

    int CONN_TIME_OUT =30000;
    int READ_TIME_OUT = 30000;
    boolean SHOULD_LOG_SHOW = true ;

    /**
     * Can be overridden by the feed.base.url system property; endpoint names are appended to it.
     */
    String BASE_URL=System.getProperty("feed.base.url", "http://203.0.113.10/appfeed/feed.aspx/");

    String login="LoginChk";

    String save_feed = "save_feed";

}
