/*
 * Abstract base for one-label layouts such as AddedItemBinding. It stores the given TextView in
 * label and forwards the other arguments to ViewDataBinding's constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    public TextItemBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
