package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel

/**
 * Continuation for deleting a category.
 * @param viewModel The GroceryViewModel instance.
 * @param categoryName The name of the category to delete.
 */
class DeleteCategoryContinuation(
        val viewModel: GroceryViewModel,
        val categoryName: String
) {

    /**
     * replaceCategory removes the category's items and keeps the row named "", its tile.
     */
    suspend fun run(): Unit {
        viewModel.repository.dao.replaceCategory(categoryName, "")
    }
}
