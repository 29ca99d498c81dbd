/*
 * Static helpers for a device app, shared through the single INSTANCE, which also serves as a JSON
 * scale parser, a set factory and a provider. The helpers cover reflection over xUtils column
 * fields and generic type arguments, QR matrix checks, hashing, theme and color lookups, lazy and
 * scope factories, and number parsing. initNetComm reads device identity and app state, configures
 * CommManager, and always ends by starting it. Two walkers build the parent path of a catalogue
 * item from a flat list indexed by PID. Apart from refCount, debugEnabled and cachedHelper, the
 * fields are fixed tables and markers.
 */
package db;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SysConfig;
import com.bellaza.einvoice.R;
import com.bellaza.q200.main.InvoiceApp;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.ranges.IntRange;

import org.xutils.db.annotation.Column;

import paths.AppPaths;
import app.state.AppState;

import b0.ColorUtils;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.db.table.ColumnEntity;

import e5.CommManager;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import io.reactivex.Completable;

import app.data.CommService;

import f6.AppHelper;

import com.google.android.material.resources.MaterialAttributes;

import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;

import app.shape.AccountViewModel;

import app.util.DataUtils;

import com.airbnb.lottie.parser.moshi.JsonReader;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.internal.Symbol;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.UnsafeLazyImpl;

import com.airbnb.lottie.value.ScaleXY;

import app.model.CommStru;
import app.model.EnvConfig;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.Scopes;

import app.dao.DaoManager;

import r.IntEnums;

import com.google.gson.internal.ObjectConstructor;

import app.reset.ResetCommandHandler;

import w2.Provider;

import hardware.gpio.DeviceKeyManager;

import kotlin.jvm.functions.Function0;

import app.update.SettingsManager;

import app.log.AppLog;
import app.system.SystemInfo;

/**
 * The static methods share no state with each other, except that initNetComm and logDebug read
 * global flags; only parse and construct use the instance.
 */
public class AppUtils implements Provider, AccountViewModel, ObjectConstructor {
    public static int refCount;
    public static volatile NetworkFetcher primaryHandler;
    public static volatile NetworkCache secondaryHandler;
    public static boolean debugEnabled = true;
    public static final Symbol removedTask = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
    public static AppHelper cachedHelper = new AppHelper();
    public static final AppUtils INSTANCE = new AppUtils();
    public static String[] easingNames = {"standard", "accelerate", "decelerate", "linear"};
    public static final int[] hintAttrs = {R.attr.hint, R.attr.input_type, R.attr.right_img_visible};
    public static final int[] clearAttrs = {R.attr.clear, R.attr.hint, R.attr.limit, R.attr.text};
    public static final int[] backgroundAttrs = {R.attr.background, R.attr.hint, R.attr.limit, R.attr.right_img_visible};
    /**
     * md5Hex indexes this table by a 4-bit value, so index 10 gives 'a' and the digest comes out
     * as lowercase hex.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static void collectAnnotatedFields(Class type, HashMap map) {
        if (Object.class.equals(type)) {
            return;
        }
        try {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null) {
                        Class fieldType = field.getType();
                        ConcurrentHashMap<String, ColumnConverter> converters = ColumnConverterFactory.columnType_columnConverterMap;
                        boolean supported;
                        // A field counts as a column only if its type already has a converter
                        // registered under its class name, or the type is itself a
                        // ColumnConverter.
                        if (!converters.containsKey(fieldType.getName())) {
                            if (ColumnConverter.class.isAssignableFrom(fieldType)) {
                                try {
                                    // Builds the converter with its no-argument constructor and
                                    // registers it under the type name, so later lookups for that
                                    // type go straight to the map.
                                    ColumnConverter converter = (ColumnConverter) fieldType.newInstance();
                                    if (converter != null) {
                                        converters.put(fieldType.getName(), converter);
                                    }
                                    supported = converter == null;
                                } catch (Throwable throwable) {
                                    supported = false;
                                }
                            } else {
                                supported = false;
                            }
                        } else {
                            supported = true;
                        }
                        if (supported) {
                            ColumnEntity columnField = new ColumnEntity(type, field, column);
                            // The first entry stored for a name wins; later duplicates from
                            // superclasses are ignored.
                            if (!map.containsKey(columnField.getName())) {
                                map.put(columnField.getName(), columnField);
                            }
                        }
                    }
                }
            }
            collectAnnotatedFields(type.getSuperclass(), map);
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /** Penalty for runs of five or more equal modules along rows or columns. */
    public static int penaltyScore(ByteMatrix matrix, boolean horizontal) {
        int outerLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] bytes = matrix.getArray();
        int penalty = 0;
        for (int i = 0; i < outerLimit; i++) {
            // A previous value of -1 fits no module, so the first cell of each line always starts
            // a new run of length 1.
            byte previous = -1;
            int runLength = 0;
            for (int j = 0; j < innerLimit; j++) {
                byte current;
                if (horizontal) {
                    current = bytes[i][j];
                } else {
                    current = bytes[j][i];
                }
                if (current == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A run of n equal modules adds n - 2, so a run of 5 adds 3 and a run of 7
                        // adds 5; runs shorter than 5 add nothing.
                        penalty += runLength - 5 + 3;
                    }
                    previous = current;
                    runLength = 1;
                }
            }
            // Scores the run that reaches the end of the line, since no change of value closes it
            // inside the loop.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }
        return penalty;
    }

    /**
     * The Completable completes when the provider's scope ends, and the converter disposes any
     * stream it is applied to at that point.
     */
    public static AutoDisposeConverter createScope(ScopeProvider scopeProvider) {
        Completable wrapper = Scopes.completableOf(scopeProvider);
        return AutoDispose.autoDisposable(wrapper);
    }

    public static final void checkRadixRange() {
        // Both the radix and the range are constants, so this check passes and nothing is thrown.
        if (!(10 <= new IntRange(2, 36).getLast())) {
            throw new IllegalArgumentException(new StringBuilder("radix ").append(10).append(" was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
    }

    /**
     * Returns the 32-character lowercase MD5 hex of the trimmed text, so "abc" and " abc " hash
     * alike. If MD5 is unavailable, the input comes back unchanged.
     */
    public static String md5Hex(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() without arguments uses the platform default charset.
            digest.update(s.trim().getBytes());
            byte[] bytes = digest.digest();
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xf0 before the shift keeps negative bytes in range: byte 0xAB
                // gives 10 then 11, which prints "ab".
                builder.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
                builder.append(HEX_DIGITS[b & 0xf]);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * Configures CommManager, fills a CommStru with device identity and version numbers, then
     * starts communication. The finally block runs after the early return and after any exception,
     * so start is always called, even with a CommStru that is only partly filled.
     */
    public static void initNetComm() {
        EnvConfig config = new EnvConfig();
        CommStru commStru = new CommStru();
        try {
            config.context = InvoiceApp.getsInstance();
            config.basePath = AppPaths.rootPath;
            config.dataPath = AppPaths.dataPath;
            config.listener = new ResetCommandHandler();
            config.mode = 1;
            CommManager.getInstance().init(config);
            // When skipDeviceCheck is set, the serial number and key are neither read nor checked.
            if (!AppState.skipDeviceCheck) {
                if (DeviceKeyManager.getInstance().sn != null) {
                    commStru.devSn = DeviceKeyManager.getInstance().sn;
                }
                if (DeviceKeyManager.getInstance().sessionKey != null) {
                    commStru.devKey = DeviceKeyManager.getInstance().sessionKey;
                }
                byte[] devSn = commStru.devSn;
                byte[] devKey;
                // Continues only with a 16-byte serial number and a 32-byte key; otherwise it logs
                // the serial number in hex and returns to the finally block.
                if (devSn == null || devSn.length != 16 || (devKey = commStru.devKey) == null || devKey.length != 32) {
                    AppLog.error("[InitNetComm] init Fail commStru.devSn=" + DataUtils.toHexString(commStru.devSn));
                    return;
                }
                AppLog.info(DataUtils.toHexString(devSn));
            }
            commStru.asmTypeId = AppState.asmTypeId;
            commStru.mode = 1;
            commStru.extraInfo = "";
            // Versions are stored by numeric key: key 1 holds the app version code and key 15 the
            // firmware version.
            commStru.versions.put(1, InvoiceApp.getAppVersionCode());
            AppLog.debug("[InitNetComm],FILE_TYPE_MAIN_APK=" + InvoiceApp.getAppVersionCode());
            int firmwareVersion = SystemInfo.getFirmwareVersion();
            commStru.versions.put(15, firmwareVersion);
            AppLog.debug("[InitNetComm]commStru.asmTypeId=" + commStru.asmTypeId);
        } catch (Exception e) {
            AppLog.exception(e);
        } finally {
            CommManager.getInstance().start(commStru);
            List<SysConfig> list = DaoManager.daoSession.getSysConfigDao().queryBuilder().list();
            AppLog.debug(new StringBuilder("[InitNetComm],List<SysConfig>=").append(DataUtils.toJson(list))
                    .toString());
            if (SettingsManager.getInstance().isFirstRun()) {
                Objects.requireNonNull(CommManager.getInstance());
                // On the first run the flag is cleared only when CommService.request(1) returns
                // true, so a failed request makes the next call try again.
                SettingsManager.getInstance().setFirstRun(!CommService.request(1));
            }
        }
    }

    /**
     * Lowers the counter by one but never below zero; a call at 0 leaves it at 0.
     */
    public static void decrementRefCount() {
        int count = refCount;
        if (count > 0) {
            count--;
            refCount = count;
        }
    }

    public static final boolean equalsChar(char c, char c2, boolean ignoreCase) {
        // Without ignoreCase, only identical chars match. With it, chars also match when their
        // upper-case forms agree, or when the lower-case forms of those upper-case forms agree, so
        // 'a' and 'A' match.
        return c == c2 || ignoreCase && (Character.toUpperCase((char) c) == Character.toUpperCase((char) c2) || Character.toLowerCase((char) Character.toUpperCase((char) c)) == Character.toLowerCase((char) Character.toUpperCase((char) c2)));
    }

    /**
     * Returns the resolved attribute's raw data, or 0 when the theme lacks the attribute, so a
     * missing attribute looks the same as a stored 0.
     */
    public static int resolveThemeData(Context context, int attr) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value != null) {
            return value.data;
        }
        return 0;
    }

    public static int resolveAttrOrThrow(View view, int attr) {
        // The view's class name is passed to identify the caller in the exception thrown when the
        // attribute cannot be resolved.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static AppHelper getCachedHelper() {
        // cachedHelper is public and writable, so a null value is replaced by a new helper rather
        // than returned.
        if (cachedHelper == null) {
            cachedHelper = new AppHelper();
        }
        return cachedHelper;
    }

    /**
     * Returns the first type argument of declaredClass as seen from type, walking generic
     * interfaces and then the superclass, and mapping type variables to the arguments given at
     * each level. For class A implements Callback<String>, asking for Callback gives String. For a
     * type B<Integer>, where B<T> extends Base<T>, asking for Base gives T from the recursion,
     * which resolveTypeVariable maps to Integer.
     */
    public static Type findGenericType(Type type, Class declaredClass) {
        Class rawType;
        Type[] actualTypeArguments;
        TypeVariable[] typeParameters;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            rawType = (Class) parameterizedType.getRawType();
            actualTypeArguments = parameterizedType.getActualTypeArguments();
            typeParameters = rawType.getTypeParameters();
        } else {
            rawType = (Class) type;
            typeParameters = null;
            actualTypeArguments = null;
        }
        if (declaredClass == rawType) {
            if (actualTypeArguments != null) {
                // Only index 0 is ever returned; a raw declaredClass with no arguments gives
                // Object.
                return actualTypeArguments[0];
            }
            return Object.class;
        }
        Type[] genericInterfaces = rawType.getGenericInterfaces();
        if (genericInterfaces != null) {
            for (int i = 0; i < genericInterfaces.length; i++) {
                Type genericInterface = genericInterfaces[i];
                if (genericInterface instanceof ParameterizedType
                        && declaredClass.isAssignableFrom((Class) ((ParameterizedType) genericInterface).getRawType())) {
                    // A failure on one interface branch is swallowed, and the next interface or
                    // the superclass is tried.
                    try {
                        return resolveTypeVariable(findGenericType(genericInterface, declaredClass), typeParameters,
                                actualTypeArguments);
                    } catch (Throwable ignored) {
                        // try the next interface, then the superclass
                    }
                }
            }
        }
        Class superclass = rawType.getSuperclass();
        // When neither an interface nor the superclass leads to declaredClass, the search fails
        // with IllegalArgumentException.
        if (superclass == null || !declaredClass.isAssignableFrom(superclass)) {
            throw new IllegalArgumentException("FindGenericType:" + type + ", declaredClass: " + declaredClass + ", index: 0");
        }
        return resolveTypeVariable(findGenericType(rawType.getGenericSuperclass(), declaredClass), typeParameters,
                actualTypeArguments);
    }

    /**
     * Returns the ancestors of item, root first, by recursing through PID, which is used as an
     * index into list; a PID of -1 marks the top. The grandparents' list is added before the
     * parent, giving the order root, ..., parent. A null item yields null.
     */
    public static List getAncestors(SpbmItem item, List list) {
        SpbmItem parent = null;
        if (item == null) {
            return null;
        }
        ArrayList ancestors = new ArrayList<>();
        long pid = item.getPID();
        if (pid != -1L) {
            parent = (SpbmItem) list.get((int) pid);
            ancestors.addAll(getAncestors(parent, list));
        }
        if (parent != null) {
            ancestors.add(parent);
        }
        return ancestors;
    }

    /**
     * Replaces a type variable with the actual argument at the same position in types, matched by
     * name; variables and types come from the same ParameterizedType, so their positions line up.
     * An unmatched variable comes back unchanged.
     */
    public static Type resolveTypeVariable(Type type, TypeVariable[] variables, Type[] types) {
        if (type instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) type;
            String name = variable.getName();
            if (types != null) {
                for (int i = 0; i < variables.length; i++) {
                    if (name.equals(variables[i].getName())) {
                        return types[i];
                    }
                }
            }
            return variable;
        }
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            if (genericComponentType instanceof Class) {
                // A generic array with a plain class component becomes the concrete array class,
                // so String[] as a GenericArrayType becomes String[].class.
                type = Array.newInstance((Class) genericComponentType, 0).getClass();
            }
        }
        return type;
    }

    /**
     * True when no cell in [from, to) equals 1; the range is clamped to the row, so an empty or
     * fully outside range gives true.
     */
    public static boolean isRowWhite(byte[] row, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, row.length);
        for (; start < end; start++) {
            if (row[start] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check down one column: the row range [from, to) is clamped to the matrix height and
     * column is not bounds-checked.
     */
    public static boolean isColumnWhite(byte[][] matrix, int column, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, matrix.length);
        for (; start < end; start++) {
            if (matrix[start][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scales the overlay's own alpha by overlayAlpha, then composites it over the background: an
     * opaque overlay at 0.5 gets alpha round(127.5) = 128.
     */
    public static int layerColor(int backgroundColor, int overlayColor, float overlayAlpha) {
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor);
    }

    /**
     * Maps the ordinal to a lazy mode: 0 synchronized, 1 publication, 2 unsynchronized; any other
     * ordinal throws NoWhenBranchMatchedException.
     */
    public static final Lazy createLazy(Function0 initializer) {
        int ordinal = IntEnums.ordinal(3);
        Lazy lazy;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                lazy = new UnsafeLazyImpl<>(initializer);
            } else {
                lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            }
        } else {
            lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        }
        return lazy;
    }

    /**
     * Parses the value's string form, so Integer 42 gives 42. Double 4.0 becomes "4.0", fails to
     * parse, prints a stack trace and gives 0; null and empty text give 0 without a trace.
     */
    public static int parseIntOrZero(Object value) {
        int result = 0;
        if (value != null && String.valueOf(value).length() != 0) {
            try {
                result = Integer.parseInt(String.valueOf(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** The int value of text, or 0 when it is null, empty or not a number. */
    public static int parseIntSafe(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        try {
            // Unlike parseIntOrZero, only NumberFormatException is caught and nothing is printed;
            // " 12" with spaces fails and gives 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void logDebug(String message) {
        // debugEnabled starts as true, so messages go to logcat under the tag "comm" until the
        // flag is cleared.
        if (debugEnabled) {
            Log.i("comm", message);
        }
    }

    public static void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        // Stores owner under the androidx saved-state owner tag id, so lookups that read that tag
        // from this view or its children find it.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * Reads a scale either as a bare pair of numbers or as an array, ignoring any extra elements.
     * The values are percentages, so [50, 200] with scale 2 gives ScaleXY(1.0, 4.0).
     */
    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // token 1 marks the start of an array
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float scaleX = (float) reader.nextDouble();
        float scaleY = (float) reader.nextDouble();
        // Skipping the remaining values leaves the reader on the array end, so endArray succeeds
        // and the next value can be read.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        return new ScaleXY(scaleX / 100.0F * scale, scaleY / 100.0F * scale);
    }

    /**
     * Gives a new LinkedHashSet each time, so deserialized sets keep the order of their JSON
     * elements.
     */
    @Override
    public Object construct() {
        return new LinkedHashSet<>();
    }

    /**
     * The catalogue path above item, top level first (SpbmHeadAdapter). A parent is found at index
     * PID of allItems; the walk stops at level 1 or at a PID outside the list.
     */
    public static List<SpbmItem> collectParentItems(SpbmItem item, List<SpbmItem> allItems) {
        List<SpbmItem> parents = new ArrayList<>();
        SpbmItem current = item;
        // Stops at level 1, at a missing or out-of-range PID, or once the path is as long as the
        // list, which bounds the walk when PIDs form a cycle.
        while (allItems != null && current != null && current.getLevel() != null && current.getLevel() > 1
                && current.getPID() != null && current.getPID() >= 0 && current.getPID() < allItems.size()
                && parents.size() < allItems.size()) {
            SpbmItem parent = allItems.get((int) (long) current.getPID());
            // An item whose PID points to itself would repeat forever in the path, so the walk
            // stops there.
            if (parent == current) {
                break;
            }
            // Inserting at the front puts higher levels first: an item at level 3 with parent at
            // index 5 and grandparent at index 1 gives [allItems[1], allItems[5]].
            parents.add(0, parent);
            current = parent;
        }
        return parents;
    }
}
