package androidx.appcompat.widget;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class s_2 implements InputConnectionCompat.OnCommitContentListener {
    public final View a;

    public s_2(View view) {
        this.a = view;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentHolder, int flags, Bundle opts) {
        // Flag bit 1 asks for a read permission grant on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // A failed permission request rejects the content. The method returns false and
                // nothing reaches the view.
                inputContentHolder.requestPermission();
            }
            catch (Exception e) {
                Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentHolder.unwrap();
            // The caller's bundle is copied, not changed, before the content info is added. A null
            // bundle starts empty.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData data = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, 2);
        builder.setLinkUri(inputContentHolder.getLinkUri());
        builder.setExtras(opts);
        // True only when the call returns null.
        return ViewCompat.performReceiveContent(this.a, builder.build()) == null;
    }
}
