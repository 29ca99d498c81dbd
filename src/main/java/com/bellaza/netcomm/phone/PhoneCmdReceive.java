/*
 * Holds only a lazily created singleton, with no receive handling of its own beyond getInstance.
 */
package com.bellaza.netcomm.phone;

public class PhoneCmdReceive {
    private static PhoneCmdReceive instance;

    public static PhoneCmdReceive getInstance()
    {
        if (instance == null) {
            synchronized (PhoneCmdReceive.class) {
                if (instance == null) {
                    instance = new PhoneCmdReceive();
                }
            }
        }
        return instance;
    }


}
