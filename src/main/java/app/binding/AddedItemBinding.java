/*
 * Binds a layout whose root is a RelativeLayout holding one TextView, which it hands to
 * TextItemBinding as label. It has no variables and observes nothing, so dirtyFlags is its only
 * state: the constructor and invalidateAll() set it to 1 and request a rebind, and
 * executeBindings() resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evteza.free.italian.listNow.R;

public class AddedItemBinding extends TextItemBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The view with this id goes into slot 1; slot 0 is the root, so mapBindings gets a size of 2.
        viewIndexes.put(R.id.tv_added, 1);
    }

    public AddedItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array with the root and each view listed in viewIndexes,
        // and the private constructor unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexes));
    }
    private AddedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; slot 1 must be a TextView or the cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty before requestRebind() runs; hasPendingBindings() then returns true until executeBindings() clears the
        // flags.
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
        return false;
    }
}
