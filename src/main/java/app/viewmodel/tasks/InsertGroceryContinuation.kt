package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel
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
     * Suspends until the DAO insert finishes; a failure propagates to the caller.
     */
    suspend fun run(): Unit {
        viewModel.repository.dao.insert(item)
    }
}
