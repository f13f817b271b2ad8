package com.evteza.viewmodel

import androidx.appcompat.widget.n_2
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evteza.models.GrocerySuggestions
import dao.GrocerySuggestionsDao
import kotlinx.coroutines.launch

class GrocerySuggestionsViewModel(val repository: n_2) : ViewModel(), Observable {
    /**
     * The generic cast is unchecked at runtime, so only the LiveData type itself is verified here.
     */
    val suggestions: LiveData<List<GrocerySuggestions>> = repository.t as LiveData<List<GrocerySuggestions>>

    override fun addOnPropertyChangedCallback(p0: Observable.OnPropertyChangedCallback?) {

    }

    override fun removeOnPropertyChangedCallback(p0: Observable.OnPropertyChangedCallback?) {

    }


    /**
     * Runs in viewModelScope, so a pending insert is cancelled when this ViewModel is cleared.
     */
    fun insertSuggestion(grocery: GrocerySuggestions) = viewModelScope.launch {
        (repository.s as GrocerySuggestionsDao).insert(grocery)
    }

}
