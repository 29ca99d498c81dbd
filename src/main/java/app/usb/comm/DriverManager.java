/*
 * Keeps a registry from communication-type code to driver class and builds channel objects from
 * it. The constructor registers the CDC and HID drivers: each class is instantiated by reflection
 * with a null request, only to ask which CommType values it supports, and each reported code is
 * mapped to that class. createComm looks up the request's type code, builds that driver with the
 * real request and returns its CommBase. One shared instance comes from getInstance, and
 * usbReceiver passes USB permission, attach and detach broadcasts on to every listener in
 * delegates.
 */
package app.usb.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.bellaza.invoice.comm.driver.CommDriver;
import com.bellaza.invoice.comm.driver.UsbCdcDriver;
import com.bellaza.invoice.comm.driver.UsbHidDriver;

import db.AppUtils;
import device.CommRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class DriverManager {

    private final static String ACTION_USB_PERMISSION = "com.crestv.invoice.USB_PERMISSION";

    public static ReentrantLock instanceLock = new ReentrantLock();
    public static DriverManager instance;
    /**
     * Passed to every driver constructor. The constructor registers drivers before anything can
     * set this field, so those probe instances receive a null context.
     */
    public Context context;

    /**
     * Raw map from CommType.code to driver Class. Registering the same code twice replaces the
     * earlier class, so with the constructor's order HID wins over CDC for any code both report.
     */
    public HashMap driverMap = new HashMap();
    /**
     * UsbEventListener objects that usbReceiver calls in list order for each USB broadcast.
     */
    public ArrayList delegates = new ArrayList();

    public final boolean registerDriver(Class<? extends CommDriver> clazz) {
        boolean ret;
        try {
            // 调用驱动的getSupportCommType()方法
            Constructor<? extends CommDriver> c1 = clazz.getConstructor(new Class[] { Context.class, CommRequest.class });
            // A driver needs a public (Context, CommRequest) constructor and a public no-argument
            // getSupportCommType returning a List of CommType. If either is missing or throws, the
            // error is logged and false is returned with no mapping added.
            Object obj = c1.newInstance(context, null);

            Method m = clazz.getMethod("getSupportCommType", new Class[] { });
            List list = (List)m.invoke(obj);

            // 循环通讯类型，把通讯类型和驱动绑定（放到map中）
            if (list != null && list.size() > 0) {
                int listLen = list.size();
                for (int i = 0; i < listLen; i++) {
                    CommType t = (CommType)list.get(i);
                    driverMap.put(t.code, clazz);
                }
            }
            ret = true;

        } catch (SecurityException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException ex) {
            AppUtils.logDebug("e:"+ex);
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * 内部通讯对象创建
     *
     * @param commReq 通讯请求参数
     * @return 返回对应的通讯对象
     */
    public final CommBase createComm(CommRequest commReq) {
        CommBase ret = null;

        // 判断通讯实例
        if (commReq.type == null) {
            // Both checks fail fast with unchecked exceptions: a request without a type, or a
            // manager with no registered drivers.
            throw new RuntimeException("comm is null");
        }

        // 判断通讯驱动
        if (driverMap == null || driverMap.size() == 0) {
            throw new RuntimeException("driver is null");
        }

        // 判断通讯是否支持
        String commCode = commReq.type.code;
        // For example, a USB_HID request looks up code usb_hid. If some registered driver reported
        // USB_HID, that class is built with this manager's context and the request, and its
        // getCommAbility result is returned; a type no driver reported throws "not get driver".
        Class c = (Class)driverMap.get(commCode);
        if (c != null) {
            try {
                // 调用驱动中对应的方法
                Constructor<CommDriver> constructor = c.getConstructor(new Class[]{Context.class, CommRequest.class});
                CommDriver obj = constructor.newInstance(context, commReq);
                ret = obj.getCommAbility();

            } catch (NoSuchMethodException ex) {
                // Every reflection failure is rethrown unchecked with the original exception as
                // cause, so callers handle setup errors as one exception type.
                throw new RuntimeException(ex);

            } catch (IllegalArgumentException ex) {
                throw new RuntimeException(ex);

            } catch (InstantiationException ex) {
                throw new RuntimeException(ex);

            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);

            } catch (InvocationTargetException ex) {
                throw new RuntimeException(ex);
            }

        } else {
            throw new RuntimeException("not get driver");
        }
        return ret;
    }

    public DriverManager() {
        registerDriver(UsbCdcDriver.class);
        registerDriver(UsbHidDriver.class);
    }

    /**
     * 单例模式：取本类实例
     */
    public static DriverManager getInstance() {
        // The first call also pays for the reflective driver registration done in the constructor.
        if (instance == null) {
            instanceLock.lock();
            /** 两次判断的作用：第一个判断为了不必要的同步 第二个判断为了在空的时候创建实例*/
            if (instance == null) {
                instance = new DriverManager();
            }
            instanceLock.unlock();
        }

        return instance;
    }

    /**
     * 广播监听器
     */
    public BroadcastReceiver usbReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppUtils.logDebug("usbReceiver:"+action);

            /**
             * USB设备访问动作
             */
            if (ACTION_USB_PERMISSION.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                boolean permit = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                // Every listener gets the device and the grant flag, which defaults to false when
                // the extra is absent.
                if (delegates != null && delegates.size() > 0) {
                    Iterator itr = delegates.iterator();
                    while (itr.hasNext()) {
                        UsbEventListener listener = (UsbEventListener)itr.next();
                        listener.onPermissionResult(device, permit);
                    }
                }

                /**
                 * USB Host
                 */
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // Only the attach path catches exceptions. A listener that throws here stops the
                // later listeners but the error stays inside the receiver; on the permission and
                // detach paths a throw leaves onReceive.
                try {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    AppUtils.logDebug("USB_POINT device attached");

                    if (delegates != null && delegates.size() > 0) {
                        Iterator itr = delegates.iterator();
                        while (itr.hasNext()) {
                            UsbEventListener listener = (UsbEventListener)itr.next();
                            AppUtils.logDebug("delegate:"+listener);
                            listener.onDeviceAttached(device);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                AppUtils.logDebug("USB_POINT device detached:"+device);
                if (delegates != null && delegates.size() > 0) {
                    Iterator itr = delegates.iterator();
                    while (itr.hasNext()) {
                        UsbEventListener listener = (UsbEventListener)itr.next();
                        listener.onDeviceDetached(device);
                    }
                }
            }
        }
    };
}
