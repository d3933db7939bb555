/*
 * Holds a mutable base URL and a code that starts at 1.
 */
package com.elvetra.hotspring.base;

public class BaseContent {
    public static String baseUrl = "http://www.api-host.example/";
    public static int basecode = 1;
}
