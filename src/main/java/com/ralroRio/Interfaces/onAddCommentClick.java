/*
 * Callback that passes an id string and the position of the clicked row.
 */
package com.ralroRio.Interfaces;

public interface onAddCommentClick {
    void onClick(String id, int position);
}
