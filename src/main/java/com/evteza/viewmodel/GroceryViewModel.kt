/*
 * Holds the grocery list state for the UI and sends changes to the repository. Reads come from
 * repository.groceries, and basketItems filters that same list for items with isAdded set.
 * Inserts, deletes and key resets are handed to continuation task objects that receive this view
 * model, while update and clearAll call the DAO directly; all of them run in viewModelScope.
 * Category clicks become DELETE_CATEGORY events that observers read through category.
 */
package com.evteza.viewmodel

import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.DeleteCategoryContinuation
import app.viewmodel.tasks.DeleteGroceryContinuation
import app.viewmodel.tasks.InsertGroceryContinuation
import app.viewmodel.tasks.InsertListContinuation
import app.viewmodel.tasks.RemoveAllAddedContinuation
import app.viewmodel.tasks.ResetPrimaryKeyContinuation
import com.evteza.free.italian.listNow.R
import com.evteza.repository.GroceryRepository
import entity.Grocery
import kotlinx.coroutines.launch
import ui.ActionEvent
import ui.ActionType

class GroceryViewModel(val repository: GroceryRepository) : ViewModel(), Observable {

    val groceries: LiveData<List<Grocery>> = repository.groceries

    /**
     * The items moved to the basket.
     */
    val basketItems: LiveData<List<Grocery>> = groceries.map { list -> list.filter { it.isAdded } }

    /**
     * category is bound to the object mutableCategory holds at construction, so giving
     * mutableCategory a new instance would leave observers of category on the old one.
     */
    var mutableCategory = MutableLiveData<ActionEvent<String>>()
    var category: LiveData<ActionEvent<String>> = mutableCategory

    val statusText = MutableLiveData<String>()
    val hintText = MutableLiveData<String>()


    override fun addOnPropertyChangedCallback(p0: Observable.OnPropertyChangedCallback?) {

    }

    override fun removeOnPropertyChangedCallback(p0: Observable.OnPropertyChangedCallback?) {

    }

    /**
     * Each task gets this view model so it can reach the repository and the state fields; the
     * returned Job can be joined or cancelled.
     */
    fun insert(grocery: Grocery) = viewModelScope.launch { InsertGroceryContinuation(this@GroceryViewModel, grocery).run() }

    fun insertAll(groceries: List<Grocery>) = viewModelScope.launch { InsertListContinuation(this@GroceryViewModel, groceries).run() }

    fun delete(grocery: Grocery) = viewModelScope.launch { DeleteGroceryContinuation(this@GroceryViewModel, grocery).run() }

    fun deleteCategory(category: String) = viewModelScope.launch { DeleteCategoryContinuation(this@GroceryViewModel, category).run() }

    fun removeAllAdded() = viewModelScope.launch { RemoveAllAddedContinuation(this@GroceryViewModel).run() }

    fun resetPrimaryKey() = viewModelScope.launch { ResetPrimaryKeyContinuation(this@GroceryViewModel).run() }

    fun update(grocery: Grocery) = viewModelScope.launch {
        repository.dao.update(grocery)
    }

    fun clearAll() = viewModelScope.launch {
        repository.dao.deleteAll()
    }

    /**
     * Always returns true, which consumes the click. For example, a click on rel_household posts
     * ActionEvent(DELETE_CATEGORY, "HOUSEHOLD", ""), while an unlisted view id posts nothing.
     */
    fun onCategoryClicked(v: View): Boolean {
        val event = when (v.id) {
            R.id.rel_kitchen -> ActionEvent(ActionType.DELETE_CATEGORY, "KITCHEN_ESSENTIALS", "")
            R.id.rel_personal_care -> ActionEvent(ActionType.DELETE_CATEGORY, "PERSONAL_CARE", "")
            R.id.rel_household -> ActionEvent(ActionType.DELETE_CATEGORY, "HOUSEHOLD", "")
            R.id.rel_travel_essentials -> ActionEvent(ActionType.DELETE_CATEGORY, "TRAVEL_ESSENTIALS", "")
            R.id.rel_eatables -> ActionEvent(ActionType.DELETE_CATEGORY, "EATABLES", "")
            R.id.rel_others -> ActionEvent(ActionType.DELETE_CATEGORY, "OTHERS", "")
            R.id.rel_my_basket -> ActionEvent(ActionType.DELETE_CATEGORY, "MY_BASKET", "")
            else -> return true
        }
        // Setting value directly must happen on the main thread, which holds for a click handler.
        mutableCategory.value = event
        return true
    }

}
