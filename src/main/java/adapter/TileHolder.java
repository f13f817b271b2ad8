/*
 * Holds one grid cell's icon and text views. They are looked up by id once, when the holder is
 * made, so binding never searches the view tree again. create is how all the adapters build cells.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;

/**
 * A cell of the app's grids (item_icon_text): an icon over a text.
 */
public class TileHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView text;

    public TileHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        text = itemView.findViewById(R.id.tv_text);
    }

    public static TileHolder create(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the layout parameters of the parent
        // while leaving it to RecyclerView to attach the row.
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_text, parent, false));
    }
}
