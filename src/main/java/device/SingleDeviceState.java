package device;

import java.util.List;

import model.DeviceItem;

/** The state of plain device items. */
public final class SingleDeviceState implements DeviceState {
    public final List<DeviceItem> items;

    public SingleDeviceState(List<DeviceItem> items) {
        this.items = items;
    }
}
