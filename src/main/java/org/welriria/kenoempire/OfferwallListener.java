/*
 * Forwards offerwall ad callbacks to JS through the shared TapdaqInitListener as fixed-name events
 * with empty payloads; there is no placement tag, and a fresh instance is made for each load or
 * show call.
 */
package org.welriria.kenoempire;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.Map;

class OfferwallListener extends TMAdListener {

	@Override
	public void didLoad() {

		WritableMap payload = Arguments.createMap();
		TapdaqInitListener.getInstance().sendEvent("didLoadOfferwall", payload);
	}

	/**
	 * The error detail is dropped; the event carries an empty map.
	 */
	@Override
	public void didFailToLoad(TMAdError error) {

		WritableMap payload = Arguments.createMap();
		TapdaqInitListener.getInstance().sendEvent("didFailToLoadOfferwall", payload);
	}

	@Override
	public void willDisplay() {
		WritableMap payload = Arguments.createMap();
		TapdaqInitListener.getInstance().sendEvent("willDisplayOfferwall", payload);
	}

	@Override
	public void didDisplay() {
		WritableMap payload = Arguments.createMap();
		TapdaqInitListener.getInstance().sendEvent("didDisplayOfferwall", payload);
	}

	@Override
	public void didClose() {
		WritableMap payload = Arguments.createMap();
		TapdaqInitListener.getInstance().sendEvent("didCloseOfferwall", payload);
	}

	/**
	 * Custom events from the SDK are accepted and ignored, so none reach JS.
	 */
	@Override
	public void didCustomEvent(Map<Object, Object> map) {

	}
}
