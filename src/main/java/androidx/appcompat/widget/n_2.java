package androidx.appcompat.widget;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.evteza.models.GrocerySuggestions;

import dao.GrocerySuggestionsDao;

/**
 * The suggestions' repository: the DAO and the LiveData of all suggestions.
 */
public class n_2 {
    public final GrocerySuggestionsDao s;
    public final LiveData<List<GrocerySuggestions>> t;

    public n_2(GrocerySuggestionsDao dao) {
        this.s = dao;
        this.t = dao.getAll();
    }
}
