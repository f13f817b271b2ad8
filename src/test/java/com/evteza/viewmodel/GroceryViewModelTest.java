/*
 * Exercises GroceryViewModel against the real GroceryRepository and the app database, without any
 * activity. Every list the view model returns includes one tile per catalog category, a row with
 * an empty name. Expected lists are therefore built with tiles() and compared with names(), both
 * sorted. Items are inserted with quantity 1 and outside the basket, then changed, moved, deleted
 * or cleared through the view model and read back.
 */
package com.evteza.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.evteza.free.italian.listNow.R;
import com.evteza.models.GrocerySuggestions;
import com.evteza.repository.GroceryRepository;
import com.evteza.repository.GrocerySuggestionsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.AppDatabase;
import entity.Grocery;
import testutil.InstantTasks;
import testutil.InstantTasksValue;
import ui.ActionType;

@RunWith(RobolectricTestRunner.class)
public class GroceryViewModelTest {
    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private Application app;
    private GroceryViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new view model, but it wraps the shared app database.
        viewModel = new GroceryViewModel(new GroceryRepository(AppDatabase.getInstance(app).groceryDao()));
    }

    private List<String> names(LiveData<List<Grocery>> liveData) {
        // Tiles show up as /CATEGORY because their name is empty.
        return InstantTasksValue.of(liveData).stream().map(grocery -> grocery.name + "/" + grocery.category).sorted().collect(Collectors.toList());
    }

    /**
     * Builds the expected list: one /CATEGORY entry per catalog category plus the given
     * name/category strings. It is sorted the same way as names(), so assertEquals compares the
     * two in order.
     */
    private static List<String> tiles(String... more) {
        List<String> names = new ArrayList<>();
        for (String category : AppDatabase.CATALOG_CATEGORIES) {
            names.add("/" + category);
        }
        names.addAll(List.of(more));
        names.sort(null);
        return names;
    }

    private Grocery find(String name) {
        // Returns the first item with that name, or null when there is none, so writing a field on
        // the result would then throw.
        return InstantTasksValue.of(viewModel.getGroceries()).stream().filter(grocery -> grocery.name.equals(name)).findFirst().orElse(null);
    }

    private void insert(String name, String category) {
        viewModel.insert(new Grocery(0, name, "1", "", category, false));
    }

    @Test
    public void theListStartsWithACategoryTileEach() {
        assertEquals(tiles(), names(viewModel.getGroceries()));
    }

    @Test
    public void anInsertedItemComesBackAndMovesToTheBasket() {
        insert("Milk", "EATABLES");
        assertEquals(tiles("Milk/EATABLES"), names(viewModel.getGroceries()));
        assertTrue(InstantTasksValue.of(viewModel.getBasketItems()).isEmpty());
        Grocery milk = find("Milk");
        // Moving an item to the basket only means setting isAdded and updating the row.
        milk.isAdded = true;
        viewModel.update(milk);
        // getBasketItems returns only added items, with no tiles.
        assertEquals(List.of("Milk/EATABLES"), names(viewModel.getBasketItems()));
    }

    @Test
    public void updateChangesTheQuantityAndDeleteRemovesOneItem() {
        insert("Milk", "EATABLES");
        insert("Soap", "HOUSEHOLD");
        Grocery milk = find("Milk");
        milk.quantity = "2 l";
        viewModel.update(milk);
        // The item is read again through the view model to show that the update reached the store.
        assertEquals("2 l", find("Milk").quantity);
        viewModel.delete(find("Soap"));
        assertEquals(tiles("Milk/EATABLES"), names(viewModel.getGroceries()));
    }

    @Test
    public void clearAllLeavesOnlyTheTiles() {
        insert("Milk", "EATABLES");
        insert("Pen", "OTHERS");
        // clearAll keeps the tiles, so the list is back to its starting state.
        viewModel.clearAll();
        assertEquals(tiles(), names(viewModel.getGroceries()));
    }

    @Test
    public void aSharedListReplacesTheListAndTheIdsStartAgain() {
        insert("Milk", "EATABLES");
        insert("Soap", "HOUSEHOLD");
        viewModel.clearAll();
        // Resetting the key after the clear makes new ids continue right after the tile count:
        // with N categories, Bread gets id N + 1, whatever ids Milk and Soap used.
        viewModel.resetPrimaryKey();
        viewModel.insertAll(List.of(new Grocery(0, "Bread", "1", "", "EATABLES", false)));
        assertEquals(tiles("Bread/EATABLES"), names(viewModel.getGroceries()));
        assertEquals(AppDatabase.CATALOG_CATEGORIES.length + 1, find("Bread").id);
    }

    @Test
    public void deletingACategoryOrEmptyingTheBasketLeavesTheRest() {
        insert("Milk", "EATABLES");
        insert("Bread", "EATABLES");
        insert("Soap", "HOUSEHOLD");
        insert("Pen", "OTHERS");
        Grocery pen = find("Pen");
        pen.isAdded = true;
        viewModel.update(pen);
        // deleteCategory drops every item of the category, here Milk and Bread, yet keeps its
        // tile.
        viewModel.deleteCategory("EATABLES");
        assertEquals(tiles("Pen/OTHERS", "Soap/HOUSEHOLD"), names(viewModel.getGroceries()));
        // removeAllAdded drops only basket items, here Pen.
        viewModel.removeAllAdded();
        assertEquals(tiles("Soap/HOUSEHOLD"), names(viewModel.getGroceries()));
    }

    @Test
    public void anInsertedSuggestionIsReadBack() {
        GrocerySuggestionsViewModel suggestions = new GrocerySuggestionsViewModel(new GrocerySuggestionsRepository(AppDatabase.getInstance(app).grocerySuggestionsDao()));
        suggestions.insertSuggestion(new GrocerySuggestions("Rice", "1 kg", "", "EATABLES", false));
        List<GrocerySuggestions> list = InstantTasksValue.of(suggestions.getSuggestions());
        assertEquals(1, list.size());
        assertEquals("1 kg", list.get(0).quantity);
    }

    @Test
    public void aLongPressedRowPostsItsCategoryAndAnotherViewNothing() {
        View other = new View(app);
        // A view whose id names no category posts nothing, so the value stays null.
        viewModel.onCategoryClicked(other);
        assertNull(viewModel.getCategory().getValue());
        View household = new View(app);
        household.setId(R.id.rel_household);
        // Returning true consumes the long press. The posted event carries DELETE_CATEGORY and the
        // category name.
        assertTrue(viewModel.onCategoryClicked(household));
        assertEquals(ActionType.DELETE_CATEGORY, viewModel.getCategory().getValue().getType());
        assertEquals("HOUSEHOLD", viewModel.getCategory().getValue().getValue());
        View basket = new View(app);
        basket.setId(R.id.rel_my_basket);
        viewModel.onCategoryClicked(basket);
        // The basket row posts MY_BASKET, replacing the previous event.
        assertEquals("MY_BASKET", viewModel.getCategory().getValue().getValue());
    }
}
