/*
 * Data-free event. Only the class identifies it to listeners.
 */
package com.jaldevo.client.event;

public class MainCartEvent {
    public MainCartEvent() {
    }
}
