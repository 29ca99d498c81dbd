/*
 * Wraps a system service object obtained by reflection and uses it to drive GPIO pins. getInstance
 * lazily builds the singleton, looks the service up by name through the platform's ServiceManager
 * and the stub's asInterface, and keeps the result in handymanObject. setGpioDirection then
 * reflects on that object to call its three-argument gpioDirection method. When
 * AppConfig.noHardware is set, or the lookup fails, handymanObject stays null and GPIO calls do
 * nothing. The keyframe-value methods read the same field as a list of point keyframes.
 */
package hardware.gpio;

import android.os.IBinder;
import android.util.Log;

import app.log.AppLog;

import app.data.AppConfig;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 通过反射调用系统 Handyman 服务控制 GPIO
 */
public final class HandymanService implements AnimatableValue<PointF, PointF> {

    /**
     * Assigned before the lookup runs, so a failed lookup is not retried on later calls.
     */
    public static HandymanService instance;

    /**
     * Log tag for the verbose lookup and missing-service messages.
     */
    private final static String TAG = "gpioDirection";

    /**
     * The service interface object, or null without hardware or after a failed lookup. It is
     * public, and DeviceKeyManager reflects on it directly.
     */
    public Object handymanObject;

    public HandymanService(Object handymanObject) {
        this.handymanObject = handymanObject;
    }

    public HandymanService() {
        handymanObject = null;
    }

    public static HandymanService getInstance() {
        if (null == instance) {
            HandymanService service = new HandymanService();
            instance = service;
            if (!AppConfig.noHardware) {
                try {

                    // Use reflection to obtain IBinder object for Handyman service
                    final Object systemServiceObject = Class.forName("android.os.ServiceManager")
                            .getMethod("getService", String.class).invoke(null, "Handyman");
                    // Get IHandyman stub
                    Class<?> ihandymanStubClazz = Class.forName("android.os.IHandyman$Stub");
                    // Use reflection to get the handle of IHandyman object
                    Method mIHandymanMethod = ihandymanStubClazz.getMethod("asInterface", IBinder.class);

                    // asInterface wraps the binder returned by getService; the log line below
                    // reports whether the result is null.
                    service.handymanObject = mIHandymanMethod.invoke(null, systemServiceObject);

                    Log.v(HandymanService.TAG, (service.handymanObject == null) ? "mIHandyman is null" : "mIHandyman is ok");


                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                    service.handymanObject = null;
                }
            }
        }
        return instance;
    }

    /**
     * Returns silently when hardware is disabled or no service object exists.
     */
    public void setGpioDirection(long port, long dir) {
        if (AppConfig.noHardware) {
            return;
        }
        if (handymanObject == null) {
            Log.v(TAG, "toddler");
            return;
        }

        String methodName = "gpioDirection";
        Class<?> mIHandymanClazz = handymanObject.getClass();
        Method method;
        try {
            // The method is looked up on every call. A service object without this three-long
            // signature logs the NoSuchMethodException and the call returns.
            method = mIHandymanClazz.getMethod(methodName, long.class, long.class, long.class);
        } catch (NoSuchMethodException e) {
            AppLog.logInfo(Log.getStackTraceString(e));
            e.printStackTrace();
            return;
        }
        try {
            // The middle argument is fixed at 1 and dir is passed third. Invocation failures are
            // logged and not rethrown, so callers cannot tell whether the pin changed.
            method.invoke(handymanObject, port, 1L, dir);
        } catch (IllegalAccessException | InvocationTargetException e) {
            AppLog.logInfo(Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Picks a point animation when the first keyframe is static and a path animation
        // otherwise; an empty list throws here.
        if (((Keyframe) ((List) this.handymanObject).get(0)).isStatic()) {
            return new PointKeyframeAnimation((List<Keyframe<PointF>>) handymanObject);
        }
        return new PathKeyframeAnimation((List<Keyframe<PointF>>) handymanObject);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return (List<Keyframe<PointF>>) handymanObject;
    }

    @Override
    public boolean isStatic() {
        // Static only when there is exactly one keyframe and that keyframe is itself static.
        return ((List<Keyframe<PointF>>) handymanObject).size() == 1 && ((Keyframe) ((List<Keyframe<PointF>>) handymanObject).get(0)).isStatic();
    }
}
