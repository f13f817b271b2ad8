/*
 * Shows each LanguageItem as a tile with its title above its language, its icon and its own
 * background color. A tap goes through the public listener field. That field may be set or cleared
 * at any time after construction, and a tap with no listener does nothing.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.LanguageItem;

/**
 * The app in other languages; a tap goes to listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<TileHolder> {
    public interface LanguageSelectListener {
        void onLanguageSelected(LanguageItem languageItem);
    }

    private final List<LanguageItem> items;
    private final Context context;
    /**
     * It is read at tap time, not at bind time, so a listener set after binding still gets taps.
     */
    public LanguageSelectListener listener;

    public LanguageAdapter(List<LanguageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.text.setText(item.title + "\n" + item.language);
        holder.icon.setImageResource(item.iconRes);
        // colorRes is a resource id and is resolved through context into an actual color.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, item.colorRes));
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLanguageSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
