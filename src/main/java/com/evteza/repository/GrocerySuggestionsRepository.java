/*
 * Keeps the DAO public so callers can insert. It calls dao.getAll() once, in the constructor, so
 * every observer of suggestions shares one LiveData that follows the grocery_suggestions table.
 */
package com.evteza.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.evteza.models.GrocerySuggestions;

import dao.GrocerySuggestionsDao;

/**
 * The suggestions' repository: the DAO and the LiveData of all suggestions.
 */
public class GrocerySuggestionsRepository {
    public final GrocerySuggestionsDao dao;
    public final LiveData<List<GrocerySuggestions>> suggestions;

    public GrocerySuggestionsRepository(GrocerySuggestionsDao dao) {
        this.dao = dao;
        this.suggestions = dao.getAll();
    }
}
