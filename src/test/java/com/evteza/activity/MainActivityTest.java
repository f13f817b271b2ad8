/*
 * Drives MainActivity through Robolectric the way a user would and checks the result in the local
 * grocery store or in the remote database file. Each test starts from two saved items (Milk under
 * EATABLES, Soap under HOUSEHOLD), one suggestion (Rice), and a remote file holding one shared
 * list under the key friend. The helpers start the activity, idle the main looper so posted work
 * and observers run, lay out lists so their rows exist, and press dialog buttons. Results are read
 * back through names(), which drops the category tiles and turns each remaining item into one
 * sortable string.
 */
package com.evteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;
import com.evteza.models.GrocerySuggestions;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.MainActivityBinding;
import app.language.ChangeLanguageFragment;

import data.AppDatabase;
import data.GroceryDao;
import entity.Grocery;
import testutil.InstantTasks;
import testutil.InstantTasksValue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public InstantTasks instantTasks = new InstantTasks();
    /**
     * Each test gets its own directory for the remote database file, and the directory is removed
     * after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GroceryDao dao;
    private File remote;

    @Before
    public void setUp() throws Exception {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        dao = database.groceryDao();
        // The last argument is isAdded; false keeps both items out of the basket, so names() lists
        // them without the /basket suffix.
        dao.insert(new Grocery(0, "Milk", "1 l", "", "EATABLES", false));
        dao.insert(new Grocery(0, "Soap", "1", "", "HOUSEHOLD", false));
        // This single suggestion is what the form's suggestion list shows at position 0 in the
        // first test.
        database.grocerySuggestionsDao().insert(new GrocerySuggestions("Rice", "1 kg", "", "EATABLES", false));
        remote = folder.newFile("database.json");
        // The remote file holds one list with one item under shared/friend.
        // aSharedListLinkReplacesTheList opens exactly that key, and sending the list adds a
        // sibling entry under the device uid.
        Files.write(remote.toPath(), ("{\"shared\":{\"friend\":[{\"id\":9,\"name\":\"Pasta\",\"quantity\":\"500 g\",\"image\":\"\","
                + "\"category\":\"EATABLES\",\"isAdded\":false}]}}").getBytes(StandardCharsets.UTF_8));
        // The remote database reads and writes the file this property names, which is why the send
        // test can read its upload straight back from remote.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, remote.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so that a later test which never sets the property does not pick up a deleted
        // temporary file.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /**
     * A null intent builds the activity with its default launch intent. setup() takes it through
     * create, start and resume to visible, and settle() then lets queued main-thread work, such as
     * list updates, finish before the test looks.
     */
    private static MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        MainActivity activity = controller.setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tiles have empty names and are filtered out, so a cleared list gives an empty result. Each
     * item becomes name/category/quantity, plus /basket when isAdded is set; for example, Milk in
     * the basket is Milk/EATABLES/1 l/basket. Sorting makes the assertions independent of database
     * order.
     */
    private List<String> names() {
        return InstantTasksValue.of(dao.getAll()).stream().filter(grocery -> !grocery.name.isEmpty())
                .map(grocery -> grocery.name + "/" + grocery.category + "/" + grocery.quantity + (grocery.isAdded ? "/basket" : ""))
                .sorted().collect(Collectors.toList());
    }

    /**
     * RecyclerView creates view holders only during layout, and Robolectric does not lay views out
     * by itself. So the list is measured and given a 1000 by 3000 box first; without that,
     * findViewHolderForAdapterPosition returns null and the next line throws.
     */
    private static View cell(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * which is one of the DialogInterface.BUTTON_* constants. The newest dialog must be an
     * AppCompat AlertDialog, or the cast fails.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /**
     * The activity's data-binding root is the first child of the content frame, and getBinding
     * returns the binding attached to it when the layout was inflated.
     */
    private static MainActivityBinding binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Returns the add form as the most recently shown dialog, so nothing else may open a dialog
     * between the click and this read.
     */
    private static Dialog openForm(MainActivity activity) {
        binding(activity).addButton.performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A null name leaves whatever the form already holds, such as a picked suggestion. The
     * quantity is always overwritten, even with an empty string.
     */
    private static void save(Dialog form, String name, String quantity) {
        if (name != null) {
            ((EditText) form.findViewById(R.id.et_name)).setText(name);
        }
        ((EditText) form.findViewById(R.id.et_quantity)).setText(quantity);
        form.findViewById(R.id.btn_add).performClick();
        settle();
    }

    @Test
    public void aSuggestionAndATypedNameAreAddedFromTheForm() {
        MainActivity activity = start(null);
        Dialog form = openForm(activity);
        RecyclerView suggestions = form.findViewById(R.id.rv_suggestions);
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1000, 1000);
        // Tapping the first suggestion copies its name into the name field.
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Rice", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        // Saving with only a new quantity keeps the name Rice, stores 2 kg instead of the
        // suggestion's 1 kg, and closes the form.
        save(form, null, "2 kg");
        assertFalse(form.isShowing());
        // A typed name with no category chosen is stored under OTHERS, as the expected
        // Candles/OTHERS/3 shows.
        save(openForm(activity), "Candles", "3");
        assertEquals(List.of("Candles/OTHERS/3", "Milk/EATABLES/1 l", "Rice/EATABLES/2 kg", "Soap/HOUSEHOLD/1"), names());
    }

    @Test
    public void aTapMovesAnItemToTheBasketAndBack() {
        MainActivity activity = start(null);
        // Position 1 of the eatables list is the Milk row. The tap sets isAdded, and the item then
        // shows up with the basket suffix.
        cell(activity, R.id.rv_eatables_grocery, 1).performClick();
        settle();
        assertTrue(names().contains("Milk/EATABLES/1 l/basket"));
        // Milk is now the only basket entry, so position 0 of the basket list taps it back out.
        cell(activity, R.id.rv_my_basket, 0).performClick();
        settle();
        assertTrue(names().contains("Milk/EATABLES/1 l"));
    }

    @Test
    public void theItemDialogChangesTheQuantityAndDeletes() {
        MainActivity activity = start(null);
        // A long press opens the item dialog, whose tv_description field edits the quantity.
        cell(activity, R.id.rv_eatables_grocery, 1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_description)).setText("3 l");
        dialog.findViewById(R.id.btn_update).performClick();
        settle();
        assertEquals(List.of("Milk/EATABLES/3 l", "Soap/HOUSEHOLD/1"), names());
        // Milk still sits at position 1 after the update, so the same long press now reaches its
        // delete button.
        cell(activity, R.id.rv_eatables_grocery, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(List.of("Soap/HOUSEHOLD/1"), names());
    }

    @Test
    public void clearAllEmptiesTheListAndThenSaysItIsEmpty() {
        MainActivity activity = start(null);
        // The delete button first asks for confirmation, and only the positive button clears the
        // list.
        binding(activity).deleteButton.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(), names());
        // Clearing keeps one tile row per catalog category; names() hides these rows, but getAll
        // still returns them.
        assertEquals(AppDatabase.CATALOG_CATEGORIES.length, InstantTasksValue.of(dao.getAll()).size());
        // With only tiles left, a second press reports the empty list as a toast.
        binding(activity).deleteButton.performClick();
        assertEquals("Your list is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressedRowDeletesItsCategory() {
        MainActivity activity = start(null);
        // Long pressing the household row asks to delete that whole category; confirming removes
        // Soap and leaves Milk.
        binding(activity).householdRow.performLongClick();
        settle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Milk/EATABLES/1 l"), names());
    }

    @Test
    public void searchFiltersTheLists() {
        MainActivity activity = start(null);
        // Inflates the options menu into a standalone MenuBuilder so the test can reach the search
        // view.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Submitting mil matches Milk despite the capital M, leaving one eatables entry and none
        // under household or travel.
        search.setQuery("mil", true);
        settle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_eatables_grocery)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_household)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_travel_essentials)).getAdapter().getItemCount());
    }

    @Test
    public void sendListWritesTheListWithoutTheTilesUnderTheUid() throws Exception {
        MainActivity activity = start(null);
        // Sending uploads the list under the uid stored in the preferences named after the app.
        shadowOf(activity).clickMenuItem(R.id.action_send_list);
        settle();
        String uid = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getString("uid", null);
        JSONArray shared = new JSONObject(new String(Files.readAllBytes(remote.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("shared").getJSONArray(uid);
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < shared.length(); i++) {
            sent.add(shared.getJSONObject(i).getString("name"));
        }
        sent.sort(null);
        // Only the two real items arrive; the tile rows are not part of the upload.
        assertEquals(List.of("Milk", "Soap"), sent);
        // commit() writes synchronously, so the next send already sees no uid.
        activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit().remove("uid").commit();
        shadowOf(activity).clickMenuItem(R.id.action_send_list);
        // Without a stored uid, the send leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSharedListLinkReplacesTheList() {
        // The link's sharedListKey matches the friend entry seeded in setUp. Accepting the prompt
        // replaces Milk and Soap with Pasta from that entry.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://listnow.example/share?sharedListKey=friend")));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Pasta/EATABLES/500 g"), names());
    }

    @Test
    public void aSpeechResultFillsTheName() {
        MainActivity activity = start(null);
        Dialog form = openForm(activity);
        form.findViewById(R.id.iv_mic).performClick();
        // The mic starts speech recognition for a result, and the test answers that request
        // itself.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("Coffee", "Toffee")));
        // The recognizer's ranked matches are delivered, and only the first one, Coffee, fills the
        // name field.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("Coffee", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void theLanguageButtonShowsTheLanguageDialog() {
        MainActivity activity = start(null);
        binding(activity).languageButton.performClick();
        settle();
        // The dialog is shown through the fragment manager under the tag language.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("language");
        assertTrue(fragment instanceof ChangeLanguageFragment);
        assertTrue(fragment.getDialog().isShowing());
    }
}
