package paths;

/**
 * The terminal's directories and list files. rootPath is the device-management work directory
 * (EnvConfig.basePath: its upload/ and update/ folders); the update manager joins file names
 * straight onto updateDir, tempDir and decryptDir, so those end with "/". The remote update list is
 * the update.txt that FotaManager writes into the update folder.
 */
public final class AppPaths {
    public static final String ROOT_DIR = System.getProperty("einvoice.device.dir", "/data/crvt");
    public static String rootPath = ROOT_DIR;
    public static String dataPath = ROOT_DIR + "/data";
    public static String baseDir = ROOT_DIR + "/app";
    public static String libDir = baseDir;
    public static String informDir = ROOT_DIR + "/inform";
    public static String updateDir = ROOT_DIR + "/update/";
    public static String tempDir = ROOT_DIR + "/temp/";
    public static String decryptDir = ROOT_DIR + "/decrypt/";
    public static String listFile = baseDir + "/updatelist";
    public static String updateListFile = updateDir + "update.txt";
    public static String usbListFile = tempDir + "updatelist";

    private AppPaths() {
    }
}
