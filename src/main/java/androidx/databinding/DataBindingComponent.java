package androidx.databinding;

/**
 * The component interface that the data binding compiler normally generates. This app binds no
 * custom adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
