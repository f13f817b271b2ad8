/*
 * Full-screen dialog listing app variants in different languages as a two-column grid, where
 * tapping one opens its store page. onCreateView inflates the binding and must come before
 * onActivityCreated, which reads it to build a fixed list and attach an adapter with this fragment
 * as the selection listener. onStart stretches the dialog window, and onLanguageSelected sends a
 * view intent for the chosen item's URL, or shows a toast when no app can handle it.
 */
package app.language;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LanguageAdapter;

import app.binding.LanguageListBinding;

import com.evteza.free.italian.listNow.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.LanguageItem;

import ui.AppUtils;

public final class ChangeLanguageFragment extends DialogFragment implements LanguageAdapter.LanguageSelectListener {
    /**
     * Null until onCreateView runs, and replaced each time the view is created again.
     */
    public LanguageListBinding binding;
    /**
     * Number of grid columns used by the layout manager in onActivityCreated.
     */
    public final int spanCount = 2;
    /**
     * Each item's URL is this prefix followed by a package id.
     */
    public final String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Thirteen entries, built anew on each call and shown in this order; Arrays.asList gives a
        // fixed-size list, so adding or removing through it throws UnsupportedOperationException.
        List<LanguageItem> languageList = Arrays.asList(
                new LanguageItem("Lista de compras de comestible", "Spanish", R.drawable.ic_ln_spain_free, R.color.color_spain, storeUrlPrefix + "com.evteza.freeSpain.listNow"),
                new LanguageItem("قائمة تسوق البقالة", "Arabic", R.drawable.ic_ln_arb_free, R.color.color_arabic, storeUrlPrefix + "com.evteza.freeArabic.listNow"),
                new LanguageItem("Boodschappenlijstje", "Dutch", R.drawable.ic_ln_dutch_free, R.color.color_dutch, storeUrlPrefix + "com.evteza.freeDutch.listNow"),
                new LanguageItem("Liste d'épicerie", "French", R.drawable.ic_ln_french_free, R.color.color_french, storeUrlPrefix + "com.evteza.freeFrench.listNow"),
                new LanguageItem("Daftar Belanja Bahan Makanan", "Indonesia", R.drawable.ic_ln_indonesia_free, R.color.color_indonesia, storeUrlPrefix + "com.evteza.freeIndonesia.listNow"),
                new LanguageItem("食料品の買い物リスト", "Japanese", R.drawable.ic_ln_jap_free, R.color.color_jap, storeUrlPrefix + "com.evteza.freeJapan.listNow"),
                new LanguageItem("식료품 쇼핑 목록", "Korean", R.drawable.ic_ln_kor_free, R.color.color_kor, storeUrlPrefix + "com.evteza.freeKorea.listNow"),
                new LanguageItem("Lista de cumpărături", "Romanian", R.drawable.ic_ln_romania_free, R.color.color_romania, storeUrlPrefix + "com.evteza.freeRomania.listNow"),
                new LanguageItem("Список покупок бакалеи", "Russian", R.drawable.ic_ln_russia_free, R.color.color_russian, storeUrlPrefix + "com.evteza.freeRussia.listNow"),
                new LanguageItem("List Now", "English", R.drawable.ic_ln_eng_free, R.color.color_eng, storeUrlPrefix + "com.evteza.free.listNow"),
                new LanguageItem("List Now", "German", R.drawable.ic_ln_german_free, R.color.color_german, storeUrlPrefix + "com.evteza.free.german.listNow"),
                new LanguageItem("List Now", "English", R.drawable.ic_ln_italian_free, R.color.color_italian, storeUrlPrefix + "com.evteza.free.italian.listNow"),
                new LanguageItem("List Now", "English", R.drawable.ic_ln_chinese_free, R.color.color_chinese, storeUrlPrefix + "com.evteza.freeChinese.listNow"));

        LanguageListBinding languageListBinding = binding;
        // binding is only set in onCreateView; without it the call ends with an
        // UninitializedPropertyAccessException.
        if (languageListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = languageListBinding.languageList;
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        Context context = requireActivity();
        LanguageAdapter languageAdapter = new LanguageAdapter(languageList, context);
        // Without this assignment, taps on an item would never reach onLanguageSelected.
        languageAdapter.listener = this;
        recyclerView.setAdapter(languageAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        // Tells the RecyclerView that item changes do not change its own size, so it can skip some
        // layout passes.
        recyclerView.setHasFixedSize(true);
        // The superclass call comes last, after the grid is fully wired.
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false inflates without attaching to container; the returned root becomes the
        // fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_language, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and the window is
        // then left as it is.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // The dialog fills the screen in both directions. With no window, nothing is resized.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onLanguageSelected(LanguageItem languageItem) {
        // Uri.parse does not check the string, so a bad URL is only found when an activity tries
        // to resolve it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(languageItem.url));
        // resolveActivity returns null when no installed app can view the URL, and the toast
        // shows.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // Throws IllegalStateException when the fragment is not attached to an activity.
            startActivity(intent);
        } else {
            // Also requires the fragment to be attached, since requireContext throws otherwise.
            AppUtils.showToast("Error Occurred...", requireContext());
        }
    }
}
