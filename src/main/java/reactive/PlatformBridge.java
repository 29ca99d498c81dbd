/*
 * Abstract holder for platform-dependent operations that subclasses implement: path creation,
 * instantiating a class, filtering a list by a string, and setting typeface and font style. A
 * static checkInstantiable guard rejects interfaces and abstract classes by throwing
 * UnsupportedOperationException with the class name.
 */
package reactive;

import android.graphics.Path;
import android.graphics.Typeface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class PlatformBridge {
    public static Object reflectionFactory;

    public static void checkInstantiable(Class objClass) {
        int modifiers = objClass.getModifiers();
        // Interfaces also carry the abstract modifier, so this check must come first for an
        // interface to get its own message. Runnable.class stops here, while an abstract class
        // passes on to the next check.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(android.support.v4.media.StringBuilders.of("Interface can't be instantiated! Interface name: ")
                    .append(objClass.getName()).toString());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(android.support.v4.media.StringBuilders.of("Abstract class can't be instantiated! Class name: ")
                    .append(objClass.getName()).toString());
        }
    }

    public abstract Path createPath(float startX, float startY, float stopX, float stopY);

    public abstract Object newInstance(Class objClass) throws IllegalAccessException, InvocationTargetException;

    public abstract List filterEntries(List list, String str) throws SSLPeerUnverifiedException;

    public abstract void setTypeface(Typeface tf, boolean fauxBold);

    public abstract void setFontStyle(int style);
}
