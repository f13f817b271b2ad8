/*
 * Binds catalog tiles from a list that may mix CatalogItem entries with other objects. Only
 * CatalogItem entries get a visible cell. The constructor copies the list into a public list of
 * Object, so later changes to the caller's list do not reach the adapter. Code that edits items
 * directly must then notify the adapter itself.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.TileHolder;
import model.CatalogItem;

/**
 * The sub-catalogs of a category, among which native ads may be placed; a tap on a catalog goes to
 * itemClickListener.
 */
public class CatalogAdapter extends RecyclerView.Adapter<TileHolder> {
    public interface ItemClickListener {
        void onItemClick(CatalogItem catalogItem);
    }

    public final List<Object> items;
    public ItemClickListener itemClickListener;

    public CatalogAdapter(List<?> items) {
        // This is a copy, so it can hold any element type as an Object.
        this.items = new ArrayList<>(items);
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        Object item = items.get(position);
        // Any other object keeps its position but is hidden as GONE.
        if (!(item instanceof CatalogItem)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        CatalogItem catalog = (CatalogItem) item;
        // Recycled holders may have been hidden, so visibility is restored for every catalog.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.text.setText(catalog.name);
        holder.icon.setImageResource(catalog.iconRes);
        holder.itemView.setOnClickListener(view -> {
            // The listener is checked when the tap happens, so it may be assigned after binding.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(catalog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
