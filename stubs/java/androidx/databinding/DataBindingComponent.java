// Stand-in for the interface that the data binding compiler generates for the app
// (androidx.databinding.DataBindingComponent). The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
