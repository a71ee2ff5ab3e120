/*
 * Single callback that hands over the text of a received message.
 */
package com.ralroRio.Interfaces;

public interface SmsListener {
    public void messageReceived(String messageText);
}
