/*
 * Abstract data-binding base for a home page layout: it extends ViewDataBinding and exposes
 * eighteen view references as public final fields, so callers reach the image, shape-image,
 * container and text views directly. A concrete subclass supplies the inflated views through the
 * constructor, which forwards the binding component and root view to ViewDataBinding and then
 * stores each view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds references to the home page's views. Each field is set once in the constructor and never
 * reassigned.
 */
public abstract class HomePageBaseBinding
extends ViewDataBinding {
    public final ImageView ivBlu;
    public final ImageView ivSwitch;
    public final ShapeableImageView sivAuth;
    public final ShapeableImageView sivExp;
    public final ShapeableImageView sivQr;
    public final LinearLayout title;
    public final TextView tvAuth;
    public final TextView tvAuthWarn;
    public final TextView tvExp;
    public final TextView tvExpNum;
    public final TextView tvMoneyContent1;
    public final TextView tvMoneyContent2;
    public final TextView tvMoneyContent3;
    public final TextView tvMoneyContent4;
    public final TextView tvName;
    public final TextView tvOper;
    public final TextView tvQr;
    public final TextView tvTime;

    /**
     * Parameters map to fields in declaration order. The two ImageViews go to ivBlu and ivSwitch,
     * the three ShapeableImageViews to sivAuth, sivExp and sivQr, and the LinearLayout to title.
     * The twelve TextViews follow from tvAuth through tvTime. Same-typed arguments passed in
     * another order compile but bind the wrong views.
     */
    public HomePageBaseBinding(Object object, View view, ImageView imageView, ImageView imageView2, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        // The third argument is the count of local observable fields; 0 means this binding tracks
        // no observable fields.
        super(object, view, 0);
        this.ivBlu = imageView;
        this.ivSwitch = imageView2;
        this.sivAuth = shapeableImageView;
        this.sivExp = shapeableImageView2;
        this.sivQr = shapeableImageView3;
        this.title = linearLayout;
        this.tvAuth = textView;
        this.tvAuthWarn = textView2;
        this.tvExp = textView3;
        this.tvExpNum = textView4;
        this.tvMoneyContent1 = textView5;
        this.tvMoneyContent2 = textView6;
        this.tvMoneyContent3 = textView7;
        this.tvMoneyContent4 = textView8;
        this.tvName = textView9;
        this.tvOper = textView10;
        this.tvQr = textView11;
        this.tvTime = textView12;
    }
}
