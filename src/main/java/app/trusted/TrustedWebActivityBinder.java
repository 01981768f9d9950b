/*
 * Guards calls into a Trusted Web Activity service binder by checking the calling uid. Before any
 * caller is verified, verifyCaller looks up the caller's packages. It accepts the caller if any of
 * them matches the token loaded from the service's token store. A successful check records that
 * uid, and afterwards later callers are only compared with it.
 */
package app.trusted;

import android.content.pm.PackageManager;
import android.os.Binder;
import android.support.customtabs.trusted.ITrustedWebActivityService;

import androidx.browser.trusted.Token;
import androidx.browser.trusted.TrustedWebActivityService;

public abstract class TrustedWebActivityBinder extends ITrustedWebActivityService.Stub {
    public final TrustedWebActivityService service;
    /** Uid of the verified caller, -1 until one is verified (the service's mVerifiedUid). */
    public int verifiedUid = -1;

    public TrustedWebActivityBinder(TrustedWebActivityService trustedWebActivityService) {
        this.service = trustedWebActivityService;
    }

    public final void verifyCaller() {
        TrustedWebActivityService trustedWebActivityService = this.service;
        int verifiedUid = this.verifiedUid;
        // Once a uid is stored, only that exact uid passes and no package lookup is repeated.
        if (verifiedUid != -1) {
            if (verifiedUid != Binder.getCallingUid()) {
                throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
            }
        } else {
            // A null package list or a missing stored token skips the loop and leads to the
            // exception below.
            String[] packages = trustedWebActivityService.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            Token verifiedProvider = trustedWebActivityService.getTokenStore().load();
            PackageManager packageManager = trustedWebActivityService.getPackageManager();
            // The caller is verified when one of its packages matches the stored provider token.
            if (verifiedProvider != null && packages != null) {
                for (String packageName : packages) {
                    if (verifiedProvider.matches(packageName, packageManager)) {
                        // Storing the uid caches the result for all later calls.
                        this.verifiedUid = Binder.getCallingUid();
                        return;
                    }
                }
            }
            // Also reached when the token matches none of the packages; verifiedUid then stays -1,
            // so the next call repeats the lookup.
            throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
        }
    }
}
