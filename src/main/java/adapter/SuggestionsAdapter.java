/*
 * Binds a mixed list in which only GrocerySuggestions entries become visible tiles. Every other
 * entry still takes a position and is counted, but its cell is hidden. A tap on a suggestion goes
 * to the listener given at construction, which must not be null.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.models.GrocerySuggestions;

import java.util.List;

import ui.AppUtils;

/**
 * The add form's grid of suggestions. The list also holds native ads, which take no cell here.
 */
public class SuggestionsAdapter extends RecyclerView.Adapter<TileHolder> {
    public interface ItemClickListener {
        void onSuggestionSelected(GrocerySuggestions grocerySuggestions);
    }

    private final List<Object> items;
    private final ItemClickListener listener;

    public SuggestionsAdapter(List<Object> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        Object item = items.get(position);
        // An entry of any other type, such as an ad object, collapses to GONE; getItemCount still
        // counts it.
        if (!(item instanceof GrocerySuggestions)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        GrocerySuggestions suggestion = (GrocerySuggestions) item;
        // This is set back to VISIBLE because a recycled holder may have been hidden for a
        // non-suggestion entry.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.text.setText(suggestion.name);
        // The image is loaded through AppUtils with the cell's own context.
        AppUtils.loadImage(holder.itemView.getContext(), suggestion.image, holder.icon);
        holder.itemView.setOnClickListener(view -> listener.onSuggestionSelected(suggestion));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
