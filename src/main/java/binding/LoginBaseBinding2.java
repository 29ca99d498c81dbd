/*
 * Holds typed references to the views of an entry form: an account field, a countdown code field,
 * two password fields and two TextViews, filled once by a subclass. The fields are final and set
 * only in the constructor.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.CountDownEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

public abstract class LoginBaseBinding2 extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final AccountEditText accountEdit;

    @NonNull
    public final TextView goLoginText;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final CountDownEditText codeEdit;

    @NonNull
    public final PwEditText passwordEdit;

    @NonNull
    public final PwEditText passwordRepeatEdit;

    static {
        NONE = 0;
    }

    /**
     * passwordEdit and passwordRepeatEdit share a type, so their position in the call is the only
     * thing that keeps them apart.
     */
    public LoginBaseBinding2(Object _bindingComponent, View _root
        , AccountEditText accountEdit
        , TextView goLoginText
        , LinearLayout backLayout
        , TextView loginButton
        , CountDownEditText codeEdit
        , PwEditText passwordEdit
        , PwEditText passwordRepeatEdit
    ) {
        // 0 observable local fields, in line with the subclass's onFieldChange.
        super(_bindingComponent, _root, 0);
        this.accountEdit = accountEdit;
        this.goLoginText = goLoginText;
        this.backLayout = backLayout;
        this.loginButton = loginButton;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.passwordRepeatEdit = passwordRepeatEdit;
    }
}
