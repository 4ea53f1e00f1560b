/*
 * Carries no data. Its type alone signals that the cart should refresh.
 */
package com.jaldevo.client.event;

public class CartRefreshEvent {
    public CartRefreshEvent() {
    }
}
