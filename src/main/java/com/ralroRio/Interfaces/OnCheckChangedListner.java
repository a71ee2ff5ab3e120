/*
 * Callback that passes a list position and its new checked state.
 */
package com.ralroRio.Interfaces;

public interface OnCheckChangedListner {
    void OnItemClick(int position, boolean check);
}
