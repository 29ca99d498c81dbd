/*
 * Lists order items in a RecyclerView inside a dialog pinned to the bottom of the screen. The
 * constructors only store their arguments, the layout is inflated in onCreate, and show finishes
 * the setup. show must call super.show first, because that triggers onCreate on the first show,
 * which sets recyclerView. Each show builds a new adapter and gives it the stored items again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener2;
import app.invoice.adapter.GoodsItemConverter;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OrderDetailBean;

import java.util.List;

public final class OrderDetailDialog extends Dialog {
	public static final int DEFAULT_FLAG = 0;
	public boolean enabled;
	public List<OrderDetailBean.ItemListModel> items;
	public RecyclerView recyclerView;
	public GoodsItemConverter adapter;
	public Context context;

	/**
	 * Uses the default dialog theme.
	 */
	public OrderDetailDialog(Context context, boolean enabled, List<OrderDetailBean.ItemListModel> items) {
		super(context);
		this.context = context;
		this.items = items;
		this.enabled = enabled;
	}

	/**
	 * Same as the three-argument constructor but with the comn_dialog style; mode is not stored.
	 */
	public OrderDetailDialog(Context context, boolean enabled, List<OrderDetailBean.ItemListModel> items, int mode) {
		super(context, R.style.comn_dialog);
		this.context = context;
		this.items = items;
		this.enabled = enabled;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated here and not in a constructor, so the views exist only once the dialog has been
		// created by showing it.
		this.setContentView(R.layout.trade_item_dialog);
		TextView titleTextView = (TextView) this.findViewById(R.id.tv_dialog_title);
		this.recyclerView = (RecyclerView) this.findViewById(R.id.rv);
		View closeImg = this.findViewById(R.id.iv_close);
		closeImg.setOnClickListener(new ActionClickListener2(this, 15));
	}

	@Override
	public final void show() {
		// Must come first: on the first show it runs onCreate, and recyclerView would be null
		// below without it.
		super.show();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// 80 is Gravity.BOTTOM; -1 and -2 give full width and wrapped height.
		params.gravity = 80;
		params.width = -1;
		params.height = -2;
		params.horizontalMargin = 0.0F;
		params.verticalMargin = 0.0F;
		// Clearing the decor view padding lets the content reach both screen edges.
		this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		// On API levels above 19, the window background drawable is removed.
		if (Build.VERSION.SDK_INT > 19) {
			this.getWindow().setBackgroundDrawable(null);
		}

		this.getWindow().setAttributes(params);
		// Orientation 1 is vertical, and the list is not reversed.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
		this.recyclerView.setLayoutManager(linearLayoutManager);
		// A new adapter is created on every show, so calling show again rebinds the current items
		// list.
		this.adapter = new GoodsItemConverter();
		this.recyclerView.setAdapter(this.adapter);
		this.adapter.setList(this.items);
	}
}
