package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds references to the title bar's views. Each field is set once in the constructor and never
 * reassigned.
 */
public abstract class TitleBarBinding2
extends ViewDataBinding {
    public final ImageView leftIconView;
    public final ImageView leftBackView;
    public final ShapeableImageView rightIconView;
    public final ShapeableImageView rightImageView;
    public final ShapeableImageView rightImageView2;
    public final LinearLayout rightContainer;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;

    /**
     * Arguments are taken by position and stored in declaration order, so callers must pass the
     * views in exactly the order of the fields above.
     */
    public TitleBarBinding2(Object object, View view, ImageView imageView, ImageView imageView2, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        // Zero observable local fields, so nothing here triggers a rebind on its own.
        super(object, view, 0);
        this.leftIconView = imageView;
        this.leftBackView = imageView2;
        this.rightIconView = shapeableImageView;
        this.rightImageView = shapeableImageView2;
        this.rightImageView2 = shapeableImageView3;
        this.rightContainer = linearLayout;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
    }
}
