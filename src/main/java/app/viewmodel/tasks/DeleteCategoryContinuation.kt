package app.viewmodel.tasks

import com.evteza.viewmodel.GroceryViewModel
import data.GroceryDao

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
     * Nothing is deleted here: replaceCategory receives categoryName and an empty string as the
     * replacement.
     */
    suspend fun run(): Unit {
        (viewModel.repository.r as GroceryDao).replaceCategory(categoryName, "")
    }
}
