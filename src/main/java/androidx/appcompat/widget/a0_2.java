package androidx.appcompat.widget;

import androidx.lifecycle.LiveData;

import java.util.List;

import data.GroceryDao;
import entity.Grocery;

/**
 * The list's repository: the DAO and the LiveData of all its rows.
 */
public class a0_2 {
    public final GroceryDao r;
    public final LiveData<List<Grocery>> s;

    public a0_2(GroceryDao dao) {
        this.r = dao;
        this.s = dao.getAll();
    }
}
