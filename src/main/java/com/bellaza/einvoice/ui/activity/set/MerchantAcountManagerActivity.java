package com.bellaza.einvoice.ui.activity.set;

import app.ui.base.BaseActivity;

public class MerchantAcountManagerActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
}
