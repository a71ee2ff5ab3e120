/*
 * Binds the six text views of a booking row by id onto a BookingHolder, and unbind sets them back
 * to null. Each lookup goes through findRequiredViewAsType, which throws if the layout lacks the
 * id or the view is neither SemiBoldTextview nor RegularTextview as expected, so the item layout
 * and this class must agree on every id and type.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.CustomViews.Textviews.SemiBoldTextview;
import com.ralroRio.R;

public class BookingAdapter$BookingHolder_ViewBinding implements Unbinder {
  private BookingAdapter.BookingHolder target;

  /**
   * source is the row's item view; all lookups search only below it.
   */
  public BookingAdapter$BookingHolder_ViewBinding(BookingAdapter.BookingHolder target,
      View source) {
    this.target = target;

    target.tvYourPlace = Utils.findRequiredViewAsType(source, R.id.tvYourPlace, "field 'tvYourPlace'", SemiBoldTextview.class);
    target.tvCountCleaners = Utils.findRequiredViewAsType(source, R.id.tvCountCleaners, "field 'tvCountCleaners'", RegularTextview.class);
    target.tvBookingType = Utils.findRequiredViewAsType(source, R.id.tvBookingType, "field 'tvBookingType'", RegularTextview.class);
    target.tvBookingPrice = Utils.findRequiredViewAsType(source, R.id.tvBookingPrice, "field 'tvBookingPrice'", RegularTextview.class);
    target.tvBookingDate = Utils.findRequiredViewAsType(source, R.id.tvBookingDate, "field 'tvBookingDate'", RegularTextview.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tvTimeSlot, "field 'tvTimeSlot'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    BookingAdapter.BookingHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYourPlace = null;
    target.tvCountCleaners = null;
    target.tvBookingType = null;
    target.tvBookingPrice = null;
    target.tvBookingDate = null;
    target.tvTimeSlot = null;
  }
}
