/*
 * Draws one invoice onto an Android Canvas from an OrderDetailBean. drawInvoice works in small
 * base units and multiplies every coordinate, width and text size by three. It first strokes a
 * crossed circle, then builds a list of positioned TextItems: header fields, up to eight detail
 * rows, totals and the amount in Chinese words. That list goes to drawTextsWithFallback, which
 * switches to a smaller paint when a text would wrap. A second list, holding the assembled remarks
 * and the drawee, goes to drawTexts, which keeps the base paint and lets the text wrap inside its
 * width.
 */
package app.einvoice.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.OrderDetailBean;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import convert.AesUtils;
import app.log.AppLog;
import result.ResultDefaults;
import util.AppUtils;

/**
 * Holds a fixed layout grid and typefaces; the typeface and flag fields are plain public state
 * that a caller sets before calling drawInvoice.
 */
public final class InvoiceRenderer {
    /**
     * Either typeface may be left null, in which case Paint falls back to its default typeface.
     */
    public Typeface boldTypeface;
    public Typeface numberTypeface;

    /**
     * When set, adds a title line, takes each row's specification and unit from RealEstateInfo
     * instead of the item, and puts a rental address line at the top of the remarks.
     */
    public boolean isRealEstate;

    /**
     * Horizontal anchors in base units, used by index; the values are not sorted, so each index is
     * a position of its own.
     */
    public float[] columnX = {15.0f, 31.0f, 120.0f, 181.0f, 212.0f, 243.0f, 228.0f, 244.0f, 293.0f, 341.0f, 386.0f, 435.0f};
    public final float[] rowY = {61.0f, 115.0f, 213.0f, 225.0f, 269.0f};

    public String invoiceTitle = "电子发票（普通发票）"; // Default title

    public int defaultColor = Color.HSVToColor(new float[]{128.0f, 0.0f, 0.0f});

    /**
     * Sizes are in base units; drawInvoice multiplies each by three, so baseTextSize 6 becomes a
     * 18 px paint.
     */
    public final int textColor;
    public final float baseTextSize;
    public final float smallTextSize;
    public final float largeTextSize;

    public InvoiceRenderer() {
        textColor = 0xFF000000;
        baseTextSize = 6.0f;
        smallTextSize = 4.0f;
        largeTextSize = 12.0f;
    }

    /**
     * One text block to place: x, y, width and lineSpacing are in base units and are scaled by
     * three when drawn; alignment 0 is centred, 1 normal, 2 opposite, and any other value normal.
     */
    public static final class TextItem {
        public String text;
        public int width;
        public float x;
        public float y;
        public float lineSpacing;
        public int alignment;

        public TextItem(String str, int width2, float x2, float y2, float lineSpacing2, int alignment2) {
            this.text = str;
            this.width = width2;
            this.x = x2;
            this.y = y2;
            this.lineSpacing = lineSpacing2;
            this.alignment = alignment2;
            // Null becomes empty so the layout code can call length() on the text without a null
            // check.
            if (str == null) {
                this.text = "";
            }
        }
    }

    /**
     * Reads data.Tradedetail throughout, so data and its Tradedetail must be non-null, as must
     * ItemList, TaxRate on each drawn row, and TotalAmount.
     */
    public final void drawInvoice(OrderDetailBean data, Canvas canvas) {
        // Layout coordinates are in base units; everything is drawn at three times that scale.
        Paint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(baseTextSize * 3);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // Circle centre is (columnX[2] + 7, rowY[2] + 6) = (127, 219), drawn at (381, 657) with
        // radius 9 px.
        canvas.drawCircle((columnX[2] + 4.0f + 3.0f) * 3, (rowY[2] + 3.0f + 3.0f) * 3, 3 * 3, paint);
        // 2.12 is about 3 divided by the square root of 2, so both diagonals end on the circle at
        // 45 degrees and form a cross inside it.
        canvas.drawLine((columnX[2] + 4.0f + 3.0f - 2.12f) * 3, (rowY[2] + 3.0f + 3.0f - 2.12f) * 3,
                (columnX[2] + 4.0f + 3.0f + 2.12f) * 3, (rowY[2] + 3.0f + 3.0f + 2.12f) * 3, paint);
        canvas.drawLine((columnX[2] + 4.0f + 3.0f - 2.12f) * 3, (rowY[2] + 3.0f + 3.0f + 2.12f) * 3,
                (columnX[2] + 4.0f + 3.0f + 2.12f) * 3, (rowY[2] + 3.0f + 3.0f - 2.12f) * 3, paint);
        TextPaint basicFontPaint = new TextPaint();
        basicFontPaint.setColor(textColor);
        basicFontPaint.setTextSize(baseTextSize * 3);
        basicFontPaint.setAntiAlias(true);
        basicFontPaint.setTypeface(boldTypeface);
        // The smaller paint is used only by drawTextsWithFallback, for texts that would take more
        // than one line with the base paint.
        TextPaint smallFontPaint = new TextPaint();
        smallFontPaint.setColor(textColor);
        smallFontPaint.setTextSize(smallTextSize * 3);
        smallFontPaint.setAntiAlias(true);
        smallFontPaint.setTypeface(boldTypeface);
        Paint numberPaint = new TextPaint();
        numberPaint.setColor(textColor);
        numberPaint.setTextSize(baseTextSize * 3);
        numberPaint.setAntiAlias(true);
        numberPaint.setTypeface(numberTypeface);
        ArrayList<TextItem> textList2 = new ArrayList<>();
        Object billingTime;
        // Reformats a date such as 2024/03/05 into the year-month-day form; any parse error,
        // including a null time, falls back to ResultDefaults.defaultValue, which must be a String
        // because it is cast below.
        try {
            DateFormat dfSrc = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            DateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            billingTime = df.format(dfSrc.parse(data.IssueStateUpdateTime));
        } catch (Exception e) {
            billingTime = ResultDefaults.defaultValue;
        }
        // The optional title line shares the position (15, 28) in both branches, so at most one of
        // them is drawn.
        if (isRealEstate) {
            textList2.add(new TextItem("不动产经营租赁服务", 90, 15, 28, 2, 1));
        } else {
            if (data.Tradedetail.SpecialInvoiceType != null && data.Tradedetail.SpecialInvoiceType.equals("101")) {
                textList2.add(new TextItem("成品油", 90, 15, 28, 2, 1));
            }
        }
        textList2.add(new TextItem(data.Tradedetail.FullDigitalInvoiceNum, 90, 331, 26, 2, 1));
        textList2.add(new TextItem((String) billingTime, 90, 331, 34, 2, 1));
        // A purchaser flagged as a natural person gets a suffix on the name; any other value
        // prints the name alone.
        if (data.IsPurchaserNaturalPerson == 1) {
            textList2.add(new TextItem(data.Tradedetail.PurchaserName + "（个人）", 179, columnX[1] + 18, rowY[0] + 8, 4, 1));
        } else {
            textList2.add(new TextItem(data.Tradedetail.PurchaserName, 179, columnX[1] + 18, rowY[0] + 8, 4, 1));
        }
        textList2.add(new TextItem(data.Tradedetail.PurchaserTaxID, 100, columnX[1] + 96, rowY[1] - 14, 4, 1));
        textList2.add(new TextItem(data.Tradedetail.MerchantName, 179, columnX[7] + 18, rowY[0] + 8, 4, 1));
        textList2.add(new TextItem(data.Tradedetail.MerchantTaxID, 100, columnX[7] + 96, rowY[1] - 14, 4, 1));
        // Counts the rows the table would need: one per item plus one for each item with a
        // DiscountAmount; only this count decides whether an overflow summary is shown.
        int itemRowCount = 0;
        for (OrderDetailBean.ItemListModel itemModel : data.Tradedetail.ItemList) {
            itemRowCount++;
            if (!TextUtils.isEmpty(itemModel.DiscountAmount))
                itemRowCount++;
        }
        // index2 counts items drawn and index counts discount rows drawn, so their sum is the
        // table row in use.
        int index2 = 0;
        int index = 0;
        for (OrderDetailBean.ItemListModel itemModel2 : data.Tradedetail.ItemList) {
            // Row r sits at y = rowY[1] + 9 + 9r, so row 0 is at 124 and row 7 at 187.
            int j = index2;
            // At most eight detail rows fit; the rest is summarised in one row.
            if (j + index == 7 && itemRowCount > 8) {
                // With ten plain items, rows 0 to 6 are drawn and row 7 reads that 10 - 7 = 3 rows
                // remain.
                textList2.add(new TextItem("剩余" + (itemRowCount - 7) + "条明细........", 105, columnX[0], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 1));
                break;
            } else if (j + index == 8) {
                if (itemRowCount > 8) {
                    textList2.add(new TextItem("剩余" + (itemRowCount - 8) + "条明细........", 105, columnX[0], rowY[1] + (9.0f) + 72.0f, 2, 1));
                }
                break;
            }

            String productName = itemModel2.ItemName;
            // The name column spans from columnX[0] to columnX[2], so its width is 105 base units.
            textList2.add(new TextItem(productName, (int) (columnX[2] - columnX[0]), columnX[0], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 1));
            String specModel = itemModel2.Specifications;
            String sUnit = itemModel2.Unit;
            // Real-estate invoices print the certificate number and area unit on every row in
            // place of the item's own fields.
            if (isRealEstate) {
                specModel = data.Tradedetail.RealEstateInfo.getRealEstateCertSn();
                sUnit = data.Tradedetail.RealEstateInfo.getAreaUnit();
            }
            textList2.add(new TextItem(specModel, (int) (columnX[3] - columnX[2]), columnX[2], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 0));
            textList2.add(new TextItem(sUnit, 31, columnX[3], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 0));
            textList2.add(new TextItem(itemModel2.Quantity, 31, columnX[4], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
            textList2.add(new TextItem(itemModel2.UnitPriceTaxExcluded, 50, columnX[5], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
            textList2.add(new TextItem(itemModel2.AmountTaxExcluded, 48, columnX[8], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
            // The rate is a fraction: 0.13 becomes 13 and prints "13%", 0.065 prints "6.5%"; the
            // pattern keeps at most two decimals and drops trailing zeros.
            DecimalFormat df2 = new DecimalFormat("##0.##");
            double d = Double.parseDouble(itemModel2.TaxRate);
            d *= 100;
            String sTaxRate;
            sTaxRate = df2.format(d) + "%";
            // Only a zero rate is relabelled; TaxFreeType "1" or the matching policy wins over
            // type "2", and any other zero stays "0%".
            if (Objects.equals(sTaxRate, "0%")) {
                if (Objects.equals(itemModel2.TaxFreeType, "1") || Objects.equals(itemModel2.PreferentialPolicy, "免税")) {
                    sTaxRate = "免税";
                } else if (Objects.equals(itemModel2.TaxFreeType, "2") || Objects.equals(itemModel2.PreferentialPolicy, "不征税")) {
                    sTaxRate = "不征税";
                }
            }
            textList2.add(new TextItem(sTaxRate, 45, columnX[9], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
            String sTax = itemModel2.Tax;
            // Only the literal strings "0.00" and "0.0" count as zero here; a zero tax with no
            // matching type is printed as given.
            if (Objects.equals(sTax, "0.00") || Objects.equals(sTax, "0.0")) {
                if (Objects.equals(itemModel2.TaxFreeType, "1") || Objects.equals(itemModel2.PreferentialPolicy, "免税")) {
                    sTax = "***";
                } else if (Objects.equals(itemModel2.TaxFreeType, "2") || Objects.equals(itemModel2.PreferentialPolicy, "不征税")) {
                    sTax = " ";
                }
            }
            textList2.add(new TextItem(sTax, 49, columnX[10], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
            // A discount adds a second row under the item with the same name and rate and negated
            // amounts, which moves every later row down by one.
            if (!TextUtils.isEmpty(itemModel2.DiscountAmountTaxExcluded)) {
                index++;
                textList2.add(new TextItem(productName, 105, columnX[0], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 1));
                textList2.add(new TextItem("-" + itemModel2.DiscountAmountTaxExcluded, 48, columnX[8], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
                textList2.add(new TextItem(sTaxRate, 45, columnX[9], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
                // The discount tax gets a minus sign unless it is zero, and for zero only
                // TaxFreeType is checked, not the policy text.
                sTax = itemModel2.DiscountTax;
                if (Objects.equals(sTax, "0.00") || Objects.equals(sTax, "0.0")) {
                    if (Objects.equals(itemModel2.TaxFreeType, "1")) {
                        sTax = "***";
                    } else if (Objects.equals(itemModel2.TaxFreeType, "2")) {
                        sTax = " ";
                    }
                } else {
                    sTax = "-" + sTax;
                }
                textList2.add(new TextItem(sTax, 49, columnX[10], rowY[1] + (9.0f) + ((j + index) * 9.0f), 2, 2));
            }
            index2++;
        }
        // Totals sit at rowY[2] - 8 = 205, aligned to the opposite side of the same columns as the
        // row amounts.
        textList2.add(new TextItem("￥" + data.Tradedetail.TotalAmountTaxExcluded, 48, columnX[8], rowY[2] - 8, 0, 2));
        textList2.add(new TextItem("￥" + data.Tradedetail.TotalTax, 49, columnX[10], rowY[2] - 8, 0, 2));
        // TotalAmount must be non-empty: charAt(0) below throws on an empty string.
        String strPrice = data.Tradedetail.TotalAmount;
        strPrice = strPrice.replaceAll(",", "");
        String result = "";
        boolean bNegative = false;
        // For "-1,234.50" the commas are removed, the sign is noted, and "1234.50" goes on to be
        // split.
        if (strPrice.charAt(0) == '-') {
            bNegative = true;
            strPrice = strPrice.substring(1, strPrice.length());
            AppLog.logDebug("bNegative str1:" + strPrice);
        }
        String str = strPrice.replaceAll("-", "");
        String partInt = null;
        String partFloat = null;
        // The split of "1234.50" gives partInt "1234" and partFloat "50"; ".5" gives an empty
        // integer part and "5"; "12" gives "12" with an empty fraction.
        int nPos = str.indexOf(".");
        if (nPos > 0) {
            partInt = str.substring(0, str.indexOf("."));
            partFloat = str.substring(str.indexOf(".") + 1);
            // Parsing through long drops leading zeros, so "007" becomes "7"; a zero integer part
            // becomes empty, leaving only the fraction to be spelled out.
            if (!partInt.equals("")) {
                long l = Long.parseLong(partInt);
                partInt = Long.toString(l);
                if (partInt.equals("0")) {
                    partInt = "";
                }
            }
            // A fraction of one to three zeros is cleared so no fractional wording is produced.
            if (!partFloat.equals("")) {
                if (partFloat.equals("0") || partFloat.equals("00") || partFloat.equals("000")) {
                    partFloat = "";
                }
            }
        } else if (str.indexOf(".") == 0) {
            partInt = "";
            partFloat = str.substring(1);
        } else if (str.indexOf(".") == -1) {
            partInt = str;
            partFloat = "";
        }

        // Amounts without a decimal point skip the length check.
        if (nPos != -1 && (partInt.length() > 16 || partFloat.length() > 3)) {
            // More than 16 integer digits or more than 3 decimals leaves the result empty, so the
            // words field shows only the trailing character appended below.
            System.out.println(str + ":超出处理能力");
            result = "";
        } else {
            str = partInt;
            // With no integer part only the fractional digits are converted and no unit for the
            // integer part is added; a negative amount gets the negative marker in front.
            if (str.equals("") && !partFloat.equals("")) {
                if (!bNegative) {
                    result = AesUtils.digitsToChinese(AesUtils.toDigitArray(partFloat));
                } else {
                    result = "(负数)" + AesUtils.digitsToChinese(AesUtils.toDigitArray(partFloat));
                }
            } else {
                // Both parts are turned into digit arrays by AesUtils; the integer wording is
                // followed by the unit, then the fractional wording if it is not empty.
                int[] intDigits = AesUtils.toDigitArray(str);
                String partFloatResult = AesUtils.digitsToChinese(AesUtils.toDigitArray(partFloat));
                String partIntResult = AesUtils.toChineseInteger(intDigits) + "圆";
                if (partFloatResult.equals("")) {
                    result = partIntResult;
                } else {
                    result = partIntResult + partFloatResult;
                }
                if (bNegative) {
                    result = "(负数)" + result;
                }
            }
        }
        str = result;
        // The words start 11 units right of columnX[2], just past the crossed circle drawn at the
        // start.
        textList2.add(new TextItem(str + '整', 160, columnX[2] + 4.0f + 7.0f, rowY[2] + 3, 0, 1));
        // The figure is re-read from the raw TotalAmount, not from the comma-stripped copy used
        // for the words.
        textList2.add(new TextItem("￥" + AppUtils.roundToScale(data.Tradedetail.TotalAmount, 2), 80, columnX[2] + 211f, rowY[2] + 3, 0, 1));
        // Everything collected so far is drawn before the remarks list is built, using the base
        // paint and falling back to the small one.
        drawTextsWithFallback(canvas, basicFontPaint, smallFontPaint, textList2);
        ArrayList<TextItem> textList = new ArrayList<>();
        String additionalMsg = data.Tradedetail.Remarks;
        String buyerBankInfo = "";
        String sellerBankInfo = "";
        // IsShowPurchaserBankInfo is a boxed value, so the null check comes first to avoid
        // unboxing null; an empty bank or account prints a dash.
        if (data.Tradedetail.IsShowPurchaserBankInfo != null && (data.Tradedetail.IsShowPurchaserBankInfo == 1)) {
            String pBank = data.Tradedetail.PurchaserBank;
            String pBankAccount = data.Tradedetail.PurchaserAccount;
            if (TextUtils.isEmpty(pBank)) {
                pBank = "-";
            }
            if (TextUtils.isEmpty(pBankAccount)) {
                pBankAccount = "-";
            }
            buyerBankInfo = "购方开户银行:" + pBank + "; 银行账号:" + pBankAccount + ";\r\n";
        }
        if (data.Tradedetail.IsShowMerchantBankInfo != null && data.Tradedetail.IsShowMerchantBankInfo == 1) {
            String mBank = data.Tradedetail.MerchantBank;
            String mBankAccount = data.Tradedetail.MerchantBankAccount;
            if (TextUtils.isEmpty(mBank)) {
                mBank = "-";
            }
            if (TextUtils.isEmpty(mBankAccount)) {
                mBankAccount = "-";
            }
            sellerBankInfo = "销方开户银行:" + mBank + "; 银行账号:" + mBankAccount + ";\r\n";
        }
        // Bank details go in front of the remarks, buyer before seller.
        if (!TextUtils.isEmpty(sellerBankInfo)) {
            if (additionalMsg == null) additionalMsg = "";
            additionalMsg = sellerBankInfo + additionalMsg;
        }
        if (!TextUtils.isEmpty(buyerBankInfo)) {
            if (additionalMsg == null) additionalMsg = "";
            additionalMsg = buyerBankInfo + additionalMsg;
        }
        // The address line is put in front of the bank lines and remarks; if either date fails to
        // parse, the whole line is skipped and the remarks are kept as they are.
        if (isRealEstate) {
            try {
                DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                String sDate1 = sdf2.format(sdf.parse(data.Tradedetail.RealEstateInfo.getRentDateBegin()));
                String sDate2 = sdf2.format(sdf.parse(data.Tradedetail.RealEstateInfo.getRentDateEnd()));
                String address = "不动产地址:" + data.Tradedetail.RealEstateInfo.getAddress();
                if (data.Tradedetail.RealEstateInfo.getDetailedAddress() != null) {
                    address += data.Tradedetail.RealEstateInfo.getDetailedAddress();
                }
                // A null cross-region flag counts the same as any non-zero value; only 0 selects
                // the other label.
                address += "；租赁期起止:" + sDate1 + ' ' + sDate2 + "；跨地（市）标志:" + ((data.Tradedetail.RealEstateInfo.IsCrossRegion == null || data.Tradedetail.RealEstateInfo.IsCrossRegion != 0) ? "是" : "否") + '；';
                if (additionalMsg != null) {
                    additionalMsg = address + "\r\n" + additionalMsg;
                } else {
                    additionalMsg = address;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A separator goes in only when remarks exist and a payee or reviewer follows; remarks
        // already ending in a semicolon or newline get just the line break.
        if (!TextUtils.isEmpty(additionalMsg)
                && (!TextUtils.isEmpty(data.Tradedetail.Reviewer) || !TextUtils.isEmpty(data.Tradedetail.Payee))) {
            if (additionalMsg.endsWith("；") || additionalMsg.endsWith(";") || additionalMsg.endsWith("\n")) {
                additionalMsg += "\r\n";
            } else {
                additionalMsg += "；\r\n";
            }
        }
        // Payee comes before reviewer, each closed by a full-width semicolon.
        if (!TextUtils.isEmpty(data.Tradedetail.Payee)) {
            if (additionalMsg == null) additionalMsg = "";
            additionalMsg += "收款人:" + data.Tradedetail.Payee + "；";
        }
        if (!TextUtils.isEmpty(data.Tradedetail.Reviewer)) {
            if (additionalMsg == null) additionalMsg = "";
            additionalMsg += "复核人:" + data.Tradedetail.Reviewer + "；";
        }
        // additionalMsg can still be null here when nothing was added; TextItem turns it into an
        // empty string.
        textList.add(new TextItem(additionalMsg, 300, columnX[1] + 4.0f, rowY[3] + 4, 0, 1));
        textList.add(new TextItem(data.Tradedetail.Drawee, 300, columnX[0] + 24.0f, rowY[4] + 3, 0, 1));
        // Remarks and drawee use only the base paint, so long remarks wrap over several lines
        // inside their 300-unit width instead of shrinking.
        drawTexts(canvas, basicFontPaint, textList);
    }

    /**
     * Lays out each TextItem with one paint in a StaticLayout of width × 3 pixels and draws it at
     * (x × 3, y × 3).
     */
    public final void drawTexts(Canvas canvas, TextPaint textPaint, ArrayList<TextItem> arrayList) {
        for (Object o : arrayList) {
            TextItem textBean = (TextItem) o;
            Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
            // Codes other than 0, 1 and 2 keep the normal alignment set above.
            if (textBean.alignment == 0) {
                align = Layout.Alignment.ALIGN_CENTER;
            } else if (textBean.alignment == 1) {
                align = Layout.Alignment.ALIGN_NORMAL;
            } else if (textBean.alignment == 2) {
                align = Layout.Alignment.ALIGN_OPPOSITE;
            }
            Layout staticLayout;
            // StaticLayout.Builder exists from API 23; older devices use the constructor, where
            // lineSpacing × 3 is passed as extra space with a multiplier of 1.
            if (Build.VERSION.SDK_INT >= 23) {
                StaticLayout.Builder staticBuild = StaticLayout.Builder.obtain((textBean.text), 0,
                        (textBean.text).length(),
                        textPaint, textBean.width * 3);
                staticBuild.setAlignment(align);
                if (textBean.lineSpacing > 0)
                    staticBuild.setLineSpacing(textBean.lineSpacing * 3, 1f);
                staticLayout = staticBuild.build();
            } else {
                staticLayout = new StaticLayout(textBean.text,
                        0,
                        (textBean.text).length(),
                        textPaint,
                        textBean.width * 3,
                        align,
                        1.0f,
                        textBean.lineSpacing * 3,
                        false);
            }
            // The canvas is moved to the item's origin and moved back after drawing, so each item
            // is placed from the same origin; leaving out the reverse move would add every offset
            // to the next item.
            canvas.translate(textBean.x * 3, textBean.y * 3);
            staticLayout.draw(canvas);
            canvas.translate(-textBean.x * 3, -textBean.y * 3);
        }
    }

    /**
     * Draws each text with the first paint, or with the second paint when the text
     * would wrap onto more than one line.
     */
    public final void drawTextsWithFallback(Canvas canvas, TextPaint textPaint1, TextPaint textPaint2, ArrayList<TextItem> arrayList) {
        // The first layout is built only to count lines; a one-line result is drawn as it is.
        for (Object o : arrayList) {
            TextItem textBean = (TextItem) o;
            Layout.Alignment align = textBean.alignment == 0 ? Layout.Alignment.ALIGN_CENTER : textBean.alignment == 1 ? Layout.Alignment.ALIGN_NORMAL : textBean.alignment == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            StaticLayout staticLayout;
            if (Build.VERSION.SDK_INT >= 23) {
                // Widths are scaled by three like the coordinates, so a 90-unit item wraps at 270
                // px.
                StaticLayout.Builder staticBuild = StaticLayout.Builder.obtain((textBean.text), 0, (textBean.text).length(), textPaint1, 3 * textBean.width);
                staticBuild.setAlignment(align);
                if (textBean.lineSpacing > 0)
                    staticBuild.setLineSpacing(textBean.lineSpacing * 3, 1f);
                staticLayout = staticBuild.build();
            } else {
                staticLayout = new StaticLayout(textBean.text, 0, (textBean.text).length(), textPaint1, textBean.width * 3, align, 1.0f, textBean.lineSpacing * 3, false);
            }
            // The smaller paint keeps the same width and alignment but no extra line spacing; if
            // the text still wraps, it is drawn over several lines.
            if (staticLayout.getLineCount() > 1) {
                if (Build.VERSION.SDK_INT >= 23) {
                    StaticLayout.Builder staticBuild = StaticLayout.Builder.obtain((textBean.text), 0, (textBean.text).length(), textPaint2, textBean.width * 3);
                    staticBuild.setAlignment(align);
                    staticLayout = staticBuild.build();
                } else {
                    staticLayout = new StaticLayout(textBean.text, 0, (textBean.text).length(), textPaint2, textBean.width * 3, align, 1.0f, 0f, false);
                }
            }
            // Same translate and restore as in drawTexts, so item positions never add up.
            canvas.translate(textBean.x * 3, textBean.y * 3);
            staticLayout.draw(canvas);
            canvas.translate(-textBean.x * 3, -textBean.y * 3);
        }
    }
}
