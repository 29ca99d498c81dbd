/*
 * Holds the views of a list screen with pull-to-refresh as final fields: a SmartRefreshLayout with
 * its RecyclerView, an empty-state container, title, subtitle and count texts, back and add
 * images, a select-all checkbox and an action button. Each is stored unchanged from the
 * constructor.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final CheckBox selectAllCheck;
    public final ImageView backImage;
    public final ImageView addImage;
    public final LinearLayout emptyLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;

    public RefreshListBaseBinding(Object bindingComponent, View root, Button actionButton, CheckBox selectAllCheck, ImageView backImage, ImageView addImage, LinearLayout emptyLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerList, TextView titleText, TextView subtitleText, TextView countText) {
        // Passes 0 as the local field count, so ViewDataBinding reserves no observable slots. A
        // subclass that maps views must pass them in this parameter order.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.selectAllCheck = selectAllCheck;
        this.backImage = backImage;
        this.addImage = addImage;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

}
