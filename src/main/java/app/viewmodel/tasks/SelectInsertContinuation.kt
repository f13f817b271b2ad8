/*
 * Inserts the given grocery through the select view model's data source DAO; a failed insert
 * propagates to the caller, since nothing here catches it.
 */
package app.viewmodel.tasks

import com.evteza.viewmodel.SelectGroceryViewModel
import entity.Grocery

class SelectInsertContinuation(
        val viewModel: SelectGroceryViewModel,
        val item: Grocery
) {

    /**
     * Uses the same DAO as SelectDeleteContinuation.
     */
    suspend fun run(): Unit {
        viewModel.dataSource.dao.insert(item)
    }
}
