// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (an ad service, not rebuilt), the SDK's base
// mediation adapter, only as the adapter type that app/compat/FullScreenAdCallback kind 0 reports about.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
