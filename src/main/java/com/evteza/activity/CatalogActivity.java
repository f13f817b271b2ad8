/*
 * Shows a grid of sub-catalogs for the category named in the "category" intent extra, and opens
 * SelectGroceryActivity for the one tapped. onCreate maps the category string to a fixed list of
 * CatalogItem entries (name, numeric id, icon), wraps it in a CatalogAdapter shown in a two-column
 * grid, and registers this activity as the adapter's click listener. When
 * AppUtils.isProdEnvironment() is false it also initializes Mobile Ads. The AdLoader and its ad
 * unit ID are built lazily on first use, and loadAds passes that loader to AppUtils.loadAd.
 * onDestroy releases any NativeAd objects found among the adapter's items.
 */
package com.evteza.activity;

import adapters.CatalogAdapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evteza.free.italian.listNow.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import listeners.CatalogSpanSizeLookup;
import listeners.NativeAdListener;
import listeners.NativeAdLoadedListener;

import model.CatalogItem;

import app.core.CatalogLogger;

import ui.AppUtils;

public final class CatalogActivity extends AppCompatActivity implements CatalogAdapter.ItemClickListener {
    /**
     * This is assigned in the static block rather than in the declaration, so it is not a
     * compile-time constant and is read at run time.
     */
    public static final int DEFAULT_FLAG;
    /**
     * The string resource is read only on the first getValue() and then cached, so getResources()
     * is not called while the activity object is still being constructed.
     */
    public final Lazy nativeCatalogName = LazyKt.lazy(new NativeCatalogNameProvider());
    /**
     * This stays null when the intent carries no "category" extra or carries a null one, which is
     * why onCreate and onDestroy check it before use.
     */
    public CatalogAdapter adapter;
    public final int pageSize = 5;
    /**
     * The value starts at pageSize - 1, that is 4. The field is public and not final, so code
     * outside this class can change it.
     */
    public int adLoadAttempt = pageSize - 1;
    /**
     * Kotlin's default lazy is synchronized, so AdLoaderInitializer runs once and every caller
     * gets the same AdLoader.
     */
    public final Lazy adLoader = LazyKt.lazy(new AdLoaderInitializer());

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through the back-press dispatcher, so it acts exactly like system
        // back, including any callbacks registered there.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * The first call creates the lazy AdLoader, and with it the ad unit ID. Later calls hand the
     * same loader to AppUtils.loadAd again.
     */
    public final void loadAds() {
        AdLoader loader = (AdLoader) adLoader.getValue();
        AppUtils.loadAd(loader);
    }

    @Override
    public void onItemClick(CatalogItem catalogItem) {
        // The extra keys must match what SelectGroceryActivity looks up. For example, tapping the
        // only travel entry sends catalogId 55.
        Intent intent = new Intent(this, SelectGroceryActivity.class);
        intent.putExtra("catalogIdName", catalogItem.name);
        intent.putExtra("catalogId", catalogItem.id);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);

        // The list, ad setup, logging and title all run only when the extra exists. The up arrow
        // further down is enabled either way.
        if (getIntent().hasExtra("category")) {
            String category = getIntent().getStringExtra("category");
            // A null value skips the list but still reaches logCategory and the title code below.
            if (category != null) {
                List arrayList = new ArrayList();
                // A switch on a null String throws NullPointerException, which is why the null
                // check comes first. The match is exact and case-sensitive. Any other value hits
                // no case, so the list stays empty and the grid shows no cells. Items appear in
                // the order they are added, not in id order.
                switch (category) {
                    // Ten entries are added here, with ids 16, 29 and 31 to 38.
                    case "KITCHEN_ESSENTIALS":
                        String string = getString(R.string.kitchen_appliances);
                        arrayList.add(new CatalogItem(string, 16, R.drawable.ic_kitchen_appliances));
                        String string2 = getString(R.string.kitchen_needs);
                        arrayList.add(new CatalogItem(string2, 29, R.drawable.ic_kitchen_needs));
                        String string3 = getString(R.string.cookwares);
                        arrayList.add(new CatalogItem(string3, 31, R.drawable.ic_cookwares));
                        String string4 = getString(R.string.kitchen_linen);
                        arrayList.add(new CatalogItem(string4, 32, R.drawable.ic_kitchen_linen));
                        String string5 = getString(R.string.food_storage);
                        arrayList.add(new CatalogItem(string5, 33, R.drawable.ic_food_storage));
                        String string6 = getString(R.string.cleaning);
                        arrayList.add(new CatalogItem(string6, 34, R.drawable.ic_cleaning));
                        String string7 = getString(R.string.organizers);
                        arrayList.add(new CatalogItem(string7, 35, R.drawable.ic_organizer));
                        String string8 = getString(R.string.bakeware);
                        arrayList.add(new CatalogItem(string8, 36, R.drawable.ic_bakeware));
                        String string9 = getString(R.string.thermoware);
                        arrayList.add(new CatalogItem(string9, 37, R.drawable.ic_thermoware));
                        String string10 = getString(R.string.spoons);
                        arrayList.add(new CatalogItem(string10, 38, R.drawable.ic_spoon));
                        break;
                    // Sixteen food entries are added here, with ids from 2 to 28 and gaps between
                    // them.
                    case "EATABLES":
                        String string11 = getString(R.string.alcoholic_drinks);
                        arrayList.add(new CatalogItem(string11, 2, R.drawable.ic_alcohol_drinks));
                        String string12 = getString(R.string.bakery);
                        arrayList.add(new CatalogItem(string12, 3, R.drawable.ic_bakery));
                        String string13 = getString(R.string.beverages);
                        arrayList.add(new CatalogItem(string13, 4, R.drawable.ic_beverages));
                        String string14 = getString(R.string.canned_foods);
                        arrayList.add(new CatalogItem(string14, 5, R.drawable.ic_canned_food));
                        String string15 = getString(R.string.tea_n_coffee);
                        arrayList.add(new CatalogItem(string15, 8, R.drawable.ic_tea_coffee));
                        String string16 = getString(R.string.dairy_products);
                        arrayList.add(new CatalogItem(string16, 10, R.drawable.ic_dairy));
                        String string17 = getString(R.string.diet_foods);
                        arrayList.add(new CatalogItem(string17, 11, R.drawable.ic_diet_food));
                        String string18 = getString(R.string.fish_and_seafood);
                        arrayList.add(new CatalogItem(string18, 13, R.drawable.ic_seafood));
                        String string19 = getString(R.string.frozen_foods);
                        arrayList.add(new CatalogItem(string19, 14, R.drawable.ic_frozen));
                        String string20 = getString(R.string.grains_n_pasta);
                        arrayList.add(new CatalogItem(string20, 15, R.drawable.ic_grains_pasta));
                        String string21 = getString(R.string.meat_and_poultry);
                        arrayList.add(new CatalogItem(string21, 19, R.drawable.ic_meat_poultry));
                        String string22 = getString(R.string.preserves);
                        arrayList.add(new CatalogItem(string22, 24, R.drawable.ic_preserves));
                        String string23 = getString(R.string.ready_meals);
                        arrayList.add(new CatalogItem(string23, 25, R.drawable.ic_ready_meals));
                        String string24 = getString(R.string.snacks);
                        arrayList.add(new CatalogItem(string24, 26, R.drawable.ic_snacks));
                        String string25 = getString(R.string.spices_n_condiments);
                        arrayList.add(new CatalogItem(string25, 27, R.drawable.ic_spices));
                        String string26 = getString(R.string.produce);
                        arrayList.add(new CatalogItem(string26, 28, R.drawable.ic_produce));
                        break;
                    // Thirteen entries are added here. Id 30 comes second and id 22 comes last, so
                    // the on-screen order follows this code rather than the ids.
                    case "HOUSEHOLD":
                        String string27 = getString(R.string.car_care_products);
                        arrayList.add(new CatalogItem(string27, 6, R.drawable.ic_car_care));
                        String string28 = getString(R.string.daily_needs);
                        arrayList.add(new CatalogItem(string28, 30, R.drawable.ic_daily_needs));
                        String string29 = getString(R.string.clothes);
                        arrayList.add(new CatalogItem(string29, 7, R.drawable.ic_clothes));
                        String string30 = getString(R.string.electrical_products);
                        arrayList.add(new CatalogItem(string30, 12, R.drawable.ic_electrical_products));
                        String string31 = getString(R.string.office_supplies);
                        arrayList.add(new CatalogItem(string31, 20, R.drawable.ic_office_supplies));
                        String string32 = getString(R.string.house_cleaning_products);
                        arrayList.add(new CatalogItem(string32, 18, R.drawable.ic_house_cleaning));
                        String string33 = getString(R.string.decor);
                        arrayList.add(new CatalogItem(string33, 39, R.drawable.ic_decor));
                        String string34 = getString(R.string.bedding);
                        arrayList.add(new CatalogItem(string34, 40, R.drawable.ic_bedding));
                        String string35 = getString(R.string.curtains);
                        arrayList.add(new CatalogItem(string35, 41, R.drawable.ic_curtains));
                        String string36 = getString(R.string.bath_linen);
                        arrayList.add(new CatalogItem(string36, 42, R.drawable.ic_bath_linen));
                        String string37 = getString(R.string.bath_accessories);
                        arrayList.add(new CatalogItem(string37, 43, R.drawable.ic_bath_accessories));
                        String string38 = getString(R.string.mats_n_rugs);
                        arrayList.add(new CatalogItem(string38, 44, R.drawable.ic_mats_and_rugs));
                        String string39 = getString(R.string.pet_supplies);
                        arrayList.add(new CatalogItem(string39, 22, R.drawable.ic_pet_supplies));
                        break;
                    // Thirteen entries are added here. Baby products, id 1, comes fourth, after
                    // ids 9, 21 and 23.
                    case "PERSONAL_CARE":
                        String string40 = getString(R.string.cosmetics);
                        arrayList.add(new CatalogItem(string40, 9, R.drawable.ic_cosmetics));
                        String string41 = getString(R.string.personal_hygiene);
                        arrayList.add(new CatalogItem(string41, 21, R.drawable.ic_personal_hygiene));
                        String string42 = getString(R.string.pharmacy);
                        arrayList.add(new CatalogItem(string42, 23, R.drawable.ic_pharmacy));
                        String string43 = getString(R.string.baby_products);
                        arrayList.add(new CatalogItem(string43, 1, R.drawable.ic_baby));
                        String string44 = getString(R.string.women_care);
                        arrayList.add(new CatalogItem(string44, 45, R.drawable.ic_women_care));
                        String string45 = getString(R.string.oral_hygiene);
                        arrayList.add(new CatalogItem(string45, 46, R.drawable.ic_oral_hygiene));
                        String string46 = getString(R.string.daily_care);
                        arrayList.add(new CatalogItem(string46, 47, R.drawable.ic_daily_care));
                        String string47 = getString(R.string.men_care);
                        arrayList.add(new CatalogItem(string47, 48, R.drawable.ic_men_care));
                        String string48 = getString(R.string.hair_Care);
                        arrayList.add(new CatalogItem(string48, 49, R.drawable.ic_hair_care));
                        String string49 = getString(R.string.hands_and_feet);
                        arrayList.add(new CatalogItem(string49, 50, R.drawable.ic_hands_and_feet));
                        String string50 = getString(R.string.body);
                        arrayList.add(new CatalogItem(string50, 51, R.drawable.ic_body));
                        String string51 = getString(R.string.eye_care);
                        arrayList.add(new CatalogItem(string51, 52, R.drawable.ic_eye_care));
                        String string52 = getString(R.string.gym);
                        arrayList.add(new CatalogItem(string52, 53, R.drawable.ic_gym));
                        break;
                    // Only one entry is added, id 55, so this category shows a grid with a single
                    // cell.
                    case "TRAVEL_ESSENTIALS":
                        String string53 = getString(R.string.pocket);
                        arrayList.add(new CatalogItem(string53, 55, R.drawable.ic_pocket));
                        break;
                }
                // An empty arrayList from an unknown category still gives a valid empty list, so
                // an adapter is created for every non-null category.
                List list = CollectionsKt.toList(arrayList);
                adapter = new CatalogAdapter(list);
                ((RecyclerView) findViewById(R.id.rv_catalog)).setAdapter(adapter);
                ((RecyclerView) findViewById(R.id.rv_catalog)).setHasFixedSize(true);
                ((RecyclerView) findViewById(R.id.rv_catalog)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
                ((RecyclerView) findViewById(R.id.rv_catalog)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                // The same view is looked up once more and given a two-column GridLayoutManager.
                // CatalogSpanSizeLookup decides, for each position, whether it takes one or both
                // columns.
                RecyclerView view = findViewById(R.id.rv_catalog);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                layoutManager.setSpanSizeLookup(new CatalogSpanSizeLookup(this));
                view.setLayoutManager(layoutManager);
                // The adapter was assigned just above, so this check passes. From then on the
                // adapter reports taps to onItemClick.
                CatalogAdapter catalogAdapter = adapter;
                if (catalogAdapter != null) {
                    catalogAdapter.itemClickListener = this;
                }
                // Mobile Ads is initialized only in non-production builds. NativeAdListener, built
                // with this activity, is passed as the initialization-complete listener.
                if (!AppUtils.isProdEnvironment()) {
                    MobileAds.initialize(this, new NativeAdListener(this));
                }
            }
            // This runs even when category is null, and in that case logCategory and categoryTitle
            // both receive null.
            CatalogLogger.logCategory(category);
            Resources resources = getResources();
            // Every underscore becomes a space, so a returned title such as "TRAVEL_ESSENTIALS" is
            // shown as "TRAVEL ESSENTIALS".
            String replace = AppUtils.categoryTitle(category, resources).replace("_", " ");
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // replace is already a non-null String, so valueOf returns it unchanged.
                String str = String.valueOf(replace);
                actionBar.setTitle(str);
            }
        }
        // Up navigation is enabled whether or not a category was given, as long as the theme
        // supplies an action bar. Taps on it arrive in onSupportNavigateUp.
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Same condition as the ad request in onCreate. Each native ad among the adapter's items is
        // destroyed before super.onDestroy().
        if (!AppUtils.isProdEnvironment()) {
            // When onCreate never received a category, adapter is null here and nothing is
            // released.
            CatalogAdapter catalogAdapter = adapter;
            if (catalogAdapter != null) {
                // items is a raw Iterable. The instanceof test below picks out NativeAd entries
                // and skips everything else, such as CatalogItem objects.
                Iterable iterable = catalogAdapter.items;
                if (iterable != null) {
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (next instanceof NativeAd)
                            ((NativeAd) next).destroy();
                    }
                }
            }
        }
        super.onDestroy();
    }

    /**
     * This is the zero-argument initializer for the adLoader lazy, and super(0) declares its
     * arity. invoke builds an AdLoader for the ad unit ID from nativeCatalogName. Each loaded
     * native ad goes to NativeAdLoadedListener, and ad lifecycle events go to
     * CheckEpAdListenerOne.
     */
    class AdLoaderInitializer extends Lambda<Object> implements Function0<Object> {
        @Override
        public Object invoke() {
            CatalogActivity activity = CatalogActivity.this;
            // Reading this lazy here resolves the ad unit ID the first time the loader is needed.
            String catalogName = (String) activity.nativeCatalogName.getValue();
            NativeAdLoadedListener onNativeAdLoadedListener = new NativeAdLoadedListener(activity);
            CheckEpAdListenerOne checkEpAdListenerOne = new CheckEpAdListenerOne();
            return new AdLoader.Builder(activity, catalogName)
                    .forNativeAd(onNativeAdLoadedListener)
                    .withAdListener(checkEpAdListenerOne)
                    .build();
        }

        public AdLoaderInitializer() {
            super(0);
        }
    }

    /**
     * This initializer backs nativeCatalogName. The lazy calls invoke once, and by then the
     * activity can return its resources.
     */
    class NativeCatalogNameProvider extends Lambda<Object> implements Function0<Object> {
        @Override
        public final Object invoke() {
            return CatalogActivity.this.getResources().getString(R.string.native_catalog);
        }

        public NativeCatalogNameProvider() {
            super(0);
        }
    }
}
