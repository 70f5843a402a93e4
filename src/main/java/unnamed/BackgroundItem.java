/*
 * Pairs a background's thumbnail drawable id with the drawable id shown behind the cut-out.
 */
package unnamed;

/**
 * A background: its thumbnail drawable and the drawable shown behind the cut-out.
 */
public class BackgroundItem {
    /**
     * Shown in the background list.
     */
    public int thumbnail;
    /**
     * Set on the editor's backgrounds view when the item is tapped.
     */
    public int background;

    public BackgroundItem(int thumbnail, int background) {
        this.thumbnail = thumbnail;
        this.background = background;
    }
}
