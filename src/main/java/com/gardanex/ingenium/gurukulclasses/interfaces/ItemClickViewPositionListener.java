/*
 * Callback for a tapped list item: its position and one string value.
 */
package com.gardanex.ingenium.gurukulclasses.interfaces;

public interface ItemClickViewPositionListener {
    void onItemClick(int position, String value);
}
