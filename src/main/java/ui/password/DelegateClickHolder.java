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
 * The upgrade dialog shown once a new version's file is on the device. Its upgrade button goes
 * through clickListener (which installs the file), its cancel button dismisses it.
 */
public final class DelegateClickHolder extends Dialog {
    public static final int DEFAULT_FLAG = 0;

    public final Context context;
    public View.OnClickListener clickListener;

    public DelegateClickHolder(Context context) {
        super(context);
        this.context = context;
    }

    /** Shows the dialog for version; index is the update type, file the downloaded package. */
    public final void download(String index, String version, File file) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("发现新版本" + version + "，是否升级？");
        root.addView(message);
        Button upgrade = new Button(context);
        upgrade.setText("升级");
        Button cancel = new Button(context);
        cancel.setText("取消");
        root.addView(upgrade);
        root.addView(cancel);
        setContentView(root);
        this.clickListener = new MultiActionClickListener(this, file, 2);
        upgrade.setOnClickListener(new ActionClickListener2(this, -1));
        cancel.setOnClickListener(new ActivityClickListener(this, -1));
        show();
    }
}
