/*
 * Holds fixed request settings; the blog and dealer API base addresses are each built by appending
 * a REST path to one private root.
 */
package com.ralroRio.APIClient;

public class HttpParams {
     private static final String appURL = "https://test.vendor.example/shop-test";
    public static final String PurchaseCode = "YOUR_PURCHASE_CODE";
    public static final String AppVersion = "1.0.0";
    public static final String BLOG_URL = appURL + "/wp-json/wp/v2/";
    public static final String BASE_URL = appURL + "/wp-json/pgs-cardealer-api/v1/";
}
