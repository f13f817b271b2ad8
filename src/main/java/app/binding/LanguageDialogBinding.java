/*
 * Binds a dialog layout with a ConstraintLayout root, a title TextView and a language
 * RecyclerView, and passes both views to LanguageListBinding. It has no variables or observed
 * fields. The constructor and invalidateAll() each set dirtyFlags to 1 and then call
 * requestRebind(), and executeBindings() clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;

public class LanguageDialogBinding extends LanguageListBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The title is slot 1 and the list is slot 2, with the root at 0, so mapBindings gets a size of 3.
        viewIndexes.put(R.id.tvTitle, 1);
        viewIndexes.put(R.id.rvLang, 2);
    }

    public LanguageDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views listed in viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }
    private LanguageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the list before the title, which is the reverse of slot order, so
        // bindings[2] comes first; swapping them makes the casts fail at run time.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        // Starts dirty so hasPendingBindings() returns true until executeBindings() clears it.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so executeBindings() only resets the flags.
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
        // Asks ViewDataBinding to schedule executeBindings(); until that runs,
        // hasPendingBindings() returns true.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
