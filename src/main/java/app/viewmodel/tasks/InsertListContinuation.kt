package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel
import entity.Grocery

/**
 * Continuation for inserting a list of groceries.
 * @param viewModel The GroceryViewModel instance.
 * @param items The list of grocery items to insert.
 */
class InsertListContinuation(
        val viewModel: GroceryViewModel,
        val items: List<Grocery>
) {

    /**
     * The whole list goes to insertAll in one call; an empty list is forwarded as is.
     */
    suspend fun run(): Unit {
        viewModel.repository.dao.insertAll(items)
    }
}
