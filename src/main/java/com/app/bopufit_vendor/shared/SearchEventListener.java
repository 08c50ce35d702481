package com.app.bopufit_vendor.shared;

/**
 * Callback sent when a search is requested with a keyword and a search type.
 */
public interface SearchEventListener {
    /**
     * Called when a search is requested.
     * @param keyword to be searched
     * @param type  search type
     */
    void searchEvent(String keyword, int type);
}
