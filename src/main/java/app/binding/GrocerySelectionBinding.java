/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and passes that list to
 * RecyclerBinding. Nothing is observed and no variable is accepted, so dirtyFlags alone tracks
 * whether a rebind is pending: the constructor and invalidateAll() set it to 1, and
 * executeBindings() clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;

public class GrocerySelectionBinding extends RecyclerBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The RecyclerView goes into slot 1 and the root is slot 0, which is why mapBindings gets a size of
        // 2.
        viewIndexes.put(R.id.rv_grocery_selection, 1);
    }

    public GrocerySelectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the two-slot view array from the root and viewIndexes and delegates to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexes));
    }
    private GrocerySelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to RecyclerView, so a different view type under rv_grocery_selection
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        root.setTag(R.id.dataBinding, this);
        // Set under the lock so that hasPendingBindings() reports pending work until executeBindings() runs.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false.
        return false;
    }
}
