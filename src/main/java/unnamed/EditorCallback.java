/*
 * Gets one call whenever the editor changes.
 */
package unnamed;

/**
 * Told when the editor changes: a tap on the frame, a panel switch or a save.
 */
public interface EditorCallback {
    /**
     * Takes no arguments, so an implementation finds what changed through the editor itself.
     */
    void onEditorChanged();
}
