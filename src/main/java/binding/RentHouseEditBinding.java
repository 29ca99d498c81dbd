package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_rent_house_edit, the lease data of issue type 106. The unit box is named
 * both areaUnit and tvUnit, and the cross-region box both crossRegion and selectText, as its
 * listeners name them.
 */
public final class RentHouseEditBinding implements ViewBinding {
    public final LinearLayout root;
    public final View backButton;
    public final TextView address;
    public final EditText detailAddress;
    public final EditText certNumber;
    public final TextView rentDateBegin;
    public final TextView rentDateEnd;
    public final TextView areaUnit;
    public final TextView tvUnit;
    public final TextView crossRegion;
    public final TextView selectText;
    public final View saveButton;

    public RentHouseEditBinding(LinearLayout root, View backButton, TextView address, EditText detailAddress,
                                EditText certNumber, TextView rentDateBegin, TextView rentDateEnd, TextView areaUnit,
                                TextView crossRegion, View saveButton) {
        this.root = root;
        this.backButton = backButton;
        this.address = address;
        this.detailAddress = detailAddress;
        this.certNumber = certNumber;
        this.rentDateBegin = rentDateBegin;
        this.rentDateEnd = rentDateEnd;
        this.areaUnit = areaUnit;
        this.tvUnit = areaUnit;
        this.crossRegion = crossRegion;
        this.selectText = crossRegion;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
