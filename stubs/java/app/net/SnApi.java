// Stand-in for the printer maker's serial-number registration service (an outside host the USB
// printers' SnBindTask reports to; no address for it is in the app). It only records the numbers
// it was sent, in bound, and answers success ("000000").
package app.net;

import com.bellaza.lib.baseclass.ResObj;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SnApi {
    public static SnApi instance;
    public static final List<String> bound = new CopyOnWriteArrayList<>();

    public ResObj bindSn(String sn) {
        bound.add(sn);
        ResObj res = new ResObj();
        res.errorCode = "000000";
        return res;
    }
}
