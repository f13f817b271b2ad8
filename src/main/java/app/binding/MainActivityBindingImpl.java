/*
 * Wires the grocery main screen to a GroceryViewModel. It locates fifty view slots in the inflated
 * layout, hands them to MainActivityBinding, and turns presses on five buttons and seven category
 * rows into calls on the model. Each listener carries a numeric id and calls back into this class,
 * where onViewClick posts an ActionEvent to the model's getMutableCategory() and onViewLongClick
 * calls onCategoryClicked. dirtyFlags and viewModel hold the shared state: setViewModel and
 * invalidateAll set bits and request a rebind, and executeBindings later consumes the bits and
 * attaches the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.evteza.free.italian.listNow.R;
import com.evteza.viewmodel.GroceryViewModel;

import listener.ItemClickListener;
import listener.ItemLongClickListener;
import ui.ActionEvent;
import ui.ActionType;

/**
 * Acts as the callback target for every ItemClickListener and ItemLongClickListener it creates, so
 * all presses reach onViewClick or onViewLongClick together with their ids.
 */
public class MainActivityBindingImpl extends MainActivityBinding
        implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    /**
     * Maps layout view ids to slots 13 to 49. Slots 0 to 12 are not listed here: slot 0 is the
     * root, slots 1 to 7 are the seven rows and slots 8 to 12 are the five buttons.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    // 0x1: view model changed, 0x2: listeners not yet bound
    public long dirtyFlags = -1L;
    static {
        // Slot numbers must stay unique and below 50, the array size passed to mapBindings.
        viewIndexes.put(R.id.swipe_get_suggestions, 13);
        viewIndexes.put(R.id.tvGoPro, 14);
        viewIndexes.put(R.id.shimmerFrameLayout, 15);
        viewIndexes.put(R.id.tv_eatables, 16);
        viewIndexes.put(R.id.tv_eatables_left, 17);
        viewIndexes.put(R.id.iv_eatables_arrow, 18);
        viewIndexes.put(R.id.rv_eatables_grocery, 19);
        viewIndexes.put(R.id.tv_kitchen_essentials, 20);
        viewIndexes.put(R.id.tv_kitchen_left, 21);
        viewIndexes.put(R.id.iv_kitchen_essentials_arrow, 22);
        viewIndexes.put(R.id.rv_kitchen_essentials, 23);
        viewIndexes.put(R.id.tv_household, 24);
        viewIndexes.put(R.id.tv_household_left, 25);
        viewIndexes.put(R.id.iv_household_arrow, 26);
        viewIndexes.put(R.id.rv_household, 27);
        viewIndexes.put(R.id.tv_personal_care, 28);
        viewIndexes.put(R.id.tv_personal_care_left, 29);
        viewIndexes.put(R.id.iv_personal_care_arrow, 30);
        viewIndexes.put(R.id.rv_personal_care, 31);
        viewIndexes.put(R.id.tv_travel_essentials, 32);
        viewIndexes.put(R.id.tv_travel_essentials_left, 33);
        viewIndexes.put(R.id.iv_travel_essentials_arrow, 34);
        viewIndexes.put(R.id.rv_travel_essentials, 35);
        viewIndexes.put(R.id.tv_others, 36);
        viewIndexes.put(R.id.tv_others_left, 37);
        viewIndexes.put(R.id.iv_others_arrow, 38);
        viewIndexes.put(R.id.rv_others, 39);
        viewIndexes.put(R.id.tv_my_basket, 40);
        viewIndexes.put(R.id.tv_my_basket_left, 41);
        viewIndexes.put(R.id.iv_my_basket_arrow, 42);
        viewIndexes.put(R.id.rv_my_basket, 43);
        viewIndexes.put(R.id.rl_empty_list, 44);
        viewIndexes.put(R.id.iv_sad, 45);
        viewIndexes.put(R.id.tv_empty, 46);
        viewIndexes.put(R.id.ad_frame, 47);
        viewIndexes.put(R.id.progressBar, 48);
        viewIndexes.put(R.id.menu, 49);
    }
    // listeners
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener addClickListener;
    public final View.OnClickListener languageClickListener;
    public final View.OnClickListener suggestionsClickListener;
    public final View.OnLongClickListener rowLongClickListener7;
    public final View.OnLongClickListener rowLongClickListener6;
    public final View.OnLongClickListener rowLongClickListener5;
    public final View.OnLongClickListener rowLongClickListener4;
    public final View.OnLongClickListener rowLongClickListener3;
    public final View.OnLongClickListener rowLongClickListener2;
    public final View.OnLongClickListener rowLongClickListener1;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifty is one more than the highest slot, 49 for the menu, so every index used below fits
        // in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, null, viewIndexes));
    }
    /**
     * Casts each slot to its view type and passes the views by position, so the order must follow
     * MainActivityBinding's parameter list. For example, bindings[1] is the eatables row and
     * bindings[3] the household row, while slot 2, the kitchen row, is passed third.
     */
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single local field: the view model, observed as local field 0 in onFieldChange() and
        // setViewModel().
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[47]
            , (ImageView) bindings[18]
            , (ImageView) bindings[26]
            , (ImageView) bindings[22]
            , (ImageView) bindings[42]
            , (ImageView) bindings[38]
            , (ImageView) bindings[30]
            , (ImageView) bindings[45]
            , (ImageView) bindings[34]
            , (FloatingActionMenu) bindings[49]
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[10]
            , (FloatingActionButton) bindings[11]
            , (FloatingActionButton) bindings[9]
            , (FloatingActionButton) bindings[12]
            , (ProgressBar) bindings[48]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (ConstraintLayout) bindings[44]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[27]
            , (RecyclerView) bindings[23]
            , (RecyclerView) bindings[43]
            , (RecyclerView) bindings[39]
            , (RecyclerView) bindings[31]
            , (RecyclerView) bindings[35]
            , (ShimmerFrameLayout) bindings[15]
            , (SwipeRefreshLayout) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[46]
            , (TextView) bindings[14]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Clears the tags of the five buttons and seven rows, the views in slots 1 to 12, in the
        // same way the root's tag was cleared just above.
        this.addButton.setTag(null);
        this.languageButton.setTag(null);
        this.deleteButton.setTag(null);
        this.suggestionsButton.setTag(null);
        this.shareButton.setTag(null);
        this.eatablesRow.setTag(null);
        this.householdRow.setTag(null);
        this.kitchenRow.setTag(null);
        this.myBasketRow.setTag(null);
        this.othersRow.setTag(null);
        this.personalCareRow.setTag(null);
        this.travelRow.setTag(null);
        // Stored on the root under the data-binding key so the binding can be retrieved from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Each listener is built once and reused on every bind, and its id matches the slot of the
        // view it serves; for example, addButton is bindings[8] and addClickListener carries 8.
        // These ids come back as sourceViewId in onViewClick, so they must stay in step with the
        // cases there.
        this.deleteClickListener = new ItemClickListener(this, 11);
        this.shareClickListener = new ItemClickListener(this, 12);
        this.addClickListener = new ItemClickListener(this, 8);
        this.languageClickListener = new ItemClickListener(this, 10);
        this.suggestionsClickListener = new ItemClickListener(this, 9);
        // Long-click ids 1 to 7 follow the row slots, but onViewLongClick does not branch on the
        // id, so every row reaches the same model call with its own view.
        this.rowLongClickListener7 = new ItemLongClickListener(this, 7);
        this.rowLongClickListener6 = new ItemLongClickListener(this, 6);
        this.rowLongClickListener5 = new ItemLongClickListener(this, 5);
        this.rowLongClickListener4 = new ItemLongClickListener(this, 4);
        this.rowLongClickListener3 = new ItemLongClickListener(this, 3);
        this.rowLongClickListener2 = new ItemLongClickListener(this, 2);
        this.rowLongClickListener1 = new ItemLongClickListener(this, 1);
        // Only the 0x2 bit is set, so the first executeBindings() attaches the listeners. A view model has not
        // been set yet.
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        // Schedules the first executeBindings(), which sees bit 0x2 and attaches all twelve
        // listeners.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies the flags and clears them in one locked step, then works on the copy outside the
        // lock. A setViewModel() call made during the pass therefore sets fresh bits that trigger
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 is acted on. After the constructor the flags are 2 and after invalidateAll
        // they are 3, so in both cases the listeners are reattached; a pass triggered only by
        // setViewModel sees 1 and changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(this.addClickListener);
            this.languageButton.setOnClickListener(this.languageClickListener);
            this.deleteButton.setOnClickListener(this.deleteClickListener);
            this.suggestionsButton.setOnClickListener(this.suggestionsClickListener);
            this.shareButton.setOnClickListener(this.shareClickListener);
            // Each row gets the long-click listener whose id equals its slot: eatables 1, kitchen
            // 2, household 3, personal care 4, travel 5, others 6 and my basket 7.
            this.eatablesRow.setOnLongClickListener(this.rowLongClickListener1);
            this.householdRow.setOnLongClickListener(this.rowLongClickListener3);
            this.kitchenRow.setOnLongClickListener(this.rowLongClickListener2);
            this.myBasketRow.setOnLongClickListener(this.rowLongClickListener7);
            this.othersRow.setOnLongClickListener(this.rowLongClickListener6);
            this.personalCareRow.setOnLongClickListener(this.rowLongClickListener4);
            this.travelRow.setOnLongClickListener(this.rowLongClickListener5);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the view model, is observed; any other local field id returns false.
        if (localFieldId != 0) {
            return false;
        }
        GroceryViewModel model = (GroceryViewModel) object;
        // A field id of 0 sets bit 0x1 and returns true; any other field id returns false without
        // marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 3 sets both bits, so the next pass also reattaches the listeners.
            this.dirtyFlags = 3L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's variable id, the one setViewModel notifies.
        if (variableId == 3) {
            // A value that is not a GroceryViewModel throws ClassCastException here; any other
            // variable id is refused with false.
            setViewModel((GroceryViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * A long-pressed category row goes to the view model, which asks to delete that category.
     */
    @Override
    public final boolean onViewLongClick(int sourceViewId, View callbackArg_0) {
        // Reads the field once into a local so that the null check and the call use the same
        // model; with no model set, the long press returns false.
        GroceryViewModel viewModel = this.viewModel;
        return viewModel != null && viewModel.onCategoryClicked(callbackArg_0);
    }

    @Override
    public void setViewModel(@Nullable GroceryViewModel viewModel) {
        // Binds the model to local field 0, the same field onFieldChange() checks, before the field is stored.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Sets bit 0x1 under the lock so hasPendingBindings() reports pending work. Bit 0x2 is left untouched.
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id that setVariable() accepts for the view model.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void onViewClick(int sourceViewId, View callbackArg_0) {
        // sourceViewId is the id the listener was built with: 8 is add, 9 mostly used suggestions,
        // 10 change language, 11 delete and 12 share. Any other id does nothing.
        switch(sourceViewId) {
            case 8: {
                GroceryViewModel viewModel = this.viewModel;
                // Each case reads viewModel into a local and posts only when it is set, so a press
                // made before setViewModel() is dropped.
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    // Each event carries its action type plus empty strings for its other two
                    // arguments, as ADD does here.
                    viewModel.getMutableCategory().setValue(new ActionEvent<>(
                        ActionType.ADD
                        , ""
                        , ""
                    ));
                }
                break;
            }
            case 9: {
                GroceryViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.getMutableCategory().setValue(new ActionEvent<>(
                        ActionType.MOSTLY_USED_SUGGESTIONS
                        , ""
                        , ""
                    ));
                }
                break;
            }
            case 10: {
                GroceryViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.getMutableCategory().setValue(new ActionEvent<>(
                        ActionType.CHANGE_LANGUAGE
                        , ""
                        , ""
                    ));
                }
                break;
            }
            case 11: {
                GroceryViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.getMutableCategory().setValue(new ActionEvent<>(
                        ActionType.DELETE
                        , ""
                        , ""
                    ));
                }
                break;
            }
            case 12: {
                GroceryViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    // Share is the one event whose last argument is null rather than an empty
                    // string, so observers must handle a null in that position.
                    viewModel.getMutableCategory().setValue(new ActionEvent<>(
                        ActionType.SHARE
                        , ""
                        , null
                    ));
                }
                break;
            }
            default:
                break;
        }
    }
}
