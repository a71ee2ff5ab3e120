/*
 * Holds app-wide keys, default colors and mutable static values shared across the process;
 * AppPreference uses USERDATA and AUTHCREDENTIAL as preference keys, and the configuration setters
 * store AUTH under "auth".
 */
package com.ralroRio.Utils;

import java.util.ArrayList;
import java.util.Date;

public class Constant {

    public static final String OPTION = "option";
    public static String USERDATA = "userData";
    public static String AUTHCREDENTIAL = "authCredential";
    public static String CUSTOMERID = "customerId";
    public static String USERID = "userId";
    /**
     * One list per process, shared by every caller; its contents last until cleared or until the
     * process ends.
     */
    public static ArrayList<String> workingDays = new ArrayList<>();
    public static ArrayList<Date> holiDays = new ArrayList<>();
    public static String colorPrimary = "#D50000";
    public static String colorAccent = "#E6000000";
    public static String placeHolderImage = "";

    public static String maidURL = "";

    public static String AUTH = "YOUR_AUTH_KEY";
    public static String symbolPosition = "";
    public static String seperator = "";
    public static String thousandSeperatorSymbol =",";
}
