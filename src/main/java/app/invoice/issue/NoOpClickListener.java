/*
 * Stateless click listener, shared through INSTANCE, whose onClick ignores every click.
 */
package app.invoice.issue;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // 不做任何操作
    }
}
