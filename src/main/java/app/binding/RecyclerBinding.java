/*
 * Abstract base for list layouts such as GrocerySelectionBinding. It keeps the layout's
 * RecyclerView in list and passes the other arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    public RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
        RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
