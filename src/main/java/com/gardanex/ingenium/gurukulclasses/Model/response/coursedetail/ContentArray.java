/*
 * Holds one course-section item: its id, name, content and test type, file type and link, and
 * language type, all read-only.
 */
package com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail;

/**
 * One content item of a course section: a test (content_type "test") or a file.
 */
public class ContentArray {
    private int id;
    private String name;
    private String content_type;
    private String test_type;
    private String file_type;
    private String file_link;
    private String language_type;
    /**
     * The only field with a setter, so callers can mark or unmark the item after it is built; it
     * defaults to false when nothing sets it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return content_type;
    }

    public String getTestType() {
        return test_type;
    }

    public String getFileType() {
        return file_type;
    }

    public String getFileLink() {
        return file_link;
    }

    public String getLanguageType() {
        return language_type;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
