package androidx.appcompat.widget;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

public final class s_2 implements l0.d_2 {
    public final View a;

    public s_2(View view) {
        this.a = view;
    }

    @Override
    public final boolean a(l0.e_2 inputContentHolder, int flags, Bundle opts) {
        // Flag bit 1 asks for a read permission grant on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // A failed permission request rejects the content. The method returns false and
                // nothing reaches the view.
                inputContentHolder.a.d();
            }
            catch (Exception e) {
                Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentHolder.a.b();
            // The caller's bundle is copied, not changed, before the content info is added. A null
            // bundle starts empty.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData data = new ClipData(inputContentHolder.a.a(), new ClipData.Item(inputContentHolder.a.c()));
        i0.c_2.a_2 builder = new i0.c_2.a_2(data, 2);
        builder.d = inputContentHolder.a.e();
        builder.e = opts;
        // True only when the call returns null.
        return i0.t_2.A(this.a, new i0.c_2(builder)) == null;
    }
}
