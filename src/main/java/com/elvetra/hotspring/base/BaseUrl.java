/*
 * Holds the API and upload base URLs as constants, plus shared request and result codes; basecode
 * and PAGE_SIZE have no initial value and start at 0.
 */
package com.elvetra.hotspring.base;

public class BaseUrl {
    public static final String url = "https://app.backend.example/";
    public static final String imgUrl = "https://app.backend.example/public/uploads/";
    public static int basecode;
    public static int REQUEST_CODE = 99;
    public static int RESULT_CODE = 88;
    public static int BACK_CODE = 33;
    public static int SCAN_CODE = 1;
    public static int WITHOUT_CODE = 55;


    public static int PAGE_SIZE;

}
