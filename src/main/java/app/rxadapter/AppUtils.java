/*
 * Holds static helpers used across the app, plus one instance class that serves three library
 * roles. It is a two-level linkage provider for a wheel picker built from the PROVINCES table, an
 * RxJava function that unwraps ItemHolder values, and a Gson object constructor that yields an
 * ordered map. The static side picks a printer, probing built-in, Bluetooth, USB and QR devices in
 * a fixed order, and may cache the result in the shared printer field. It also offers toast,
 * permission, unit-conversion and view helpers. Two view helpers look up a hidden View member by
 * reflection once and remember the outcome in static fields, so later calls skip the lookup.
 */
package app.rxadapter;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelStoreOwner;

import com.bellaza.einvoice.R;

import app.printer.BluetoothPrinter;
import app.printer.CsnUsbPrinter;
import app.printer.Pos58UsbPrinter;
import app.printer.PrinterBase;
import app.printer.QrPrinter;
import app.printer.SdkUsbPrinter;
import app.printer.SpeedConfig;
import app.printer.UsbPrinter;

import app.common.MainThreadPoster;
import app.common.ToastRunnable;

import app.session.MainApplication;

import app.log.AppLog;

import app.encoding.HexUtils;
import app.state.AppState;
import entity.ItemHolder;
import kotlinx.coroutines.internal.Symbol;
import app.printer.ArgChecker;
import com.google.gson.internal.ObjectConstructor;
import text.MessageFormatter;
import b0.ConstantNames;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class AppUtils implements com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider, io.reactivex.functions.Function, ObjectConstructor {
    /**
     * First-level picker entries. provideFirstData copies them and linkageSecondData maps an entry
     * to a case number by string match. The array must keep at least 31 elements, because
     * findFirstIndex reads indexes 0 to 30 without a length check.
     */
    public static final String[] PROVINCES = new String[]{
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", ""
    };
    /**
     * Set once the lookup of View.setFrame has been tried, whether or not it found the method, so
     * a failed lookup is never retried.
     */
    public static boolean setFrameLookedUp;
    /**
     * Stays null when the lookup failed, and setViewFrame then does nothing.
     */
    public static Method setFrameMethod;
    /**
     * Same once-only guard as setFrameLookedUp, for the mViewFlags field used by
     * setViewVisibility.
     */
    public static boolean viewFlagsLookedUp;
    public static Field viewFlagsField;
    /**
     * Last toast created on the main thread; showToast cancels it before making a new one, so at
     * most one of these is on screen.
     */
    public static Toast toast = null;
    public static final Symbol UNDEFINED_STATE = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED_STATE = new Symbol("REUSABLE_CLAIMED");
    /**
     * Printer cached by findPrinter; once non-null, findPrinter returns it without probing. Only
     * the UsbPrinter and QrPrinter branches write it. The built-in, Bluetooth and open-port
     * singleton branches return their instance without caching.
     */
    public static PrinterBase printer;
    public static final int[] EMPTY_INTS = new int[0];
    /**
     * When passed to obtainStyledAttributes, each value comes back at the index of its id in this
     * array, so reordering the ids changes those indexes.
     */
    public static final int[] STYLEABLE_ATTRS = new int[]{android.R.attr.orientation,
            android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

    /**
     * Returns the cached printer if set, or otherwise probes in order. It tries the SDK printer
     * when AppState.builtInPrinter is on, and Bluetooth when bluetoothPrint is on and a device id
     * is stored. Next come the CsnUsbPrinter and Pos58UsbPrinter singletons if they hold a port,
     * then a fresh UsbPrinter that answers a status read, and last a QrPrinter that answers a
     * version query. Returns null when none qualifies.
     */
    public static PrinterBase findPrinter() {
        if (AppUtils.printer == null) {
            String version = null;
            // Each flag branch returns without falling back to USB probing and without caching, so
            // readiness is re-checked on every call.
            if (AppState.builtInPrinter) {
                if (SdkUsbPrinter.instance.isReady()) {
                    return SdkUsbPrinter.instance;
                }
                return null;
            }
            if (AppState.bluetoothPrint) {
                if (!TextUtils.isEmpty(ArgChecker.getDeviceId())) {
                    return BluetoothPrinter.INSTANCE;
                }
                return null;
            }
            CsnUsbPrinter csnUsbPrinter = CsnUsbPrinter.instance;
            if (csnUsbPrinter.port != null) {
                return csnUsbPrinter;
            }
            Pos58UsbPrinter pos58UsbPrinter = Pos58UsbPrinter.instance;
            if (pos58UsbPrinter.port != null) {
                return pos58UsbPrinter;
            }
            // The probe connection is closed whether or not the status read, given 100 as its
            // timeout argument, succeeded; on success the object is cached first.
            UsbPrinter usbPrinter = new UsbPrinter();
            if (usbPrinter.isReady()) {
                if (usbPrinter.readStatusByte(100)) {
                    AppLog.logDebug("is csn printer");
                    AppUtils.printer = usbPrinter;
                }
                usbPrinter.close();
            }
            // Re-reads the cache so a UsbPrinter found just above short-circuits the QR probe.
            PrinterBase printerBase = AppUtils.printer;
            if (printerBase != null) {
                return printerBase;
            }
            QrPrinter qrPrinter = new QrPrinter();
            if (qrPrinter.isReady()) {
                // statusMessage starts null and is set on a failed write or a missing reply;
                // either way version stays null and the QR printer is not cached.
                qrPrinter.statusMessage = null;
                byte[] versionCommand = "HWVER".getBytes();
                if (!PrinterBase.device.write(new byte[]{})) {
                    qrPrinter.statusMessage = "";
                } else {
                    byte[] versionReply = PrinterBase.device.readUntil(versionCommand, qrPrinter.lineEnd, 100);
                    if (versionReply != null) {
                        // Every colon is stripped from the reply to form version; only a non-null
                        // version lets the QR branch continue.
                        version = new String(versionReply).replace(":", "");
                    } else {
                        qrPrinter.statusMessage = "";
                    }
                }
                // A version reply is enough to cache the QrPrinter; it is cached even when the
                // offset query below gets no reply.
                if (version != null) {
                    AppLog.logDebug("is examplecorp printer");
                    byte[] prefix = {};
                    if (PrinterBase.device.write(new byte[]{})
                            && PrinterBase.device.readUntil(qrPrinter.prefix, qrPrinter.lineEnd, 100) != null) {
                        try {
                            if (PrinterBase.device.write(prefix)) {
                                byte[] offsetReply = PrinterBase.device.readUntil(qrPrinter.suffix, qrPrinter.lineEnd, 100);
                                if (offsetReply != null) {
                                    // offset is the reply's number minus 88, so a reply reading
                                    // 100 gives an offset of 12. A non-numeric reply throws
                                    // NumberFormatException, which is caught and leaves offset
                                    // unchanged.
                                    qrPrinter.offset = Integer.parseInt(new String(offsetReply).replace(":", "")) - 88;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppUtils.printer = qrPrinter;
                }
                qrPrinter.close();
                // Reached only when the QR printer was just cached, since a cached UsbPrinter
                // returned earlier. The device is reopened with isReady to push the speed
                // settings.
                if (AppUtils.printer != null) {
                    // Send the configured speed parameters to the printer
                    SpeedConfig config = new SpeedConfig();
                    qrPrinter.isReady();
                    String lowSpeed = config.lowSpeed;
                    String highSpeed = config.highSpeed;
                    String lowTime = config.lowTime;
                    String highTime = config.highTime;
                    // Any exception in this block is swallowed, so a failed speed update never
                    // stops findPrinter from returning the cached printer.
                    try {
                        StringBuilder builder = new StringBuilder();
                        byte[] header = {};
                        String params = qrPrinter.readVersion();
                        String[] paramParts = params.split(",");
                        AppLog.logDebug("param:" + params + " params:" + paramParts.length);
                        // The field count from readVersion picks the command form. With six fields
                        // and speeds low 1, high 2, times 3 and 4, the text is SSPEED,0,2,1,2,3,4.
                        // with the period; any other count drops the extra 2.
                        if (paramParts.length == 6) {
                            builder.append("SSPEED,0,2,");
                        } else {
                            builder.append("SSPEED,0,");
                        }
                        builder.append(lowSpeed);
                        builder.append(",");
                        builder.append(highSpeed);
                        builder.append(",");
                        builder.append(lowTime);
                        builder.append(",");
                        builder.append(highTime);
                        builder.append(".");
                        AppLog.logDebug("set param:" + builder.toString());
                        byte[] body = builder.toString().getBytes();
                        byte[] command = new byte[body.length + 3];
                        System.arraycopy(header, 0, command, 0, 3);
                        System.arraycopy(body, 0, command, 3, body.length);
                        PrinterBase.device.write(command);
                        byte[] replyCommand = "SSPEED".getBytes();
                        byte[] terminator = qrPrinter.lineEnd;
                        AppLog.logDebug("receiveCmd rcv:" + HexUtils.bytesToHex(PrinterBase.device.readUntil(replyCommand, terminator, 100)));
                    } catch (Exception e) {
                    }
                    qrPrinter.close();
                }
            }
        }
        return AppUtils.printer;
    }

    /**
     * Prefixes "0" through MessageFormatter.concat only when the length is odd. Even lengths, zero
     * included, pass through unchanged, and a null argument throws NullPointerException.
     */
    public static String padToEven(String s) {
        if (s.length() % 2 != 0) {
            s = MessageFormatter.concat("0", s);
        }
        return s;
    }

    /**
     * Uses the application context so callers without a Context can show a toast; thread handling
     * lives in the two-argument overload.
     */
    public static void showToast(String message) {
        showToast(MainApplication.appContext, message);
    }

    /**
     * Returns 0 when granted and -1 when checkPermission denies or no package exists for the uid.
     * Returns -2 when the permission is granted but its app op is not allowed. A permission with
     * no app op counts as granted once checkPermission passes.
     */
    public static int checkAppPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int result = -1;
        int permissionResult = context.checkPermission(permission, myPid, myUid);
        if(permissionResult != result) {
            String op = androidx.core.app.AppOpsManagerCompat.permissionToOp(permission);
            if(op == null) {
                result = 0;
            }
            else {
                // Falls back to the first package sharing this uid; a null or empty package list
                // returns -1.
                if(packageName == null) {
                    String[] packages = context.getPackageManager().getPackagesForUid(myUid);
                    if(packages != null) {
                        if(packages.length <= 0) {
                            return result;
                        }
                        else {
                            packageName = packages[0];
                        }
                    }
                    else {
                        return result;
                    }
                }

                // Only mode 0, allowed, counts as granted; any other mode gives -2.
                int t = androidx.core.app.AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
                if(t != 0) {
                    result = -2;
                }
                else {
                    result = 0;
                }
            }
        }

        return result;
    }

    /**
     * Uses scaledDensity, so the result follows the user's font scale. Adding 0.5 before
     * truncation rounds, so at scaledDensity 2.0, 10.3 dp gives (int)(20.6 + 0.5) = 21.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Prints ex's stack trace; an exception raised while rendering the trace is caught and printed
     * rather than propagated.
     */
    public static void logException(Exception ex) {
        try {
            ex.printStackTrace();
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer, true);
            ex.printStackTrace(printWriter);
            writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last dot of the runtime class name, so nested classes keep their
     * $ part: a.b.Outer$Inner gives Outer$Inner. A null argument throws NullPointerException from
     * getClass.
     */
    public static String simpleClassName(Object object) {
        Class<?> cls = object.getClass();
        String className = cls.getName();
        String[] split = className.split("\\.");
        if (split.length <= 0) {
            return "";
        }
        return split[split.length - 1];
    }


    /**
     * TextUtils.isEmpty treats null as empty, so both a missing and a blank device id give false.
     */
    public static boolean hasDeviceId() {
        String str = ArgChecker.getDeviceId();
        return !TextUtils.isEmpty(str);
    }

    /**
     * True only for URIs with scheme content and authority exactly media; a null URI gives false.
     */
    public static boolean isMediaUri(Uri representation) {
        if (representation == null || !"content".equals(representation.getScheme())
                || !"media".equals(representation.getAuthority())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores owner as a view tag under R.id.view_tree_view_model_store_owner, replacing any owner
     * already set on this view.
     */
    public static void setViewModelOwner(View view, ViewModelStoreOwner owner) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    /**
     * On the main thread it cancels the previous toast, then builds and shows a short, centred
     * toast, ignoring any exception from show. From other threads it posts a ToastRunnable through
     * MainThreadPoster, so the shared toast field is touched only on the main thread.
     */
    public static void showToast(final Context context, final String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            try {
                toast.show();
            } catch (Exception e) {
            }
        } else {
            MainThreadPoster.getInstance().post(new ToastRunnable(context, message));
        }
    }

    /**
     * Rethrows t only when it is a VirtualMachineError, ThreadDeath or LinkageError; any other
     * throwable returns normally for the caller to handle.
     */
    public static void rethrowFatal(Throwable t) {
        boolean isVMError = t instanceof VirtualMachineError;
        if (isVMError) {
            VirtualMachineError vme = (VirtualMachineError) t;
            throw vme;
        }
        boolean isThreadDeath = t instanceof ThreadDeath;
        if (isThreadDeath) {
            ThreadDeath te = (ThreadDeath) t;
            throw te;
        }
        boolean isLinkageError = t instanceof LinkageError;
        if (isLinkageError) {
            LinkageError le = (LinkageError) t;
            throw le;
        }
    }

    @Override
    public int findSecondIndex(final int index, final Object value) {
        if (value == null) {
            return -1;
        }
        final List<String> carLicenceList = linkageSecondData(index);
        int len2 = carLicenceList.size();
        for (int i = 0; i < len2; i++) {
            String car = carLicenceList.get(i);
            if (car.equals(value.toString())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object apply(Object item) {
        return ((ItemHolder) item).value;
    }

    @Override
    public List provideFirstData() {
        List<String> careLicenceList = new ArrayList<>();
        Collections.addAll(careLicenceList, PROVINCES);
        return careLicenceList;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }

    @Override
    public List linkageThirdData(int startIndex, int endIndex) {
        List<Integer> list = new ArrayList<>();
        return list;
    }

    @Override
    public List linkageSecondData(final int index) {
        ArrayList<String> plateCodeList = new ArrayList<>();
        int provinceCase = 0;
        int proviceIndex = index;
        // -1 stands for no first-level selection and is read as position 0. Any other index
        // outside 0 to 30 throws IndexOutOfBoundsException from get.
        if (index == -1) {
            proviceIndex = 0;
        }
        ArrayList<String> proviceCodeList = new ArrayList<>();
        Collections.addAll(proviceCodeList, PROVINCES);
        String provinceString = proviceCodeList.get(proviceIndex);
        // Matches the selected entry exactly. Cases sharing a bound are merged in the second
        // switch, for example 3 and 26 both fill through 'K'.
        switch (provinceString) {
            case "\u4e91":
                break;
            case "\u4eac":
                provinceCase = 1;
                break;
            case "\u5180":
                provinceCase = 2;
                break;
            case "\u5409":
                provinceCase = 3;
                break;
            case "\u5b81":
                provinceCase = 4;
                break;
            case "\u5ddd":
                provinceCase = 5;
                break;
            case "\u65b0":
                provinceCase = 6;
                break;
            case "\u664b":
                provinceCase = 7;
                break;
            case "\u6842":
                provinceCase = 8;
                break;
            case "\u6caa":
                provinceCase = 9;
                break;
            case "\u6d25":
                provinceCase = 10;
                break;
            case "\u6d59":
                provinceCase = 11;
                break;
            case "\u6e1d":
                provinceCase = 12;
                break;
            case "\u6e58":
                provinceCase = 13;
                break;
            case "\u743c":
                provinceCase = 14;
                break;
            case "\u7518":
                provinceCase = 15;
                break;
            case "\u7696":
                provinceCase = 16;
                break;
            case "\u7ca4":
                provinceCase = 17;
                break;
            case "\u82cf":
                provinceCase = 18;
                break;
            case "\u8499":
                provinceCase = 19;
                break;
            case "\u85cf":
                provinceCase = 20;
                break;
            case "\u8c6b":
                provinceCase = 21;
                break;
            case "\u8d35":
                provinceCase = 22;
                break;
            case "\u8d63":
                provinceCase = 23;
                break;
            case "\u8fbd":
                provinceCase = 24;
                break;
            case "\u9102":
                provinceCase = 25;
                break;
            case "\u95fd":
                provinceCase = 26;
                break;
            case "\u9655":
                provinceCase = 27;
                break;
            case "\u9752":
                provinceCase = 28;
                break;
            case "\u9c81":
                provinceCase = 29;
                break;
            case "\u9ed1":
                provinceCase = 30;
                break;
            default:
                provinceCase = -1;
                break;
        }
        // Each step adds the current letter and moves on to the next one
        char letter = 'A';
        // Each loop stops once letter passes the case's bound, so the bound is the last letter
        // handled; a 'D' bound covers A to D.
        switch (provinceCase) {
            // Case 0 seeds one entry before the letters and removes one afterwards. Because it
            // breaks, the two removals after the switch also run.
            case 0:
                plateCodeList.add("");
                for (; letter <= 'S'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                break;
            case 1:
                for (; letter <= 'M'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.add("");
                return plateCodeList;
            case 2:
                for (; letter <= 'H'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.add("");
                plateCodeList.add("");
                plateCodeList.add("");
                plateCodeList.add("");
                return plateCodeList;
            case 3:
            case 26:
                for (; letter <= 'K'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                return plateCodeList;
            case 4:
            case 14:
                for (; letter <= 'E'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                return plateCodeList;
            case 5:
                for (; letter <= 'Z'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                break;
            case 6:
            case 30:
                for (; letter <= 'R'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                break;
            case 7:
                for (; letter <= 'M'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.remove("");
                return plateCodeList;
            case 8:
                for (; letter <= 'P'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.remove("");
                plateCodeList.add("");
                return plateCodeList;
            case 9:
                for (; letter <= 'D'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.add("");
                return plateCodeList;
            case 10:
            case 28:
                for (; letter <= 'H'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                return plateCodeList;
            case 11:
                for (; letter <= 'L'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                return plateCodeList;
            case 12:
                for (; letter <= 'D'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.remove("");
                return plateCodeList;
            case 13:
                for (; letter <= 'N'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.remove("");
                plateCodeList.add("");
                return plateCodeList;
            case 15:
            case 24:
                for (; letter <= 'P'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                break;
            case 16:
            case 25:
                for (; letter <= 'S'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                break;
            case 17:
                for (; letter <= 'Z'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                break;
            case 18:
                for (; letter <= 'N'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                return plateCodeList;
            case 19:
            case 23:
                for (; letter <= 'M'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                return plateCodeList;
            case 20:
            case 22:
                for (; letter <= 'J'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                return plateCodeList;
            case 21:
                for (; letter <= 'U'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                break;
            case 27:
                for (; letter <= 'K'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.add("");
                return plateCodeList;
            case 29:
                for (; letter <= 'V'; letter = (char) ConstantNames.addLetter(letter, plateCodeList, letter, 1)) {}
                plateCodeList.remove("");
                plateCodeList.remove("");
                plateCodeList.add("");
                return plateCodeList;
            default:
                return plateCodeList;
        }
        // Shared tail reached only by the cases that break (0, 5, 6, 15, 16, 17, 21, 24, 25 and
        // 30): two more single-element removals.
        plateCodeList.remove("");
        plateCodeList.remove("");
        return plateCodeList;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    /**
     * Calls the hidden View.setFrame(int, int, int, int) by reflection, looking it up on the first
     * call only. If that lookup failed, every later call is a no-op. Access errors are ignored,
     * while an exception thrown inside setFrame is rethrown as a RuntimeException wrapping its
     * cause.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookedUp) {
            try {
                Class<View> viewClass = View.class;
                Class[] parameterTypes = new Class[]{int.class, int.class, int.class, int.class};
                setFrameMethod = viewClass.getDeclaredMethod("setFrame", parameterTypes);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }

            setFrameLookedUp = true;
        }

        if (setFrameMethod != null) {
            try {
                Object[] values = new Object[]{left, top, right, bottom};
                setFrameMethod.invoke(view, values);
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }

    }

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }

    /**
     * Writes visibility straight into View's private mViewFlags without calling setVisibility. The
     * mask -13 equals ~12, clearing bits 2 and 3 before OR-ing in the new value. For example,
     * flags 0x0C with visibility 0x04 give 0x04.
     */
    public void setViewVisibility(View view, int visibility) {
        if (!viewFlagsLookedUp) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }

            viewFlagsLookedUp = true;
        }

        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, flags & -13 | visibility);
            } catch (IllegalAccessException e) {
                ;
            }
        }

    }

    @Override
    public int findFirstIndex(Object value) {
        if (value == null) {
            return -1;
        }
        for (int i = 0; i < 31; i++) {
            if (PROVINCES[i].equals(value.toString()))
                return i;
        }
        return -1;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object value) {
        return 0;
    }

    /**
     * Pre-multiplies matrix with the transform from this view's local coordinates to the space its
     * topmost View ancestor is laid out in. Recursion reaches the topmost View first. Each level
     * then adds the negated parent scroll, the view's left and top offset, and its own transform.
     * Because every step is a pre-operation, the innermost view's transform applies to a point
     * first and the matrix's earlier contents last.
     */
    public void prependViewMatrix(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            this.prependViewMatrix(parentView, matrix);
            // A scrolled parent shifts its children the opposite way, hence the negated scroll
            // values.
            matrix.preTranslate(-((float) parentView.getScrollX()), -((float) parentView.getScrollY()));
        }

        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }

    }

    /**
     * Mirrors prependViewMatrix with post-operations: from the top ancestor down, it adds parent
     * scroll, the negated left and top, and each view's inverse transform. This maps ancestor
     * coordinates back to view-local ones. A view transform that cannot be inverted is left out
     * instead of raising an error.
     */
    public void appendInverseViewMatrix(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            this.appendInverseViewMatrix(parentView, matrix);
            matrix.postTranslate((float) parentView.getScrollX(), (float) parentView.getScrollY());
        }

        matrix.postTranslate((float) (-view.getLeft()), (float) (-view.getTop()));
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverse = new Matrix();
            if (viewMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }
}
