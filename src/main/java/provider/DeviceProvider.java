package provider;

import device.DeviceState;

/** Makes the state object of the device items it holds. */
public interface DeviceProvider {
    DeviceState createDeviceBridge();
}
