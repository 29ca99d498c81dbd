package binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

/**
 * View binding of activity_account_login: a RelativeLayout root and the views LoginActivity looks
 * up, in the order it passes them.
 */
public final class AccountLoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout btnIcLeft;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox logCheck;
    @NonNull
    public final CheckBox netCheck;
    @NonNull
    public final PwEditText passwordEdit;
    @NonNull
    public final AccountEditText accountEdit;
    @NonNull
    public final FrameLayout headLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView forgetPasswordText;
    @NonNull
    public final TextView registerAccountText;
    @NonNull
    public final TextView titleText;

    public AccountLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnIcLeft,
            @NonNull Button btnLogin, @NonNull CheckBox logCheck, @NonNull CheckBox netCheck,
            @NonNull PwEditText passwordEdit, @NonNull AccountEditText accountEdit,
            @NonNull FrameLayout headLayout, @NonNull ImageView logoImage, @NonNull LinearLayout codeLayout,
            @NonNull TextView forgetPasswordText, @NonNull TextView registerAccountText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnIcLeft = btnIcLeft;
        this.btnLogin = btnLogin;
        this.logCheck = logCheck;
        this.netCheck = netCheck;
        this.passwordEdit = passwordEdit;
        this.accountEdit = accountEdit;
        this.headLayout = headLayout;
        this.logoImage = logoImage;
        this.codeLayout = codeLayout;
        this.forgetPasswordText = forgetPasswordText;
        this.registerAccountText = registerAccountText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
