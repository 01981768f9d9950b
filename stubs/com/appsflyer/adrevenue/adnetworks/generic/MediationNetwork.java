// Stand-in for AppsFlyer ad-revenue (com.appsflyer:adrevenue, not served to this build)
// com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork: who mediated the ad.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    directMonetizationNetwork("direct_monetization_network");

    private final String value;

    MediationNetwork(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
