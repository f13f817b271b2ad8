/*
 * A base for the app's activities. Its onCreate makes sure that a random "uid" exists in shared
 * preferences named after the app. Its factory builds the three view models. Subclasses that get
 * view models through the default provider, for example with by viewModels(), receive them from
 * this factory. Each one gets a new repository over the DAOs of AppDatabase.getInstance.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evteza.free.italian.listNow.R
import com.evteza.repository.GroceryRepository
import com.evteza.repository.GrocerySuggestionsRepository
import com.evteza.viewmodel.GrocerySuggestionsViewModel
import com.evteza.viewmodel.GroceryViewModel
import com.evteza.viewmodel.SelectGroceryViewModel
import data.AppDatabase
import java.util.UUID

/**
 * The app's screens: their view models are made here with their repositories.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key under which "send list" shares this list, made once.
        val preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
        // The uid is written only when it is missing, so it stays the same on later launches;
        // apply saves it in the background.
        if (preferences.getString("uid", null) == null) {
            preferences.edit().putString("uid", UUID.randomUUID().toString()).apply()
        }
    }

    /**
     * Asking for any class not listed below throws IllegalArgumentException.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The database is fetched on every create call, and the activity is passed as its
            // context.
            val database = AppDatabase.getInstance(this@BaseActivity)
            return when (modelClass) {
                // GroceryViewModel and SelectGroceryViewModel each get their own GroceryRepository
                // over the same DAO.
                GroceryViewModel::class.java -> GroceryViewModel(GroceryRepository(database.groceryDao()))
                GrocerySuggestionsViewModel::class.java -> GrocerySuggestionsViewModel(GrocerySuggestionsRepository(database.grocerySuggestionsDao()))
                SelectGroceryViewModel::class.java -> SelectGroceryViewModel(GroceryRepository(database.groceryDao()))
                else -> throw IllegalArgumentException("Unknown view model $modelClass")
            } as T
        }
    }
}
