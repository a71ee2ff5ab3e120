/*
 * Base addresses for API calls. The payment address comes from checkout.url, read once at class
 * initialisation.
 */
package com.ralroRio.Model;

public class DataModel {
    public static String SERVICE_HEADER = "https://api.booking-service.example/";
    public static String SERVICE_PAYMENT = System.getProperty("checkout.url", "https://sandbox.checkout.com/api2/");
}
