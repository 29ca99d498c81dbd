/*
 * Holds the views of a sign-in form as final fields: two account inputs, a code input with a
 * countdown, two password inputs, two clickable texts and a left icon container. Each is stored
 * unchanged from the constructor.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.CountDownEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public final AccountEditText accountEdit;
    public final AccountEditText accountNameEdit;
    public final TextView goLoginText;
    public final LinearLayout leftIconLayout;
    public final TextView loginText;
    public final CountDownEditText codeEdit;
    public final PwEditText passwordEdit;
    public final PwEditText passwordConfirmEdit;

    /**
     * Passes NO_FLAGS, which is 0, as the third ViewDataBinding argument, the local field count,
     * so no observable slots are reserved.
     */
    public LoginBaseBinding(Object bindingComponent, View root, AccountEditText accountEdit, AccountEditText accountNameEdit, TextView goLoginText, LinearLayout leftIconLayout, TextView loginText, CountDownEditText codeEdit, PwEditText passwordEdit, PwEditText passwordConfirmEdit) {
        super(bindingComponent, root, NO_FLAGS);
        this.accountEdit = accountEdit;
        this.accountNameEdit = accountNameEdit;
        this.goLoginText = goLoginText;
        this.leftIconLayout = leftIconLayout;
        this.loginText = loginText;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.passwordConfirmEdit = passwordConfirmEdit;
    }

    /**
     * This is a static constant, so it is set before any constructor runs even though it is
     * declared below the constructor.
     */
    public static final int NO_FLAGS = 0;

}
