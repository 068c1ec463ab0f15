/*
 * Controls drag reordering of RecyclerView items through ItemTouchHelper and delegates movability
 * checks and the actual move to an ItemTouchAdapter. The numeric type decides whether items drag
 * only vertically or in all four directions. Only items of view type 1 that the adapter marks
 * movable are moved or drawn while dragged. No swipe directions are granted.
 */
package app.share.web;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSwipeCallback extends ItemTouchHelper.Callback {
    public boolean swipeEnabled;
    public ItemTouchAdapter adapterCallback;
    /**
     * A value of 0 limits dragging to up and down. Any other value also allows left and right,
     * which suits grid layouts.
     */
    public int type;

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public ItemSwipeCallback(ItemTouchAdapter adapter, String type) {
        adapterCallback = adapter;
        // The type string must be an integer, or Integer.parseInt throws NumberFormatException.
        this.type = Integer.parseInt(type);
    }
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = type==0 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.UP| ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Returning zero swipe flags means no swipe direction is enabled for any item, whatever
        // swipeEnabled holds.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The horizontal offset is reset when a gesture ends, so a recycled view does not keep a
        // shifted position.
        viewHolder.itemView.setTranslationX(0f);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only movable items of type 1 are drawn, and only while being dragged
        if (adapterCallback.isItemMovable(viewHolder.getAdapterPosition()) && viewHolder.getItemViewType()==1) {
            View itemView = viewHolder.itemView;
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        }

    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Both the dragged item and the item it is dropped over must be view type 1 and movable.
        // Otherwise the move is refused and nothing is reported to the adapter.
        if (source.getItemViewType() != 1)
            return false;

        if (!adapterCallback.isItemMovable(source.getAdapterPosition())) {
            return false;
        }

        if (target.getItemViewType() != 1)
            return false;

        if (!adapterCallback.isItemMovable(target.getAdapterPosition())) {
            return false;
        }

        // Returning true tells ItemTouchHelper that the move was accepted. The adapter is expected
        // to update its data and notify the RecyclerView.
        adapterCallback.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
