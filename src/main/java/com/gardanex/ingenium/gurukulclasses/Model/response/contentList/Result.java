/*
 * Read-only holder of one content item's name, file type and file link; it has no setters.
 */
package com.gardanex.ingenium.gurukulclasses.Model.response.contentList;

/**
 * One item of a section's content list.
 */
public class Result {
    private String name;
    private String file_type;
    private String file_link;

    public String getName() {
        return name;
    }

    public String getFileType() {
        return file_type;
    }

    public String getFileLink() {
        return file_link;
    }
}
