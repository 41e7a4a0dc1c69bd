/*
 * Callback for a tapped content item: its list position, file link and file type.
 */
package com.gardanex.ingenium.gurukulclasses.interfaces;

public interface ContentItemSelection {
    void onContentItemClick(int position, String fileLink, String fileType);
}
