/*
 * Runs the main grocery-list screen. GroceryViewModel emits the full grocery list and the basket
 * items, and the activity splits them by category into six GroceryCategoryAdapter grids plus a
 * basket grid. Each grid sits under a header row that collapses or expands with an animation and
 * keeps its own open flag. Suggestions are read once from the local store through
 * GrocerySuggestionsViewModel, or from Firebase Realtime Database when that store is empty, and
 * they feed the add-form dialog with a native ad placed among them. Adapter callbacks and the add
 * form write changes through the view model, whose observers then redraw the grids; shared lists
 * are written to and read from the database's "shared" node.
 */
package com.evteza.activity

import adapter.GroceryCategoryAdapter
import adapter.SuggestionsAdapter
import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import app.binding.ItemUpdateDeleteDialogBinding
import app.binding.ListEditBinding
import app.binding.MainActivityBinding
import app.language.ChangeLanguageFragment
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.evteza.free.italian.listNow.R
import com.evteza.models.Essentials
import com.evteza.models.GrocerySuggestions
import com.evteza.viewmodel.GrocerySuggestionsViewModel
import com.evteza.viewmodel.GroceryViewModel
import entity.Grocery
import java.util.Locale
import ui.ActionEvent
import ui.ActionType
import ui.AppUtils
import ui.LoadingDialog

/**
 * Acts as the listener for both adapter types, so the category grids, the basket grid and the
 * suggestions grid all call back into this activity for taps, long presses and catalog opening.
 */
class MainActivity : BaseActivity(), SuggestionsAdapter.ItemClickListener,
    GroceryCategoryAdapter.Listener {
    /**
     * Created on the first header tap and reused after that for every delayed hide that follows a
     * collapse animation.
     */
    private var handler: Handler? = null
    private var message: String? = null
    /**
     * Shown during each Firebase read and dismissed in that read's callbacks, and also on every
     * emission of the grocery list.
     */
    private var loadingDialog: LoadingDialog? = null
    private lateinit var activityMainBinding: MainActivityBinding
    private var suggestionsAdapter: SuggestionsAdapter? = null
    /**
     * The six category adapters stay null until the first grocery emission creates them all
     * together; myBasketAdapter is created separately on the first basket emission.
     */
    private var eatablesAdapter: GroceryCategoryAdapter? = null
    private var kitchenAdapter: GroceryCategoryAdapter? = null
    private var householdAdapter: GroceryCategoryAdapter? = null
    private var personalCareAdapter: GroceryCategoryAdapter? = null
    private var travelAdapter: GroceryCategoryAdapter? = null
    private var myBasketAdapter: GroceryCategoryAdapter? = null
    private var othersAdapter: GroceryCategoryAdapter? = null
    /**
     * These alias the binding's recycler views. They are assigned in onCreate before any observer
     * can attach an adapter to them.
     */
    private lateinit var mRvEatables: RecyclerView
    private lateinit var mRvKitchenEssentials: RecyclerView
    private lateinit var mRvHousehold: RecyclerView
    private lateinit var mRvPersonalCare: RecyclerView
    private lateinit var mRvTravelEssentials: RecyclerView
    private lateinit var mRvMyBasket: RecyclerView
    private lateinit var mRvOthers: RecyclerView
    /**
     * The suggestion last picked in the add form. Save reuses it only while the typed name still
     * equals its name, and clearAddForm resets it to null.
     */
    private var selectedGrocery: Grocery? = null
    /**
     * The latest full list from the view model, null until the first emission. It is read for the
     * duplicate check on suggestions, for the empty check before clear-all, and for sending the
     * list.
     */
    private var groceries: List<Grocery>? = null
    private var selectedCategory: String? = null
    private var storageReference: StorageReference? = null
    private lateinit var itemAddGroceryBinding: ListEditBinding
    private var dialog: Dialog? = null
    /**
     * An item sent back from the basket re-expands its collapsed category only while that
     * category's adapter holds fewer than this many items.
     */
    private val maxAutoExpandItems = 20
    /**
     * Number of columns in each category grid. The basket and suggestion grids use their own
     * fields, which are also 3.
     */
    private val spanCount = 3
    private val basketSpanCount = 3
    private val suggestionsSpanCount = 3
    /**
     * Matched in onActivityResult to pick out the speech recognizer's result.
     * permissionRequestCode holds the same value 200 without clashing, because permission answers
     * arrive through onRequestPermissionsResult instead.
     */
    private val speechRequestCode = 200
    /**
     * Id of the menu item that is added in code outside production builds. onOptionsItemSelected
     * matches it to open the pro app.
     */
    private val goPremiumMenuId = 400
    private val shareMessage = "Hey, install List Now at: https://play.google.com/store/apps/details?id=com.evteza.free.italian.listNow"

    private val groceryViewModel: GroceryViewModel by viewModels()
    private val suggestionsViewModel: GrocerySuggestionsViewModel by viewModels()

    /**
     * Shared by reference with SuggestionsAdapter. It holds both GrocerySuggestions and native
     * ads, which is why its type is Any. Items are only ever appended, so once it is non-empty a
     * pull-to-refresh skips the Firebase reload.
     */
    private var suggestionsList: MutableList<Any> = ArrayList()
    private var isFirstLoad = true
    private val permissionRequestCode = 200
    /**
     * Where the native ad goes. When there are more than 9 suggestions it is inserted at index 9;
     * otherwise it is appended to the end.
     */
    private var adIndexs = 9
    private var adInterval = 10

    private val nativeAdUnitId: String by lazy {
        resources.getString(R.string.native_suggestion)
    }

    /**
     * Built on first use from loadAd. Each loaded native ad is added to suggestionsList, but the
     * adapter is not told here; onAction calls notifyDataSetChanged each time the add dialog
     * opens, which brings the ad into view.
     */
    private val adLoader: AdLoader by lazy {
        AdLoader.Builder(this, nativeAdUnitId).forNativeAd { nativeAd ->
            if (isDestroyed) {
                // An ad that arrives after the activity has been destroyed is released instead of
                // being stored.
                nativeAd.destroy()
            } else {
                // place the native ad among the suggestions
                if (suggestionsList.size > adIndexs) {
                    // For example, with 40 suggestions the ad becomes index 9, the tenth cell;
                    // with 6 suggestions it is appended as index 6.
                    suggestionsList.add(adIndexs, nativeAd)
                } else {
                    suggestionsList.add(nativeAd)
                }
                AppUtils.log("suggestions nativead : $nativeAd")
            }
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                AppUtils.log("native ad failed : ${error.message}")
            }
        }).build()
    }

    private val noInternetMessage = "Please check Internet"
    /**
     * Each header has an open flag, and every flag starts true (expanded). Only handleCategory
     * changes them: at once on expand, and 400 ms later on collapse.
     */
    private var eatablesOpen = true
    private var kitchenOpen = true
    private var householdOpen = true
    private var personalCareOpen = true
    private var travelOpen = true
    private var myBasketOpen = true
    private var othersOpen = true

    /**
     * Registered as a field because the activity result API needs registration before the activity
     * starts. A successful crop is only logged.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            AppUtils.log("cropped image : ${result.uriContent}")
        }
    }

    fun showClearAllDialog() {
        // A list of only the category tiles counts as empty here and gets the toast instead of the
        // dialog. A null list, before the first emission, still opens the dialog.
        if (groceries?.all { it.name.isEmpty() } == true) {
            AppUtils.showToast("Your list is empty", this)
            return
        }
        // Confirming clears every grocery through the view model; the groceries observer then
        // empties the grids and shows the empty layout.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.delete_title)
        builder.setMessage(R.string.delete_all)
        builder.setPositiveButton(
            R.string.yes
        ) { dialog, which -> groceryViewModel.clearAll() }
        builder.setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
        builder.create()
        builder.show()
    }

    /**
     * Collapses every category except the one named, by simulating a tap on each open header so
     * that handleCategory plays its collapse animation and flips the flag later. The basket row is
     * never tapped. For example, collapseAll("HOUSEHOLD") taps the eatables, kitchen, personal
     * care, travel and others rows, but only those whose flag is still true.
     */
    fun collapseAll(categoryType: String) {
        AppUtils.log("collapse $categoryType")
        if (!categoryType.contains("EATABLES")) {
            if (eatablesOpen) {
                activityMainBinding.eatablesRow.performClick()
            }
        }
        if (!categoryType.contains("KITCHEN_ESSENTIALS")) {
            if (kitchenOpen) {
                activityMainBinding.kitchenRow.performClick()
            }
        }
        if (!categoryType.contains("HOUSEHOLD")) {
            if (householdOpen) {
                activityMainBinding.householdRow.performClick()
            }
        }
        if (!categoryType.contains("PERSONAL_CARE")) {
            if (personalCareOpen) {
                activityMainBinding.personalCareRow.performClick()
            }
        }
        if (!categoryType.contains("TRAVEL_ESSENTIALS")) {
            if (travelOpen) {
                activityMainBinding.travelRow.performClick()
            }
        }
        if (!categoryType.contains("OTHERS")) {
            if (othersOpen) {
                activityMainBinding.othersRow.performClick()
            }
        }
    }

    /**
     * Opens the demo video link only when the network is up and at least one app resolves the view
     * intent. Otherwise nothing happens beyond the toast, and any exception is only logged.
     */
    fun openDemoVideo() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(noInternetMessage, this)
            return
        }
        try {
            val uri = Uri.parse(getString(R.string.demo_video_youtube_link))
            val intentYoutube = Intent(Intent.ACTION_VIEW, uri)
            val packageManager: PackageManager? = this.packageManager
            val list: List<ResolveInfo>? = packageManager?.queryIntentActivities(
                intentYoutube,
                0
            )
            if (list != null) { // verify if there is an application to open the link
                if (list.size > 0) {
                    startActivity(intentYoutube)
                }
            }
        } catch (anfe: Exception) {
            AppUtils.logError(anfe.message.toString())
        }
    }

    /**
     * Does work only while suggestionsList is empty, as on first launch with an empty local store,
     * or on a pull-to-refresh before anything has loaded. It starts two independent single reads:
     * the groceries node, whose items are stored locally and appended, and the Essentials node,
     * which is saved into AppUtils.essentials. Only the groceries read closes the swipe spinner
     * and the loading dialog.
     */
    fun loadSuggestionsFromFirebase() {
        if (suggestionsList.isEmpty()) {
            loadingDialog?.show(
                1,
                "Loading all groceries"
            )
            val reference = FirebaseDatabase.getInstance().reference
            val groceriesKey = resources.getString(R.string.groceriesKey)
            AppUtils.log("getAllFbSuggestions from groceriesKey: $groceriesKey")
            reference.child(groceriesKey)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // The GenericTypeIndicator keeps the generic list type at runtime so that
                        // Firebase can map the node's children into a list; null entries are
                        // skipped in setSuggestionsInLocalDb.
                        val list = snapshot.getValue(object :
                            GenericTypeIndicator<ArrayList<GrocerySuggestions?>>() {})
                        AppUtils.log("suggestions added : ${list?.size}")
                        if (list != null) {
                            // No ad is requested on this path, unlike the local-store path in
                            // onCreate.
                            setSuggestionsInLocalDb(list)
                        }
                        loadingDialog?.dismiss()
                        findViewById<SwipeRefreshLayout>(R.id.swipe_get_suggestions).isRefreshing =
                            false
                    }

                    override fun onCancelled(error: DatabaseError) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe_get_suggestions).isRefreshing =
                            false
                        loadingDialog?.dismiss()
                        AppUtils.log(error.message)
                    }
                })
            reference.child("Essentials")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // A missing node gives null here, which is stored as it is.
                        AppUtils.essentials = snapshot.getValue(Essentials::class.java)
                    }

                    override fun onCancelled(error: DatabaseError) {
                        AppUtils.log(error.message)
                    }
                })
        } else {
            // With suggestions already present, a refresh only stops the spinner.
            findViewById<SwipeRefreshLayout>(R.id.swipe_get_suggestions).isRefreshing =
                false
            AppUtils.log("loaded")
        }
    }

    /**
     * Writes each non-null suggestion to the local store and appends it to the adapter's list in
     * the same order. An exception ends the loop, and the items already handled stay in both
     * places.
     */
    private fun setSuggestionsInLocalDb(list: ArrayList<GrocerySuggestions?>) {
        try {
            AppUtils.log("grocerySuggestionsFromFb insertion started ${list.size}")
            for (suggestions in list) {
                if (suggestions != null) {
                    suggestionsViewModel.insertSuggestion(suggestions)
                    suggestionsList.add(suggestions)
                }
            }
        } catch (e: Exception) {
            AppUtils.logError("setSuggestionsInLocalDb ${e.message}")
        }
    }

    /**
     * Reads a sharedListKey query parameter from the given intent's data, or from the launch
     * intent's data when the given intent has none. onCreate passes null, and onNewIntent passes
     * the new intent. For example, a link carrying sharedListKey=abc reads shared/abc once, and
     * the user is asked before that list replaces the current one.
     */
    fun handleSharedListIntent(intent: Intent?) {
        var appLinkData = intent?.data
        if (appLinkData == null) appLinkData = getIntent()?.data
        AppUtils.log("sharedListKey uri : $appLinkData")
        if (appLinkData != null) {
            val sharedListKey = appLinkData.getQueryParameter("sharedListKey")
            AppUtils.log("sharedListKey : $sharedListKey")
            if (sharedListKey != null) {
                loadingDialog?.show(
                    1,
                    getString(R.string.loading_shared_list)
                )
                FirebaseDatabase.getInstance().reference.child("shared").child(sharedListKey)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            loadingDialog?.dismiss()
                            val list = snapshot.getValue(object :
                                GenericTypeIndicator<List<Grocery>>() {})
                            AppUtils.log("sharedList gti: ${list?.size}")
                            // The read finishes asynchronously, so by then the activity may be
                            // closing, and a dialog cannot be shown for a finished activity.
                            if (isFinishing || isDestroyed) return
                            val builder = AlertDialog.Builder(this@MainActivity)
                            builder.setMessage("Replace your current list with the shared list?")
                            builder.setPositiveButton(
                                R.string.yes
                            ) { dialog, which ->
                                groceryViewModel.clearAll()
                                groceryViewModel.resetPrimaryKey()
                                if (list != null) {
                                    groceryViewModel.insertAll(list)
                                }
                            }
                            builder.setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
                            builder.show()
                        }

                        override fun onCancelled(error: DatabaseError) {
                            loadingDialog?.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Requests one native ad through AppUtils; the callback in adLoader decides where the ad goes
     * in the suggestions.
     */
    fun loadAd() {
        AppUtils.log("loadAds at $adIndexs")
        AppUtils.loadAd(adLoader)
    }

    /**
     * Replaces the adapter's items and redraws the whole grid. A null adapter makes the call do
     * nothing.
     */
    fun setAdapterItems(adapter: GroceryCategoryAdapter?, itemList: ArrayList<Grocery>?) {
        if (adapter != null) {
            adapter.setItems(itemList)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Counts the items not yet in the basket, then drops one unless the first item is in OTHERS.
     * For example, five eatables show "(4)" and five OTHERS items show "(5)". A final count of 0,
     * an empty list's too, clears the label instead of showing "(0)".
     */
    fun updateCategoryCount(list: List<Grocery>, tv: TextView) {
        var totalItemCounts = 0
        for (grocery in list) {
            if (!grocery.isAdded) {
                totalItemCounts++
            }
        }
        if (list.isNotEmpty()) {
            if (list[0].category != "OTHERS") {
                totalItemCounts--
            }
        }
        val count = "($totalItemCounts)"
        tv.text = if (totalItemCounts == 0) "" else count
    }

    /**
     * Opens the cropper only when camera, read-storage and write-storage permissions are all
     * granted. Otherwise it first explains, then on OK requests all three in one call, and the
     * answer comes back to onRequestPermissionsResult.
     */
    fun checkWritePermission() {
        val READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
        val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val CAMERA = Manifest.permission.CAMERA
        if ((ContextCompat.checkSelfPermission(this, CAMERA)
                    == PackageManager.PERMISSION_GRANTED)
            && ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            cropImage.launch(CropImageContractOptions(null, CropImageOptions(guidelines = CropImageView.Guidelines.ON)))
        } else {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(R.string.permission_title)
            alertDialog.setMessage(R.string.permission_body)
            alertDialog.setPositiveButton("OK") { dialog, which ->
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                    permissionRequestCode
                )
            }
            alertDialog.show()
        }
    }

    /**
     * Toggles one section, chosen by the header view's id. A collapse plays the animation, swaps
     * the arrow, and after 400 ms hides the list and flips the flag, so the animation is seen
     * first. An expand shows the list and flips the flag at once. For 400 ms after a collapse tap,
     * the flag still reads open.
     */
    fun handleCategory(v: View) {
        if (handler == null) {
            handler = Handler()
        }
        when (v.id) {
            R.id.rel_eatables -> if (eatablesOpen) {
                AppUtils.runAnimation(
                    activityMainBinding.rvEatablesGrocery,
                    R.anim.collapse_grocery,
                    this
                )
                activityMainBinding.eatablesArrow.setImageResource(R.drawable.ic_arrow_down)
                // hide the list once the collapse animation has run
                handler?.postDelayed({
                    // The flag is still true here, so !eatablesOpen passes false and hides the
                    // list before the flag turns false.
                    AppUtils.setVisibleOrGone(activityMainBinding.rvEatablesGrocery, !eatablesOpen)
                    eatablesOpen = !eatablesOpen
                }, 400)
            } else {
                AppUtils.log("expand")
                AppUtils.runAnimation(
                    activityMainBinding.rvEatablesGrocery,
                    R.anim.expand_grocery,
                    this
                )
                activityMainBinding.eatablesArrow.setImageResource(R.drawable.ic_arrow_up)
                // The flag is false here, so the list is made visible and then the flag turns
                // true.
                AppUtils.setVisibleOrGone(activityMainBinding.rvEatablesGrocery, !eatablesOpen)
                eatablesOpen = !eatablesOpen
            }

            R.id.rel_household ->
                if (householdOpen) {
                    AppUtils.runAnimation(
                        activityMainBinding.rvHousehold,
                        R.anim.collapse_grocery,
                        this
                    )
                    activityMainBinding.householdArrow.setImageResource(R.drawable.ic_arrow_down)
                    handler?.postDelayed({
                        AppUtils.setVisibleOrGone(activityMainBinding.rvHousehold, !householdOpen)
                        householdOpen = !householdOpen
                    }, 400)
                } else {
                    AppUtils.log("expand")
                    AppUtils.runAnimation(
                        activityMainBinding.rvHousehold,
                        R.anim.expand_grocery,
                        this
                    )
                    activityMainBinding.householdArrow.setImageResource(R.drawable.ic_arrow_up)
                    AppUtils.setVisibleOrGone(activityMainBinding.rvHousehold, !householdOpen)
                    householdOpen = !householdOpen
                }


            R.id.rel_kitchen -> if (kitchenOpen) {
                AppUtils.runAnimation(
                    activityMainBinding.rvKitchenEssentials,
                    R.anim.collapse_grocery,
                    this
                )
                activityMainBinding.kitchenArrow.setImageResource(R.drawable.ic_arrow_down)
                handler?.postDelayed({
                    AppUtils.setVisibleOrGone(activityMainBinding.rvKitchenEssentials, !kitchenOpen)
                    kitchenOpen = !kitchenOpen
                }, 400)
            } else {
                AppUtils.log("expand")
                AppUtils.runAnimation(
                    activityMainBinding.rvKitchenEssentials,
                    R.anim.expand_grocery,
                    this
                )
                activityMainBinding.kitchenArrow.setImageResource(R.drawable.ic_arrow_up)
                AppUtils.setVisibleOrGone(activityMainBinding.rvKitchenEssentials, !kitchenOpen)
                kitchenOpen = !kitchenOpen
            }

            // The basket section toggles the same way. toggleBasketItem reaches it through a
            // simulated tap when an item is added while the basket is collapsed.
            R.id.rel_my_basket -> if (myBasketOpen) {
                AppUtils.runAnimation(
                    activityMainBinding.rvMyBasket, R.anim.collapse_grocery,
                    this
                )
                activityMainBinding.myBasketArrow.setImageResource(R.drawable.ic_arrow_down)
                handler?.postDelayed({
                    AppUtils.setVisibleOrGone(activityMainBinding.rvMyBasket, !myBasketOpen)
                    myBasketOpen = !myBasketOpen
                }, 400)
            } else {
                AppUtils.log("expand")
                AppUtils.runAnimation(
                    activityMainBinding.rvMyBasket, R.anim.expand_grocery,
                    this
                )
                activityMainBinding.myBasketArrow.setImageResource(R.drawable.ic_arrow_up)
                AppUtils.setVisibleOrGone(activityMainBinding.rvMyBasket, !myBasketOpen)
                myBasketOpen = !myBasketOpen
            }

            R.id.rel_others -> if (othersOpen) {
                AppUtils.runAnimation(
                    activityMainBinding.rvOthers, R.anim.collapse_grocery,
                    this
                )
                activityMainBinding.othersArrow.setImageResource(R.drawable.ic_arrow_down)
                handler?.postDelayed({
                    AppUtils.setVisibleOrGone(activityMainBinding.rvOthers, !othersOpen)
                    othersOpen = !othersOpen
                }, 400)
            } else {
                AppUtils.log("expand")
                AppUtils.runAnimation(activityMainBinding.rvOthers, R.anim.expand_grocery, this)
                activityMainBinding.othersArrow.setImageResource(R.drawable.ic_arrow_up)
                AppUtils.setVisibleOrGone(activityMainBinding.rvOthers, !othersOpen)
                othersOpen = !othersOpen
            }
            R.id.rel_personal_care ->
                if (personalCareOpen) {
                    AppUtils.runAnimation(
                        activityMainBinding.rvPersonalCare,
                        R.anim.collapse_grocery,
                        this
                    )
                    activityMainBinding.personalCareArrow.setImageResource(R.drawable.ic_arrow_down)
                    handler?.postDelayed({
                        AppUtils.setVisibleOrGone(activityMainBinding.rvPersonalCare, !personalCareOpen)
                        personalCareOpen = !personalCareOpen
                    }, 400)
                } else {
                    AppUtils.log("expand")
                    AppUtils.runAnimation(
                        activityMainBinding.rvPersonalCare,
                        R.anim.expand_grocery,
                        this
                    )
                    activityMainBinding.personalCareArrow.setImageResource(R.drawable.ic_arrow_up)
                    AppUtils.setVisibleOrGone(activityMainBinding.rvPersonalCare, !personalCareOpen)
                    personalCareOpen = !personalCareOpen
                }

            R.id.rel_travel_essentials -> if (travelOpen) {
                AppUtils.runAnimation(
                    activityMainBinding.rvTravelEssentials, R.anim.collapse_grocery,
                    this
                )
                activityMainBinding.travelArrow.setImageResource(R.drawable.ic_arrow_down)
                handler?.postDelayed({
                    AppUtils.setVisibleOrGone(activityMainBinding.rvTravelEssentials, !travelOpen)
                    travelOpen = !travelOpen
                }, 400)
            } else {
                AppUtils.log("expand")
                AppUtils.runAnimation(
                    activityMainBinding.rvTravelEssentials, R.anim.expand_grocery,
                    this
                )
                activityMainBinding.travelArrow.setImageResource(R.drawable.ic_arrow_up)
                AppUtils.setVisibleOrGone(activityMainBinding.rvTravelEssentials, !travelOpen)
                travelOpen = !travelOpen
            }

            else -> {}
        }


    }

    /**
     * Shows one grocery with delete and update buttons. OTHERS items whose image does not start
     * with "http" show the name's first letter, uppercased, in place of a picture; all other items
     * load their image. For example, an OTHERS item "milk" with an empty image shows "M".
     */
    override fun showUpdateDeleteDialog(grocery: Grocery) {
        val dialogBinding = DataBindingUtil.inflate<ItemUpdateDeleteDialogBinding>(
            LayoutInflater.from(this), R.layout.item_update_delete_dialog, null, false
        )
        val blnOtherCatImage =
            grocery.category == "OTHERS" && grocery.image.startsWith(
                "http"
            )
                .not()
        AppUtils.setVisibleOrGone(
            dialogBinding.tvFirstLetter,
            blnOtherCatImage
        )
        AppUtils.setVisibleOrGone(
            dialogBinding.ivDeleteGrocery,
            !blnOtherCatImage
        )
        if (blnOtherCatImage) {
            val firstLetter = grocery.name.substring(0, 1).uppercase(Locale.getDefault())
            dialogBinding.tvFirstLetter.text = firstLetter
        } else {
            AppUtils.loadImage(this, grocery.image, dialogBinding.ivDeleteGrocery)
        }
        val itemDialog = Dialog(this)
        itemDialog.setContentView(dialogBinding.root)
        itemDialog.show()
        // The quantity is shown in an editable field; Update writes the edited text back into this
        // same Grocery object before saving it.
        dialogBinding.tvDescription.setText(grocery.quantity)
        dialogBinding.btnDelete.setOnClickListener { view ->
            groceryViewModel.delete(grocery)
            itemDialog.dismiss()
        }
        dialogBinding.tvName.text = grocery.name
        dialogBinding.btnUpdate.setOnClickListener { v ->
            grocery.quantity = dialogBinding.tvDescription.text.toString()
            groceryViewModel.update(grocery)
            itemDialog.dismiss()
        }
    }

    /**
     * Flips the item into or out of the basket and saves it. Adding an item opens the basket if it
     * is collapsed. Removing an item names its category in the toast, reopens that category if it
     * is collapsed and holds fewer than 20 items, and then collapses every other category.
     */
    override fun toggleBasketItem(grocery: Grocery) {
        isFirstLoad = false
        grocery.isAdded = !grocery.isAdded
        groceryViewModel.update(grocery)
        if (!myBasketOpen && grocery.isAdded) {
            activityMainBinding.myBasketRow.performClick()
        }
        // Categories outside the five named ones fall back to the others string in the toast.
        val addedString = if (grocery.isAdded) getString(R.string.added_to_my_basket) else getString(
            R.string.added_back,
            when (grocery.category) {
                "PERSONAL_CARE" -> getString(R.string.personal_care)
                "HOUSEHOLD" -> getString(R.string.household)
                "KITCHEN_ESSENTIALS" -> getString(R.string.kitchen_essentials)
                "EATABLES" -> getString(R.string.eatables)
                "TRAVEL_ESSENTIALS" -> getString(R.string.travel_essentials)
                else -> getString(R.string.others)
            }
        )
        AppUtils.showToast(grocery.name + " " + addedString + " ", this)
        if (!grocery.isAdded) {
            // expand the item's category again when it is short enough
            when (grocery.category) {
                "OTHERS" -> if (!othersOpen && othersAdapter?.itemCount!! < maxAutoExpandItems) {
                    activityMainBinding.othersRow.performClick()
                }
                "TRAVEL_ESSENTIALS" -> if (!travelOpen && travelAdapter?.itemCount!! < maxAutoExpandItems) {
                    activityMainBinding.travelRow.performClick()
                }
                "PERSONAL_CARE" -> if (!personalCareOpen && personalCareAdapter?.itemCount!! < maxAutoExpandItems) {
                    activityMainBinding.personalCareRow.performClick()
                }
                "HOUSEHOLD" -> if (!householdOpen && householdAdapter?.itemCount!! < maxAutoExpandItems) {
                    activityMainBinding.householdRow.performClick()
                }
                "KITCHEN_ESSENTIALS" -> if (!kitchenOpen && kitchenAdapter?.itemCount!! < maxAutoExpandItems) {
                    activityMainBinding.kitchenRow.performClick()
                }
                "EATABLES" -> if (!eatablesOpen && eatablesAdapter?.itemCount!! < maxAutoExpandItems) {
                    activityMainBinding.eatablesRow.performClick()
                }
            }
            // Runs after the reopen tap. Because collapseAll skips the named category, the
            // category just reopened stays open.
            collapseAll(grocery.category)
        }
    }

    /**
     * Refuses a name that is already on the list, matched exactly, and shows its category with
     * underscores turned into spaces, so "PERSONAL_CARE" reads "PERSONAL CARE". Otherwise it
     * copies the suggestion into a new Grocery, fills the form, shows the quantity, save and image
     * views, and focuses quantity with the keyboard.
     */
    override fun onSuggestionSelected(grocerySuggestions: GrocerySuggestions) {
        val existingGrocery = groceries?.firstOrNull { it.name == grocerySuggestions.name }
        if (existingGrocery != null) {
            val errorMsg = getString(
                R.string.added_error,
                grocerySuggestions.name,
                grocerySuggestions.category.replace("_", " ")
            )
            AppUtils.showToast(errorMsg, this)
            return
        }
        selectedGrocery = Grocery(
            0, grocerySuggestions.name, grocerySuggestions.quantity, grocerySuggestions
                .image, grocerySuggestions.category, grocerySuggestions.isAdded
        )
        selectedCategory = selectedGrocery!!.category
        // Setting the name also triggers doAfterTextChanged, which shows the same views that
        // setAddViewsVisible shows below.
        itemAddGroceryBinding.name.setText(selectedGrocery!!.name)
        itemAddGroceryBinding.etGrocerQuantity.setText(selectedGrocery!!.quantity)
        AppUtils.loadImage(
            this,
            selectedGrocery!!.image, itemAddGroceryBinding.ivAddedGrocery
        )
        setAddViewsVisible(true)
        itemAddGroceryBinding.etGrocerQuantity.requestFocus()
        val imm = this
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }



    /**
     * Binds the layout and gives every grid its layout manager, then starts the observers. The
     * recycler aliases are set before any observer attaches adapters to them, and setUpAddForm
     * runs before the category events are observed, because onAction opens its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadingDialog = LoadingDialog(this)
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        activityMainBinding.viewModel = groceryViewModel
        activityMainBinding.lifecycleOwner = this
        mRvEatables = activityMainBinding.rvEatablesGrocery
        mRvKitchenEssentials = activityMainBinding.rvKitchenEssentials
        mRvHousehold = activityMainBinding.rvHousehold
        mRvPersonalCare = activityMainBinding.rvPersonalCare
        mRvTravelEssentials = activityMainBinding.rvTravelEssentials
        mRvMyBasket = activityMainBinding.rvMyBasket
        mRvOthers = activityMainBinding.rvOthers
        mRvEatables.layoutManager = GridLayoutManager(this, spanCount)
        mRvKitchenEssentials.layoutManager = GridLayoutManager(this, spanCount)
        mRvHousehold.layoutManager = GridLayoutManager(this, spanCount)
        mRvPersonalCare.layoutManager = GridLayoutManager(this, spanCount)
        mRvTravelEssentials.layoutManager = GridLayoutManager(this, spanCount)
        mRvOthers.layoutManager = GridLayoutManager(this, spanCount)
        mRvMyBasket.layoutManager = GridLayoutManager(this, basketSpanCount)

        // The sad-face frame animation runs inside the empty-list layout.
        activityMainBinding.emptyIcon.setBackgroundResource(R.drawable.animate_sad)
        (activityMainBinding.emptyIcon.background as AnimationDrawable).start()
        // Observed only once. An empty local store triggers the Firebase load; otherwise the
        // stored suggestions fill suggestionsList and one ad is requested.
        AppUtils.observeOnce(
            suggestionsViewModel.suggestions,
            this,
            Observer<List<GrocerySuggestions>> { suggestions ->
                if (suggestions.isNullOrEmpty()) {
                    loadSuggestionsFromFirebase()
                } else {
                    suggestionsList.addAll(suggestions)
                    loadAd()
                }
            })
        // Every emission rebuilds all six grids from the full list and keeps only the items not in
        // the basket. For example, three eatables with one of them added give the eatables adapter
        // two items.
        groceryViewModel.groceries.observe(this) { list: List<Grocery> ->
            AppUtils.log("groceries observe")
            groceries = list
            loadingDialog?.dismiss()
            // The adapters are created once, on the first emission, and reused after that.
            if (eatablesAdapter == null) {
                eatablesAdapter = GroceryCategoryAdapter(this, ArrayList(), "EATABLES", this)
                kitchenAdapter = GroceryCategoryAdapter(this, ArrayList(), "KITCHEN_ESSENTIALS", this)
                householdAdapter = GroceryCategoryAdapter(this, ArrayList(), "HOUSEHOLD", this)
                personalCareAdapter = GroceryCategoryAdapter(this, ArrayList(), "PERSONAL_CARE", this)
                travelAdapter = GroceryCategoryAdapter(this, ArrayList(), "TRAVEL_ESSENTIALS", this)
                othersAdapter = GroceryCategoryAdapter(this, ArrayList(), "OTHERS", this)
                mRvEatables.adapter = eatablesAdapter
                mRvKitchenEssentials.adapter = kitchenAdapter
                mRvHousehold.adapter = householdAdapter
                mRvPersonalCare.adapter = personalCareAdapter
                mRvTravelEssentials.adapter = travelAdapter
                mRvOthers.adapter = othersAdapter
            }
            val eatables =
                list.filter { it.category == "EATABLES" && !it.isAdded }
            val kitchenEssentials =
                list.filter { it.category == "KITCHEN_ESSENTIALS" && !it.isAdded }
            val household =
                list.filter { it.category == "HOUSEHOLD" && !it.isAdded }
            val personalCares =
                list.filter { it.category == "PERSONAL_CARE" && !it.isAdded }
            val travels =
                list.filter { it.category == "TRAVEL_ESSENTIALS" && !it.isAdded }
            val others = list.filter { it.category == "OTHERS" && !it.isAdded }

            setAdapterItems(eatablesAdapter, ArrayList(eatables))
            setAdapterItems(kitchenAdapter, ArrayList(kitchenEssentials))
            setAdapterItems(householdAdapter, ArrayList(household))
            setAdapterItems(personalCareAdapter, ArrayList(personalCares))
            setAdapterItems(travelAdapter, ArrayList(travels))
            setAdapterItems(othersAdapter, ArrayList(others))
            // The empty layout depends on the whole list, so a list that holds only basket items
            // still hides it.
            AppUtils.setVisibleOrGone(activityMainBinding.emptyListLayout, list.isEmpty())
            updateCategoryCount(eatables, activityMainBinding.eatablesCount)
            updateCategoryCount(kitchenEssentials, activityMainBinding.kitchenCount)
            updateCategoryCount(household, activityMainBinding.householdCount)
            updateCategoryCount(personalCares, activityMainBinding.personalCareCount)
            updateCategoryCount(travels, activityMainBinding.travelCount)
            updateCategoryCount(others, activityMainBinding.othersCount)
        }
        // The basket grid gets its items from a separate LiveData, not from filtering the full
        // list.
        groceryViewModel.basketItems.observe(this) { items: List<Grocery> ->
            if (myBasketAdapter == null) {
                myBasketAdapter = GroceryCategoryAdapter(this, ArrayList(), "MY_BASKET", this)
                mRvMyBasket.adapter = myBasketAdapter
            }
            setAdapterItems(myBasketAdapter, ArrayList(items))
        }
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_get_suggestions)
        // A pull-to-refresh reloads from Firebase only while no suggestions are held.
        refreshLayout.setOnRefreshListener { loadSuggestionsFromFirebase() }
        // The pro text is visible, and clickable, only outside production builds.
        AppUtils.setVisibleOrGone(activityMainBinding.goProText, !AppUtils.isProdEnvironment())
        if (!AppUtils.isProdEnvironment()) {
            activityMainBinding.goProText.setOnClickListener { view -> openProApp() }
        }
        storageReference = FirebaseStorage.getInstance().reference
        // Passing null makes it fall back to the launch intent's data.
        handleSharedListIntent(null)
        if ("freeItalianProd".lowercase(Locale.getDefault()).startsWith("test")) {
            AppUtils.log("test flavor")
        }
        setUpAddForm()
        // Action events posted through the binding's view model are routed to onAction.
        groceryViewModel.category.observe(this) { event -> onAction(event) }
    }

    /**
     * The five buttons and the long-pressed category rows, as the binding posts them.
     */
    private fun onAction(event: ActionEvent<String>) {
        when (event.type) {
            // First announces any ads added to suggestionsList since the last opening, then shows
            // the add form.
            ActionType.ADD, ActionType.MOSTLY_USED_SUGGESTIONS -> {
                suggestionsAdapter?.notifyDataSetChanged()
                dialog?.show()
            }
            ActionType.CHANGE_LANGUAGE -> ChangeLanguageFragment().show(supportFragmentManager, "language")
            ActionType.DELETE -> showClearAllDialog()
            ActionType.SHARE -> shareText(shareMessage)
            ActionType.DELETE_CATEGORY -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.delete_title)
                // Underscores in the category title are turned into spaces before it goes into the
                // message.
                builder.setMessage(getString(R.string.delete_category, AppUtils.categoryTitle(event.value, resources).replace("_", " ")))
                builder.setPositiveButton(R.string.yes) { dialog, which ->
                    if (event.value == "MY_BASKET") groceryViewModel.removeAllAdded() else groceryViewModel.deleteCategory(event.value)
                }
                builder.setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
                builder.show()
            }
        }
    }

    /**
     * The add form, shown in dialog: a picked suggestion or a typed (or spoken) name, saved with
     * its quantity; a typed name with no picked suggestion goes to OTHERS.
     */
    private fun setUpAddForm() {
        // Inflated without a parent because it becomes the dialog's content at the end of this
        // method.
        itemAddGroceryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_add_grocery, null, false)
        suggestionsAdapter = SuggestionsAdapter(suggestionsList, this)
        itemAddGroceryBinding.suggestionsList.layoutManager = GridLayoutManager(this, suggestionsSpanCount)
        itemAddGroceryBinding.suggestionsList.adapter = suggestionsAdapter
        setAddViewsVisible(false)
        // Typing shows the rest of the form, but clearing the text does not hide it again.
        itemAddGroceryBinding.name.doAfterTextChanged { text -> if (!text.isNullOrBlank()) setAddViewsVisible(true) }
        itemAddGroceryBinding.micIcon.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            try {
                // The first recognized phrase comes back in onActivityResult and is placed in the
                // name field.
                startActivityForResult(intent, speechRequestCode)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showToast(e.message.toString(), this)
            }
        }
        itemAddGroceryBinding.ivAddedGrocery.setOnClickListener { checkWritePermission() }
        itemAddGroceryBinding.clearIcon.setOnClickListener { clearAddForm() }
        itemAddGroceryBinding.closeIcon.setOnClickListener { dialog?.dismiss() }
        itemAddGroceryBinding.saveButton.setOnClickListener {
            val name = itemAddGroceryBinding.name.text.toString().trim()
            if (name.isNotEmpty()) {
                // A picked suggestion is used only if its name still equals the trimmed text. For
                // example, after picking Milk and changing the name to Milk 2L, the save creates a
                // new OTHERS item with no image.
                val picked = selectedGrocery?.takeIf { it.name == name }
                val grocery = picked ?: Grocery(0, name, "", "", "OTHERS", false)
                // The quantity field always wins, even over a suggestion's default quantity.
                grocery.quantity = itemAddGroceryBinding.etGrocerQuantity.text.toString()
                // A blank name saves nothing, and the dialog stays open.
                groceryViewModel.insert(grocery)
                clearAddForm()
                dialog?.dismiss()
            }
        }
        dialog = Dialog(this).apply { setContentView(itemAddGroceryBinding.root) }
    }

    /**
     * Resets the picked suggestion and both fields, and hides quantity, save and image. Setting
     * the name to empty fires doAfterTextChanged, but blank text does not show the views again.
     */
    private fun clearAddForm() {
        selectedGrocery = null
        itemAddGroceryBinding.name.setText("")
        itemAddGroceryBinding.etGrocerQuantity.setText("")
        setAddViewsVisible(false)
    }

    /**
     * Looks only at the first two answers, which are read and write storage in the order they were
     * requested. On success it runs checkWritePermission again, which checks all three before
     * cropping. Otherwise it toasts and opens this app's settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> if (grantResults.isNotEmpty() && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) && (
                        grantResults[1]
                        == PackageManager.PERMISSION_GRANTED)
            ) {
                checkWritePermission()
            } else {
                AppUtils.showLongToast(
                    " Please allow Storage & Camera Permission  to capture photos", this
                )
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                i.data = Uri.fromParts("package", packageName, null)
                startActivity(i)
            }
        }
    }

    /**
     * Opens a store page through a market URI, or toasts when no app can handle it.
     */
    fun openProApp() {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pro.listNow"))
        if (i.resolveActivity(packageManager) == null) {
            AppUtils.showLongToast("Error Occurred...", this)
        } else {
            startActivity(i)
        }
    }

    /**
     * Sends plain text through the system share sheet and does nothing when no app accepts it.
     */
    fun shareText(body: String) {
        val i = Intent()
        i.action = Intent.ACTION_SEND
        i.putExtra(Intent.EXTRA_TEXT, body)
        i.type = "text/plain"
        if (i.resolveActivity(packageManager) != null) startActivity(i)
    }

    /**
     * Shows or hides the quantity field, the save button and the image together; the name field
     * stays visible either way.
     */
    fun setAddViewsVisible(blnVisible: Boolean) {
        AppUtils.setVisibleOrGone(
            itemAddGroceryBinding.etGrocerQuantity, blnVisible
        )
        AppUtils.setVisibleOrGone(
            itemAddGroceryBinding.saveButton, blnVisible
        )
        AppUtils.setVisibleOrGone(
            itemAddGroceryBinding.ivAddedGrocery,
            blnVisible
        )
    }


    /**
     * Only the speech request is handled; a cancelled recognition leaves the name as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == speechRequestCode && resultCode == RESULT_OK &&
            (data != null)
        ) {
            val result = data.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )
            itemAddGroceryBinding.name.setText(result?.get(0))
        }
    }

    /**
     * Back finishes this activity and every activity below it in the task, instead of closing only
     * this one.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    /**
     * Opens CatalogActivity with the category type under the "category" extra.
     */
    override fun openCatalog(categoryType: String) {
        val intent = Intent(this, CatalogActivity::class.java)
        intent.putExtra("category", categoryType)
        startActivity(intent)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The go-premium item is added in code before the menu is inflated, and only outside
        // production builds.
        if (!AppUtils.isProdEnvironment()) menu.add(Menu.NONE, goPremiumMenuId, Menu.NONE, getString(R.string.go_premium))
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.home_menu, menu)

        // Search view
        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem?.actionView as SearchView
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        // Search filters only on submit; onQueryTextChange returns false without filtering, so
        // typing alone changes nothing.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // Each of the seven adapters, the basket included, filters with the same text.
                eatablesAdapter?.filter?.filter(s.toString())
                kitchenAdapter?.filter?.filter(s.toString())
                householdAdapter?.filter?.filter(s.toString())
                personalCareAdapter?.filter?.filter(s.toString())
                myBasketAdapter?.filter?.filter(s.toString())
                othersAdapter?.filter?.filter(s.toString())
                travelAdapter?.filter?.filter(s.toString())
                // Returning false lets the SearchView also run its default submit handling.
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                shareText(shareMessage)
            }
            R.id.action_send_list -> {
                // The uid is read from preferences named after the app_name string.
                val sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
                val sharedListKey = sharedPreferences.getString("uid", null)
                AppUtils.log("sharedListKey : $sharedListKey")

                loadingDialog?.show(1, null)
                // Items with empty names are left out of the shared copy. The stored uid is the
                // key under "shared", and without one nothing is written and the dialog closes.
                val list = groceries?.filterTo(ArrayList()) { it.name.isNotEmpty() }
                if (sharedListKey != null) {
                    // setValue replaces whatever was stored under the key, so each send overwrites
                    // the previous shared copy.
                    val task = FirebaseDatabase.getInstance().reference.child("shared")
                        .child(sharedListKey).setValue(list)
                    task.addOnSuccessListener {
                        loadingDialog?.dismiss()
                        AppUtils.log("shared list saved : $sharedListKey")
                    }
                    task.addOnFailureListener { e ->
                        loadingDialog?.dismiss()
                        AppUtils.logError(e.message.toString())
                    }
                } else {
                    loadingDialog?.dismiss()
                }
            }
            R.id.action_clear_all -> {
                showClearAllDialog()
            }
            R.id.action_rate_us -> {
                // Opens this app's store page through a market URI.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.evteza.free.italian.listNow")
                    )
                )
            }
            R.id.action_demo -> {
                openDemoVideo()
            }
            R.id.action_more_apps -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")
                    )
                )
            }
            R.id.action_write_to_us -> {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
                val send = Intent(Intent.ACTION_SENDTO)
                val uriText = "mailto:feedback@studio.example"
                send.data = Uri.parse(uriText)
                startActivity(Intent.createChooser(send, "Send feedback"))
            }

            goPremiumMenuId -> {
                openProApp()
            }
            else -> {}
        }
        // Every branch falls through to the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent?) {
        // A link opened while the activity is already running arrives here. The new intent is
        // passed in because getIntent still holds the original launch intent.
        handleSharedListIntent(intent)
        super.onNewIntent(intent)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }



}
