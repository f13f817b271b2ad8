package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel

/**
 * Continuation for resetting the primary key of the database.
 * @param viewModel The GroceryViewModel instance.
 */
class ResetPrimaryKeyContinuation(
        val viewModel: GroceryViewModel
) {

    /**
     * Needs nothing beyond the view model; resetPrimaryKey takes no arguments.
     */
    suspend fun run(): Unit {
        viewModel.repository.dao.resetPrimaryKey()
    }
}
