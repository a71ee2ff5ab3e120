/*
 * Looks up the ten views of a rating row by id when constructed and stores them in the holder's
 * fields, then nulls them all on unbind. Each lookup requires the view to exist in the layout with
 * the stated type. The holder is kept only so unbind can clear it. Unbind nulls that reference
 * first, so a second call throws IllegalStateException.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RateusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RateusAdapter.ViewHolder target;

  public RateusAdapter$ViewHolder_ViewBinding(RateusAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name in each message identifies which holder field a failed lookup was meant for.
    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tvWeekDay, "field 'tvWeekDay'", BoldTextview.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircleImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", RegularTextview.class);
    target.tvMaidName = Utils.findRequiredViewAsType(source, R.id.tvMaidName, "field 'tvMaidName'", RegularTextview.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.cvRateUs = Utils.findRequiredViewAsType(source, R.id.cvRateUs, "field 'cvRateUs'", MaterialCardView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvAddComment = Utils.findRequiredViewAsType(source, R.id.tvAddComment, "field 'tvAddComment'", RegularTextview.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    RateusAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekDay = null;
    target.ivProfile = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvMaidName = null;
    target.llContainer = null;
    target.cvRateUs = null;
    target.ratingBar = null;
    target.tvAddComment = null;
    target.tvAdd = null;
  }
}
