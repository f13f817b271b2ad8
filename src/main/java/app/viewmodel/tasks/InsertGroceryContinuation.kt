package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel
import data.GroceryDao
import entity.Grocery

/**
 * Continuation for inserting a grocery.
 * @param viewModel The GroceryViewModel instance.
 * @param item The grocery item to insert.
 */
class InsertGroceryContinuation(
        val viewModel: GroceryViewModel,
        val item: Grocery
) {

    /**
     * Suspends until the DAO insert finishes; a failed cast propagates to the caller.
     */
    suspend fun run(): Unit {
        (viewModel.repository.r as GroceryDao).insert(item)
    }
}
