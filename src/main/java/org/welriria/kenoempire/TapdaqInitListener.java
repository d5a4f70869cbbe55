/*
 * Serves both as the Tapdaq SDK's initialisation listener and as a single shared facade through
 * which ads are registered, loaded, checked and shown. The setters must run first: the config
 * before any register call, the activity before any load, check or show, and the event handler
 * before events can be delivered. sendEvent drops events while no handler is set. Readiness checks
 * report through events rather than return values, and the ad listeners route their callbacks back
 * through getInstance().sendEvent. didInitialise and initializeTapdaqSharedSession together make
 * sure didInitialize is emitted whichever of the two happens first.
 */
package org.welriria.kenoempire;

import android.support.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.ads.TapdaqPlacement;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.Arrays;

class TapdaqInitListener extends TMInitListener {

	/**
	 * Created on the first getInstance() call and shared by the ad listeners.
	 */
	private static TapdaqInitListener instance = null;
	/**
	 * Set when the SDK finishes, so a later initializeTapdaqSharedSession() can emit at once.
	 */
	private boolean isInitialized = false;
	/**
	 * Set when initializeTapdaqSharedSession runs before the SDK has finished, so didInitialise
	 * knows to emit.
	 */
	private boolean emitInitializedWhenReady = false;
	/**
	 * Must be set before any register call, since those add placements to it.
	 */
	private TapdaqConfig config = null;
	/**
	 * Passed to every SDK load, readiness and show call.
	 */
	private ReactActivity reactActivity = null;
	/**
	 * While null, sendEvent discards every event.
	 */
	private TapdaqEventHandler mTapdaqEventHandler = null;

	public static TapdaqInitListener getInstance() {
		if (instance == null) {
			instance = new TapdaqInitListener();
		}
		return instance;
	}

	public void setTapdaqConfig(TapdaqConfig config) {
		this.config = config;
	}

	public void setReactActivity(ReactActivity reactActivity) {
		this.reactActivity = reactActivity;
	}

	public void setEventHandler(TapdaqEventHandler tapdaqEventHandler) {
		mTapdaqEventHandler = tapdaqEventHandler;
	}

	@Override
	public void didInitialise() {
		super.didInitialise();
		isInitialized = true;
		// JS has already asked, so emit now as well.
		if (emitInitializedWhenReady) {
			TapdaqInitListener.getInstance().sendEvent("didInitialize");
		}
	}

	public void initializeTapdaqSharedSession() {
		// Example: if the SDK finished first, this emits didInitialize now; if this runs first,
		// the flag is set and didInitialise emits later. Calling it again after initialisation
		// emits again each time, while repeated calls before it still produce one event.
		if (isInitialized) {
			TapdaqInitListener.getInstance().sendEvent("didInitialize");
		} else {
			emitInitializedWhenReady = true;
		}
	}

	public void loadBanner(TMBannerAdSizes size) {
		// Banner events carry no tag, as the offerwall's do.
		Tapdaq.getInstance().loadBanner(reactActivity, size, new TMAdListener() {
			@Override
			public void didLoad() {
				TapdaqInitListener.getInstance().sendEvent("didLoadBanner", Arguments.createMap());
			}

			@Override
			public void didFailToLoad(TMAdError error) {
				TapdaqInitListener.getInstance().sendEvent("didFailToLoadBanner", Arguments.createMap());
			}
		});
	}

	public void isBannerReady() {
		// The answer goes out as an isBannerReady event carrying ready, not as a return value.
		boolean ready = Tapdaq.getInstance().isBannerReady(reactActivity);
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isBannerReady", payload);
	}

	public void registerInterstitialForPlacementTag(String placementTag) {
		// One placement covers both interstitial orientations under the given tag.
		config.registerPlacement(TapdaqPlacement.createPlacement(
				Arrays.asList(CreativeType.INTERSTITIAL_PORTRAIT, CreativeType.INTERSTITIAL_LANDSCAPE),
				placementTag));
	}

	public void loadInterstitialForPlacementTag(String placementTag) {
		Tapdaq.getInstance().loadInterstitial(reactActivity, placementTag, new InterstitialListener(placementTag));
	}

	public void isInterstitialReadyForPlacementTag(String placementTag) {
		boolean ready = Tapdaq.getInstance().isInterstitialReady(reactActivity, placementTag);
		WritableMap payload = Arguments.createMap();
		// The tag is echoed back so JS can match each answer to its query when several tags are
		// checked at once.
		payload.putString("placementTag", placementTag);
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isInterstitialReadyForPlacementTag", payload);
	}

	public void showInterstitialForPlacementTag(String placementTag) {
		Tapdaq.getInstance().showInterstitial(reactActivity, placementTag, new InterstitialListener(placementTag));
	}

	public void loadInterstitial() {
		// Untagged variants use a listener with no tag, and their readiness checks pass a null tag
		// to the SDK.
		Tapdaq.getInstance().loadInterstitial(reactActivity, new InterstitialListener());
	}

	public void isInterstitialReady() {
		boolean ready = Tapdaq.getInstance().isInterstitialReady(reactActivity, null);
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isInterstitialReady", payload);
	}

	public void showInterstitial() {
		Tapdaq.getInstance().showInterstitial(reactActivity, new InterstitialListener());
	}

	public void registerVideoForPlacementTag(String placementTag) {
		// Registers only the plain video interstitial type under the tag.
		config.registerPlacement(TapdaqPlacement.createPlacement(
				Arrays.asList(CreativeType.VIDEO_INTERSTITIAL), placementTag));
	}

	public void loadVideoForPlacementTag(String placementTag) {
		Tapdaq.getInstance().loadVideo(reactActivity, placementTag, new VideoListener(placementTag));
	}

	public void isVideoReadyForPlacementTag(String placementTag) {
		boolean ready = Tapdaq.getInstance().isVideoReady(reactActivity, placementTag);
		WritableMap payload = Arguments.createMap();
		payload.putString("placementTag", placementTag);
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isVideoReadyForPlacementTag", payload);
	}

	public void showVideoForPlacementTag(String placementTag) {
		Tapdaq.getInstance().showVideo(reactActivity, placementTag, new VideoListener(placementTag));
	}

	public void loadVideo() {
		Tapdaq.getInstance().loadVideo(reactActivity, new VideoListener());
	}

	public void isVideoReady() {
		boolean ready = Tapdaq.getInstance().isVideoReady(reactActivity, null);
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isVideoReady", payload);
	}

	public void showVideo() {
		Tapdaq.getInstance().showVideo(reactActivity, new VideoListener());
	}

	public void registerRewardedVideoForPlacementTag(String placementTag) {
		// Registers only the rewarded video type under the tag; load and show then pair with a
		// RewardedVideoListener carrying the same tag.
		config.registerPlacement(TapdaqPlacement.createPlacement(
				Arrays.asList(CreativeType.REWARDED_VIDEO_INTERSTITIAL), placementTag));
	}

	public void loadRewardedVideoForPlacementTag(String placementTag) {
		Tapdaq.getInstance().loadRewardedVideo(reactActivity, placementTag, new RewardedVideoListener(placementTag));
	}

	public void isRewardedVideoReadyForPlacementTag(String placementTag) {
		boolean ready = Tapdaq.getInstance().isRewardedVideoReady(reactActivity, placementTag);
		WritableMap payload = Arguments.createMap();
		payload.putString("placementTag", placementTag);
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isRewardedVideoReadyForPlacementTag", payload);
	}

	public void showRewardedVideoForPlacementTag(String placementTag) {
		Tapdaq.getInstance().showRewardedVideo(reactActivity, placementTag, new RewardedVideoListener(placementTag));
	}

	public void loadRewardedVideo() {
		Tapdaq.getInstance().loadRewardedVideo(reactActivity, new RewardedVideoListener());
	}

	public void isRewardedVideoReady() {
		boolean ready = Tapdaq.getInstance().isRewardedVideoReady(reactActivity, null);
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isRewardedVideoReady", payload);
	}

	public void showRewardedVideo() {
		Tapdaq.getInstance().showRewardedVideo(reactActivity, new RewardedVideoListener());
	}

	public void loadOfferwall() {
		// Each load and show attaches its own new OfferwallListener.
		Tapdaq.getInstance().loadOfferwall(reactActivity, new OfferwallListener());
	}

	public void isOfferwallReady() {
		boolean ready = Tapdaq.getInstance().isOfferwallReady(reactActivity);
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("ready", ready);
		TapdaqInitListener.getInstance().sendEvent("isOfferwallReady", payload);
	}

	public void showOfferwall() {
		Tapdaq.getInstance().showOfferwall(reactActivity, new OfferwallListener());
	}

	public void sendEvent(String eventName) {
		// Sends the event with no payload, as is done for didInitialize.
		sendEvent(eventName, null /* params */);
	}

	public void sendEvent(String eventName, @Nullable WritableMap params) {
		// Events raised before a handler is set are lost, not queued.
		if (mTapdaqEventHandler != null) {
			mTapdaqEventHandler.onEvent(eventName, params);
		}
	}
}
