/*
 * Builds the dialog's binding. mapBindings walks the root once and fills an array in which the
 * root sits at 0 and each id listed in viewIndexes sits at its own slot. The private constructor
 * casts those slots into the base class fields. The layout has no variables and watches no fields,
 * so a binding pass only manages dirtyFlags. Construction and invalidateAll set it and request a
 * rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evteza.free.italian.listNow.R;

/**
 * Binding for item_update_delete_dialog: a root LinearLayout and the six views of the dialog.
 */
public class ItemUpdateDeleteDialogBindingImpl extends ItemUpdateDeleteDialogBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slots 1 to 6 follow the
     * order of the base constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1 until the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.tv_first_letter, 1);
        viewIndexes.put(R.id.iv_delete_grocery, 2);
        viewIndexes.put(R.id.tv_name, 3);
        viewIndexes.put(R.id.tv_description, 4);
        viewIndexes.put(R.id.btn_delete, 5);
        viewIndexes.put(R.id.btn_update, 6);
    }

    public ItemUpdateDeleteDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root plus the six ids in viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }

    private ItemUpdateDeleteDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding so it can be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Every method reads and writes dirtyFlags under this same lock.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from a rebind request until executeBindings has run.
            return dirtyFlags != 0;
        }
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
        // The layout declares no variables, so every variable is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }
}
