/*
 * Abstract base for the language dialog binding. Its constructor passes the component, root and
 * local field count to ViewDataBinding and exposes the RecyclerView as the final field
 * languageList.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView languageList;

    public LanguageListBinding(Object bindingComponent, View root, int localFieldCount,
        RecyclerView languageList, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.languageList = languageList;
    }
}
