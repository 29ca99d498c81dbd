package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bm.library.PhotoView;

/**
 * Views of activity_invoice_preview: the title bar's back button and the zoomable invoice image.
 */
public final class InvoicePreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final View backButton;
    public final PhotoView photoView;

    public InvoicePreviewBinding(LinearLayout root, View backButton, PhotoView photoView) {
        this.root = root;
        this.backButton = backButton;
        this.photoView = photoView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
