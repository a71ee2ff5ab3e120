/*
 * Ties a CancelBookingAdapter.CategoryGridHolder's ivProfileImage and tvName fields to the
 * CircleImageView and RegularTextview with those ids in the row view. Each lookup fails at bind
 * time if the view is missing or of another type. Unbind nulls both fields and throws
 * IllegalStateException if called a second time.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CancelBookingAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private CancelBookingAdapter.CategoryGridHolder target;

  public CancelBookingAdapter$CategoryGridHolder_ViewBinding(
      CancelBookingAdapter.CategoryGridHolder target, View source) {
    this.target = target;

    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    CancelBookingAdapter.CategoryGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileImage = null;
    target.tvName = null;
  }
}
