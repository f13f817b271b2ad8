/*
 * A Room row keyed by name, so a second suggestion with the same name conflicts, and the DAO
 * resolves that by replacing the row. Room uses the full constructor. The no-argument one is
 * hidden from Room by @Ignore and lets Firebase build objects from snapshots.
 */
package com.evteza.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * An item offered in the add form, kept locally once read from the remote database.
 */
@Entity(tableName = "grocery_suggestions")
public class GrocerySuggestions {
    @PrimaryKey
    @NonNull
    public String name = "";
    public String quantity;
    public String image;
    public String category;
    public boolean isAdded;

    @Ignore
    public GrocerySuggestions() {
    }

    public GrocerySuggestions(@NonNull String name, String quantity, String image, String category, boolean isAdded) {
        this.name = name;
        this.quantity = quantity;
        this.image = image;
        this.category = category;
        this.isAdded = isAdded;
    }
}
