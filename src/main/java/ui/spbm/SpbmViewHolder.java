/*
 * Holds the icon, name and background layout of one SpbmItem row and fills them in bind; both the
 * head and item adapters use it.
 */
package ui.spbm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.R;

public final class SpbmViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView icon;
    public TextView name;
    public LinearLayout layout;

    public SpbmViewHolder(Context mctx, View itemView) {
        super(itemView);
        this.context = mctx;
        layout = itemView.findViewById(R.id.lay);
        icon = itemView.findViewById(R.id.icon_iv);
        name = itemView.findViewById(R.id.name_tv);
        int position = getAdapterPosition();
    }

    /**
     * The icon shows only for groups and is hidden with INVISIBLE, so names stay aligned. isBottom
     * is true for the item list, where every branch resets the background, highlighted when
     * catalog codes match; for the head list the background stays as inflated.
     */
    public void bind(SpbmItem item, boolean hasChild, boolean isBottom, SpbmItem selectedItem) {
        itemView.setTag(item);
        if (!hasChild) {
            icon.setVisibility(View.INVISIBLE);
            if (isBottom) {
                // Matches by catalog_code with equals, so selectedItem's code must be non-null.
                if (selectedItem != null && selectedItem.getCatalog_code().equals(item.getCatalog_code())) {
                    layout.setBackgroundColor(context.getResources().getColor(R.color.spbm_select));
                } else {
                    layout.setBackground(context.getResources().getDrawable(R.drawable.spbm_tvlay_click));
                }
            }
        } else {
            if (isBottom) {
                layout.setBackground(context.getResources().getDrawable(R.drawable.spbm_tvlay_click));
            }
            icon.setVisibility(View.VISIBLE);
        }

        name.setText(item.getCatalog_name());
    }
}
