/*
 * Keeps the DAO public for callers' writes. It calls dao.getAll() once, in the constructor, so
 * every reader shares the same LiveData of the list's rows.
 */
package com.evteza.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

import data.GroceryDao;
import entity.Grocery;

/**
 * The list's repository: the DAO and the LiveData of all its rows.
 */
public class GroceryRepository {
    public final GroceryDao dao;
    public final LiveData<List<Grocery>> groceries;

    public GroceryRepository(GroceryDao dao) {
        this.dao = dao;
        this.groceries = dao.getAll();
    }
}
