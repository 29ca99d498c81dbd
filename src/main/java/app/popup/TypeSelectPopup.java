package app.popup;

/**
 * The type selection popup's contract: the chosen type's text and its index in the list.
 */
public final class TypeSelectPopup {

    public interface Listener {
        void onTypeChanged(String item, int index);
    }
}
