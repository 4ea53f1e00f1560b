/*
 * Has no state. An instance carries meaning solely through its class.
 */
package com.jaldevo.client.event;

public class OrderAcceptEvent {
    public OrderAcceptEvent() {
    }
}
