package revenue

import ads.AdManagerBase
import ads.AdType

/**
 * What a paid event is reported for: the ad manager that holds the ad, the ad's type and unit id
 * (read by ad.revenue.PaidEventReporter). [kind] is the merged-listener kind the code passes (6).
 */
class AdRevenueContext(
    @JvmField val adManager: AdManagerBase,
    @JvmField val adType: AdType,
    @JvmField val adUnitId: String,
    @JvmField val kind: Int,
)
