/*
 * Exposes the repository's LiveData of list rows. Each insert or delete is started as a coroutine
 * in viewModelScope, which cancels unfinished work when the view model is cleared. The
 * continuation classes receive this view model and the grocery, and carry out the write. Each call
 * returns its Job.
 */
package com.evteza.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.SelectDeleteContinuation
import app.viewmodel.tasks.SelectInsertContinuation
import com.evteza.repository.GroceryRepository
import entity.Grocery
import kotlinx.coroutines.launch

class SelectGroceryViewModel(val dataSource: GroceryRepository) : ViewModel() {

    val groceries: LiveData<List<Grocery>> = dataSource.groceries

    fun insert(grocery: Grocery) = viewModelScope.launch { SelectInsertContinuation(this@SelectGroceryViewModel, grocery).run() }

    fun delete(grocery: Grocery) = viewModelScope.launch { SelectDeleteContinuation(this@SelectGroceryViewModel, grocery).run() }
}
