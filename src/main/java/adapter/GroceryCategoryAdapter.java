/*
 * Turns one category's groceries into icon-and-text tiles and narrows them by a typed query. Two
 * lists are kept: items holds every row, and shown holds what the grid draws. setItems makes both
 * point at the same list. The Filter builds a new shown list from items on a worker thread and
 * publishes it on the main thread. Every tap is handed to the Listener, so the adapter never
 * changes a grocery itself.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import entity.Grocery;
import ui.AppUtils;

/**
 * The items of one category. A tap moves an item to the basket or back, a long press opens its
 * update/delete dialog, and the category's tile (the row with an empty name) opens its catalog.
 */
public class GroceryCategoryAdapter extends RecyclerView.Adapter<TileHolder> implements Filterable {
    public interface Listener {
        void toggleBasketItem(Grocery grocery);

        void showUpdateDeleteDialog(Grocery grocery);

        void openCatalog(String categoryType);
    }

    private final Context context;
    private final String category;
    private final Listener listener;
    /**
     * The full list, stored as given and not copied; filtering reads it but never replaces it.
     */
    private List<Grocery> items;
    /**
     * What getItemCount and onBindViewHolder use: either items itself or the last filter result.
     */
    private List<Grocery> shown;

    public GroceryCategoryAdapter(Context context, ArrayList<Grocery> items, String category, Listener listener) {
        this.context = context;
        this.category = category;
        this.listener = listener;
        setItems(items);
    }

    public void setItems(List<Grocery> items) {
        // Null becomes an empty list, so the count and the filter never meet null.
        this.items = items == null ? new ArrayList<>() : items;
        // Any earlier filter result is dropped here, so the full list shows until the filter runs
        // again.
        this.shown = this.items;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        Grocery grocery = shown.get(position);
        if (grocery.name.isEmpty()) {
            holder.text.setText(R.string.catalog);
            holder.icon.setImageResource(R.drawable.ic_catalog);
            // A holder can be recycled from an item row, so its long-press must be cleared or the
            // tile would open that item's dialog.
            holder.itemView.setOnClickListener(view -> listener.openCatalog(category));
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        // For example, "Milk" with quantity "2 l" reads "Milk\n2 l"; a null or empty quantity adds
        // nothing.
        String quantity = grocery.quantity == null || grocery.quantity.isEmpty() ? "" : "\n" + grocery.quantity;
        holder.text.setText(grocery.name + quantity);
        AppUtils.loadImage(context, grocery.image, holder.icon);
        // The grocery is captured at bind time, so the tap acts on the row that the holder showed.
        holder.itemView.setOnClickListener(view -> listener.toggleBasketItem(grocery));
        holder.itemView.setOnLongClickListener(view -> {
            listener.showUpdateDeleteDialog(grocery);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /**
     * Shows the items whose name holds the query, in any case; an empty query shows them all.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                String text = query == null ? "" : query.toString().toLowerCase(Locale.getDefault());
                List<Grocery> found = new ArrayList<>();
                for (Grocery grocery : items) {
                    // The query is lowered in the same locale as the names; for example, "MIL"
                    // becomes "mil" and matches "Milk".
                    if (text.isEmpty() || grocery.name.toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(grocery);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Only shown is replaced, so clearing the query brings back everything in items.
                shown = (List<Grocery>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
