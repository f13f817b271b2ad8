/*
 * Room maps each row of the grocery table to this class through the full constructor, since the
 * empty one is @Ignore. Because name defaults to "", an object built empty is a tile until it is
 * named.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One item of the list. A row with an empty name is its category's tile, which opens the
 * category's catalog.
 */
@Entity(tableName = "grocery")
public class Grocery {
    /**
     * 0 until the row is inserted, when Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String name = "";
    public String quantity;
    public String image;
    public String category;
    public boolean isAdded;

    @Ignore
    public Grocery() {
    }

    public Grocery(int id, @NonNull String name, String quantity, String image, String category, boolean isAdded) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.image = image;
        this.category = category;
        this.isAdded = isAdded;
    }
}
