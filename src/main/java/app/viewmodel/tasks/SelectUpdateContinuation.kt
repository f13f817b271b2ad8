/*
 * Updates the given stored grocery through the select view model's data source DAO when run is
 * called from a coroutine.
 */
package app.viewmodel.tasks

import com.evteza.viewmodel.SelectGroceryViewModel
import entity.Grocery

class SelectUpdateContinuation(
        val viewModel: SelectGroceryViewModel,
        val item: Grocery
) {

    suspend fun run(): Unit {
        viewModel.dataSource.dao.update(item)
    }
}
