package app.invoice;

import com.bellaza.einvoice.net.bean.PurchaserItemBean;

import app.invoice.issue.PurchaserSearchHelper;
import binding.IssueFormBaseBinding;
import ui.password.PurchaserPopWindow;

/**
 * Fills the buyer boxes of the several-goods form with the buyer picked from the look-up list.
 */
public final class PurchaserSelectCallbacks implements PurchaserPopWindow.OnPurchaserSelectListener {

    public final PurchaserSearchHelper helper;
    public final int kind;

    public PurchaserSelectCallbacks(PurchaserSearchHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onPurchaserSelected(PurchaserItemBean item) {
        IssueFormBaseBinding binding = helper.binding;
        // The name is set with the watcher removed, so picking does not start another look-up.
        binding.buyerNameEdit.removeTextChangedListener(helper.textWatcher);
        binding.buyerNameEdit.setText(item.PurchaserName);
        binding.buyerNameEdit.addTextChangedListener(helper.textWatcher);
        binding.buyerTaxIdEdit.setText(item.PurchaserTaxId);
        binding.buyerAddressEdit.setText(item.PurchaserAddr);
        binding.buyerPhoneEdit.setText(item.PurchaserPhone);
        binding.buyerBankEdit.setText(item.PurchaserBank);
        binding.buyerAccountEdit.setText(item.PurchaserAccount);
        if (item.PurchaserEmail != null && item.PurchaserEmail.length() > 0) {
            binding.emailEdit.setText(item.PurchaserEmail);
        }
    }
}
