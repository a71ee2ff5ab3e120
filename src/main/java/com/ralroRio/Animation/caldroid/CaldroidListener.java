package com.ralroRio.Animation.caldroid;

import android.view.View;

import java.util.Date;

/**
 * 
 * This is the callback class, to get notified of user interaction with the
 * calendar and every time the calendar is refreshed. Override the methods only
 * that you are interested in
 * 
 *
 */

public abstract class CaldroidListener {

	/**
	 * Called when user selected a date on the calendar
	 * 
	 * @param date
	 */
	public abstract void onSelectDate(Date date, View view);

	/**
	 * Called when user long click a date on the calendar
	 * 
	 * @param date
	 */
	public void onLongClickDate(Date date, View view) {

	}

	/**
	 * Called when caldroid view is created
	 */
	public void onCaldroidViewCreated() {

	}

	/**
	 * Called when calendar view is changed to another month
	 * 
	 * @param month
	 * @param year
	 */
	public void onChangeMonth(int month, int year) {

	}

}
