/*
 * Empty marker event with no fields to read or set.
 */
package com.jaldevo.client.event;

public class OrderNumberEvent {
    public OrderNumberEvent (){}
}
