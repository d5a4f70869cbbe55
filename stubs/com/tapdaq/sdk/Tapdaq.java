// Stand-in for the Tapdaq ad SDK, an ad service that is not rebuilt here. A load fails before
// initialize or for a tag not registered for its creative type (no tag: the default placement);
// otherwise the ad is ready until it is shown. The reward is set by the system properties
// tapdaq.rewardName and tapdaq.rewardAmount.
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Tapdaq {

	private static final Tapdaq instance = new Tapdaq();
	private TapdaqConfig config = null;
	private final Set<String> readyAds = new HashSet<>();

	public static Tapdaq getInstance() {
		return instance;
	}

	public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, TMInitListener listener) {
		this.config = config;
		readyAds.clear();
		// Calls back at once without any network work, unlike the Tapdaq SDK, which initialises
		// asynchronously.
		listener.didInitialise();
	}

	private void load(CreativeType type, String tag, TMAdListener listener) {
		if (config == null) {
			listener.didFailToLoad(new TMAdError("Tapdaq is not initialised"));
		} else if (type != null && tag != null && !config.isRegistered(type, tag)) {
			listener.didFailToLoad(new TMAdError("No " + type + " placement registered for " + tag));
		} else {
			readyAds.add(type + "/" + tag);
			listener.didLoad();
		}
	}

	private boolean isReady(CreativeType type, String tag) {
		return readyAds.contains(type + "/" + tag);
	}

	private void show(CreativeType type, String tag, TMAdListener listener) {
		if (!readyAds.remove(type + "/" + tag)) {
			listener.didFailToDisplay(new TMAdError("No ad ready"));
			return;
		}
		// All display callbacks fire at once with no ad shown, whereas in the SDK didClose comes
		// when the user closes the ad.
		listener.willDisplay();
		listener.didDisplay();
		if (type == CreativeType.REWARDED_VIDEO_INTERSTITIAL) {
			listener.didVerify(UUID.randomUUID().toString(), System.getProperty("tapdaq.rewardName", "coins"),
					Integer.getInteger("tapdaq.rewardAmount", 10), true, new HashMap<>());
		}
		listener.didClose();
	}

	public void loadBanner(Activity activity, TMBannerAdSizes size, TMAdListener listener) {
		load(null, "banner", listener);
	}

	public boolean isBannerReady(Activity activity) {
		return isReady(null, "banner");
	}

	public void loadInterstitial(Activity activity, TMAdListener listener) {
		loadInterstitial(activity, null, listener);
	}

	public void loadInterstitial(Activity activity, String tag, TMAdListener listener) {
		load(CreativeType.INTERSTITIAL_PORTRAIT, tag, listener);
	}

	public boolean isInterstitialReady(Activity activity, String tag) {
		return isReady(CreativeType.INTERSTITIAL_PORTRAIT, tag);
	}

	public void showInterstitial(Activity activity, TMAdListener listener) {
		showInterstitial(activity, null, listener);
	}

	public void showInterstitial(Activity activity, String tag, TMAdListener listener) {
		show(CreativeType.INTERSTITIAL_PORTRAIT, tag, listener);
	}

	public void loadVideo(Activity activity, TMAdListener listener) {
		loadVideo(activity, null, listener);
	}

	public void loadVideo(Activity activity, String tag, TMAdListener listener) {
		load(CreativeType.VIDEO_INTERSTITIAL, tag, listener);
	}

	public boolean isVideoReady(Activity activity, String tag) {
		return isReady(CreativeType.VIDEO_INTERSTITIAL, tag);
	}

	public void showVideo(Activity activity, TMAdListener listener) {
		showVideo(activity, null, listener);
	}

	public void showVideo(Activity activity, String tag, TMAdListener listener) {
		show(CreativeType.VIDEO_INTERSTITIAL, tag, listener);
	}

	public void loadRewardedVideo(Activity activity, TMAdListener listener) {
		loadRewardedVideo(activity, null, listener);
	}

	public void loadRewardedVideo(Activity activity, String tag, TMAdListener listener) {
		load(CreativeType.REWARDED_VIDEO_INTERSTITIAL, tag, listener);
	}

	public boolean isRewardedVideoReady(Activity activity, String tag) {
		return isReady(CreativeType.REWARDED_VIDEO_INTERSTITIAL, tag);
	}

	public void showRewardedVideo(Activity activity, TMAdListener listener) {
		showRewardedVideo(activity, null, listener);
	}

	public void showRewardedVideo(Activity activity, String tag, TMAdListener listener) {
		show(CreativeType.REWARDED_VIDEO_INTERSTITIAL, tag, listener);
	}

	public void loadOfferwall(Activity activity, TMAdListener listener) {
		load(null, "offerwall", listener);
	}

	public boolean isOfferwallReady(Activity activity) {
		return isReady(null, "offerwall");
	}

	public void showOfferwall(Activity activity, TMAdListener listener) {
		show(null, "offerwall", listener);
	}
}
