package androidx.appcompat.widget;

import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class CodeTables implements io.reactivex.functions.Consumer {

    /**
     * Single shared instance. The class has no instance fields, so sharing it carries no state.
     */
    public static final CodeTables e = new CodeTables();

    /**
     * Casts its argument to Throwable, so any other object fails with ClassCastException before
     * anything is printed.
     */
    @Override
    public void accept(Object o) {
        ((Throwable)o).printStackTrace();
    }
    /**
     * Returns the builder rather than a string so callers can keep appending. Prefix "a", value 7
     * and suffix "b" give "a7b".
     */
    public static StringBuilder l(String prefix, int value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
    }
    /**
     * Writes a success reply header and then two ints. A reader must take them in this same order.
     */
    public static void m(Parcel parcel, int first, int second) {
        parcel.writeNoException();
        parcel.writeInt(first);
        parcel.writeInt(second);
    }
    public static int[] f() {
      return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    }
    /**
     * Shifts, then scales, then offsets. Value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3
     * + 1 = 10.
     */
    public static float rescale(float value, float origin, float scale, float offset) {
      return (value - origin) * scale + offset;
    }
    /**
     * Maps 10 through 70 in steps of ten to 1 through 7, and 100, 110, 120 and 121 to 8 through
     * 11. It maps 1000 through 1005 to 12 through 17. Any other code yields 0 rather than failing.
     */
    public static int controlCommand(int operationCode) {
      if (operationCode != 10) {
        if (operationCode != 20) {
          if (operationCode != 30) {
            if (operationCode != 40) {
              if (operationCode != 50) {
                if (operationCode != 60) {
                  if (operationCode != 70) {
                    if (operationCode != 100) {
                      if (operationCode != 110) {
                        if (operationCode != 120) {
                          if (operationCode != 121) {
                            switch (operationCode)
                            {
                              default: 
                                return 0;
                              case 1005: 
                                return 17;
                              case 1004: 
                                return 16;
                              case 1003: 
                                return 15;
                              case 1002: 
                                return 14;
                              case 1001: 
                                return 13;
                              case 1000: 
                                return 12;
                              }
                          }
                          return 11;
                        }
                        return 10;
                      }
                      return 9;
                    }
                    return 8;
                  }
                  return 7;
                }
                return 6;
              }
              return 5;
            }
            return 4;
          }
          return 3;
        }
        return 2;
      }
      return 1;
    }
    /**
     * Maps 1 through 4 to 0 through 3 and 5 through 11 to 7 through 13, so 4, 5 and 6 are never
     * returned. Any other input throws NullPointerException.
     */
    public static int g(int requestType) {
        if (requestType == 1) {
            return 0;
        }
        if (requestType == 2) {
            return 1;
        }
        if (requestType == 3) {
            return 2;
        }
        if (requestType == 4) {
            return 3;
        }
        if (requestType == 5) {
            return 7;
        }
        if (requestType == 6) {
            return 8;
        }
        if (requestType == 7) {
            return 9;
        }
        if (requestType == 8) {
            return 10;
        }
        if (requestType == 9) {
            return 11;
        }
        if (requestType == 10) {
            return 12;
        }
        if (requestType != 11) {
            throw null;
        }
        return 13;
    }
    /**
     * Maps 1 through 10 to ten times the input, so 3 gives 30. It maps 11 and 12 to 110 and 120,
     * and 13 to 500. Anything else throws NullPointerException.
     */
    public static int fotaStepCode(int statusCode) {
      if (statusCode != 1) {
        if (statusCode != 2) {
          if (statusCode != 3) {
            if (statusCode != 4) {
              if (statusCode != 5) {
                if (statusCode != 6) {
                  if (statusCode != 7) {
                    if (statusCode != 8) {
                      if (statusCode != 9) {
                        if (statusCode != 10) {
                          // 11 returns 110 through the else branch below. 12 falls out of the
                          // inner block and returns 120.
                          if (statusCode != 11) {
                            if (statusCode != 12) {
                              if (statusCode == 13) return 500;
                              throw null;
                            }
                          } else return 110;
                          return 120;
                        }
                        return 100;
                      }
                      return 90;
                    }
                    return 80;
                  }
                  return 70;
                }
                return 60;
              }
              return 50;
            }
            return 40;
          }
          return 30;
        }
        return 20;
      }
      return 10;
    }
    /**
     * Accepts only 1 or 2 and returns it unchanged. Other values throw NullPointerException.
     */
    public static int h(int twoState) {
        if (twoState == 1) {
            return 1;
        }
        if (twoState != 2) {
            throw null;
        }
        return 2;
    }
    /**
     * Converts View visibility to the state codes named by o. VISIBLE gives 2, INVISIBLE gives 4
     * and GONE gives 3. Any other value throws IllegalArgumentException.
     */
    public static int b(int visibility) {
      if (visibility != 0) {
        if (visibility != 4) {
          if (visibility == 8) return 3;
          String s = com.brirara.apiservice.aidl.dock.FailureHelpers.concat("Unknown visibility ", visibility);
          throw new IllegalArgumentException(s);
        }
        return 4;
      }
      return 2;
    }
    public static String k(RecyclerView recyclerView, StringBuilder stringBuilder) {
      stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
      return stringBuilder.toString();
    }
    /**
     * Names codes 1 through 11. An unknown code gives the four-letter string "null", not a null
     * reference.
     */
    public static String p(int n) {
        switch (n) {
            case 1: return "NO_ERROR";
            case 2: return "PROTOCOL_ERROR";
            case 3: return "INTERNAL_ERROR";
            case 4: return "FLOW_CONTROL_ERROR";
            case 5: return "REFUSED_STREAM";
            case 6: return "CANCEL";
            case 7: return "COMPRESSION_ERROR";
            case 8: return "CONNECT_ERROR";
            case 9: return "ENHANCE_YOUR_CALM";
            case 10: return "INADEQUATE_SECURITY";
            case 11: return "HTTP_1_1_REQUIRED";
            default: return "null";
        }
    }
    /**
     * Same table as commandNameOrThrow, but an unknown code returns the string "null" where commandNameOrThrow throws
     * NullPointerException. Both must be edited together to stay in step.
     */
    public static String commandName(int n) {
        if (n == 1) {
            return "NoDefined";
        }
        if (n == 2) {
            return "TaxCfgReq";
        }
        if (n == 3) {
            return "BindingReq";
        }
        if (n == 4) {
            return "BindingListReq";
        }
        if (n == 5) {
            return "InvoiceTplReq";
        }
        if (n == 6) {
            return "DeviceRegReq";
        }
        if (n == 7) {
            return "IdReq";
        }
        if (n == 8) {
            return "UKeyUnidReq";
        }
        if (n == 9) {
            return "DeviceConfigReq";
        }
        if (n == 10) {
            return "RelatedUdiskReq";
        }
        if (n == 11) {
            return "RelatedUdiskInfoUpdate";
        }
        if (n == 12) {
            return "InvoiceDistributeReq";
        }
        if (n == 13) {
            return "DistributeHistoryReq";
        }
        if (n == 14) {
            return "UpdateDistributeState";
        }
        if (n == 15) {
            return "TimeReq";
        }
        if (n == 16) {
            return "InvoicingResult";
        }
        if (n == 17) {
            return "CardRelatedReq";
        }
        if (n == 18) {
            return "InvoicingResultToDevice";
        }
        if (n == 19) {
            return "UserRegReport";
        }
        if (n == 20) {
            return "AppRegReport";
        }
        if (n == 21) {
            return "AppAuthReq";
        }
        if (n == 22) {
            return "AppAuthReq2";
        }
        if (n == 23) {
            return "AppAuthReq3";
        }
        if (n == 24) {
            return "AuthCodeStateReq";
        }
        if (n == 25) {
            return "AuthCodeApplyReq";
        }
        if (n == 26) {
            return "HxReportFlag";
        }
        if (n == 27) {
            return "BwgfUseridReport";
        }
        if (n == 28) {
            return "BwgfUseridReq";
        }
        if (n == 29) {
            return "DeclareTaxReport";
        }
        if (n == 30) {
            return "PurchaserInfoReq";
        }
        if (n == 31) {
            return "PrinterInfoReport";
        }
        if (n == 32) {
            return "FeatureLicenseReq";
        }
        if (n == 33) {
            return "AppMarketListReport";
        }
        if (n == 34) {
            return "AppMarketEventReport";
        }
        if (n == 35) {
            return "BindingReq2";
        }
        if (n == 36) {
            return "DeviceAckAsync";
        }
        if (n == 37) {
            return "RegElecPlatformReq";
        }
        if (n == 38) {
            return "SubmitChangeHistoryAgr";
        }
        if (n == 39) {
            return "GetMerchantData";
        }
        if (n == 40) {
            return "KeywordMatchReq";
        }
        if (n == 41) {
            return "CommoditySearchReq";
        }
        if (n == 42) {
            return "NuonuoAccReq";
        }
        if (n == 43) {
            return "NuonuoTokenUpdateReport";
        }
        if (n == 44) {
            return "PaymentReport";
        }
        if (n == 45) {
            return "PaymentHistoryReq";
        }
        if (n == 46) {
            return "Hx51InvoiceReq";
        }
        if (n == 47) {
            return "MerchantLoginReq";
        }
        if (n == 48) {
            return "TradeReport";
        }
        if (n == 49) {
            return "TradeQueryReq";
        }
        if (n == 50) {
            return "TradeDetailReq";
        }
        if (n == 51) {
            return "PayScanUpload";
        }
        if (n == 52) {
            return "ItemCatMatchReq";
        }
        if (n == 53) {
            return "TradeModifyReq";
        }
        if (n == 54) {
            return "TradeInvoiceRetryReq";
        }
        if (n == 55) {
            return "NegInvoiceReportReq";
        }
        if (n == 56) {
            return "PushInvoiceEmailReq";
        }
        if (n == 57) {
            return "HxLibAuthReq";
        }
        if (n == 58) {
            return "InvoiceAuthReq";
        }
        if (n == 59) {
            return "TaxDevHostExecuteTaxActionAck";
        }
        if (n == 60) {
            return "TaxDevHostActionResult";
        }
        if (n == 61) {
            return "TaxDevHostEventReport";
        }
        if (n == 62) {
            return "TaxDevHostSlotSwitchAck";
        }
        if (n == 63) {
            return "TaxDevHostDeviceInfoAck";
        }
        if (n == 64) {
            return "TaxDevAuthReq";
        }
        if (n == 65) {
            return "FileDownloadAck";
        }
        return "null";
    }
    /**
     * Codes 1 through 65 match commandName exactly. Here any other code throws NullPointerException instead
     * of returning a string.
     */
    public static String commandNameOrThrow(int n) {
        switch (n) {
            case 1: return "NoDefined";
            case 2: return "TaxCfgReq";
            case 3: return "BindingReq";
            case 4: return "BindingListReq";
            case 5: return "InvoiceTplReq";
            case 6: return "DeviceRegReq";
            case 7: return "IdReq";
            case 8: return "UKeyUnidReq";
            case 9: return "DeviceConfigReq";
            case 10: return "RelatedUdiskReq";
            case 11: return "RelatedUdiskInfoUpdate";
            case 12: return "InvoiceDistributeReq";
            case 13: return "DistributeHistoryReq";
            case 14: return "UpdateDistributeState";
            case 15: return "TimeReq";
            case 16: return "InvoicingResult";
            case 17: return "CardRelatedReq";
            case 18: return "InvoicingResultToDevice";
            case 19: return "UserRegReport";
            case 20: return "AppRegReport";
            case 21: return "AppAuthReq";
            case 22: return "AppAuthReq2";
            case 23: return "AppAuthReq3";
            case 24: return "AuthCodeStateReq";
            case 25: return "AuthCodeApplyReq";
            case 26: return "HxReportFlag";
            case 27: return "BwgfUseridReport";
            case 28: return "BwgfUseridReq";
            case 29: return "DeclareTaxReport";
            case 30: return "PurchaserInfoReq";
            case 31: return "PrinterInfoReport";
            case 32: return "FeatureLicenseReq";
            case 33: return "AppMarketListReport";
            case 34: return "AppMarketEventReport";
            case 35: return "BindingReq2";
            case 36: return "DeviceAckAsync";
            case 37: return "RegElecPlatformReq";
            case 38: return "SubmitChangeHistoryAgr";
            case 39: return "GetMerchantData";
            case 40: return "KeywordMatchReq";
            case 41: return "CommoditySearchReq";
            case 42: return "NuonuoAccReq";
            case 43: return "NuonuoTokenUpdateReport";
            case 44: return "PaymentReport";
            case 45: return "PaymentHistoryReq";
            case 46: return "Hx51InvoiceReq";
            case 47: return "MerchantLoginReq";
            case 48: return "TradeReport";
            case 49: return "TradeQueryReq";
            case 50: return "TradeDetailReq";
            case 51: return "PayScanUpload";
            case 52: return "ItemCatMatchReq";
            case 53: return "TradeModifyReq";
            case 54: return "TradeInvoiceRetryReq";
            case 55: return "NegInvoiceReportReq";
            case 56: return "PushInvoiceEmailReq";
            case 57: return "HxLibAuthReq";
            case 58: return "InvoiceAuthReq";
            case 59: return "TaxDevHostExecuteTaxActionAck";
            case 60: return "TaxDevHostActionResult";
            case 61: return "TaxDevHostEventReport";
            case 62: return "TaxDevHostSlotSwitchAck";
            case 63: return "TaxDevHostDeviceInfoAck";
            case 64: return "TaxDevAuthReq";
            case 65: return "FileDownloadAck";
            default: throw null;
        }
    }
    /**
     * Names progress codes 1 through 13. Unknown codes give the string "null".
     */
    public static String fotaStepName(int n) {
        switch (n) {
            case 1: return "NoBegin";
            case 2: return "AsmInfoReport";
            case 3: return "AsmInfoReportUrc";
            case 4: return "AsmInfoReportUrcSended";
            case 5: return "WaitingAppUpdateNotify";
            case 6: return "AppUpdateNotify";
            case 7: return "GetAppDataReq";
            case 8: return "GetAppDataAck";
            case 9: return "GetAppDataReq_Http";
            case 10: return "NextOne";
            case 11: return "Over";
            case 12: return "PromptApkUpdate";
            case 13: return "Fail";
            default: return "null";
        }
    }
    /**
     * Returns a state code as named by o. Alpha is compared exactly, so any nonzero alpha keeps
     * the real visibility.
     */
    public static int d(View view) {
      // A fully transparent visible view counts as invisible
      if (view.getAlpha() == 0.0F) {
        // Only VISIBLE is overridden. GONE and INVISIBLE views keep their own code.
        if (view.getVisibility() == 0) return 4;
      }
      return b(view.getVisibility());
    }
    /**
     * State codes start at 1. b, d and a use this same numbering, so reordering here breaks them.
     */
    public static String o(int n) {
        switch (n) {
            case 1: return "REMOVED";
            case 2: return "VISIBLE";
            case 3: return "GONE";
            case 4: return "INVISIBLE";
            default: return "null";
        }
    }
    // Applies a final state (removed, visible, gone, invisible) to the view
    public static final void a(int state, View view) {
        // State 0 throws NullPointerException. Codes are 1-based, so after the shift index 0 means
        // REMOVED, 1 VISIBLE, 2 GONE and 3 INVISIBLE.
        if (state == 0) throw null;
        int index = state - 1;
        if (index != 0) {
            int visibility;
            if (index == 1) {
              if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SpecialEffectsController: Setting view ");
                stringBuilder.append(view);
                stringBuilder.append(" to VISIBLE");
                Log.v("FragmentManager", stringBuilder.toString());
              }
              visibility = 0;
            } else if (index != 2) {
                // Any code other than 0 outside 1 through 4 leaves the view untouched.
                if (index != 3) return;
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                  StringBuilder stringBuilder = new StringBuilder();
                  stringBuilder.append("SpecialEffectsController: Setting view ");
                  stringBuilder.append(view);
                  stringBuilder.append(" to INVISIBLE");
                  Log.v("FragmentManager", stringBuilder.toString());
                }
                visibility = 4;
            } else {
              if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SpecialEffectsController: Setting view ");
                stringBuilder.append(view);
                stringBuilder.append(" to GONE");
                Log.v("FragmentManager", stringBuilder.toString());
              }
              visibility = 8;
            }
            view.setVisibility(visibility);
        } else {
            // The parent must be a ViewGroup or the cast throws. A view with no parent is left as
            // is, so removing twice does nothing the second time.
            ViewGroup container = (ViewGroup) view.getParent();
            if (container != null) {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                  StringBuilder stringBuilder = new StringBuilder();
                  stringBuilder.append("SpecialEffectsController: Removing view ");
                  stringBuilder.append(view);
                  stringBuilder.append(" from container ");
                  stringBuilder.append(container);
                  Log.v("FragmentManager", stringBuilder.toString());
                }
                container.removeView(view);
            }
        }
    }
}
