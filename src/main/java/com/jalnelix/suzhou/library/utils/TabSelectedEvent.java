/*
 * Event object carrying the index of the selected tab in one public, mutable field.
 */
package com.jalnelix.suzhou.library.utils;

public class TabSelectedEvent {

    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }


}
