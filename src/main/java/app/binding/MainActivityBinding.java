/*
 * Declares the view references and the view-model slot for a screen that lists groceries in seven
 * categories. Each category has a row, an arrow icon, a RecyclerView and a count label, and the
 * screen also has an empty-list panel, an ad frame and five floating action buttons. The
 * constructor only assigns the views it is given to final fields. The subclass
 * MainActivityBindingImpl looks the views up, passes them in, and attaches click and long-click
 * listeners that forward to the model in viewModel. setViewModel stays abstract so that the
 * subclass can register the model for change tracking as well as store it.
 */
package app.binding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.evteza.viewmodel.GroceryViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {

    // variables
    @Nullable
    public GroceryViewModel viewModel;
    // views
    @NonNull
    public final FrameLayout adFrame;
    /**
     * Seven category arrow icons follow, one per category, with emptyIcon for the empty-list panel
     * placed among them.
     */
    @NonNull
    public final ImageView eatablesArrow;
    @NonNull
    public final ImageView householdArrow;
    @NonNull
    public final ImageView kitchenArrow;
    @NonNull
    public final ImageView myBasketArrow;
    @NonNull
    public final ImageView othersArrow;
    @NonNull
    public final ImageView personalCareArrow;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final ImageView travelArrow;
    /**
     * The subclass gives each of these five buttons its own click callback id: add is 8,
     * suggestions 9, language 10, delete 11 and share 12.
     */
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final FloatingActionButton languageButton;
    @NonNull
    public final FloatingActionButton deleteButton;
    @NonNull
    public final FloatingActionButton suggestionsButton;
    @NonNull
    public final FloatingActionButton shareButton;
    /**
     * Category rows; the subclass attaches a long-click listener to each of the seven, with ids
     * numbered 1 to 7.
     */
    @NonNull
    public final RelativeLayout eatablesRow;
    @NonNull
    public final RelativeLayout householdRow;
    @NonNull
    public final RelativeLayout kitchenRow;
    @NonNull
    public final RelativeLayout myBasketRow;
    @NonNull
    public final RelativeLayout othersRow;
    @NonNull
    public final RelativeLayout personalCareRow;
    @NonNull
    public final RelativeLayout travelRow;
    @NonNull
    public final ConstraintLayout emptyListLayout;
    /**
     * One list per category. The rv field names differ from the constructor parameters, so
     * eatablesList is stored in rvEatablesGrocery, householdList in rvHousehold, and so on.
     */
    @NonNull
    public final RecyclerView rvEatablesGrocery;
    @NonNull
    public final RecyclerView rvHousehold;
    @NonNull
    public final RecyclerView rvKitchenEssentials;
    @NonNull
    public final RecyclerView rvMyBasket;
    @NonNull
    public final RecyclerView rvOthers;
    @NonNull
    public final RecyclerView rvPersonalCare;
    @NonNull
    public final RecyclerView rvTravelEssentials;
    /**
     * Count labels, one per category, with goProText placed among them.
     */
    @NonNull
    public final TextView eatablesCount;
    @NonNull
    public final TextView goProText;
    @NonNull
    public final TextView householdCount;
    @NonNull
    public final TextView kitchenCount;
    @NonNull
    public final TextView myBasketCount;
    @NonNull
    public final TextView othersCount;
    @NonNull
    public final TextView personalCareCount;
    @NonNull
    public final TextView travelCount;

    /**
     * Arguments are positional and many share a type, so swapping two ImageViews or two TextViews
     * still compiles but wires a field to the wrong view; the subclass must pass them in exactly
     * this order. localFieldCount is the number of observed fields ViewDataBinding tracks, which
     * is 1 in the subclass.
     */
    public MainActivityBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout adFrame, ImageView eatablesArrow, ImageView householdArrow,
        ImageView kitchenArrow, ImageView myBasketArrow, ImageView othersArrow,
        ImageView personalCareArrow, ImageView emptyIcon, ImageView travelArrow,
        FloatingActionMenu menu, FloatingActionButton addButton, FloatingActionButton languageButton,
        FloatingActionButton deleteButton, FloatingActionButton suggestionsButton,
        FloatingActionButton shareButton, ProgressBar progressBar,
        RelativeLayout eatablesRow, RelativeLayout householdRow, RelativeLayout kitchenRow,
        RelativeLayout myBasketRow, RelativeLayout othersRow, RelativeLayout personalCareRow,
        RelativeLayout travelRow, ConstraintLayout emptyListLayout, RecyclerView eatablesList,
        RecyclerView householdList, RecyclerView kitchenList, RecyclerView myBasketList,
        RecyclerView othersList, RecyclerView personalCareList, RecyclerView travelList,
        ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout swipeGetSuggestions,
        TextView eatablesTitle, TextView eatablesCount, TextView emptyText, TextView goProText,
        TextView householdTitle, TextView householdCount,
        TextView kitchenTitle, TextView kitchenCount,
        TextView myBasketTitle, TextView myBasketCount,
        TextView othersTitle, TextView othersCount,
        TextView personalCareTitle, TextView personalCareCount, TextView travelTitle,
        TextView travelCount) {
        super(bindingComponent, root, localFieldCount);
        this.adFrame = adFrame;
        this.eatablesArrow = eatablesArrow;
        this.householdArrow = householdArrow;
        this.kitchenArrow = kitchenArrow;
        this.myBasketArrow = myBasketArrow;
        this.othersArrow = othersArrow;
        this.personalCareArrow = personalCareArrow;
        this.emptyIcon = emptyIcon;
        this.travelArrow = travelArrow;
        this.addButton = addButton;
        this.languageButton = languageButton;
        this.deleteButton = deleteButton;
        this.suggestionsButton = suggestionsButton;
        this.shareButton = shareButton;
        this.eatablesRow = eatablesRow;
        this.householdRow = householdRow;
        this.kitchenRow = kitchenRow;
        this.myBasketRow = myBasketRow;
        this.othersRow = othersRow;
        this.personalCareRow = personalCareRow;
        this.travelRow = travelRow;
        this.emptyListLayout = emptyListLayout;
        this.rvEatablesGrocery = eatablesList;
        this.rvHousehold = householdList;
        this.rvKitchenEssentials = kitchenList;
        this.rvMyBasket = myBasketList;
        this.rvOthers = othersList;
        this.rvPersonalCare = personalCareList;
        this.rvTravelEssentials = travelList;
        this.eatablesCount = eatablesCount;
        this.goProText = goProText;
        this.householdCount = householdCount;
        this.kitchenCount = kitchenCount;
        this.myBasketCount = myBasketCount;
        this.othersCount = othersCount;
        this.personalCareCount = personalCareCount;
        this.travelCount = travelCount;
    }

    /**
     * The subclass implementation registers the model as local field 0, stores it, sets a dirty
     * bit, notifies property id 3 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable GroceryViewModel viewModel);
}
