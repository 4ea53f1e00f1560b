/*
 * Stateless event type. Its class alone distinguishes it from others.
 */
package com.jaldevo.client.event;

public class PaySuccessEvent {
    public PaySuccessEvent() {
    }
}
