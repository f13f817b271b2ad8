package app.viewmodel.tasks

import com.evteza.viewmodel.SelectGroceryViewModel
import data.GroceryDao
import entity.Grocery

class SelectInsertContinuation(
        val viewModel: SelectGroceryViewModel,
        val item: Grocery
) {

    /**
     * Uses the same cast as SelectDeleteContinuation, which fails on any other type.
     */
    suspend fun run(): Unit {
        (viewModel.dataSource.r as GroceryDao).insert(item)
    }
}
