/*
 * Reports item moves and answers, by adapter position, whether an item may be dragged.
 */
package app.share.web;

public interface ItemTouchAdapter {
    void onItemMove(int srcIndex, int targetIndex);

    boolean isItemMovable(int index);
}
