/*
 * Handles a dialog button on the splash screen by opening a screen where the user can grant this
 * app's permissions. The device brand string picks a chain of vendor-specific intents. Each
 * candidate is tested with PermissionIntents.canResolve, and the first one that resolves is used;
 * if none does, the generic settings intent from PermissionIntents.settingsIntent is used. If
 * starting the chosen activity throws, the generic settings intent is started instead.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;

import com.bellaza.einvoice.ui.activity.SplashActivity;

import ui.input.PermissionIntents;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public PermissionSettingsListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity splashActivity = this.activity;
        String BRAND = PermissionIntents.BRAND;
        Intent intent;
        // The brand tests run in order and the first substring match wins; a brand that matches
        // none goes straight to generic settings.
        if (BRAND.contains("huawei")) {
            intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            if (!PermissionIntents.canResolve(splashActivity, intent)) {
                intent = PermissionIntents.settingsIntent(splashActivity);
            }
        } else if (BRAND.contains("xiaomi")) {
            // Tries the action-based intent first. The same intent object then gets explicit
            // components in turn, so its action and package extra stay set for each later try.
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", splashActivity.getPackageName());
            if (!PermissionIntents.canResolve(splashActivity, intent)) {
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                if (!PermissionIntents.canResolve(splashActivity, intent)) {
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    if (!PermissionIntents.canResolve(splashActivity, intent)) {
                        intent = PermissionIntents.settingsIntent(splashActivity);
                    }
                }
            }
        } else if (BRAND.contains("oppo")) {
            intent = new Intent();
            // Two components are tried with this one intent, and the package-name extra set here
            // travels with both.
            intent.putExtra("packageName", splashActivity.getPackageName());
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            if (!PermissionIntents.canResolve(splashActivity, intent)) {
                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
                if (!PermissionIntents.canResolve(splashActivity, intent)) {
                    intent = PermissionIntents.settingsIntent(splashActivity);
                }
            }
        } else if (BRAND.contains("vivo")) {
            intent = new Intent();
            intent.putExtra("packagename", splashActivity.getPackageName());
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            if (!PermissionIntents.canResolve(splashActivity, intent)) {
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                if (!PermissionIntents.canResolve(splashActivity, intent)) {
                    intent = PermissionIntents.settingsIntent(splashActivity);
                }
            }
        } else if (BRAND.contains("meizu")) {
            // This branch combines an action, a package extra and an explicit component in one
            // intent, with a single fallback to generic settings.
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", splashActivity.getPackageName());
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            if (!PermissionIntents.canResolve(splashActivity, intent)) {
                intent = PermissionIntents.settingsIntent(splashActivity);
            }
        } else {
            intent = PermissionIntents.settingsIntent(splashActivity);
        }

        // Any exception from this start falls back to the generic settings screen. That second
        // start has no catch of its own, so a failure there propagates to the caller.
        try {
            splashActivity.startActivity(intent);
        } catch (Exception ex) {
            splashActivity.startActivity(PermissionIntents.settingsIntent(splashActivity));
        }
    }
}
