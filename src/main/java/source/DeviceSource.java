package source;

import java.util.List;

import model.DeviceItem;

/** Holds device items: the list, and whether it is a single device. */
public interface DeviceSource {
    List<DeviceItem> getItems();

    boolean isSingleDevice();
}
