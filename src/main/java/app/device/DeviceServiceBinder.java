/*
 * Keeps process-wide handles to a device service and the ServiceConnection that binds its limited
 * variant. On connect, the binder is turned into a LimitedDeviceService, stored in a volatile
 * static field, and the registered listener is told of success. On disconnect it is told of
 * failure. Both notifications only log, and they check the listener for null both before and after
 * taking its monitor.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.brirara.apiservice.aidl.UDeviceService;

import helper.DeviceHelper;

import limitedservice.LimitedDeviceService;

import sysinfo.SystemVersion;

import java.util.Objects;

public final class DeviceServiceBinder {

  /**
   * Volatile, so a value written on one thread is visible to the others; nothing in this class
   * assigns it.
   */
  public static volatile UDeviceService deviceService;

  public static volatile LimitedDeviceService limitedService;

  public static BindListener bindListener;

  public static void unbind(Context context) {
    Log.d("DeviceServiceLimited", "/// unbind");

    // Returns without unbinding when the reported system version is below 1000.
    if (SystemVersion.getVersion(context) < 1000) {
      return;
    }
    context.unbindService(connection);
  }

  public static ServiceConnection connection = new ServiceConnection() {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
      Log.d("DeviceServiceLimited", "/// onServiceConnected | bind limited Device Service successfully");
      LimitedDeviceService boundService;
      // A null binder stores a null service, yet success is still reported.
      if (service == null) {
        boundService = null;
      } else {
        // use the local implementation when in-process, else a binder proxy
        IInterface localInterface = service.queryLocalInterface("com.brirara.apiservice.limited.aidl.VDeviceService");
        boundService = localInterface != null && localInterface instanceof LimitedDeviceService
            ? (LimitedDeviceService) localInterface
            : new LimitedDeviceService.Stub.Proxy(service);
      }
      limitedService = boundService;
      notifyBindSuccess();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
      notifyBindFailed();
    }
  };

  public static void notifyBindFailed() {
    BindListener bindListener = DeviceServiceBinder.bindListener;
    if (bindListener != null) {
      synchronized (bindListener) {
        // The field is read again under the lock because it may have been cleared between the
        // first check and entering the block.
        bindListener = DeviceServiceBinder.bindListener;
        if (bindListener != null) {
          // The cast throws ClassCastException for any listener that is not a DeviceHelper
          // BindCallback.
          Objects.requireNonNull((DeviceHelper.BindCallback) bindListener);
          Log.e("DeviceHelper", "=> bind DeviceServiceLimited fail");
        }
      }
    }
  }

  public static void notifyBindSuccess() {
    BindListener bindListener = DeviceServiceBinder.bindListener;
    if (bindListener != null) {
      synchronized (bindListener) {
        bindListener = DeviceServiceBinder.bindListener;
        if (bindListener != null) {
          Objects.requireNonNull((DeviceHelper.BindCallback) bindListener);
          Log.d("DeviceHelper", "=> DeviceServiceLimited | bindSuccess");
        }
      }
    }
  }


  public interface BindListener {
  }
}
