/*
 * Shows one catalog's items as rows and marks those already in the grocery list. Two inputs feed
 * the same adapter, and each update calls notifyDataSetChanged. The first, items, holds the
 * catalog's entries, taken from the cached AppUtils.essentials or from one read of the
 * "Essentials" node in the Firebase Realtime Database. The second, groceries, holds the list's
 * rows from the view model's LiveData. Both the mark and toggle match items to rows by name alone.
 * Writes go through the view model, and the LiveData then redraws the marks.
 */
package com.evteza.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddedItemBinding
import app.binding.GrocerySelectionBinding
import base.BaseActivity
import com.evteza.free.italian.listNow.R
import com.evteza.models.Essentials
import com.evteza.models.GrocerySuggestions
import com.evteza.viewmodel.SelectGroceryViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import entity.Grocery
import ui.AppUtils

/**
 * The items of the catalog whose id comes in "catalogId", from AppUtils.essentials. A tap adds an
 * item to the list, or takes it off when it is there already.
 */
class SelectGroceryActivity : BaseActivity() {
    private val viewModel: SelectGroceryViewModel by viewModels()
    private lateinit var binding: GrocerySelectionBinding
    /**
     * The catalog's entries, which stay empty until showCatalog runs.
     */
    private var items: List<GrocerySuggestions> = emptyList()
    /**
     * The latest rows from the LiveData; toggle and the bindings both read it.
     */
    private var groceries: List<Grocery> = emptyList()
    private val adapter = SelectionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_grocery)
        // The title comes from the "catalogIdName" extra; a missing extra leaves the title empty.
        supportActionBar?.title = intent.getStringExtra("catalogIdName")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val list = binding.list
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        viewModel.groceries.observe(this) { groceries = it; adapter.notifyDataSetChanged() }
        // A missing extra reads as catalog 0.
        val catalogId = intent.getIntExtra("catalogId", 0)
        // AppUtils.essentials is shared, so once it has been read, later openings skip the remote
        // read.
        if (AppUtils.essentials != null) {
            showCatalog(catalogId)
        } else {
            FirebaseDatabase.getInstance().reference.child("Essentials")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // A missing node caches null, and showCatalog then shows an empty list.
                        AppUtils.essentials = snapshot.getValue(Essentials::class.java)
                        showCatalog(catalogId)
                    }

                    override fun onCancelled(error: DatabaseError) {
                        // On cancellation the error is only logged, so the list stays empty.
                        AppUtils.log(error.message)
                    }
                })
        }
    }

    private fun showCatalog(catalogId: Int) {
        // The map's keys are strings, so id 3 reads the key "3"; a missing map or key gives an
        // empty list.
        items = AppUtils.essentials?.catalogs?.get(catalogId.toString()).orEmpty()
        adapter.notifyDataSetChanged()
    }

    fun toggle(item: GrocerySuggestions) {
        // The match is by name, so when rows share a name, only the first is deleted.
        val existing = groceries.firstOrNull { it.name == item.name }
        if (existing != null) {
            viewModel.delete(existing)
        } else {
            // The new row copies the suggestion's name, quantity, image and category. Its id is
            // never needed here, because rows are later found by name.
            viewModel.insert(Grocery(0, item.name, item.quantity, item.image, item.category, false))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like the back button, so the activity closes the same way.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    inner class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.Holder>() {
        inner class Holder(val row: AddedItemBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_added, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            /**
             * For example, "Milk" with a list row named "Milk" gets the in_list label and the
             * colorCategory background. Otherwise the row shows the plain name on a transparent
             * background, which also resets recycled rows.
             */
            val added = groceries.any { it.name == item.name }
            holder.row.label.text = if (added) getString(R.string.in_list, item.name) else item.name
            holder.row.root.setBackgroundColor(ContextCompat.getColor(this@SelectGroceryActivity, if (added) R.color.colorCategory else android.R.color.transparent))
            holder.row.root.setOnClickListener { toggle(item) }
        }

        override fun getItemCount() = items.size
    }
}
