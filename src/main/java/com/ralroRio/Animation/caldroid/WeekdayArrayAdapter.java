/*
 * Supplies weekday header labels for the calendar as text views that can never be selected. The
 * constructor builds an inflater wrapped in the given theme, and getView inflates weekday_textview
 * with it for each position without reusing convertView, so every label takes that theme's
 * styling.
 */
package com.ralroRio.Animation.caldroid;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralroRio.R;

import java.util.List;

public class WeekdayArrayAdapter extends ArrayAdapter<String> {

	LayoutInflater localInflater;

	public WeekdayArrayAdapter(Context context, int textViewResourceId,
			List<String> objects, int inflaterTheme) {
		super(context, textViewResourceId, objects);

		localInflater = getLayoutInflater(getContext(), inflaterTheme);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) localInflater.inflate(
				R.layout.weekday_textview, null);
		view.setText(getItem(position));
		return view;
	}

	/**
	 * Cloning the system inflater into a ContextThemeWrapper makes inflated views resolve their
	 * attributes from inflaterTheme rather than from the context's own theme.
	 */
	private LayoutInflater getLayoutInflater(Context context, int inflaterTheme) {
		Context contextThemeWrapper = new ContextThemeWrapper(context,
				inflaterTheme);
		return ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.cloneInContext(contextThemeWrapper);
	}

	/**
	 * Together with isEnabled, this reports every item as disabled, so header cells ignore taps
	 * and show no selection.
	 */
	@Override
	public boolean areAllItemsEnabled() {

		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
