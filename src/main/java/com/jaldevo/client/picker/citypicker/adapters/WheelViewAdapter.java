package com.jaldevo.client.picker.citypicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * @return count of items
	 */
	int getItemsCount();

	/**
	 * Get a View for item in the given index
	 * @param index the item index
	 * @param convertView the old view for reuse
	 * @param parent the parent ViewGroup
	 * @return the item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Get an empty item for padding view
	 * @param convertView the old view for reuse
	 * @param parent the parent ViewGroup
	 * @return the empty item View
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
