package androidx.databinding;

/**
 * The app's binding component, which the binding compiler would write; the app's layouts use no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
