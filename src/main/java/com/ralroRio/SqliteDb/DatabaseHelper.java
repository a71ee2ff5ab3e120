/*
 * Keeps booking and guest-booking state in a local SQLite database of four tables. Writes map
 * model getters into ContentValues, and reads map cursor rows back through setters by column name.
 * The booking and guest-booking tables are fetched, updated and deleted by their date column. The
 * single-entry and registration tables are read as their first row only and updated by id. Each
 * data method takes its handle from getWritableDatabase or getReadableDatabase, so clearAllDB and
 * closeDB can close it and a later call reopens it.
 */
package com.ralroRio.SqliteDb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralroRio.Model.BookingSelection;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.GuestRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * As an SQLiteOpenHelper subclass, the database file is opened lazily. It is created, and onCreate
 * run, on the first getWritableDatabase or getReadableDatabase call rather than in the
 * constructor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = DatabaseHelper.class.getName();

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "Brillion_DB";

    // Table Names
    private static final String TABLE_BOOKING                                  = "Booking";
    /**
     * Rows in this table are looked up, updated and deleted by selectedDate, not by id.
     */
    private static final String TABLE_GUEST_BOOKING                            = "Guest_Booking";
    private static final String TABLE_GUEST_REGISTRATION                       = "Guest_Registration";
    /**
     * This table is read through its first row only, in getSingleBooking.
     */
    private static final String TABLE_GUEST_SELECTED_SINGLE_DATA               = "Guest_Single_Data";

    // Common column names
    private static final String KEY_ID                  = "id";

    // BOOKING Table - column names
    private static final String DATE                    = "booking_date";
    /**
     * These strings are the stored column names. Renaming one without raising DATABASE_VERSION
     * leaves an existing database with the old name, and getColumnIndex then returns -1 for the
     * new one.
     */
    private static final String HOURS                   = "hours";
    private static final String CLEANERS                = "cleaners";
    private static final String SUPPLYCHARGES           = "supplycharges";

    private static final String RATEPH                  = "rate_ph";
    private static final String SERVICECHARGE           = "servicecharge";
    private static final String RECURRENCETYPE          = "recurrence_type";
    private static final String TIMESLOT                = "time_slot";
    private static final String RECURRENCEWITHEC        = "recurrenceWithEc";

    // Guest BOOKING Table - column names
    private static final String SELECTEDDATE            = "selectedDate";
    private static final String SUBCHARGES              = "subcharges";
    // TIMESLOT  -> a common column

    // Guest BOOKING data Table - column names
    private static final String SELECTEDHOURS        = "selectedHour";
    /**
     * Hours, cleaners and vat are INTEGER columns and are read back with getInt. The other columns
     * of this table are TEXT.
     */
    private static final String SELECTEDCLEANERS     = "selectedCleaners";
    private static final String SUPPLY               = "supply";
    private static final String SUPPLYCHARGE         = "supplycharge";
    private static final String STATE                = "state";
    private static final String NEIGHBOURED          = "neighbiurHood";
    private static final String RECURRENCTYPE        = "recurrenceType";
    private static final String RECURRENCECHARGE     = "rechrrenceCharge";
    private static final String VATE                 = "vat";
    private static final String SELECTEDPLACE        = "selected_place";

    // GUEST_REGISTRATION Table - column names
    private static final String NAME                 = "name";
    private static final String EMAILID              = "emailId";
    private static final String MOBILESTART          = "mobile_start";
    private static final String MOBILENO             = "mobile_no";
    private static final String BUILDING        = "building";
    private static final String APPARTNO        = "appartment_no";

    // Table Create Statements
    // Booking table create statement
    private static final String CREATE_TABLE_BOOKING_SELECTION = "CREATE TABLE " + TABLE_BOOKING+"("+
            KEY_ID              + " INTEGER PRIMARY KEY," +
            DATE               + " TEXT," +
            HOURS               + " TEXT," +
            RATEPH              + " TEXT," +
            SERVICECHARGE       + " TEXT," +
            CLEANERS            + " TEXT," +
            SUPPLYCHARGES       + " TEXT," +
            RECURRENCEWITHEC    + " TEXT," +
            RECURRENCETYPE      + " TEXT," +
            TIMESLOT            + " TEXT)";

    // Guest Booking table create statement
    private static final String CREATE_TABLE_GUEST_BOOKING_SELECTION = "CREATE TABLE " + TABLE_GUEST_BOOKING+"("+
            KEY_ID              + " INTEGER PRIMARY KEY," +
            TIMESLOT +  " TEXT," +
            SELECTEDDATE        + " TEXT," +
            SUBCHARGES          + " TEXT)";

    // Guest Booking Sigle data table create statement
    private static final String CREATE_TABLE_GUEST_BOOKING_SELECTION_SINGLE_ENTRY = "CREATE TABLE " + TABLE_GUEST_SELECTED_SINGLE_DATA+"("+
            KEY_ID                  + " INTEGER PRIMARY KEY," +
            SELECTEDHOURS           + " INTEGER,"+
            SELECTEDCLEANERS        +" INTEGER," +
            SUPPLY                  + " TEXT," +
            SUPPLYCHARGE            + " TEXT," +
            SELECTEDPLACE           + " TEXT," +
            STATE                   + " TEXT," +
            NEIGHBOURED             + " TEXT,"+
            RECURRENCTYPE           +" TEXT," +
            RECURRENCECHARGE        + " TEXT,"+
            VATE                    +" INTEGER)" ;


    // Guest Registration table create statement
    private static final String CREATE_TABLE_GUEST_REGISTRATION = "CREATE TABLE " + TABLE_GUEST_REGISTRATION+"("+
            KEY_ID              + " INTEGER PRIMARY KEY," +
            NAME                + " TEXT,"+
            EMAILID             + " TEXT," +
            MOBILESTART         + " TEXT,"+
            MOBILENO            + " TEXT," +
            BUILDING            + " TEXT,"+
            APPARTNO            +" TEXT)" ;

    //Constructor
    public DatabaseHelper(Context context) {
        // A null cursor factory gives default cursors. The version passed here is compared with
        // the stored one to decide whether onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    // ============================================================
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not exist yet. In every table, id is an INTEGER
        // PRIMARY KEY, so SQLite fills it on insert when no id is supplied.
        db.execSQL(CREATE_TABLE_BOOKING_SELECTION);
        db.execSQL(CREATE_TABLE_GUEST_BOOKING_SELECTION);
        db.execSQL(CREATE_TABLE_GUEST_REGISTRATION);
        db.execSQL(CREATE_TABLE_GUEST_BOOKING_SELECTION_SINGLE_ENTRY);
    }

    // Upgrading Database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop old tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKING);
        // Any version change drops all four tables and recreates them empty, so every stored
        // booking, entry and registration is lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GUEST_BOOKING);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GUEST_REGISTRATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GUEST_SELECTED_SINGLE_DATA);

        // Create new Table
        onCreate(db);
    }

    /*
     * Creating a Booking selection slot data
     */
    public long insertBookingSelection(BookingSelection booking_selection){
        // The id is left out, so SQLite assigns the next rowid. insert returns that id, or -1 if
        // the row could not be written. Nothing prevents two rows with the same booking_date; the
        // date-based methods below then see or touch all of them.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DATE, booking_selection.getBooking_date());
        values.put(HOURS, booking_selection.getHours());
        values.put(CLEANERS, booking_selection.getCleaners());
        values.put(SUPPLYCHARGES, booking_selection.getSupply_charge());
        values.put(SERVICECHARGE, booking_selection.getServiceCharge());

        values.put(RECURRENCETYPE,booking_selection.getRecurrence_type());
        values.put(TIMESLOT,booking_selection.getTime_slot());
        values.put(RATEPH,booking_selection.getRate_ph());
        values.put(RECURRENCEWITHEC,booking_selection.getRecurrenceWithEc());

        // insert row
        return db.insert(TABLE_BOOKING, null, values);
    }
    /*
     * Getting selected slot Booking ( by selected date )
     */
    public BookingSelection getBooking(String selectedDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_BOOKING+" WHERE "+DATE+" = ?";

        // Only the statement with its ? placeholder is logged, not the bound date.
        Log.e(LOG, selectQuery);

        // String.valueOf on a null String yields the text "null", so a null date searches for that
        // literal value instead of failing.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(selectedDate) });

        // When no row matches, moveToFirst returns false and the method returns null. When several
        // rows share the date, the first one the cursor yields is used.
        if (c != null && c.moveToFirst()) {
            BookingSelection sb = new BookingSelection();
            // Columns are found by name, so the order of columns in the create statement does not
            // matter here.
            sb.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            sb.setBooking_date(c.getString(c.getColumnIndex(DATE)));
            sb.setHours(c.getString(c.getColumnIndex(HOURS)));
            sb.setCleaners(c.getString(c.getColumnIndex(CLEANERS)));
            sb.setSupply_charge(c.getString(c.getColumnIndex(SUPPLYCHARGES)));
            sb.setRecurrence_type(c.getString(c.getColumnIndex(RECURRENCETYPE)));
            sb.setTime_slot(c.getString(c.getColumnIndex(TIMESLOT)));
            sb.setServiceCharge(c.getString(c.getColumnIndex(SERVICECHARGE)));
            sb.setRate_ph((c.getString(c.getColumnIndex(RATEPH))));
            sb.setRecurrenceWithEc(c.getString(c.getColumnIndex(RECURRENCEWITHEC)));
            // The cursor is closed before returning because the model already holds copies of
            // every value.
            c.close();
            return sb;
        }
        c.close();
        return null;
    }
    /*
     * get all selected Slot Booking
     */
    public List<BookingSelection> getAllBooking() {
        List<BookingSelection> bookings = new ArrayList<BookingSelection>();


        SQLiteDatabase db = this.getReadableDatabase();
        // A null column list selects every column. Ordering by booking_date is text ordering, so
        // for example "10" sorts before "9".
        Cursor c = db.query(TABLE_BOOKING, null, null, null,
                null, null, DATE + " ASC");

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // The do/while runs after moveToFirst so the first row is not skipped. An empty table
            // gives an empty list, never null.
            do {
                BookingSelection sb = new BookingSelection();
                sb.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                sb.setBooking_date(c.getString(c.getColumnIndex(DATE)));
                sb.setHours(c.getString(c.getColumnIndex(HOURS)));
                sb.setCleaners(c.getString(c.getColumnIndex(CLEANERS)));
                sb.setSupply_charge(c.getString(c.getColumnIndex(SUPPLYCHARGES)));
                sb.setRecurrence_type(c.getString(c.getColumnIndex(RECURRENCETYPE)));
                sb.setTime_slot(c.getString(c.getColumnIndex(TIMESLOT)));
                sb.setServiceCharge(c.getString(c.getColumnIndex(SERVICECHARGE)));
                sb.setRate_ph((c.getString(c.getColumnIndex(RATEPH))));
                sb.setRecurrenceWithEc(c.getString(c.getColumnIndex(RECURRENCEWITHEC)));
                bookings.add(sb);
            } while (c.moveToNext());
        }
        c.close();

        return bookings;
    }

    /*
     * Updating Selected Slot Booking
     */
    public int updateBooking(BookingSelection booking_selected) {
        // The WHERE key is the object's own booking_date, so this cannot move a booking to another
        // date. It returns the number of rows changed, 0 when no row has that date.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DATE, booking_selected.getBooking_date());
        values.put(HOURS, booking_selected.getHours());
        values.put(CLEANERS, booking_selected.getCleaners());
        values.put(SUPPLYCHARGES, booking_selected.getSupply_charge());
        values.put(RECURRENCETYPE,booking_selected.getRecurrence_type());
        values.put(SERVICECHARGE,booking_selected.getServiceCharge());
        values.put(TIMESLOT,booking_selected.getTime_slot());

        values.put(RECURRENCEWITHEC,booking_selected.getRecurrenceWithEc());

        // updating row
        return db.update(TABLE_BOOKING, values, DATE + " = ?",
                new String[] { String.valueOf(booking_selected.getBooking_date()) });
    }

    /**
     * Delete Selected Slot Booking values
     * @param selected_date
     */
    public void deleteBooking(String selected_date) {
        // Nothing is returned; a date with no stored row simply deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BOOKING, DATE + " = ?",
                new String[] { String.valueOf(selected_date) });
    }
    /**==================================================================================**/

    // Get selected booking data for --> guest / Non-Guest ( date, subcharge , timeslot )
    /*
     * Creating Gues Booking selected values
     */
    public long insertIntoGuestBooking(GuestBookingData bookingData)
    {
        // Like insertBookingSelection, this returns the new rowid or -1, and it does not check for
        // an existing row with the same selectedDate.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SELECTEDDATE, bookingData.getSelectedDate());
        values.put(SUBCHARGES, bookingData.getSubcharges());
        values.put(TIMESLOT, bookingData.getTimeslot());

        // insert row
        return db.insert(TABLE_GUEST_BOOKING, null, values);
    }
    /*
     * Updating Guest Booking selected value
     */
    public int updateGuestBooking(GuestBookingData guestBookingData)
    {
        // Matched on selectedDate from the same object; it returns the count of updated rows, 0 if
        // the date is not stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SELECTEDDATE, guestBookingData.getSelectedDate());
        values.put(SUBCHARGES, guestBookingData.getSubcharges());
        values.put(TIMESLOT, guestBookingData.getTimeslot());

        // updating row
        return db.update(TABLE_GUEST_BOOKING, values, SELECTEDDATE + " = ?",
                new String[] { String.valueOf(guestBookingData.getSelectedDate()) });

    }
    /*
     * Getting Guest Booking -> selected date
     */
    public GuestBookingData getGuestBooking(String selected_date) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_GUEST_BOOKING+" WHERE "+SELECTEDDATE+" = ?";

        Log.e(LOG, selectQuery);

        // The same null-to-"null" conversion as getBooking applies to the bound date.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(selected_date) });

        // Returns null when no guest booking has this date; otherwise it returns the first
        // matching row.
        if (c != null && c.moveToFirst()) {
            GuestBookingData sb = new GuestBookingData();
            sb.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            sb.setSelectedDate(c.getString(c.getColumnIndex(SELECTEDDATE)));
            sb.setSubcharges(c.getString(c.getColumnIndex(SUBCHARGES)));
            sb.setTimeslot(c.getString(c.getColumnIndex(TIMESLOT)));
            c.close();
            return sb;
        }
        c.close();
        return null;
    }
    /*
     * Getting all guest selected slot booking values
     */
    public List<GuestBookingData> getAllGuestBooking() {
        List<GuestBookingData> guestBookings = new ArrayList<GuestBookingData>();


        SQLiteDatabase db = this.getReadableDatabase();
        // Sorted by selectedDate as text, ascending; an empty table yields an empty list.
        Cursor c = db.query(TABLE_GUEST_BOOKING, null, null, null,
                null, null, SELECTEDDATE + " ASC");

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                GuestBookingData sb = new GuestBookingData();
                sb.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                sb.setSelectedDate(c.getString(c.getColumnIndex(SELECTEDDATE)));
                sb.setSubcharges(c.getString(c.getColumnIndex(SUBCHARGES)));
                sb.setTimeslot(c.getString(c.getColumnIndex(TIMESLOT)));

                guestBookings.add(sb);
            } while (c.moveToNext());
        }
        c.close();

        return guestBookings;
    }

    /**
     * Delete Guest Slot Booking values
     * @param selected_date
     */
    public void deleteGuestBooking(String selected_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_GUEST_BOOKING, SELECTEDDATE + " = ?",
                new String[] { String.valueOf(selected_date) });
    }

    /***************************************************************************************/
    // Get single entry for guest ( hours , cleaners, supply , suppluChage, state, neighbioured, recurrenceType, recurenceCharge)

    /*
     * Creating Gues single entry  values
     */
    public long insertSingleDataInGuestBooking(GuestBookingSingleData guestBookingSingleData)
    {
        // A second insert adds another row rather than replacing the first, and getSingleBooking
        // keeps returning only one row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SELECTEDHOURS, guestBookingSingleData.getSelectedHour());
        values.put(SELECTEDCLEANERS, guestBookingSingleData.getSelectedCleaners());
        values.put(SUPPLY, guestBookingSingleData.getSupply());
        values.put(SUPPLYCHARGE, guestBookingSingleData.getSupplycharge());
        values.put(STATE, guestBookingSingleData.getState());
        values.put(NEIGHBOURED, guestBookingSingleData.getNeighbiurHood());
        values.put(RECURRENCTYPE, guestBookingSingleData.getRecurrenceType());
        values.put(RECURRENCECHARGE, guestBookingSingleData.getRechrrenceCharge());
        values.put(VATE, guestBookingSingleData.getVat());
        values.put(SELECTEDPLACE,guestBookingSingleData.getSelectedPlace());

        // insert row
        return db.insert(TABLE_GUEST_SELECTED_SINGLE_DATA, null, values);
    }
    /*
     * Updating Guest selected single entry value
     */
    public int updateSingleGuestBooking(GuestBookingSingleData guestBookingSingleData)
    {
        // Matched by id, so the object must carry the id read from getSingleBooking. An id with no
        // stored row updates nothing and returns 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SELECTEDHOURS, guestBookingSingleData.getSelectedHour());
        values.put(SELECTEDCLEANERS, guestBookingSingleData.getSelectedCleaners());
        values.put(SUPPLY, guestBookingSingleData.getSupply());
        values.put(SUPPLYCHARGE, guestBookingSingleData.getSupplycharge());
        values.put(STATE, guestBookingSingleData.getState());
        values.put(NEIGHBOURED,guestBookingSingleData.getNeighbiurHood());
        values.put(RECURRENCTYPE, guestBookingSingleData.getRecurrenceType());
        values.put(RECURRENCECHARGE,guestBookingSingleData.getRechrrenceCharge());
        values.put(VATE,guestBookingSingleData.getVat());
        values.put(SELECTEDPLACE,guestBookingSingleData.getSelectedPlace());
        // updating row
        return db.update(TABLE_GUEST_SELECTED_SINGLE_DATA, values, KEY_ID + " = ?",
                new String[] { String.valueOf(guestBookingSingleData.getId()) });

    }
    /*
     * Getting Guest single Booking -> selected values
     */
    public GuestBookingSingleData getSingleBooking() {
        SQLiteDatabase db = this.getReadableDatabase();

        // There is no WHERE or ORDER BY; only the first row the cursor yields is used, and SQL
        // does not fix which row that is without an ORDER BY.
        String selectQuery = "SELECT  * FROM " + TABLE_GUEST_SELECTED_SINGLE_DATA;

        Log.e(LOG, selectQuery);

        // It starts as null, so an empty table returns null.
        GuestBookingSingleData sb = null;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null && c.moveToFirst()) {
            sb = new GuestBookingSingleData();
            sb.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            // Read with getInt to match the INTEGER columns declared for hours, cleaners and vat.
            sb.setSelectedHour(c.getInt(c.getColumnIndex(SELECTEDHOURS)));
            sb.setSelectedCleaners(c.getInt(c.getColumnIndex(SELECTEDCLEANERS)));
            sb.setSupply(c.getString(c.getColumnIndex(SUPPLY)));
            sb.setSupplycharge(c.getString(c.getColumnIndex(SUPPLYCHARGE)));
            sb.setState(c.getString(c.getColumnIndex(STATE)));
            sb.setNeighbiurHood(c.getString(c.getColumnIndex(NEIGHBOURED)));
            sb.setRecurrenceType(c.getString(c.getColumnIndex(RECURRENCTYPE)));
            sb.setRechrrenceCharge(c.getString(c.getColumnIndex(RECURRENCECHARGE)));
            sb.setVat(c.getInt(c.getColumnIndex(VATE)));
            sb.setSelectedPlace((c.getString(c.getColumnIndex(SELECTEDPLACE))));

        }
        // One close covers both the found and the empty path, since the early return used in
        // getBooking is not taken here.
        c.close();
        return sb;
    }

    /*****************************************************************************************/
    // Get registration steps  - ( name, emailid, mobileNo, Building, appartment-No)
    /*
     * Creating Gues Booking registration  values
     */

    public long insertIntoGuestRegistration(GuestRegistration guestRegistration)
    {
        // Returns the new rowid or -1. getGuestBookingRegistration reads only one row, so further
        // inserts are not returned by it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NAME, guestRegistration.getName());
        values.put(EMAILID, guestRegistration.getEmaild());
        values.put(MOBILESTART, guestRegistration.getMobileStart());
        values.put(MOBILENO, guestRegistration.getMobileNo());
        values.put(BUILDING, guestRegistration.getBuilding());
        values.put(APPARTNO, guestRegistration.getApartment());

        // insert row
        return db.insert(TABLE_GUEST_REGISTRATION, null, values);
    }
    /*
     * Updating Guest registration selected value
     */
    public int updateGuestRegistration(GuestRegistration guestRegistration)
    {
        // Matched by id. The object needs the id set by getGuestBookingRegistration, otherwise 0
        // rows are updated.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NAME, guestRegistration.getName());
        values.put(EMAILID, guestRegistration.getEmaild());
        values.put(MOBILESTART, guestRegistration.getMobileStart());
        values.put(MOBILENO, guestRegistration.getMobileNo());
        values.put(BUILDING, guestRegistration.getBuilding());
        values.put(APPARTNO, guestRegistration.getApartment());
        // updating row
        return db.update(TABLE_GUEST_REGISTRATION, values, KEY_ID + " = ?",
                new String[] { String.valueOf(guestRegistration.getId()) });

    }
    /*
     * Getting Guest registration values
     */
    public GuestRegistration getGuestBookingRegistration() {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_GUEST_REGISTRATION;

        Log.e(LOG, selectQuery);

        GuestRegistration sb = null;

        Cursor c = db.rawQuery(selectQuery, null);

        // With an empty table the result stays null. With several rows, only the first the cursor
        // yields is mapped.
        if (c != null && c.moveToFirst()) {
            sb = new GuestRegistration();

            sb.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            sb.setName(c.getString(c.getColumnIndex(NAME)));
            sb.setEmaild(c.getString(c.getColumnIndex(EMAILID)));
            sb.setMobileStart(c.getString(c.getColumnIndex(MOBILESTART)));
            sb.setMobileNo(c.getString(c.getColumnIndex(MOBILENO)));
            sb.setBuilding(c.getString(c.getColumnIndex(BUILDING)));
            sb.setApartment((c.getString(c.getColumnIndex(APPARTNO))));
        }
        c.close();
        return sb;
    }

    /*
     * Clearing Guest Registration DB
     *
     * */
    public void clearGuestRegistrationDb() {
        // A delete with no WHERE removes every row. Without AUTOINCREMENT, the next insert after
        // emptying the table takes rowid 1 again.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_GUEST_REGISTRATION);
    }
    /**
     * Empties the single-entry table, so getSingleBooking returns null until the next insert.
     */
    public void clearSingleBooking() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_GUEST_SELECTED_SINGLE_DATA);
    }
    /*
     * Clearing Guest Booking DB
     */
    public void clearGuestDb() {
        // Removes every guest booking row, whatever its date.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_GUEST_BOOKING);
    }
    /*
     * Clearing Booking DB
     */
    public void clearBookingDb() {
        // Removes every booking row, whatever its date.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_BOOKING);
    }

    // Delete all rows from every table and close the database

    public void clearAllDB() {
        // The four deletes run as separate statements; table order does not matter because no
        // table references another.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_BOOKING);
        db.execSQL("delete from "+ TABLE_GUEST_SELECTED_SINGLE_DATA);
        db.execSQL("delete from "+ TABLE_GUEST_REGISTRATION);
        db.execSQL("delete from "+ TABLE_GUEST_BOOKING);

        // getWritableDatabase returns the handle this helper shares across its methods, so closing
        // it here closes it for all of them. The next call on the helper opens a new handle.
        if (db != null && db.isOpen())
            db.close();
    }

    public void closeDB() {
        // If the database is not open yet, getReadableDatabase opens it first, so this call may
        // open the database only to close it.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }


}
