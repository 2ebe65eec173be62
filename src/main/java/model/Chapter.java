/*
 * Holds one chapter in public, mutable fields.
 */
package model;

/**
 * One chapter of the book: its id, the short text shown in the list's circle, its title and its
 * content.
 */
public class Chapter {
    public int id;
    public String thumbText;
    public String title;
    public String content;

    public Chapter() {
    }

    /**
     * This constructor leaves content null, so content has to be set before the text is used.
     */
    public Chapter(int id, String thumbText, String title) {
        this.id = id;
        this.thumbText = thumbText;
        this.title = title;
    }
}
