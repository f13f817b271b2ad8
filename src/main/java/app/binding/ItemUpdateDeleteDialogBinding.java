/*
 * Holds the update/delete dialog's views as final fields. The subclass constructor fills them
 * once, so callers read them without any lookup. The constructor passes the component, the root
 * and the count of observed fields to ViewDataBinding, then stores the six views as given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the dialog that changes an item's quantity or deletes it.
 */
public abstract class ItemUpdateDeleteDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvFirstLetter;
    @NonNull
    public final ImageView ivDeleteGrocery;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final EditText tvDescription;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnUpdate;

    /**
     * localFieldCount is how many observable fields the binding watches; the implementation passes
     * 0.
     */
    public ItemUpdateDeleteDialogBinding(Object bindingComponent, View root, int localFieldCount,
        TextView tvFirstLetter, ImageView ivDeleteGrocery, TextView tvName, EditText tvDescription,
        Button btnDelete, Button btnUpdate) {
        super(bindingComponent, root, localFieldCount);
        this.tvFirstLetter = tvFirstLetter;
        this.ivDeleteGrocery = ivDeleteGrocery;
        this.tvName = tvName;
        this.tvDescription = tvDescription;
        this.btnDelete = btnDelete;
        this.btnUpdate = btnUpdate;
    }
}
