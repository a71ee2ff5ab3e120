/*
 * Two invoice-row callbacks, each passing the position, the pending amount and a bIDs string.
 */
package com.ralroRio.Interfaces;

public interface OnInvoiceItemClick {
    void ReducePaymentClick(int position, Float pendingAmt, String bIDs);

    void SendPaymentClick(int position, Float pendingAmt, String bIDs);
}
