/*
 * Binds a DashBoardFragment to its layout through ButterKnife. The constructor finds each required
 * view by id, casts it into the fragment's field, and attaches a debounced click listener to seven
 * of them. All seven listeners call the same onViewClicked with the tapped view, so the fragment
 * must tell them apart from that argument. unbind runs once: it clears the fragment's fields, then
 * detaches the listeners, and a repeat call throws.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind nulls it, and that null also serves as the flag that the bindings
   * are gone.
   */
  private DashBoardFragment target;

  /**
   * Saved only so unbind can clear this view's listener. Each View field below plays the same role
   * for one clickable view.
   */
  private View tvNextView;

  private View tvPayView;

  private View llOutStandingBottamView;

  private View ivBackView;

  private View tvSaveView;

  private View llRateBottamView;

  private View rlupcomingView;

  /**
   * Every id must exist in source with the declared class. The required lookup or castView throws
   * IllegalStateException, quoting the field text, when a view is missing or of another type.
   */
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    target.rvUpcoming = Utils.findRequiredViewAsType(source, R.id.rvUpcoming, "field 'rvUpcoming'", RecyclerView.class);
    target.tvNoBookingService = Utils.findRequiredViewAsType(source, R.id.tvNoBookingService, "field 'tvNoBookingService'", RegularTextview.class);
    // Holds each clickable view between lookup, cast, saving, and listener setup.
    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RegularTextview.class);
    tvNextView = view;
    // The debounced listener drops a second click that arrives before its reset. It passes the
    // tapped view, p0, on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvOutstandingTitle = Utils.findRequiredViewAsType(source, R.id.tvOutstandingTitle, "field 'tvOutstandingTitle'", RegularTextview.class);
    target.ivOutstanding = Utils.findRequiredViewAsType(source, R.id.ivOutstanding, "field 'ivOutstanding'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", RegularTextview.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", RegularTextview.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOutStanding = Utils.findRequiredViewAsType(source, R.id.llOutStanding, "field 'llOutStanding'", LinearLayout.class);
    // Only the outer llOutStandingBottam is clickable. rlOutStandingBottam, bound next, gets no
    // listener and must be a LinearLayout in the layout.
    view = Utils.findRequiredView(source, R.id.llOutStandingBottam, "field 'llOutStandingBottam' and method 'onViewClicked'");
    target.llOutStandingBottam = Utils.castView(view, R.id.llOutStandingBottam, "field 'llOutStandingBottam'", LinearLayout.class);
    llOutStandingBottamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOutStandingBottam = Utils.findRequiredViewAsType(source, R.id.rlOutStandingBottam, "field 'rlOutStandingBottam'", LinearLayout.class);
    target.tvRateupTitle = Utils.findRequiredViewAsType(source, R.id.tvRateupTitle, "field 'tvRateupTitle'", RegularTextview.class);
    target.rvRateus = Utils.findRequiredViewAsType(source, R.id.rvRateus, "field 'rvRateus'", RecyclerView.class);
    target.tvNoBookingRate = Utils.findRequiredViewAsType(source, R.id.tvNoBookingRate, "field 'tvNoBookingRate'", RegularTextview.class);
    // ivBack shares the one handler with the other six views, so a tap here also reaches
    // onViewClicked with the ImageView as its argument.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbComment and etAddComment carry no listeners. Their values are left for the fragment to
    // read, for example when tvSave is tapped.
    target.rbComment = Utils.findRequiredViewAsType(source, R.id.rbComment, "field 'rbComment'", RatingBar.class);
    target.etAddComment = Utils.findRequiredViewAsType(source, R.id.etAddComment, "field 'etAddComment'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", RegularTextview.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRateBottam, "field 'llRateBottam' and method 'onViewClicked'");
    target.llRateBottam = Utils.castView(view, R.id.llRateBottam, "field 'llRateBottam'", LinearLayout.class);
    llRateBottamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRateBottam = Utils.findRequiredViewAsType(source, R.id.rlRateBottam, "field 'rlRateBottam'", LinearLayout.class);
    // rlupcoming is cast to RelativeLayout. Declaring it as any other class in the layout makes
    // castView throw here.
    view = Utils.findRequiredView(source, R.id.rlupcoming, "field 'rlupcoming' and method 'onViewClicked'");
    target.rlupcoming = Utils.castView(view, R.id.rlupcoming, "field 'rlupcoming'", RelativeLayout.class);
    rlupcomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout's llMain must be a CoordinatorLayout, and castView throws for any other class.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DashBoardFragment target = this.target;
    // Guards against double unbinding: once target is null, any further call throws instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no view references. Code that runs after unbind and
    // reads these fields gets a NullPointerException.
    target.rvUpcoming = null;
    target.tvNoBookingService = null;
    target.tvNext = null;
    target.llTop = null;
    target.tvOutstandingTitle = null;
    target.ivOutstanding = null;
    target.tvBalance = null;
    target.tvPay = null;
    target.llOutStanding = null;
    target.llOutStandingBottam = null;
    target.rlOutStandingBottam = null;
    target.tvRateupTitle = null;
    target.rvRateus = null;
    target.tvNoBookingRate = null;
    target.ivBack = null;
    target.rbComment = null;
    target.etAddComment = null;
    target.tvSave = null;
    target.llComment = null;
    target.llRateBottam = null;
    target.rlRateBottam = null;
    target.rlupcoming = null;
    target.llMain = null;

    // Detaching the listeners breaks the link from each view back to the fragment, which every
    // anonymous listener captured as target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llOutStandingBottamView.setOnClickListener(null);
    llOutStandingBottamView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llRateBottamView.setOnClickListener(null);
    llRateBottamView = null;
    rlupcomingView.setOnClickListener(null);
    rlupcomingView = null;
  }
}
