package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel

/**
 * Continuation for removing all added groceries.
 * @param viewModel The GroceryViewModel instance.
 */
class RemoveAllAddedContinuation(
        val viewModel: GroceryViewModel
) {

    /**
     * Takes no item: removeAll always runs with the fixed argument false.
     */
    suspend fun run(): Unit {
        viewModel.repository.dao.removeAll(false)
    }
}
