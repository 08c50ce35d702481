package com.app.bopufit_vendor.shared;

/**
 * Callback sent when a name is picked in the search.
 */
public interface SearchEventListener {
    /**
     * Called when a name is picked.
     * @param name the picked name
     * @param position  its index in the list the search was opened with
     */
    void searchEvent(String name, int position);
}
