/*
 * Lets a RecyclerView of stickers be reordered by long-press drag in any direction while swiping
 * stays off. Each move reports the source and target adapter positions to the listener, and
 * returning true tells ItemTouchHelper the move happened, so the listener must reorder the
 * adapter's items itself. Drag start and drag end each hand the StickerViewHolder to the listener.
 */
package app.image;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ec.StickerAdapter.StickerViewHolder;

/**
 * 貼圖觸控事件處理類別
 * 處理拖曳操作
 */
public class StickerTouchCallback extends ItemTouchHelper.Callback {

    /**
     * 貼圖拖曳事件監聽介面
     */
    public interface StickerSwipeListener {
        void onItemSelected(StickerViewHolder holder);
        void onItemCleared(StickerViewHolder holder);
        void onItemMoved(int from, int to);
    }

    public final StickerSwipeListener listener;

    public StickerTouchCallback(StickerSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Drag flags allow all four directions, which lets grid layouts move items sideways; the
        // swipe flags are 0.
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                0
        );
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The listener receives the positions at the moment of each step, so a long drag arrives
        // as a series of one-step moves.
        listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        // 不處理滑動事件
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // Any non-idle state reports the holder as selected, which with swiping off means a drag;
        // holders of other types are passed over.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE &&
                holder instanceof StickerViewHolder) {
            listener.onItemSelected((StickerViewHolder) holder);
        }
        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // The base class resets the dragged view before the listener is told the drag has ended.
        super.clearView(recyclerView, holder);
        if (holder instanceof StickerViewHolder) {
            listener.onItemCleared((StickerViewHolder) holder);
        }
    }
}
