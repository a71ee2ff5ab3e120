/*
 * Callback that passes a reply string, its methodID tag and a status flag.
 */
package com.ralroRio.Interfaces;

public interface OnDataResponceListner {
    void Response(String responceString, String methodID, boolean status);
}
