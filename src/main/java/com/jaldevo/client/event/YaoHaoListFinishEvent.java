/*
 * Has no fields. An instance signals purely by its type.
 */
package com.jaldevo.client.event;

public class YaoHaoListFinishEvent {

    public YaoHaoListFinishEvent() {
    }
}
