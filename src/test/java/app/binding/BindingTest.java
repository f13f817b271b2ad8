/*
 * Inflates the app's data-bound layouts under Robolectric and checks both the generated bindings
 * and the click wiring. Each test starts from a freshly inflated main layout whose pending
 * bindings have been run. A reflective helper walks a binding class's final view fields, so any
 * view left null fails the test by name. The click tests set a GroceryViewModel backed by the real
 * AppDatabase, then read back the ActionEvent that the view model last posted to its category
 * LiveData.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evteza.free.italian.listNow.R;
import com.evteza.repository.GroceryRepository;
import com.evteza.viewmodel.GroceryViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.AppDatabase;
import testutil.InstantTasks;
import ui.ActionEvent;
import ui.ActionType;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private LayoutInflater inflater;
    private MainActivityBinding main;

    @Before
    public void setUp() {
        // The AppCompat theme wrapper gives the views the theme attributes they read, even though
        // no Activity is involved.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_DarkActionBar));
        // A null parent with attachToRoot false returns a binding whose root is not attached to
        // anything.
        main = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        // Runs the bindings now rather than on the next frame, so each test starts from views that
        // show the binding's state.
        main.executePendingBindings();
    }

    /**
     * Reads the abstract binding class, where the public view fields are declared, and not its
     * Impl subclass.
     */
    private static void assertEveryViewBound(ViewDataBinding binding, Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            // Only final, non-static fields of a View type count, so non-final fields such as
            // bound variables are skipped.
            if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                // The failure message is the field name, which points straight at the unbound
                // view.
                assertNotNull(field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void theMainLayoutBindsEveryView() throws IllegalAccessException {
        assertTrue(main instanceof MainActivityBindingImpl);
        assertEveryViewBound(main, MainActivityBinding.class);
        // Pins each row to its id in the XML, so renaming an id in the layout fails here.
        assertEquals(R.id.rel_kitchen, main.kitchenRow.getId());
        assertEquals(R.id.rv_kitchen_essentials, main.rvKitchenEssentials.getId());
    }

    @Test
    public void eachButtonPostsItsActionAndALongPressedRowItsCategory() {
        // The view model writes through the real AppDatabase of the test application, which is
        // created with its tile rows.
        GroceryViewModel viewModel = new GroceryViewModel(new GroceryRepository(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).groceryDao()));
        main.setViewModel(viewModel);
        View[] buttons = {main.addButton, main.suggestionsButton, main.languageButton, main.deleteButton, main.shareButton};
        // The two arrays are parallel: button i must post types[i].
        ActionType[] types = {ActionType.ADD, ActionType.MOSTLY_USED_SUGGESTIONS, ActionType.CHANGE_LANGUAGE, ActionType.DELETE, ActionType.SHARE};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The LiveData holds only the latest event, so each click is checked before the next
            // click overwrites it.
            assertEquals(types[i], viewModel.getCategory().getValue().getType());
        }
        // performLongClick returns true only when a listener consumed the long press, so this also
        // checks what the row's handler returns.
        assertTrue(main.travelRow.performLongClick());
        ActionEvent<String> event = viewModel.getCategory().getValue();
        assertEquals(ActionType.DELETE_CATEGORY, event.getType());
        // The row reports its category key, which is the same string AppDatabase seeds as a tile.
        assertEquals("TRAVEL_ESSENTIALS", event.getValue());
        // A second row shows that each row passes its own key rather than a shared one.
        main.personalCareRow.performLongClick();
        assertEquals("PERSONAL_CARE", viewModel.getCategory().getValue().getValue());
    }

    @Test
    public void withoutAViewModelAClickDoesNothing() {
        GroceryViewModel viewModel = new GroceryViewModel(new GroceryRepository(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).groceryDao()));
        main.setViewModel(viewModel);
        // Setting a view model and then null checks that the listeners stop reaching the first
        // view model once the variable is cleared.
        main.setViewModel(null);
        main.addButton.performClick();
        main.eatablesRow.performLongClick();
        // No event reached the view model, so its LiveData still holds no value.
        assertNull(viewModel.getCategory().getValue());
    }

    @Test
    public void theDialogFormAndLanguageLayoutsInflateToTheirBindings() throws IllegalAccessException {
        // Each of the other layouts must inflate to its own generated binding; the language layout
        // only has the id of its list checked.
        ItemUpdateDeleteDialogBinding dialog = DataBindingUtil.inflate(inflater, R.layout.item_update_delete_dialog, null, false);
        assertEveryViewBound(dialog, ItemUpdateDeleteDialogBinding.class);
        ListEditBinding form = DataBindingUtil.inflate(inflater, R.layout.item_add_grocery, null, false);
        assertEveryViewBound(form, ListEditBinding.class);
        LanguageListBinding language = DataBindingUtil.inflate(inflater, R.layout.fragment_change_language, null, false);
        assertEquals(R.id.rvLang, language.languageList.getId());
    }
}
