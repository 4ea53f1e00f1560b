/*
 * Has no fields. Subscribers tell this event apart only by its class.
 */
package com.jaldevo.client.event;

public class AllOrderFinishEvent {
    public AllOrderFinishEvent() {
    }
}
