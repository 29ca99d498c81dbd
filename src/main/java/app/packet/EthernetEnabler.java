/*
 * Cycles the Ethernet link off and on through hidden platform APIs reached by reflection: it reads
 * the binder kept in the Ethernet service's private mService field and calls setEthernetEnabled on
 * it with false, then true. UdpComm posts it to the main looper before it retries a socket bind,
 * and any failure is caught and only printed.
 */
package app.packet;

import android.content.Context;
import android.util.Log;

import app.data.DeviceConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class EthernetEnabler implements Runnable
{
    @Override
    public final void run() {
        final Context context = DeviceConfig.env.context;
        try {
            final Class<?> managerClass = Class.forName("android.net.EthernetManager");
            final Class<?> serviceInterface = Class.forName("android.net.IEthernetManager");
            final String s = (String) Context.class.getField("ETHERNET_SERVICE").get(null);
            final Object systemService = context.getSystemService(s);
            Log.d("bw", "ETHERNET_SERVICE : " + s);
            final Field declaredField = managerClass.getDeclaredField("mService");
            // mService is private, so it must be made accessible before its binder can be read.
            declaredField.setAccessible(true);
            final Object serviceObject = declaredField.get(systemService);
            managerClass.getDeclaredConstructor(Context.class, serviceInterface).newInstance(context, serviceObject);
            // switch ethernet off and on again
            for (final Method method : serviceInterface.getDeclaredMethods()) {
                if (method.getName().equals("setEthernetEnabled")) {
                    method.invoke(serviceObject, false);
                    method.invoke(serviceObject, true);
                    Log.d("bw", "mServiceObject : " + serviceObject);
                    break;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
