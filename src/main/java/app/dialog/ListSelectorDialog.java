/*
 * Bottom-sheet style dialog that lists a string array as tappable rows. The constructor inflates
 * one row per item, attaches a ListItemActionListener carrying the row's index, colours the text
 * and hides the divider of the last row; that row listener performs the action and then cancels
 * this dialog. The two cancel views close the dialog through this class's own onClick.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellaza.einvoice.R;

import androidx.core.content.ContextCompat;

public final class ListSelectorDialog extends Dialog implements View.OnClickListener {

    public ListSelectorListener listener;
    public Context context;
    public LinearLayout contentLayout;
    public TextView cancelView;
    public TextView titleCancelView;
    public TextView titleConfirmView;
    /**
     * Row i shows items[i]; a null array produces no rows.
     */
    public String[] items;
    /**
     * Row whose text gets the primary colour; the default -1 matches no row.
     */
    public int selectedIndex = -1;

    public interface ListSelectorListener {

    }

    public ListSelectorDialog(Context context, String[] items) {
        super(context, R.style.Dialog);
        this.context = context;
        this.items = items;
        setContentView(R.layout.comn_layout_dialog_list_selector);
        Window window = getWindow();
        // Bottom aligned, full width
        window.setGravity(80);
        window.setLayout(-1, -2);
        // Outside taps do not close it; the cancel views and the row actions do.
        setCanceledOnTouchOutside(false);
        contentLayout = (LinearLayout) findViewById(R.id.ll_list_content);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleCancelView = (TextView) findViewById(R.id.tv_title_cancel);

        titleConfirmView = (TextView) findViewById(R.id.tv_title_confirm);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cl_title_content);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        cancelView.setOnClickListener(this);
        titleCancelView.setOnClickListener(this);
        titleConfirmView.setOnClickListener(this);
        String[] itemArray = this.items;
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length; i++) {
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.comn_layout_item_list_selector, contentLayout, false);
                itemView.setOnClickListener(new ListItemActionListener(this, i));
                TextView itemTitle = (TextView) itemView.findViewById(R.id.tv_title);
                itemTitle.setText(this.items[i]);
                // Delete entry in red, selected entry in the primary colour
                itemTitle.setTextColor(this.items[i].equals("删除") ? ContextCompat.getColor(getContext(), R.color.comn_color_red_f54e56) : i == selectedIndex ? ContextCompat.getColor(getContext(), R.color.colorPrimary_new) : ContextCompat.getColor(getContext(), R.color.common_color_333333));
                // Only the last row's divider is hidden, e.g. with 3 items it is row 2.
                if (i == this.items.length - 1) {
                    itemView.findViewById(R.id.v_division_line).setVisibility(8);
                }
                contentLayout.addView(itemView);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Both cancel views close the dialog through cancel(); any other id is ignored.
        if (id == R.id.tv_cancel || id == R.id.tv_title_cancel) {
            cancel();
        }
    }
}
