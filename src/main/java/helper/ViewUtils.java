package helper;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * Looks for the id among the root's descendants (not the root itself); null when absent or the
     * root is not a ViewGroup.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
