/*
 * Builds the Room database behind the grocery list and the suggestions, and seeds it when its file
 * is first made. getInstance keeps the built database in static fields and rebuilds it only when a
 * different application context arrives. The creation callback then adds one tile row for each
 * entry of CATALOG_CATEGORIES.
 */
package data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evteza.models.GrocerySuggestions;

import dao.GrocerySuggestionsDao;
import entity.Grocery;

/**
 * The app's local store. It starts with one tile, a row with an empty name, for each category that
 * has a catalog. The view models call the DAOs on the main thread.
 */
@Database(entities = {Grocery.class, GrocerySuggestions.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Each key is also a case of AppUtils.categoryTitle, which turns it into a display name.
    public static final String[] CATALOG_CATEGORIES = {"EATABLES", "KITCHEN_ESSENTIALS", "HOUSEHOLD", "PERSONAL_CARE", "TRAVEL_ESSENTIALS"};

    private static AppDatabase instance;
    private static Context instanceContext;

    public abstract GroceryDao groceryDao();

    public abstract GrocerySuggestionsDao grocerySuggestionsDao();

    /**
     * One database for the application.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Contexts are compared by identity, so a new application object triggers a rebuild even
        // if it is equal to the old one.
        if (instance == null || instanceContext != application) {
            instanceContext = application;
            instance = Room.databaseBuilder(application, AppDatabase.class, "list_now.db")
                    .allowMainThreadQueries()
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            for (String category : CATALOG_CATEGORIES) {
                                // Only category varies per row; the empty name is what
                                // GroceryDao.deleteAll and replaceCategory keep.
                                db.execSQL("INSERT INTO grocery (name, quantity, image, category, isAdded) VALUES ('', '', '', ?, 0)",
                                        new Object[]{category});
                            }
                        }
                    })
                    .build();
        }
        return instance;
    }
}
