/*
 * Contains no data. The type itself is the only signal sent.
 */
package com.jaldevo.client.event;

public class OrderOverdueEvent {
    public OrderOverdueEvent() {
    }
}
