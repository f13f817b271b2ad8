/*
 * Lets one ItemLongClickCallback serve many views, telling them apart by sourceViewId. Its boolean
 * goes straight back to Android, where true means the long press was consumed.
 */
package listener;

import android.view.View;

/**
 * A long-click listener that calls its callback back with the id it was made with.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemLongClickCallback callback;
    public final int sourceViewId;

    public interface ItemLongClickCallback {
        boolean onViewLongClick(int sourceViewId, View view);
    }

    public ItemLongClickListener(ItemLongClickCallback callback, int sourceViewId) {
        this.callback = callback;
        this.sourceViewId = sourceViewId;
    }

    @Override
    public boolean onLongClick(View view) {
        return callback.onViewLongClick(sourceViewId, view);
    }
}
