/*
 * Exposes the repository's grocery suggestions as observable data and saves new ones through the
 * repository's DAO. The Observable callbacks are empty, so no property listeners are ever kept.
 */
package com.evteza.viewmodel

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evteza.models.GrocerySuggestions
import com.evteza.repository.GrocerySuggestionsRepository
import kotlinx.coroutines.launch

class GrocerySuggestionsViewModel(val repository: GrocerySuggestionsRepository) : ViewModel(), Observable {
    /**
     * All suggestions, as the repository reads them.
     */
    val suggestions: LiveData<List<GrocerySuggestions>> = repository.suggestions

    override fun addOnPropertyChangedCallback(p0: Observable.OnPropertyChangedCallback?) {

    }

    override fun removeOnPropertyChangedCallback(p0: Observable.OnPropertyChangedCallback?) {

    }


    /**
     * The insert runs in viewModelScope, so it is cancelled if the view model is cleared; the
     * returned Job lets a caller wait for or cancel it.
     */
    fun insertSuggestion(grocery: GrocerySuggestions) = viewModelScope.launch {
        repository.dao.insert(grocery)
    }

}
