package app.trusted;

import android.os.Binder;

import androidx.browser.trusted.TrustedWebActivityService;

public final class TrustedWebActivityBinder extends b.b_2 {
    public final TrustedWebActivityService service;

    public TrustedWebActivityBinder(TrustedWebActivityService trustedWebActivityService) {
        this.service = trustedWebActivityService;
    }

    public final void verifyCaller() {
        TrustedWebActivityService trustedWebActivityService = this.service;
        int verifiedUid = trustedWebActivityService.K;
        // Once K holds a uid other than -1, any other calling uid gets a SecurityException.
        if (verifiedUid != -1) {
            if (verifiedUid != Binder.getCallingUid()) {
                throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
            }
        } else {
            trustedWebActivityService.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            trustedWebActivityService.c();
            throw null;
        }
    }
}
