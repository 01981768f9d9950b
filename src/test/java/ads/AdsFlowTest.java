/*
 * Robolectric tests drive the process-wide ad managers (interstitial, app-open, native and
 * rewarded) through loads, shows, paid events and clicks. Each step idles the main looper so that
 * callbacks posted by the ads SDK run. The checks read the "preferences" SharedPreferences file
 * and the names recorded by AnalyticsLogger. setUp clears every manager's held ad and loading
 * flag, and the logger, so no test depends on another's leftovers. tearDown stops the global Koin
 * context.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsLogger;
import app.binding.NativeAdBinding;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.elvano.videomaker.R;
import com.elvano.videomaker.admob.AdNative;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.compat.FullScreenAdCallback;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The ad flows on the Google Mobile Ads stand-in: loads, shows, revenue bookkeeping and analytics. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    private SharedPreferences prefs;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the file where the managers keep the AD_REVENUE total and INTERS_COUNT, which
        // the tests read and seed.
        prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The ad managers are process-wide objects: start each test from nothing held.
        AppOpenAds.INSTANCE.release();
        AppOpenAds.INSTANCE.setOpenLoading(false);
        InterstitialAds.INSTANCE.release();
        InterstitialAds.INSTANCE.setInterstitialLoading(false);
        // The recently-shown flag has no setter, so reflection resets it. The null receiver works
        // only because the field is static.
        java.lang.reflect.Field shownRecently = InterstitialAds.class.getDeclaredField("interstitialShownRecently");
        shownRecently.setAccessible(true);
        shownRecently.setBoolean(null, false);
        AdNative.INSTANCE.setNativeAd(null);
        AdNative.INSTANCE.setLoading(false);
        AnalyticsLogger.INSTANCE.clear();
        // setup() drives the activity through create, start and resume, so it can host the
        // full-screen ads shown below.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void idle() {
        // This runs every task queued on the paused main looper, including the load and dismissal
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events() {
        // Only EVENT-kind names are returned; MESSAGE names such as AD_OPEN_SHOWED_T are checked
        // separately.
        return AnalyticsLogger.INSTANCE.names(AnalyticsLogger.Kind.EVENT);
    }

    @Test
    public void paidEventAddsRevenueLogsAndReportsAndClickZeroesIt() {
        InterstitialAds.INSTANCE.loadAd();
        idle();
        InterstitialAd ad = (InterstitialAd) InterstitialAds.INSTANCE.getAdHolder().getValue();
        assertNotNull(ad);
        int reports = AppsFlyerAdRevenue.loggedRevenue().size();

        // 1,250,000 micros is 1.25 USD. Starting from an empty total, the stored AD_REVENUE
        // becomes 1.25, and one paid event logs four analytics events.
        ad.getOnPaidEventListener().onPaidEvent(AdValue.of(AdValue.PrecisionType.PRECISE, "USD", 1_250_000));
        assertEquals(1.25f, prefs.getFloat("AD_REVENUE", -1f), 1e-6f);
        assertTrue(events().contains("ad_revenue"));
        assertTrue(events().contains("ad_revenue_interstitial"));
        assertTrue(events().contains("LOG_PURCHASE_AS_FACEBOOK_interstitial"));
        assertTrue(events().contains("fb_mobile_purchase"));
        List<Map<String, Object>> logged = AppsFlyerAdRevenue.loggedRevenue();
        // Exactly one new AppsFlyer report per paid event, counted against the size taken before
        // it, carrying the dollar value and the ad type.
        assertEquals(reports + 1, logged.size());
        assertEquals(1.25, (Double) logged.get(logged.size() - 1).get("af_revenue"), 1e-9);
        assertEquals("INTERSTITIAL", logged.get(logged.size() - 1).get("ad_type"));

        // One shared total: an app-open paid event adds to the same AD_REVENUE.
        AppOpenAds.INSTANCE.loadAd();
        idle();
        AppOpenAd openAd = (AppOpenAd) AppOpenAds.INSTANCE.getAdHolder().getValue();
        openAd.getOnPaidEventListener().onPaidEvent(AdValue.of(AdValue.PrecisionType.ESTIMATED, "USD", 750_000));
        // 1.25 plus 0.75 from the app-open ad gives 2.0. An ESTIMATED precision adds the same way
        // as PRECISE.
        assertEquals(2.0f, prefs.getFloat("AD_REVENUE", -1f), 1e-6f);

        InterstitialAds.INSTANCE.onAdClicked();
        // A click resets the accumulated revenue to zero, and the total is not carried over.
        assertEquals(0f, prefs.getFloat("AD_REVENUE", -1f), 0f);
        assertTrue(events().contains("ad_click_revo"));
    }

    @Test
    public void interstitialShownEverySecondChanceActionAlwaysRunsAndCountKept() {
        // A seeded count of 4 means the ad presented here is counted as the fifth, hence
        // inter_5_revo. The revenue of 3 is there to show it is cleared.
        prefs.edit().putInt("INTERS_COUNT", 4).putFloat("AD_REVENUE", 3f).commit();
        InterstitialAds.INSTANCE.loadAd();
        idle();
        int[] runs = {0};

        // The first call does not present the ad (no AD_INTER_SHOWED is logged), yet the action
        // still runs once.
        InterstitialAds.INSTANCE.show(activity, () -> runs[0]++);
        idle();
        assertEquals(1, runs[0]);
        assertFalse(events().contains("AD_INTER_SHOWED"));

        // The second call presents the ad. Over both calls INTERS_COUNT rises by one in all, and
        // the action runs after dismissal.
        InterstitialAds.INSTANCE.show(activity, () -> runs[0]++);
        idle();
        assertEquals(2, runs[0]);
        assertTrue(events().contains("AD_INTER_SHOWED"));
        assertTrue(events().contains("AD_INTER_DISMISSED"));
        assertEquals(5, prefs.getInt("INTERS_COUNT", 0));
        assertTrue(events().contains("inter_5_revo"));
        assertEquals(0f, prefs.getFloat("AD_REVENUE", -1f), 0f);
        // The used ad is dropped, so the next load gets a new one.
        assertNull(InterstitialAds.INSTANCE.getAdHolder().getValue());
    }

    @Test
    public void appOpenAdShowsWithStateAndExpiresAfterFourHours() {
        AppOpenAds.INSTANCE.loadAd();
        idle();
        assertEquals(Boolean.TRUE, AppOpenAds.INSTANCE.getAdState().getValue());
        int[] runs = {0};

        AppOpenAds.INSTANCE.show(activity, "_T", () -> { runs[0]++; return kotlin.Unit.INSTANCE; });
        // runOneTask runs only the first queued task, which catches the moment the ad is open so
        // openStateFlow reads true. The full idle that follows runs the dismissal, which sets it
        // back to false.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(AppOpenAds.INSTANCE.getOpenStateFlow().getValue());
        idle();
        assertFalse(AppOpenAds.INSTANCE.getOpenStateFlow().getValue());
        assertEquals(1, runs[0]);
        // The tag "_T" passed to show becomes the suffix of this MESSAGE name.
        assertTrue(AnalyticsLogger.INSTANCE.names(AnalyticsLogger.Kind.MESSAGE).contains("AD_OPEN_SHOWED_T"));
        assertNull(AppOpenAds.INSTANCE.getAdHolder().getValue());

        AppOpenAds.INSTANCE.loadAd();
        idle();
        // Backdating the load by five hours passes the four-hour limit in the test's name. The
        // held ad counts as expired, AD_OPEN_NOT_READY is logged, and the action runs at once
        // without an ad.
        AppOpenAds.INSTANCE.setLastLoadTime(System.currentTimeMillis() - 5 * 3600 * 1000L);
        AppOpenAds.INSTANCE.show(activity, "_T", () -> { runs[0]++; return kotlin.Unit.INSTANCE; });
        idle();
        assertEquals(2, runs[0]);
        assertTrue(events().contains("AD_OPEN_NOT_READY"));
    }

    @Test
    public void nativeAdLoadsOnceAndFillsTheCard() {
        AdNative.INSTANCE.loadAd();
        idle();
        NativeAd ad = AdNative.INSTANCE.getNativeAdLiveData().getValue();
        assertNotNull(ad);
        assertFalse(AdNative.INSTANCE.isLoading());
        // A second loadAd while an ad is held keeps the same ad and sends no request, so
        // AD_NATIVE_REQUESTED is counted once.
        AdNative.INSTANCE.loadAd();
        idle();
        assertEquals(ad, AdNative.INSTANCE.getNativeAd());
        assertEquals(1, events().stream().filter("AD_NATIVE_REQUESTED"::equals).count());

        // The ad network's answer: headline, body, button and rating, a blank price, no store, advertiser or icon.
        NativeAd served = new NativeAd() {
            @Override public String getHeadline() { return "Shoes"; }
            @Override public String getBody() { return "Light and quick"; }
            @Override public String getCallToAction() { return "Buy"; }
            @Override public Double getStarRating() { return 4.5; }
            // A price of only whitespace counts as no price: ads_price ends GONE.
            @Override public String getPrice() { return " "; }
        };
        // The card comes from the real layout, so populateAdView finds its views by the ids
        // checked below.
        View card = NativeAdBinding.inflate(LayoutInflater.from(activity)).rootView;
        AdNative.INSTANCE.populateAdView(served, card);
        assertEquals("Shoes", ((TextView) card.findViewById(R.id.ad_head_line)).getText().toString());
        assertEquals("Light and quick", ((TextView) card.findViewById(R.id.ads_body)).getText().toString());
        assertEquals("Buy", ((TextView) card.findViewById(R.id.ad_native_btn)).getText().toString());
        assertEquals(4.5f, ((RatingBar) card.findViewById(R.id.ads_stars)).getRating(), 0f);
        int[] shown = {R.id.ads_body, R.id.ad_native_btn, R.id.ads_stars, R.id.ads_store, R.id.ads_advertiser, R.id.ads_price, R.id.ads_app_icon};
        // Each entry pairs by index with the view id above. A missing store leaves INVISIBLE,
        // while a missing advertiser, price or icon leaves GONE.
        int[] expected = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE, View.GONE, View.GONE};
        for (int i = 0; i < shown.length; i++) assertEquals(expected[i], card.findViewById(shown[i]).getVisibility());
    }

    @Test
    public void rewardedAdShownFromFullHdRunsTheActionAfterOrAtOnceWithoutAd() {
        int[] runs = {0};
        Function0<Unit> action = () -> { runs[0]++; return Unit.INSTANCE; };

        // No rewarded ad held: the action runs at once.
        RewardAdManager.INSTANCE.clearRewardAd();
        // With no rewarded ad held, the display job runs the action straight away, taking the
        // count to 1.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, RewardAdDisplayJobKt.RewardAdDisplayJob(activity, action, null));
        idle();
        assertEquals(1, runs[0]);

        // An ad held: shown, and the action runs after its dismissal (as the Full HD button sets it up).
        RewardedAd.load(activity, "reward", new AdRequest.Builder().build(), new RewardedLoadCallback());
        idle();
        // The load callback is what places the loaded ad into RewardAdManager.
        RewardedAd ad = RewardAdManager.INSTANCE.getRewardedAd();
        assertNotNull(ad);
        Ref.ObjectRef<Function0<Unit>> ref = new Ref.ObjectRef<>();
        ref.element = action;
        // The action reaches FullScreenAdCallback through a Ref, with kind 2.
        ad.setFullScreenContentCallback(new FullScreenAdCallback(activity, ref, 2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, RewardAdDisplayJobKt.RewardAdDisplayJob(activity, action, null));
        idle();
        // The count rises by exactly one, so the job and the dismissal callback together run the
        // action only once.
        assertEquals(2, runs[0]);
        assertTrue(events().contains("AD_REWARD_SHOWED"));
        assertTrue(events().contains("AD_REWARD_DISMISSED"));
        // After dismissal the manager no longer holds the ad, so the next display job has none to
        // show.
        assertNull(RewardAdManager.INSTANCE.getRewardedAd());
    }
}
