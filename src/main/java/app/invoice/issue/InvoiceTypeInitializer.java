/*
 * Sets up the invoice issue type choices for both layouts of an InvoiceIssueFragment: the multi
 * layout is driven by its InvoiceIssueController, and the single layout is held on the fragment
 * itself. It first restores the QR or direct issue mode from IssueModeStore, loading it from a
 * per-store preference when not yet cached, and clicks the matching radio. For each layout it
 * builds parallel name and definition lists from the special invoice types the session offers. It
 * then creates a selection popup, picks the starting index from the stored issue type, and finally
 * installs the working click listeners.
 */
package app.invoice.issue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.LogUtils;
import app.einvoice.flow.MainTabClickListener;
import app.invoice.IssueModeStore;
import app.invoice.ResponseDispatcher;
import app.invoice.SessionState;
import app.session.LoginStorage;
import util.AppUtils;

import java.util.ArrayList;

import ui.password.InvoicePrintInfo;

public final class InvoiceTypeInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment host;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        LogUtils.logDebug("-----initIssutType-----");

        InvoiceIssueFragment issueFragment = this.host;

        InvoiceIssueController multIssueHelper = issueFragment.getMultIssueHelper();

        IssueModeStore issueModeStore = IssueModeStore.INSTANCE;

        // The cached mode is loaded only once. The preference key is the store id plus a suffix;
        // an empty value defaults to true through the setter, and any other value means true only
        // when it is "1".
        if (issueModeStore.qrIssueMode == null) {
            String str2 = SessionState.storeId + "-qrIssutMode";
            String preference = LoginStorage.getPreference(str2);
            if (TextUtils.isEmpty(preference)) {
                issueModeStore.setQrIssueMode(true);
            } else {
                issueModeStore.qrIssueMode = preference.equals("1");
            }
        }

        // performClick runs the radio's click listener, so the chosen mode's own setup code runs
        // as if the user had tapped it.
        if (issueModeStore.qrIssueMode.booleanValue()) {
            multIssueHelper.binding.issueQrRadio.performClick();
        } else {
            multIssueHelper.binding.issueDrRadio.performClick();
        }

        // The two checks differ: the multi layout is hidden when hasSpecialInvoiceType(false) is
        // false, while the single layout below is hidden when hasSpecialInvoiceType(true) is true.
        if (!SessionState.hasSpecialInvoiceType(false)) {
            multIssueHelper.binding.issueTypeLayout.setVisibility(View.GONE);
        } else {
            // A no-op listener stands in while the lists and popup are rebuilt; the working
            // listener is set at the end of this branch.
            multIssueHelper.binding.issueTypeText.setOnClickListener(NoOpClickListener.INSTANCE);

            // Names and definitions are index-aligned lists, and entry 0 is plain issue with an
            // empty definition. With types 101 and 106 both offered, the definitions become empty,
            // "101" and "106".
            multIssueHelper.issueTypeNames = AppUtils.arrayListOf(new String[]{"普通开具"});
            multIssueHelper.issueTypeDefs = AppUtils.arrayListOf(new String[]{""});

            if (SessionState.fullEleInfo.SpecialInvoiceTypes.contains(101)) {
                multIssueHelper.getIssueTypeNames().add("成品油");
                multIssueHelper.getIssueTypeDefs().add("101");
                // The type row becomes visible only when at least one special type is added.
                multIssueHelper.binding.issueTypeLayout.setVisibility(View.VISIBLE);
            }

            if (SessionState.fullEleInfo.SpecialInvoiceTypes.contains(106)) {
                multIssueHelper.getIssueTypeNames().add("不动产经营租赁服务");
                multIssueHelper.getIssueTypeDefs().add("106");
                multIssueHelper.binding.issueTypeLayout.setVisibility(View.VISIBLE);
            }

            Context context = multIssueHelper.context;
            ArrayList<String> view = multIssueHelper.getIssueTypeNames();
            GoodsResultCallbacks presenter = new GoodsResultCallbacks(multIssueHelper);

            // The popup lists the names and reports picks to GoodsResultCallbacks for this
            // controller.
            multIssueHelper.printInfo = new InvoicePrintInfo(context, view, presenter);

            if (multIssueHelper.binding.issueTypeLayout.getVisibility() == View.VISIBLE) {
                String str3 = issueModeStore.getIssueType();
                LogUtils.logDebug("issueType:" + str3);
                // With no stored type, 101 is preselected when offered; a stored type that is
                // empty or unknown falls back to index 0. For example, a stored 106 with
                // definitions empty and 101 gives index 0.
                if (str3 == null && multIssueHelper.getIssueTypeDefs().contains("101")) {
                    str3 = "101";
                }
                if (TextUtils.isEmpty(str3) || !multIssueHelper.getIssueTypeDefs().contains(str3)) {
                    multIssueHelper.issueTypeIndex = 0;
                } else {
                    multIssueHelper.issueTypeIndex = multIssueHelper.getIssueTypeDefs().indexOf(str3);
                }
                multIssueHelper.binding.issueTypeText.setText(multIssueHelper.getIssueTypeNames().get(multIssueHelper.issueTypeIndex));
                // The real estate part of the view is refreshed after the index is chosen.
                multIssueHelper.updateRealEstateView();
            }

            multIssueHelper.binding.issueTypeText.setOnClickListener(new GoodsClickListener(multIssueHelper, 2));

            // The spec add button is wired only in this branch, when special types are supported.
            multIssueHelper.binding.specAddButton.setOnClickListener(new RentHouseClickListener(multIssueHelper, 2));
        }

        // When this holds, the single layout's type row is hidden and no lists or popup are built
        // for it.
        if (SessionState.hasSpecialInvoiceType(true)) {
            issueFragment.getBinding().lSingle.issueTypeLayout.setVisibility(View.GONE);
        } else {
            issueFragment.getBinding().lSingle.spEleIssueType.setOnClickListener(MainTabClickListener.defaultTab);

            // This uses the same list building as the multi layout, but through nullable fields,
            // so each access throws the Kotlin uninitialized property exception if the list is
            // null.
            issueFragment.issueTypeNames = AppUtils.arrayListOf(new String[]{"普通开具"});
            issueFragment.issueTypeDefs = AppUtils.arrayListOf(new String[]{""});

            if (SessionState.fullEleInfo.SpecialInvoiceTypes.contains(101)) {
                ArrayList<String> view2 = issueFragment.issueTypeNames;

                if (view2 != null) {
                    view2.add("成品油");
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeNames");
                    throw null;
                }

                ArrayList<String> view3 = issueFragment.issueTypeDefs;

                if (view3 != null) {
                    view3.add("101");
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
                    throw null;
                }

                issueFragment.getBinding().lSingle.issueTypeLayout.setVisibility(View.VISIBLE);
            }

            if (SessionState.fullEleInfo.SpecialInvoiceTypes.contains(106)) {
                ArrayList<String> view4 = issueFragment.issueTypeNames;

                if (view4 != null) {
                    view4.add("不动产经营租赁服务");
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeNames");
                    throw null;
                }

                ArrayList<String> view5 = issueFragment.issueTypeDefs;

                if (view5 != null) {
                    view5.add("106");
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
                    throw null;
                }

                issueFragment.getBinding().lSingle.issueTypeLayout.setVisibility(View.VISIBLE);
            }

            Context context2 = issueFragment.getContext();

            ArrayList<String> view6 = issueFragment.issueTypeNames;

            if (view6 != null) {
                ResponseDispatcher presenter2 = new ResponseDispatcher(issueFragment, 15);

                // The single layout's popup is stored as goodsSelectionModel and reports picks to
                // a ResponseDispatcher created with code 15.
                issueFragment.goodsSelectionModel = new InvoicePrintInfo(context2, view6, presenter2);

                if (issueFragment.getBinding().lSingle.issueTypeLayout.getVisibility() == View.VISIBLE) {
                    String issueType = IssueModeStore.INSTANCE.getIssueType();

                    // Falls back to "101" when no type is stored and it is offered
                    String type = "101";
                    if (issueType == null) {
                        ArrayList<String> view7 = issueFragment.issueTypeDefs;

                        if (view7 != null) {
                            if (!view7.contains("101")) {
                                type = issueType;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
                            throw null;
                        }
                    } else {
                        type = issueType;
                    }

                    ArrayList<String> view8 = issueFragment.issueTypeDefs;

                    if (view8 != null) {
                        // A type not among the definitions, including null, selects index 0, which
                        // shows plain issue.
                        if (view8.contains(type)) {
                            ArrayList<String> view9 = issueFragment.issueTypeDefs;

                            if (view9 != null) {
                                issueFragment.issueTypeIndex = view9.indexOf(type);
                                TextView textView = issueFragment.getBinding().lSingle.spEleIssueType;
                                ArrayList<String> view10 = issueFragment.issueTypeNames;
                                if (view10 != null) {
                                    textView.setText(view10.get(issueFragment.issueTypeIndex));
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeNames");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
                                throw null;
                            }
                        } else {
                            issueFragment.issueTypeIndex = 0;
                            TextView textView2 = issueFragment.getBinding().lSingle.spEleIssueType;
                            ArrayList<String> view11 = issueFragment.issueTypeNames;
                            if (view11 != null) {
                                textView2.setText(view11.get(issueFragment.issueTypeIndex));
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeNames");
                                throw null;
                            }
                        }

                        // Visibility is refreshed only when the type row is visible.
                        issueFragment.refreshIssueTypeVisibility();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeDefs");
                        throw null;
                    }
                }

                // The working listener replaces MainTabClickListener.defaultTab, which was set at
                // the start of this branch.
                issueFragment.getBinding().lSingle.spEleIssueType.setOnClickListener(new ActionClickListener3(issueFragment, 2));
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issueTypeNames");
                throw null;
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public InvoiceTypeInitializer(InvoiceIssueFragment issueFragment) {
        super(1);
        this.host = issueFragment;
    }
}
