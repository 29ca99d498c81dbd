package ui.password;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.goods.MultiActionClickListener;

/**
 * The upgrade offer: shows the new version and installs the downloaded file on "upgrade"
 * (MultiActionClickListener mode 2, reached through clickListener); "cancel" dismisses it.
 */
public final class DelegateClickHolder extends Dialog {
    public static final int DEFAULT_FLAG = 0;
    public final Context context;
    public View.OnClickListener clickListener;
    public TextView messageView;
    public Button upgradeButton;
    public Button cancelButton;

    public DelegateClickHolder(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        upgradeButton = new Button(context);
        upgradeButton.setText("立即升级");
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        root.addView(messageView);
        root.addView(upgradeButton);
        root.addView(cancelButton);
        setContentView(root);
        setTitle("升级提示");
    }

    /** Offers the update of the given type and version, kept in file. */
    public final void download(String updateType, String version, File file) {
        messageView.setText("发现新版本：" + version);
        clickListener = new MultiActionClickListener(this, file, 2);
        upgradeButton.setOnClickListener(new ActionClickListener2(this, 21));
        cancelButton.setOnClickListener(new ActivityClickListener(this, 19));
        show();
    }
}
