/*
 * Callback that passes the clicked position and a src string.
 */
package com.ralroRio.Interfaces;

public interface OnItemClickListner {
    void OnItemClick(int pos, String src);
}
