/*
 * Checks the screens around the list one at a time: the main screen's grouping and counts, loading
 * remote suggestions and essentials into an empty store, the catalog and item-selection screens,
 * help, and the language dialog. Tests share the app database and a static essentials value in
 * AppUtils, which setUp clears. When a test needs a remote database, remoteDatabase writes it as a
 * temporary JSON file. Lists are measured and laid out before rows are read or tapped, and the
 * main looper is idled after each action so posted updates reach the views.
 */
package com.evteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;
import com.evteza.models.Essentials;
import com.evteza.models.GrocerySuggestions;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.language.ChangeLanguageFragment;
import data.AppDatabase;
import data.GroceryDao;
import entity.Grocery;
import testutil.InstantTasks;
import testutil.InstantTasksValue;
import ui.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public InstantTasks instantTasks = new InstantTasks();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private AppDatabase database;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        database = AppDatabase.getInstance(app);
        // Essentials are static app-wide state; clearing them keeps one test's catalog data out of
        // the next test.
        AppUtils.setEssentials(null);
    }

    @After
    public void tearDown() {
        // Clearing the property after every test keeps one test's file from reaching another test.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /**
     * TemporaryFolder.newFile fails if the name already exists, so a test can call this only once.
     */
    private void remoteDatabase(String json) throws IOException {
        File file = folder.newFile("database.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(AppCompatActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        // A 5000-pixel height lets every row of the longer lists, such as the thirteen catalog
        // entries, get a view holder.
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * Needs a prior layout of the list, or the view holder is null.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void theMainScreenShowsTheItemsUnderTheirCategoriesWithCounts() {
        GroceryDao dao = database.groceryDao();
        dao.insert(new Grocery(0, "Milk", "1 l", "", "EATABLES", false));
        dao.insert(new Grocery(0, "Bread", "1", "", "EATABLES", false));
        dao.insert(new Grocery(0, "Pen", "2", "", "OTHERS", false));
        // Soap starts in the basket (last argument true).
        dao.insert(new Grocery(0, "Soap", "1", "", "HOUSEHOLD", true));
        database.grocerySuggestionsDao().insert(new GrocerySuggestions("Rice", "1 kg", "", "EATABLES", false));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(3, list(activity, R.id.rv_eatables_grocery).getAdapter().getItemCount());
        // The counters count only items not in the basket: two eatables give (2) and Pen gives
        // (1). Household, whose only item is in the basket, shows an empty string rather than (0).
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_eatables_left)).getText().toString());
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_others_left)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_household_left)).getText().toString());
        // The basket list collects every item with isAdded set, whatever its category.
        assertEquals(1, list(activity, R.id.rv_my_basket).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyLocalStoreTakesSuggestionsAndEssentialsFromTheRemoteDatabase() throws IOException {
        // Suggestions come from the groceries node, and essentials come from Essentials/catalogs,
        // keyed by a catalog id written as a string.
        remoteDatabase("{\"groceries\":[{\"name\":\"Rice\",\"quantity\":\"1 kg\",\"image\":\"\",\"category\":\"EATABLES\"}],"
                + "\"Essentials\":{\"catalogs\":{\"3\":[{\"name\":\"Bread\",\"quantity\":\"1\",\"image\":\"\",\"category\":\"EATABLES\"}]}}}");
        // Nothing was inserted locally, so starting the activity fetches both from the remote
        // file.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        List<GrocerySuggestions> stored = InstantTasksValue.of(database.grocerySuggestionsDao().getAll());
        assertEquals("Rice", stored.get(0).name);
        // The essentials land in the static AppUtils holder, not in the database.
        assertEquals("Bread", AppUtils.getEssentials().catalogs.get("3").get(0).name);
    }

    @Test
    public void aCatalogListsItsSubCatalogsAndOpensTheOneTapped() {
        // The category extra selects which catalog the screen shows, and the title is its display
        // form, so HOUSEHOLD becomes Household.
        Intent intent = new Intent(app, CatalogActivity.class).putExtra("category", "HOUSEHOLD");
        CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class, intent).setup().get();
        settle();
        assertEquals("Household", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = list(activity, R.id.rv_catalog);
        assertEquals(13, list.getAdapter().getItemCount());
        // The tapped sub-catalog is passed on as a numeric id and a display name; 30 and Daily
        // Needs are what position 1 of the household catalog is expected to carry.
        tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectGroceryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(30, started.getIntExtra("catalogId", 0));
        assertEquals("Daily Needs", started.getStringExtra("catalogIdName"));
    }

    @Test
    public void aTapAddsACatalogItemToTheListAndTakesItOffAgain() {
        Essentials essentials = new Essentials();
        // The map key is the catalog id as a string, so the int extra 3 below finds it.
        essentials.catalogs = Map.of("3", List.of(new GrocerySuggestions("Bread", "1", "", "EATABLES", false)));
        AppUtils.setEssentials(essentials);
        Intent intent = new Intent(app, SelectGroceryActivity.class).putExtra("catalogId", 3).putExtra("catalogIdName", "Bakery");
        SelectGroceryActivity activity = Robolectric.buildActivity(SelectGroceryActivity.class, intent).setup().get();
        settle();
        RecyclerView list = list(activity, R.id.rv_grocery_selection);
        tap(list, 0);
        // The tap stores Bread as a grocery with its suggestion's category.
        List<Grocery> groceries = InstantTasksValue.of(database.groceryDao().getAll());
        assertTrue(groceries.stream().anyMatch(grocery -> grocery.name.equals("Bread") && grocery.category.equals("EATABLES")));
        // Laid out again so that position 0 has a freshly bound view holder after the list
        // changed.
        list.layout(0, 0, 1000, 5000);
        // A second tap on the same row removes the item instead of adding a copy.
        tap(list, 0);
        groceries = InstantTasksValue.of(database.groceryDao().getAll());
        assertTrue(groceries.stream().noneMatch(grocery -> grocery.name.equals("Bread")));
    }

    @Test
    public void helpShowsItsText() {
        // The shown text comes straight from the helpContent extra.
        Intent intent = new Intent(app, HelpActivity.class).putExtra("helpContent", "Tap an item to move it to the basket.");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals("Tap an item to move it to the basket.", ((TextView) activity.findViewById(R.id.tvHelp)).getText().toString());
        assertEquals("Help", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theLanguageDialogListsTheAppsAndOpensTheStorePage() {
        // Registers an activity that answers https view intents in the shadow package manager, so
        // the link the dialog opens has somewhere to resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Browse");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        // A plain AppCompatActivity hosts the fragment, so the dialog is tested apart from
        // MainActivity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        new ChangeLanguageFragment().show(activity.getSupportFragmentManager(), "language");
        settle();
        ChangeLanguageFragment fragment = (ChangeLanguageFragment) activity.getSupportFragmentManager().findFragmentByTag("language");
        // The fragment exposes its binding, which gives the test direct access to the language
        // list.
        RecyclerView list = fragment.binding.languageList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(13, list.getAdapter().getItemCount());
        // Tapping the first language starts a view intent for the store page of another app id.
        tap(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evteza.freeSpain.listNow", started.getDataString());
    }
}
