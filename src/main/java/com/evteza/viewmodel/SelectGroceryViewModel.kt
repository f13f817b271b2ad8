package com.evteza.viewmodel

import androidx.appcompat.widget.a0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.SelectDeleteContinuation
import app.viewmodel.tasks.SelectInsertContinuation
import entity.Grocery
import kotlinx.coroutines.launch

class SelectGroceryViewModel(val dataSource: a0_2) : ViewModel() {

    val groceries: LiveData<List<Grocery>> = dataSource.s

    fun insert(grocery: Grocery) = viewModelScope.launch { SelectInsertContinuation(this@SelectGroceryViewModel, grocery).run() }

    fun delete(grocery: Grocery) = viewModelScope.launch { SelectDeleteContinuation(this@SelectGroceryViewModel, grocery).run() }
}
