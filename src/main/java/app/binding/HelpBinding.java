/*
 * Binds a layout with a RelativeLayout root and one AppCompatTextView, and hands that view to
 * HelpTextBinding's constructor. It takes no variables and watches no fields, so the dirtyFlags
 * cycle is all it does: the flag is 1 after construction or invalidateAll() and 0 after
 * executeBindings().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evteza.free.italian.listNow.R;

public class HelpBinding extends HelpTextBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The help text is slot 1 and the root is slot 0, so the array size given to mapBindings is 2.
        viewIndexes.put(R.id.tvHelp, 1);
    }

    public HelpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the root and the tvHelp view into a two-slot array for the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexes));
    }
    private HelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; slot 1 must be an AppCompatTextView or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag key.
        root.setTag(R.id.dataBinding, this);
        // Starts dirty so hasPendingBindings() returns true until the first executeBindings() call clears it.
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
        // No observed fields exist, so a field change never triggers a rebind.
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
