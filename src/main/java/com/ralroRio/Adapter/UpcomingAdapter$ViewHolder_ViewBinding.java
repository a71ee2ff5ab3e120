/*
 * Binds each view field of an upcoming-booking row holder to its child view inside the row, and
 * later clears those fields. The constructor looks up each id under the source view and casts it
 * to the field's type, failing if the view is missing or has another type. unbind may run only
 * once, since a second call finds the target already cleared and throws.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpcomingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private UpcomingAdapter.ViewHolder target;

  public UpcomingAdapter$ViewHolder_ViewBinding(UpcomingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tvWeekDay, "field 'tvWeekDay'", BoldTextview.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircleImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", RegularTextview.class);
    target.tvMaidName = Utils.findRequiredViewAsType(source, R.id.tvMaidName, "field 'tvMaidName'", RegularTextview.class);
    target.llcontainer = Utils.findRequiredViewAsType(source, R.id.llcontainer, "field 'llcontainer'", LinearLayout.class);
    target.cvUpcoming = Utils.findRequiredViewAsType(source, R.id.cvUpcoming, "field 'cvUpcoming'", MaterialCardView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpcomingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    target.tvWeekDay = null;
    target.ivProfile = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvMaidName = null;
    target.llcontainer = null;
    target.cvUpcoming = null;
    target.llMain = null;
  }
}
