package app.service;

/** Holder of the terminal's background services (DeviceConfig.serviceHolder). */
public class ServiceHolder {
}
