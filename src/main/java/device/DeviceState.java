package device;

/** The state made from a list of device items. */
public interface DeviceState {
}
