/*
 * Lets one ItemClickCallback serve many views, which it tells apart by sourceViewId rather than by
 * each view's own id. The callback must be non-null, because onClick calls it without a check.
 */
package listener;

import android.view.View;

/**
 * A click listener that calls its callback back with the id it was made with.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int sourceViewId;

    public interface ItemClickCallback {
        void onViewClick(int sourceViewId, View view);
    }

    public ItemClickListener(ItemClickCallback callback, int sourceViewId) {
        this.callback = callback;
        this.sourceViewId = sourceViewId;
    }

    @Override
    public void onClick(View view) {
        callback.onViewClick(sourceViewId, view);
    }
}
