/*
 * Builds the add form's binding. It follows the same pattern as the dialog binding, with twelve
 * mapped views and one variable, a GroceryViewModel. setVariable accepts that variable under id 3
 * and passes it to setViewModel, which only stores it. Construction and invalidateAll set
 * dirtyFlags to 2 and request a rebind. executeBindings clears the flag without touching any view,
 * so hasPendingBindings is true only between the request and the pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;
import com.evteza.viewmodel.GroceryViewModel;

/**
 * Binding for the add form (item_add_grocery): every view has an id, and only the view model is
 * held.
 */
public class ListEditBindingImpl extends ListEditBinding {

    /**
     * Maps each of the twelve view ids to slots 1 to 12, in the order that the base constructor
     * takes them.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.iv_close, 1);
        viewIndexes.put(R.id.btn_add, 2);
        viewIndexes.put(R.id.cl_name, 3);
        viewIndexes.put(R.id.et_name, 4);
        viewIndexes.put(R.id.et_quantity, 5);
        viewIndexes.put(R.id.iv_mic, 6);
        viewIndexes.put(R.id.iv_clear, 7);
        viewIndexes.put(R.id.iv_added_grocery, 8);
        viewIndexes.put(R.id.ll_chips, 9);
        viewIndexes.put(R.id.rv_suggestions, 10);
        viewIndexes.put(R.id.tv_title, 11);
        viewIndexes.put(R.id.tv_hint, 12);
    }

    public ListEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root at 0 plus the twelve ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexes));
    }

    private ListEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base class expects. If the layout changes a view's
        // type, for example btn_add to a plain Button, inflation fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 2 is the flag this class uses for "everything dirty".
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is only cleared; no view is set from viewModel here.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's variable id, as in MainActivityBindingImpl.
        if (variableId == 3) {
            // A value that is not a GroceryViewModel throws a ClassCastException here.
            setViewModel((GroceryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GroceryViewModel viewModel) {
        // The value is only stored: no dirty flag is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing triggers a rebind.
        return false;
    }
}
