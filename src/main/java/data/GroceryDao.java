/*
 * Room generates these queries on the grocery table. The LiveData from getAll emits again whenever
 * that table changes, and it includes tile rows. The deletes that filter on name leave tiles in
 * place.
 */
package data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import entity.Grocery;

@Dao
public interface GroceryDao {
    @Query("SELECT * FROM grocery")
    LiveData<List<Grocery>> getAll();

    /**
     * Aborts on a clashing id; an id of 0 lets Room assign the next one.
     */
    @Insert
    void insert(Grocery grocery);

    /**
     * REPLACE removes any row with the same id before writing, so rows with existing ids are
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Grocery> groceries);

    /**
     * Update and delete find the row by id alone, and finding no match is not an error.
     */
    @Update
    void update(Grocery grocery);

    @Delete
    void delete(Grocery grocery);

    /**
     * Empties the list but for the category tiles.
     */
    @Query("DELETE FROM grocery WHERE name != ''")
    void deleteAll();

    /**
     * Removes the items of category but for the row named keptName, its tile when that is "".
     */
    @Query("DELETE FROM grocery WHERE category = :category AND name != :keptName")
    void replaceCategory(String category, String keptName);

    /**
     * Removes every item whose isAdded differs from kept: with false, the basket's items.
     */
    @Query("DELETE FROM grocery WHERE isAdded != :kept")
    void removeAll(Boolean kept);

    /**
     * The next item's id starts again after the highest one left.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'grocery'")
    void resetPrimaryKey();
}
