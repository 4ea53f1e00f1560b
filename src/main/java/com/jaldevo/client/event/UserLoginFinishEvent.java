/*
 * Carries nothing. Receivers know what happened only from this class.
 */
package com.jaldevo.client.event;

public class UserLoginFinishEvent {
    public UserLoginFinishEvent (){}
}
