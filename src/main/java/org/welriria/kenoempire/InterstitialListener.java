/*
 * Forwards interstitial ad callbacks to JS through the shared TapdaqInitListener's sendEvent, with
 * one event name per callback. A new instance is made for each load or show call. The tagged
 * constructor adds placementTag to every payload. The no-argument one sends an empty payload under
 * the same names, so JS tells untagged ads apart only by the missing key.
 */
package org.welriria.kenoempire;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

class InterstitialListener extends TMAdListener {

	/**
	 * Null means the ad was requested without a placement tag.
	 */
	private String placementTag = null;

	/**
	 * Used for the untagged load and show calls in TapdaqInitListener.
	 */
	InterstitialListener() {
		super();
	}

	InterstitialListener(String placementTag) {
		super();
		this.placementTag = placementTag;
	}

	@Override
	public void didLoad() {

		WritableMap payload = Arguments.createMap();
		// Both branches emit the same event name; they differ only in whether the payload holds
		// the tag.
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didLoadInterstitialForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didLoadInterstitialForPlacementTag", payload);
		}
	}

	/**
	 * The TMAdError is not forwarded, so JS learns only that loading failed, not why.
	 */
	@Override
	public void didFailToLoad(TMAdError error) {

		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didFailToLoadInterstitialForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didFailToLoadInterstitialForPlacementTag", payload);
		}
	}

	@Override
	public void willDisplay() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("willDisplayInterstitialForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("willDisplayInterstitialForPlacementTag", payload);
		}
	}

	@Override
	public void didDisplay() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didDisplayInterstitialForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didDisplayInterstitialForPlacementTag", payload);
		}
	}

	@Override
	public void didClose() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didCloseInterstitialForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didCloseInterstitialForPlacementTag", payload);
		}
	}

	@Override
	public void didClick() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didClickInterstitialForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didClickInterstitialForPlacementTag", payload);
		}
	}
}
