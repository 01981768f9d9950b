// Stand-in for AppsFlyer ad-revenue (com.appsflyer:adrevenue, not served to this build)
// com.appsflyer.adrevenue.AppsFlyerAdRevenue. It hands each ad-revenue report to the served AppsFlyer SDK
// (AppsFlyerLib.logEvent "af_ad_revenue") and keeps the reports in memory (loggedRevenue()) for tests.
package com.appsflyer.adrevenue;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerAdRevenue {
    private static final String TAG = "AppsFlyerAdRevenue";
    private static AppsFlyerAdRevenue instance;
    private static final List<Map<String, Object>> reports = new ArrayList<>();

    private final Application application;

    private AppsFlyerAdRevenue(Builder builder) {
        this.application = builder.application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                    Currency eventRevenueCurrency, Double eventRevenue,
                                    Map<String, String> nonMandatory) {
        Map<String, Object> values = new HashMap<>();
        if (nonMandatory != null) {
            values.putAll(nonMandatory);
        }
        values.put("af_monetization_network", monetizationNetwork);
        values.put("af_mediation_network", mediationNetwork.getValue());
        values.put("af_currency", eventRevenueCurrency.getCurrencyCode());
        values.put("af_revenue", eventRevenue);
        synchronized (reports) {
            reports.add(values);
        }
        if (instance == null) {
            Log.w(TAG, "logAdRevenue before initialize(): not sent " + values);
            return;
        }
        try {
            AppsFlyerLib.getInstance().logEvent(instance.application, "af_ad_revenue", values);
        } catch (RuntimeException e) {
            Log.w(TAG, "AppsFlyer logEvent failed", e);
        }
    }

    /** Not in the SDK: the reports made so far in this process, oldest first. */
    public static List<Map<String, Object>> loggedRevenue() {
        synchronized (reports) {
            return Collections.unmodifiableList(new ArrayList<>(reports));
        }
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(this);
        }
    }
}
