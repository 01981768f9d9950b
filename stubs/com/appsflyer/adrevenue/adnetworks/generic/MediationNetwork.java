// Stand-in for AppsFlyer ad-revenue (com.appsflyer:adrevenue, not served to this build)
// com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork: who mediated the ad.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    ironSource("ironsource"),
    applovinmax("applovin_max"),
    googleadmob("google_admob"),
    fyber("fyber"),
    appodeal("appodeal"),
    Admost("admost"),
    Topon("topon"),
    Tradplus("tradplus"),
    Yandex("yandex"),
    chartboost("chartboost"),
    Unity("unity"),
    customMediation("custom_mediation"),
    directMonetizationNetwork("direct_monetization_network");

    private final String value;

    MediationNetwork(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
