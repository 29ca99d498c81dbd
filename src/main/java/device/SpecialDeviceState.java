package device;

import java.util.List;

import model.DeviceItem;

/** The state of device items whose first item is of the special kind. */
public final class SpecialDeviceState implements DeviceState {
    public final List<DeviceItem> items;

    public SpecialDeviceState(List<DeviceItem> items) {
        this.items = items;
    }
}
