/*
 * No fields are defined. Listeners react purely to this event's type.
 */
package com.jaldevo.client.event;

public class OrderPayOverEvent {
    public OrderPayOverEvent() {
    }
}
