/*
 * Connects SelectDateGuestFragment to its layout. The constructor looks up the calendar container,
 * Next label, content container and back label by id and assigns them to the fragment's fields,
 * failing if any is missing. It routes Next clicks to tvNextClick and back clicks to tvBackClick
 * through Butter Knife's debouncing listener, which ignores rapid repeat clicks. unbind nulls the
 * fields, detaches both listeners, and throws if called a second time.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class SelectDateGuestFragment_ViewBinding implements Unbinder {
  private SelectDateGuestFragment target;

  private View tvNextClickView;

  private View tvBackClickView;

  @UiThread
  public SelectDateGuestFragment_ViewBinding(final SelectDateGuestFragment target, View source) {
    this.target = target;

    View view;
    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNextClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RegularTextview.class);
    // Kept so unbind can remove this listener later.
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'tvBackClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", RegularTextview.class);
    // The back label's view is kept separately from the Next view, so unbind can detach both.
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDateGuestFragment target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calender = null;
    target.tvNext = null;
    target.llContent = null;
    target.tvBack = null;

    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
