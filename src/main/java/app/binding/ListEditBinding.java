/*
 * Declares the views of a layout with name and quantity text inputs, mic, clear, close and save
 * controls, an image icon, a chip row, a suggestions list and title and hint labels, plus a
 * nullable GroceryViewModel slot. The constructor only assigns the views it receives to final
 * fields, and setViewModel is left to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.viewmodel.GroceryViewModel;

public abstract class ListEditBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final AppCompatImageButton saveButton;
    @NonNull
    public final EditText name;
    @NonNull
    public final EditText etGrocerQuantity;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView ivAddedGrocery;
    @NonNull
    public final LinearLayout chipRow;
    @NonNull
    public final RecyclerView suggestionsList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    // variables
    @Nullable
    public GroceryViewModel viewModel;

    /**
     * Parameters are positional and several share a type, so a subclass must pass them in this
     * order. Some land in fields with other names: nameInput goes to name, quantityInput to
     * etGrocerQuantity and imageIcon to ivAddedGrocery.
     */
    public ListEditBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView closeIcon, AppCompatImageButton saveButton, ConstraintLayout container,
        EditText nameInput, EditText quantityInput, ImageView micIcon, ImageView clearIcon,
        ImageView imageIcon, LinearLayout chipRow, RecyclerView suggestionsList, TextView titleText,
        TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.saveButton = saveButton;
        this.name = nameInput;
        this.etGrocerQuantity = quantityInput;
        this.micIcon = micIcon;
        this.clearIcon = clearIcon;
        this.ivAddedGrocery = imageIcon;
        this.chipRow = chipRow;
        this.suggestionsList = suggestionsList;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable GroceryViewModel viewModel);
}
