package ads

import java.util.function.Supplier

/** The ad managers under the names MainActivity and the home screen use. */
typealias PrimaryAdLoader = AppOpenAds
typealias HomeAdLoader = InterstitialAds
typealias SecondaryAdLoader = RewardAdManager

/** The app-open ad waiting to be shown, under the name the pending-show lambda (c1_2 kind 3) uses. */
object AdsManager {
    val pendingAd = Supplier { AppOpenAds.adHolder.value }
}
