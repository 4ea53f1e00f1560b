/*
 * Bundles a list of Slot items, a list of SlotRecord entries and a count.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class SlotData extends BaseBean {
	private List<Slot> slot;
	/**
	 * count is a primitive int, so it reads 0 when never set, whereas the two lists read null.
	 */
	private int count;
	private List<SlotRecord> slot_record;
	public void setCount(int count) {
		this.count = count;
	}
	public int getCount() {
		return count;
	}
	public void setSlot_record(List<SlotRecord> slot_record) {
		this.slot_record = slot_record;
	}
	public List<SlotRecord> getSlot_record() {
		return slot_record;
	}
	public List<Slot> getSlot() {
		return slot;
	}

	public void setSlot(List<Slot> slot) {
		this.slot = slot;
	}

}
