/*
 * Fieldless event. Handlers match on this type, not on contents.
 */
package com.jaldevo.client.event;

public class OrderFinishEvent {
    public OrderFinishEvent() {
    }
}
