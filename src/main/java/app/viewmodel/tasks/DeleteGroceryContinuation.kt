package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel
import entity.Grocery

/**
 * Continuation for deleting a grocery.
 * @param viewModel The GroceryViewModel instance.
 * @param item The grocery item to delete.
 */
class DeleteGroceryContinuation(
    val viewModel: GroceryViewModel,
    val item: Grocery
) {

    /**
     * A failed delete propagates to the caller; nothing here catches it.
     */
    suspend fun run(): Unit {
        viewModel.repository.dao.delete(item)
    }
}
