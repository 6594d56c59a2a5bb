/*
 * Pairs an image file path and title with its edit settings, plus a selection flag.
 */
package model;

public class EditItem {
    private String filePath;

    private EditSettings settings;

    private String title; // Title of the item

    /**
     * transient, so Java serialization skips it and it reads back false; it also starts false.
     */
    private transient boolean selected;

    public EditItem( long id, String filePath, String title, EditSettings settings) {

        this.title = title;
        this.filePath = filePath;
        this.settings = settings;

    }

    public String getTitle() {
        return title;
    }

    public EditSettings getSettings() {
        return settings;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
