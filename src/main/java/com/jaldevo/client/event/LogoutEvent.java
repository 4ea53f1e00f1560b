/*
 * Empty event type. Receiving an instance is the whole message here.
 */
package com.jaldevo.client.event;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
