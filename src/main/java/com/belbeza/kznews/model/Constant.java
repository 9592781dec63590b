package com.belbeza.kznews.model;

/**
 * App-wide constants and the server setting.
 */
public class Constant {
    /** Seconds a reader stays on a news detail before the read-news task is confirmed. */
    public static final int TASK_NEWS_STAY_TIME = 30;
    /** The server's address: the system property kznews.server, else this machine. */
    public static String SERVER_URL = System.getProperty("kznews.server", "http://localhost:8090/");
}
