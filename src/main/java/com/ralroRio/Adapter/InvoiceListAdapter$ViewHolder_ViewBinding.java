/*
 * Connects the views of one inflated invoice row to the fields of an InvoiceListAdapter.ViewHolder
 * and later disconnects them. The constructor looks up each view by its resource id under the
 * given root and stores it on the holder. unbind() sets the same fields back to null and drops
 * this object's own reference to the holder. The holder's fields are package-visible, which lets
 * this class in the same package assign them directly. An instance can be unbound once; a second
 * call fails.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.FoldingCell;
import com.ralroRio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind() nulls it, so a null here marks a
   * binding that has already been cleared.
   */
  private InvoiceListAdapter.ViewHolder target;

  /**
   * Receives the row's root view as source, as the holder's ButterKnife.bind(this, itemView)
   * passes it, so every lookup below searches only that row's view tree.
   */
  public InvoiceListAdapter$ViewHolder_ViewBinding(InvoiceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is missing
    // under source or the view is not of the given class, and names the field from the quoted
    // string in the message. The row layout must therefore contain all 30 ids listed here, with
    // these view types.
    target.titleToAddress = Utils.findRequiredViewAsType(source, R.id.title_to_address, "field 'titleToAddress'", RegularTextview.class);
    target.contentTitleTimeLabel = Utils.findRequiredViewAsType(source, R.id.content_title_time_label, "field 'contentTitleTimeLabel'", RegularTextview.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", RelativeLayout.class);
    target.titleDateLabel1 = Utils.findRequiredViewAsType(source, R.id.title_date_label1, "field 'titleDateLabel1'", RegularTextview.class);
    target.btnPay1 = Utils.findRequiredViewAsType(source, R.id.btn_pay1, "field 'btnPay1'", RegularTextview.class);
    target.itemonclick = Utils.findRequiredViewAsType(source, R.id.itemonclick, "field 'itemonclick'", LinearLayout.class);
    target.pdfimage = Utils.findRequiredViewAsType(source, R.id.pdfimage, "field 'pdfimage'", ImageView.class);
    target.contentPdf = Utils.findRequiredViewAsType(source, R.id.contentPdf, "field 'contentPdf'", RelativeLayout.class);
    target.textaed = Utils.findRequiredViewAsType(source, R.id.textaed, "field 'textaed'", RegularTextview.class);
    target.textaedamt = Utils.findRequiredViewAsType(source, R.id.textaedamt, "field 'textaedamt'", RegularTextview.class);
    target.contentpdfTitle = Utils.findRequiredViewAsType(source, R.id.contentpdfTitle, "field 'contentpdfTitle'", RelativeLayout.class);
    target.contentAvatar = Utils.findRequiredViewAsType(source, R.id.content_avatar, "field 'contentAvatar'", CircleImageView.class);
    target.contentNameView = Utils.findRequiredViewAsType(source, R.id.content_name_view, "field 'contentNameView'", RegularTextview.class);
    target.llMaidProfile = Utils.findRequiredViewAsType(source, R.id.llMaidProfile, "field 'llMaidProfile'", LinearLayout.class);
    target.contentFromBadge = Utils.findRequiredViewAsType(source, R.id.content_from_badge, "field 'contentFromBadge'", RegularTextview.class);
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoiceNumber'", RegularTextview.class);
    target.contentDeliveryDateBadge = Utils.findRequiredViewAsType(source, R.id.content_delivery_date_badge, "field 'contentDeliveryDateBadge'", RegularTextview.class);
    target.contentDeadlineBadge = Utils.findRequiredViewAsType(source, R.id.content_deadline_badge, "field 'contentDeadlineBadge'", RegularTextview.class);
    target.bookingDate = Utils.findRequiredViewAsType(source, R.id.booking_date, "field 'bookingDate'", RegularTextview.class);
    target.bookingTime = Utils.findRequiredViewAsType(source, R.id.booking_time, "field 'bookingTime'", RegularTextview.class);
    target.llFixDate = Utils.findRequiredViewAsType(source, R.id.llFixDate, "field 'llFixDate'", LinearLayout.class);
    target.rvBookingDetails = Utils.findRequiredViewAsType(source, R.id.rvBookingDetails, "field 'rvBookingDetails'", RecyclerView.class);
    target.contentRequestBtn = Utils.findRequiredViewAsType(source, R.id.content_request_btn, "field 'contentRequestBtn'", RegularTextview.class);
    target.titleToAddre = Utils.findRequiredViewAsType(source, R.id.title_to_addre, "field 'titleToAddre'", RegularTextview.class);
    target.titleTimeLabel1 = Utils.findRequiredViewAsType(source, R.id.title_time_label1, "field 'titleTimeLabel1'", RegularTextview.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.titleDateLabel = Utils.findRequiredViewAsType(source, R.id.title_date_label, "field 'titleDateLabel'", RegularTextview.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", RegularTextview.class);
    target.btnReselceted = Utils.findRequiredViewAsType(source, R.id.btn_reselceted, "field 'btnReselceted'", RegularTextview.class);
    // The order of these assignments does not matter: each one is an independent lookup with no
    // shared state.
    target.foldview = Utils.findRequiredViewAsType(source, R.id.foldview, "field 'foldview'", FoldingCell.class);
  }

  @Override
  public void unbind() {
    InvoiceListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call has already nulled target, so repeating it
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder no longer references the holder once
    // this returns.
    this.target = null;

    // Nulls the same 30 fields the constructor set, so the holder no longer keeps the row's views
    // reachable through these fields.
    target.titleToAddress = null;
    target.contentTitleTimeLabel = null;
    target.contentTitle = null;
    target.titleDateLabel1 = null;
    target.btnPay1 = null;
    target.itemonclick = null;
    target.pdfimage = null;
    target.contentPdf = null;
    target.textaed = null;
    target.textaedamt = null;
    target.contentpdfTitle = null;
    target.contentAvatar = null;
    target.contentNameView = null;
    target.llMaidProfile = null;
    target.contentFromBadge = null;
    target.invoiceNumber = null;
    target.contentDeliveryDateBadge = null;
    target.contentDeadlineBadge = null;
    target.bookingDate = null;
    target.bookingTime = null;
    target.llFixDate = null;
    target.rvBookingDetails = null;
    target.contentRequestBtn = null;
    target.titleToAddre = null;
    target.titleTimeLabel1 = null;
    target.titleLayout = null;
    target.titleDateLabel = null;
    target.btnPay = null;
    target.btnReselceted = null;
    target.foldview = null;
  }
}
