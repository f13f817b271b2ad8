/*
 * Maps a layout id and its inflated root view to the binding class for that layout. getDataBinder
 * first turns the root's tag into a layout id with getLayoutId and requires it to equal the
 * requested layout. Only then does it build the matching binding. Both methods list the same seven
 * layouts, each tagged "layout/<name>_0". Roots made of several views, and names for BR ids, get
 * null.
 */
package androidx.databinding;

import android.view.View;

import com.evteza.free.italian.listNow.R;

import app.binding.AddedItemBinding;
import app.binding.GrocerySelectionBinding;
import app.binding.HelpBinding;
import app.binding.ItemUpdateDeleteDialogBindingImpl;
import app.binding.LanguageDialogBinding;
import app.binding.ListEditBindingImpl;
import app.binding.MainActivityBindingImpl;

/**
 * The app's mapper, which DataBindingUtil loads: the binding of each layout, found by the tag that
 * the layout's root carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A root with no tag did not come from a binding layout, so no binding class can be
        // picked.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, a root tagged "layout/item_added_0" but requested as activity_main maps to
        // R.layout.item_added, does not match, and throws. An unknown tag maps to 0, which equals
        // no resource id.
        if (layoutId != getLayoutId(tag.toString())) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_main) {
            return new MainActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.item_add_grocery) {
            return new ListEditBindingImpl(component, view);
        } else if (layoutId == R.layout.item_update_delete_dialog) {
            return new ItemUpdateDeleteDialogBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_change_language) {
            return new LanguageDialogBinding(component, view);
        } else if (layoutId == R.layout.activity_help) {
            return new HelpBinding(component, view);
        } else if (layoutId == R.layout.activity_select_grocery) {
            return new GrocerySelectionBinding(component, view);
        } else if (layoutId == R.layout.item_added) {
            return new AddedItemBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts whose root is several views are not mapped, so the result is always null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/item_add_grocery_0":
                return R.layout.item_add_grocery;
            case "layout/item_update_delete_dialog_0":
                return R.layout.item_update_delete_dialog;
            case "layout/fragment_change_language_0":
                return R.layout.fragment_change_language;
            case "layout/activity_help_0":
                return R.layout.activity_help;
            case "layout/activity_select_grocery_0":
                return R.layout.activity_select_grocery;
            case "layout/item_added_0":
                return R.layout.item_added;
            default:
                // An unknown tag gives 0, which makes the tag check in getDataBinder fail.
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR id has a name here.
        return null;
    }
}
