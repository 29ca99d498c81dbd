/*
 * Handles a back or close click on the goods edit screen. It closes the screen at once unless the
 * screen is editing an existing item and directFinish is false. In that case it shows a
 * confirmation dialog with no title instead.
 */
package app.goods;

import android.view.View;

import app.dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;

public final class BackConfirmClickListener implements View.OnClickListener {
    public final ShopGoodsEditActivity activity;
    public final boolean directFinish;

    public BackConfirmClickListener(ShopGoodsEditActivity shopGoodsEditActivity, boolean z) {
        this.activity = shopGoodsEditActivity;
        this.directFinish = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
        boolean z = this.directFinish;
        Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
        // When directFinish is true, the confirm step is skipped even while editing, so one
        // listener serves both a plain back and a forced close.
        if (!shopGoodsEditActivity.isEdit || z) {
            shopGoodsEditActivity.finish();
            return;
        }
        // Editing an existing item: ask before deleting it
        ConfirmDialog confirmDialog = new ConfirmDialog(shopGoodsEditActivity);
        confirmDialog.setMessage("确定删除？");
        confirmDialog.hideTitle();
        // OK hands off to TaxPolicyClickListener mode 1, which only sets result code 1 and
        // finishes the activity.
        confirmDialog.okClickListener = new TaxPolicyClickListener(shopGoodsEditActivity, 1);
        confirmDialog.setOnCancelListener(new DialogCancelListener(confirmDialog, 0));
        confirmDialog.show();
    }
}
