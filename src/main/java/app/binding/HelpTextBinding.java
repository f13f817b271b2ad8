/*
 * Abstract base for the help binding; its constructor forwards the binding component, root view
 * and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class HelpTextBinding extends ViewDataBinding {

    public HelpTextBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView helpText) {
        super(bindingComponent, root, localFieldCount);
    }
}
