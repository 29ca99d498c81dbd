package model;

/** One device item; c tells whether it is of the special kind. */
public interface DeviceItem {
    boolean c();
}
