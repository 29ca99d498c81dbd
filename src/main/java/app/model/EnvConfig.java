package app.model;

/** Where the terminal keeps its files (DeviceConfig.env). */
public class EnvConfig {
    public String basePath;
}
