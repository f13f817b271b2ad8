/*
 * A Room DAO. getAll returns LiveData of every suggestion row, which Room refreshes whenever the
 * table changes. insert replaces any row that has the same name key, so it can both add and
 * update.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import com.evteza.models.GrocerySuggestions;

@Dao
public interface GrocerySuggestionsDao {
    @Query("SELECT * FROM grocery_suggestions")
    LiveData<List<GrocerySuggestions>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GrocerySuggestions suggestion);
}
