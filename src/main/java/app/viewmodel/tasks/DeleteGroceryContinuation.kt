package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel
import data.GroceryDao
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
     * The cast throws ClassCastException when r is not a GroceryDao, and nothing here catches it.
     */
    suspend fun run(): Unit {
        (viewModel.repository.r as GroceryDao).delete(item)
    }
}
