/*
 * Holds the server address and one endpoint address per request, each formed by appending a path
 * name to MAINURL. All are computed once at class initialization, so changing the "mainurl"
 * property afterwards has no effect. Because MAINURL comes from a runtime property, these fields
 * are not compile-time constants.
 */
package com.ralroRio.Utils;

public class URLS {

    /**
     * The server is set by the system property "mainurl" (read once, when this class loads);
     * without it the default below is used.
     */
    public static final String MAINURL = System.getProperty("mainurl", "https://service.example/");

    /**
     * Path names are appended with no separator, so the base must end in a slash. For example, a
     * base "X/" gives "X/login", while a base "X" gives "Xlogin".
     */
    public static final String LOGIN = MAINURL + "login";
    public static final String FORGETPSWD = MAINURL + "forgot";
    public static final String CHANGEPSWD = MAINURL + "save";
    public static final String EMAILCHECK = MAINURL + "epchk";
    public static final String PROFILEDETAIL = MAINURL + "profile";
    /**
     * Uses the same path as GETNEIGHBOUR, so both constants hold an identical address.
     */
    public static final String LOCATION = MAINURL + "getLoc";
    public static final String BUILDING = MAINURL + "building";
    public static final String DASHBOARDDETAIL = MAINURL + "dashboard";
    public static final String NEWBOOKING = MAINURL + "newbooking";
    public static final String UPDATEPROFILEDETAIL = MAINURL + "update";
    public static final String OPENHOUR = MAINURL + "openhour";
    public static final String GUESTTIMESLOT = MAINURL + "timeslot";
    /**
     * Uses the same path as GUEST, so both constants hold an identical address.
     */
    public static final String GUESTCONFIGURATION = MAINURL + "guest";
    public static final String CHECKAVAIL = MAINURL + "checkAvail";
    public static final String BOOKING = MAINURL + "booking";
    public static final String SUCCESSPAYMENT = MAINURL + "successpayment";
    public static final String GUEST = MAINURL + "guest";
    public static final String GUESTINSERT = MAINURL + "guestInsert";
    /**
     * The four constants from here on use path names that start with "clnt", and each differs from
     * the similarly named constants above.
     */
    public static final String CLIENTOPENHOUR = MAINURL + "clntopenhour";
    public static final String TIMESLOT = MAINURL + "clnttimeslot";
    public static final String INSERTCLINET = MAINURL + "clntbkins";
    public static final String CHECKAVAILTIMESLOT = MAINURL + "clntcheckAvail";
    public static final String SEARCH_BUILDING = MAINURL + "building_srch";
    public static final String IMAGE = MAINURL + "getimg";
    public static final String SAVEIMAGE = MAINURL + "saveimg";
    public static final String INSERTBUILDING = MAINURL + "insbildng";
    public static final String BOOKINGUPDATE = MAINURL + "bupdate";
    public static final String JOBS = MAINURL + "jobs";
    public static final String RECEIPTS = MAINURL + "receipt";
    public static final String INVOICE = MAINURL + "invoice";
    public static final String REMOVE = MAINURL + "remove";
    public static final String REMOVEALL = MAINURL + "removeall";
    public static final String RECURRENCE = MAINURL + "ftchrec";
    public static final String CANCELBOOKINGCHARGE = MAINURL + "cnclchrg";
    public static final String RATECOMMENT = MAINURL + "ratencmnt";
    public static final String SAVECOMMENT = MAINURL + "savecomment";
    public static final String MAKEPAYMENT = MAINURL + "makepayment";
    public static final String GETSERVICECHARGE = MAINURL + "chkaditnalprce";
    /**
     * This is identical to LOCATION. Changing the shared path affects both constants.
     */
    public static final String GETNEIGHBOUR = MAINURL + "getLoc";
    public static final String APPLYCOUPON = MAINURL + "couponAuth";
    public static final String CHECKOTP = MAINURL + "chckotp";
    public static final String RESENDOTP = MAINURL + "resndotp";
    public static final String CHECKLOCATION = MAINURL + "chkLoc";
    public static final String OTPLOGIN = MAINURL + "otplogin";
    /**
     * Like every other entry here, this is built from the same base. It therefore follows whatever
     * server MAINURL points to.
     */
    public static final String GETCANCELBOOKING = MAINURL + "snglbokng";
}
