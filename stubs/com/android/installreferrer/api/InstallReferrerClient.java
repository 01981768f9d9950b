// Stand-in for com.android.installreferrer:installreferrer (Google Play Install Referrer API), which is
// not served here; AppsFlyer's SDK links against it. Only the members AppsFlyer calls. There is no Play
// Store referrer service to bind to here, so a connection is never made: startConnection reports
// SERVICE_UNAVAILABLE when the Play Store is not installed and FEATURE_NOT_SUPPORTED when it is,
// on the main thread as the real client does.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/** Client of the store's install referrer service. */
public abstract class InstallReferrerClient {

    /** Response codes given to InstallReferrerStateListener.onInstallReferrerSetupFinished. */
    public @interface InstallReferrerResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
        int DEVELOPER_ERROR = 3;
        int PERMISSION_ERROR = 4;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws android.os.RemoteException;

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new StoreClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    private static final class StoreClient extends InstallReferrerClient {
        private static final String STORE_PACKAGE = "com.android.vending";
        private final Context context;
        private boolean closed;

        StoreClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            if (closed) {
                throw new IllegalStateException("Client was already closed and can't be reused.");
            }
            int code;
            try {
                context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
                code = InstallReferrerResponse.FEATURE_NOT_SUPPORTED;
            } catch (PackageManager.NameNotFoundException e) {
                code = InstallReferrerResponse.SERVICE_UNAVAILABLE;
            }
            final int responseCode = code;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(responseCode));
        }

        @Override
        public void endConnection() {
            closed = true;
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
    }
}
