/*
 * Holds direct references to the views of an account screen layout so callers reach each view
 * through a final field instead of searching the hierarchy. A subclass finds the views and passes
 * them, in parameter order, to the constructor, which stores each one once. Nothing here reads or
 * changes the views afterwards.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.ui.widget.PhoneHideText;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AccountInfoBaseBinding extends ViewDataBinding {

    public final ImageView ivRefresh;

    public final LinearLayout llBd;

    public final LinearLayout llBindOper;

    public final LinearLayout llCpy;

    public final LinearLayout llCpyStatis;

    public final LinearLayout llLogout;

    public final LinearLayout llModifyPwd;

    public final LinearLayout llSp;

    public final LinearLayout llWarn;

    public final LinearLayout llXf;

    public final LinearLayout llXpsz;

    public final ShapeableImageView ivBindOper;

    public final PhoneHideText phoneText;

    public final TextView tvAuth;

    public final TextView tvAuthInfo;

    public final TextView tvBindOper;

    public final TextView tvEndTime;

    public final TextView tvVerTitle;

    public final View vCenter3;

    public final View vCenterH2;

    /**
     * Parameter order is the contract with the subclass. Ten LinearLayouts sit next to each other,
     * so two swapped arguments would still compile and run but leave a field pointing at the wrong
     * row.
     */
    public AccountInfoBaseBinding(Object _bindingComponent, View _root
        , ImageView ivRefresh
        , LinearLayout llBd
        , LinearLayout llBindOper
        , LinearLayout llCpy
        , LinearLayout llCpyStatis
        , LinearLayout llLogout
        , LinearLayout llModifyPwd
        , LinearLayout llSp
        , LinearLayout llWarn
        , LinearLayout llXf
        , LinearLayout llXpsz
        , ShapeableImageView ivBindOper
        , PhoneHideText phoneText
        , TextView tvAuth
        , TextView tvAuthInfo
        , TextView tvBindOper
        , TextView tvEndTime
        , TextView tvVerTitle
        , View vCenter3
        , View vCenterH2
    ) {
        // The final 0 tells ViewDataBinding there are no observable local fields to watch, which
        // is why the subclass's onFieldChange never asks for a rebind.
        super(_bindingComponent, _root, 0);
        this.ivRefresh = ivRefresh;
        this.llBd = llBd;
        this.llBindOper = llBindOper;
        this.llCpy = llCpy;
        this.llCpyStatis = llCpyStatis;
        this.llLogout = llLogout;
        this.llModifyPwd = llModifyPwd;
        this.llSp = llSp;
        this.llWarn = llWarn;
        this.llXf = llXf;
        this.llXpsz = llXpsz;
        this.ivBindOper = ivBindOper;
        this.phoneText = phoneText;
        this.tvAuth = tvAuth;
        this.tvAuthInfo = tvAuthInfo;
        this.tvBindOper = tvBindOper;
        this.tvEndTime = tvEndTime;
        this.tvVerTitle = tvVerTitle;
        this.vCenter3 = vCenter3;
        this.vCenterH2 = vCenterH2;
    }
}
