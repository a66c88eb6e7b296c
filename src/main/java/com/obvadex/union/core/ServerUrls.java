/*
 * Computes the API root once at class load: a base URL, normally read from a system property, plus
 * a slash.
 */
package com.obvadex.union.core;

public class ServerUrls {

    public static final String apiRoot;

    private static boolean debugMode = false;
    private static final String baseUrl = debugMode ? "http://192.168.2.161:8081" : System.getProperty("eg.api.url", "http://api.example");

    static {
        apiRoot = baseUrl + "/";
    }
}
