package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/**
 * Views of activity_about: version, the update button with its download progress, and the entry
 * that uninstalls the old app variant (tvCheckUpdate).
 */
public final class AboutBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final TextView tvVersion;
    public final Button updateButton;
    public final ProgressBar progressBar;
    public final TextView tvCheckUpdate;

    public AboutBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.btn_ic_left);
        tvVersion = root.findViewById(R.id.tv_version);
        updateButton = root.findViewById(R.id.bt_update);
        progressBar = root.findViewById(R.id.progress_bar);
        tvCheckUpdate = root.findViewById(R.id.tv_check_update);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
