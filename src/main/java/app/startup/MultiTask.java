/*
 * Gathers six UI and printing actions behind one Runnable, each picked by kind and applied to a
 * target of the matching type. Kind 0 closes the upgrade dialog with a success toast, kind 1
 * paints an invoice preview into a bitmap and posts it back to the preview activity, and kind 2
 * hides an order screen's loading dialog. Kind 3 refreshes a Bluetooth device list, kind 4 turns
 * an order into print parameters, prints it and then hands control back to the dialog on the UI
 * thread, and any other kind reloads trade issue data in a fragment.
 */
package app.startup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.bellaza.einvoice.ui.activity.InvoicePreviewActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.MainThreadPoster;
import app.click.ActivityTaskRunnable;
import app.click.UiTaskRunnable;
import app.dialog.IssuedQrCodeDialog;
import app.einvoice.render.InvoiceRenderer;
import app.einvoice.render.InvoiceRenderer.TextItem;
import androidx.core.graphics.TypefaceCompat;
import app.invoice.issue.InvoiceIssueFragment;
import app.invoice.print.InvoicePrinter;
import app.toast.ToastUtil;
import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several callbacks chosen by kind. The target must have the type that kind casts to,
 * or run() throws ClassCastException. Any kind outside 0 to 4 falls to the InvoiceIssueFragment branch.
 */
public final class MultiTask implements Runnable {

    public final int kind;
    /**
     * Receives the chosen action; its runtime type must match the cast in the branch that kind
     * selects.
     */
    public final Object target;

    public MultiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UpgradeHelper self = (UpgradeHelper) this.target;
                self.service.dialog.dismiss();
                app.rxadapter.AppUtils.showToast("升级成功,应用将重启");
                break;
            case 1:
                InvoicePreviewActivity implSelf = (InvoicePreviewActivity) this.target;
                InvoiceRenderer renderer = new InvoiceRenderer();
                OrderDetailBean orderDetailBean = implSelf.orderDetailBean;
                Intrinsics.checkNotNullParameter(orderDetailBean, "orderDetailBean");
                Paint paint = new Paint();
                // The canvas is 1350 by 867 pixels, and renderer layout coordinates are multiplied
                // by 3 when drawn, so the layout grid spans 450 by 289 units.
                int width = 1350;
                int height = 867;
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                String specialInvoiceType = orderDetailBean.Tradedetail.SpecialInvoiceType;
                // The null check comes first, so a missing SpecialInvoiceType keeps the regular
                // layout; only the exact code "106" switches the renderer to the real-estate
                // layout and moves the third column boundary to 110 layout units.
                if (specialInvoiceType != null && specialInvoiceType.equals("106")) {
                    renderer.isRealEstate = true;
                    renderer.columnX[2] = 110;
                }
                // Any InvoiceType other than 12 replaces the renderer's title; type 12 keeps
                // whatever title the renderer already holds.
                if (orderDetailBean.Tradedetail.InvoiceType != 12) {
                    renderer.invoiceTitle = "电子发票（专用发票）";
                }
                paint.setColor(Color.WHITE);
                renderer.defaultColor = implSelf.getResources().getColor(R.color.color_invoice_line);
                // Fills the whole bitmap white before any line or text is drawn, because a new
                // ARGB_8888 bitmap starts fully transparent.
                canvas.drawRect(0, 0, width, height, paint);
                renderer.boldTypeface = TypefaceCompat.createFromResourcesFontFile(implSelf, implSelf.getResources(), R.font.simsun, "", 0);
                renderer.numberTypeface = TypefaceCompat.createFromResourcesFontFile(implSelf, implSelf.getResources(), R.font.cour, "", 0);
                // availWidth is the table width in layout units, and qrX marks a 128-unit segment
                // centred on it: with columnX running from 10 to 440, the width is 430 and the
                // segment runs from 161 to 289, drawn at pixels 483 to 867.
                float availWidth = renderer.columnX[renderer.columnX.length - 1] - renderer.columnX[0];
                float[] qrX = new float[]{
                        availWidth / 2 - 64 + renderer.columnX[0],
                        availWidth / 2 + 64 + renderer.columnX[0]};
                // Two horizontal rules at layout y 36 and 38, that is pixel rows 108 and 114,
                // spanning the qrX segment.
                float[] qrY = new float[]{36, 38};
                // zoom and zoomScale are both the layout-to-pixel factor; the lines and text sizes
                // below use one or the other interchangeably.
                float zoom = 3;
                float zoomScale = 3;
                Paint qrPaint = new TextPaint();
                qrPaint.setColor(renderer.defaultColor);
                qrPaint.setStrokeWidth(0);
                canvas.drawLine(qrX[0] * zoom, qrY[0] * zoom,
                        qrX[1] * zoom, qrY[0] * zoom, qrPaint);
                canvas.drawLine(qrX[0] * zoom, qrY[1] * zoom,
                        qrX[1] * zoom, qrY[1] * zoom, qrPaint);
                float startY = 0f;
                float stopY = 0f;
                // Each column boundary gets a vertical line whose span depends on its index. The
                // outer two run the full table height, 1, 6 and 7 cover only the band from rowY[0]
                // to rowY[1], 2 runs from rowY[1] to rowY[3], and 3 to 5 and 8 to 10 stop at
                // rowY[2]. An index matching none of these reuses the previous column's span.
                for (int j = 0; j < renderer.columnX.length; j++) {
                    if (j == 0 || j == renderer.columnX.length - 1) {
                        startY = renderer.rowY[0];
                        stopY = renderer.rowY[renderer.rowY.length - 1];
                    } else if (j == 1
                            || (6 <= j && j < 8)) {
                        startY = renderer.rowY[0];
                        stopY = renderer.rowY[1];
                    } else if (j == 2) {
                        startY = renderer.rowY[1];
                        stopY = renderer.rowY[3];
                    } else if ((3 <= j && j < 6)
                            || (8 <= j && j < 11)) {
                        startY = renderer.rowY[1];
                        stopY = renderer.rowY[2];
                    }
                    canvas.drawLine(renderer.columnX[j] * zoomScale, startY * zoomScale,
                            renderer.columnX[j] * zoomScale, stopY * zoomScale, qrPaint);
                    // Column boundary 1 also gets a second segment from rowY[3] to the bottom, so
                    // it has no line between rowY[1] and rowY[3], where column 2's line runs
                    // instead.
                    if (j == 1) {
                        startY = renderer.rowY[3];
                        stopY = renderer.rowY[renderer.rowY.length - 1];
                        canvas.drawLine(renderer.columnX[j] * zoomScale, startY * zoomScale,
                                renderer.columnX[j] * zoomScale,
                                stopY * zoomScale, qrPaint);
                    }
                    // Horizontal rules are drawn in the same loop, one per index j, across the
                    // full table width, so a row boundary is drawn only if its index is below
                    // columnX.length.
                    if (j < renderer.rowY.length) {
                        canvas.drawLine(renderer.columnX[0] * zoomScale,
                                renderer.rowY[j] * zoomScale,
                                renderer.columnX[renderer.columnX.length - 1] * zoomScale,
                                renderer.rowY[j] * zoomScale, qrPaint);
                    }
                }
                TextPaint headerPaint = new TextPaint();
                headerPaint.setColor(renderer.defaultColor);
                headerPaint.setTextSize(renderer.baseTextSize * zoomScale);
                headerPaint.setAntiAlias(true);
                headerPaint.setTypeface(renderer.boldTypeface);
                // The form's fixed labels are collected and then drawn in one drawTexts call with
                // the header paint; the buyer and seller blocks mirror each other, with vertical
                // side labels at columns 0 and 6 and name fields at columns 1 and 7.
                ArrayList<TextItem> headerTexts = new ArrayList<>();
                headerTexts.add(new TextItem(
                        "发票号码：\n" + "开票日期：\n",
                        32, 299, 26, 2, 0));
                headerTexts.add(new TextItem(
                        "\n购\n买\n方\n信\n息\n",
                        16, renderer.columnX[0], renderer.rowY[0], 2, 0));
                headerTexts.add(new TextItem(
                        "名称:",
                        18, renderer.columnX[1], renderer.rowY[0] + 8, 2, 0));
                headerTexts.add(new TextItem(
                        "统一社会信用代码/纳税人识别号:\n",
                        96, renderer.columnX[1], renderer.rowY[1] - 14, 2, 0));
                headerTexts.add(new TextItem(
                        "\n销\n售\n方\n信\n息\n",
                        16, renderer.columnX[6], renderer.rowY[0], 2, 0));
                headerTexts.add(new TextItem(
                        "名称:",
                        18, renderer.columnX[7], renderer.rowY[0] + 8, 2, 0));
                headerTexts.add(new TextItem(
                        "统一社会信用代码/纳税人识别号:\n",
                        96, renderer.columnX[7], renderer.rowY[1] - 14, 2, 0));
                headerTexts.add(new TextItem(
                        "备\n注",
                        16, renderer.columnX[0], renderer.rowY[3] + 8, 16, 0));
                // The real-estate layout uses different labels and second arguments for the first
                // three item columns, matching the earlier shift of columnX[2].
                if (renderer.isRealEstate) {
                    headerTexts.add(new TextItem(
                            "项目名称",
                            95, renderer.columnX[0], renderer.rowY[1] + 1, 0, 0));
                    headerTexts.add(new TextItem(
                            "产权证书/不动产权证号",
                            71, renderer.columnX[2], renderer.rowY[1] + 1, 0, 0));
                    headerTexts.add(new TextItem(
                            "面积单位",
                            31, renderer.columnX[3], renderer.rowY[1] + 1, 0, 0));
                } else {
                    headerTexts.add(new TextItem(
                            "项目名称",
                            105, renderer.columnX[0], renderer.rowY[1] + 1, 0, 0));
                    headerTexts.add(new TextItem(
                            "规格型号",
                            61, renderer.columnX[2], renderer.rowY[1] + 1, 0, 0));
                    headerTexts.add(new TextItem(
                            "单位",
                            31, renderer.columnX[3], renderer.rowY[1] + 1, 0, 0));
                }
                headerTexts.add(new TextItem(
                        "数量",
                        31, renderer.columnX[4], renderer.rowY[1] + 1, 0, 0));
                headerTexts.add(new TextItem(
                        "单价",
                        50, renderer.columnX[5], renderer.rowY[1] + 1, 0, 0));
                headerTexts.add(new TextItem(
                        "金额",
                        48, renderer.columnX[8], renderer.rowY[1] + 1, 0, 0));
                headerTexts.add(new TextItem(
                        "税率/征收率",
                        45, renderer.columnX[9], renderer.rowY[1] + 1, 0, 0));
                headerTexts.add(new TextItem(
                        "税额",
                        49, renderer.columnX[10], renderer.rowY[1] + 1, 0, 0));
                String padding = "";
                // Builds a string of 12 spaces, placed between the two characters of the total
                // label.
                for (int spaces = 12; spaces > 0; spaces--) {
                    padding = padding + " ";
                }
                headerTexts.add(new TextItem(
                        "合" + padding + "计",
                        105, renderer.columnX[0], renderer.rowY[2] - 8, 0, 0));
                headerTexts.add(new TextItem(
                        "价税合计（大写）",
                        105, renderer.columnX[0], renderer.rowY[2] + 3, 0, 0));
                headerTexts.add(new TextItem(
                        "（小写）",
                        105, renderer.columnX[2] + 186, renderer.rowY[2] + 3, 0, 1));
                headerTexts.add(new TextItem(
                        "开票人：",
                        105, renderer.columnX[0] + 2, renderer.rowY[4] + 3, 0, 1));
                renderer.drawTexts(canvas, headerPaint, headerTexts);
                TextPaint largePaint = new TextPaint();
                largePaint.setColor(renderer.defaultColor);
                largePaint.setTextSize(renderer.largeTextSize * zoomScale);
                largePaint.setAntiAlias(true);
                largePaint.setTypeface(renderer.boldTypeface);
                ArrayList<TextItem> largeTexts = new ArrayList<>();
                // The title uses the large paint, takes the table span (last columnX minus first,
                // truncated to int) as its second argument, and sits at layout y 14.
                largeTexts.add(new TextItem(
                        renderer.invoiceTitle,
                        (int) (renderer.columnX[renderer.columnX.length - 1] - renderer.columnX[0]),
                        renderer.columnX[0], 14, 0, 0));
                renderer.drawTexts(canvas, largePaint, largeTexts);
                // drawInvoice adds the order's own data on top of the frame and labels drawn
                // above.
                renderer.drawInvoice(orderDetailBean, canvas);
                Intrinsics.checkNotNullExpressionValue(bmp, "bitmap");
                // The finished bitmap goes back to the preview activity through MainThreadPoster,
                // wrapped in a UiTaskRunnable of kind 0.
                MainThreadPoster.getInstance().post(new UiTaskRunnable(implSelf, bmp, 0));
                break;
            case 2:
                OrderDetailActivity implSelf_1 = (OrderDetailActivity) this.target;
                implSelf_1.dismissLoadingDialog();
                break;
            case 3:
                BluDiscoveryActivity.DeviceFoundReceiver self_3 = (BluDiscoveryActivity.DeviceFoundReceiver) this.target;
                // The empty view shows only while the device list is empty, and the adapter is
                // refreshed after the visibility change.
                self_3.activity.emptyView.setVisibility(self_3.activity.devices.size() != 0 ? View.GONE : View.VISIBLE);
                self_3.activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                IssuedQrCodeDialog self_4 = (IssuedQrCodeDialog) this.target;
                try {
                    // Rebuilds the order as a print request: each item of the order detail is
                    // copied field by field into a new OrderItemBean, with DiscountAmount going to
                    // DiscountAmountWithTax.
                    TradeResultBean tr = new TradeResultBean();
                    InvoiceRequestParam req = new InvoiceRequestParam();
                    OrderDetailBean cbean = self_4.orderDetail;
                    tr.OwnOrderID = cbean.OwnOrderid;
                    tr.QrCode = cbean.QrCode;
                    req.ItemList = new ArrayList<>();
                    List<OrderDetailBean.ItemListModel> items = self_4.orderDetail.Tradedetail.ItemList;
                    for (OrderDetailBean.ItemListModel obmod : items) {
                        OrderItemBean oi = new OrderItemBean();
                        oi.TaxFreeType = obmod.TaxFreeType;
                        oi.PreferentialPolicy = obmod.PreferentialPolicy;
                        oi.CatalogCode = obmod.CatalogCode;
                        oi.CatalogName = obmod.CatalogName;
                        oi.CatalogShortName = obmod.CatalogShortName;
                        oi.ItemName = obmod.ItemName;
                        oi.Specifications = obmod.Specifications;
                        oi.Unit = obmod.Unit;
                        oi.TaxRate = obmod.TaxRate;
                        oi.Quantity = obmod.Quantity;
                        oi.UnitPrice = obmod.UnitPrice;
                        oi.Amount = obmod.Amount;
                        oi.Tax = obmod.Tax;
                        oi.AmountTaxExcluded = obmod.AmountTaxExcluded;
                        oi.UnitPriceTaxExcluded = obmod.UnitPriceTaxExcluded;
                        oi.DiscountTax = obmod.DiscountTax;
                        oi.DiscountAmountTaxExcluded = obmod.DiscountAmountTaxExcluded;
                        oi.DiscountAmountWithTax = obmod.DiscountAmount;
                        // When an item has no tax-inclusive Amount, it is derived from Tax plus
                        // AmountTaxExcluded through addDecimal, but only if both are non-empty;
                        // otherwise Amount stays empty.
                        if (TextUtils.isEmpty(oi.Amount)) { //原始金额含税
                            if (!TextUtils.isEmpty(obmod.Tax)//税额
                                    && !TextUtils.isEmpty(obmod.AmountTaxExcluded))//金额不含税
                                oi.Amount = AppUtils.addDecimal(obmod.Tax,
                                        obmod.AmountTaxExcluded); //税价合计
                        }
                        req.ItemList.add(oi);
                    }
                    new InvoicePrinter().printInvoice(self_4.activity,
                            req, self_4.orderDetail.PreviewUrl,
                            tr.OwnOrderID, self_4.orderDetail.Createtime, true);
                } catch (Exception e) {
                    // Any failure while building the request or printing is only logged, so the
                    // follow-up below still runs.
                    e.printStackTrace();
                }
                // Runs on the activity's UI thread whether printing succeeded or not.
                self_4.activity.runOnUiThread(new ActivityTaskRunnable(self_4, 5));
                break;
            default:
                // Default branch. The target must be an InvoiceIssueFragment.
                InvoiceIssueFragment fragSelf = (InvoiceIssueFragment) this.target;
                Intrinsics.checkNotNullParameter(fragSelf, "this$0");
                // Reloads trade issue data for the fragment, using its current merchantHint.
                InvoiceIssueFragment.fetchTradeIssue(fragSelf, fragSelf.merchantHint);
                break;
        }
    }
}
