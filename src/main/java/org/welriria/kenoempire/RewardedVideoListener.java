/*
 * Forwards rewarded-video callbacks to JS through the shared TapdaqInitListener, using the same
 * tagged and untagged scheme as the interstitial listener. With a tag, every payload carries
 * placementTag; without one, the event names are unchanged and the key is absent. Beyond the
 * display lifecycle, it also reports reward validation. Both a failed verification and a reward
 * failure end up under the same errored event.
 */
package org.welriria.kenoempire;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.Map;

class RewardedVideoListener extends TMAdListener {

	/**
	 * Null for the untagged load and show calls.
	 */
	private String placementTag = null;

	RewardedVideoListener() {
		super();
	}

	RewardedVideoListener(String placementTag) {
		super();
		this.placementTag = placementTag;
	}

	@Override
	public void didLoad() {

		WritableMap payload = Arguments.createMap();
		// Both branches emit the same name; only the presence of the tag differs.
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didLoadRewardedVideoForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didLoadRewardedVideoForPlacementTag", payload);
		}
	}

	/**
	 * The error detail is not passed on.
	 */
	@Override
	public void didFailToLoad(TMAdError error) {

		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didFailToLoadRewardedVideoForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didFailToLoadRewardedVideoForPlacementTag", payload);
		}
	}

	@Override
	public void willDisplay() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("willDisplayRewardedVideoForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("willDisplayRewardedVideoForPlacementTag", payload);
		}
	}

	@Override
	public void didDisplay() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didDisplayRewardedVideoForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didDisplayRewardedVideoForPlacementTag", payload);
		}
	}

	@Override
	public void didClose() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didCloseRewardedVideoForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didCloseRewardedVideoForPlacementTag", payload);
		}
	}

	@Override
	public void didClick() {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
			TapdaqInitListener.getInstance().sendEvent("didClickRewardedVideoForPlacementTag", payload);
		} else {
			TapdaqInitListener.getInstance().sendEvent("didClickRewardedVideoForPlacementTag", payload);
		}
	}

	/**
	 * Only the tag, rewardName and rewardAmount reach JS, under the succeeded or errored event as
	 * isSuccess says. uuid and customData are not forwarded.
	 */
	@Override
	public void didVerify(String uuid, String name, int amount, boolean isSuccess, Map<Object, Object> customData) {
		// Unlike the lifecycle events, here the tag is optional but the reward fields are added
		// unconditionally, so this payload always has rewardName and rewardAmount.
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
		}
		payload.putString("rewardName", name);
		payload.putInt("rewardAmount", amount);
		// Example: isSuccess true with name coins and amount 50 gives
		// rewardValidationSucceededForPlacementTag with rewardName coins and rewardAmount 50, plus
		// placementTag when one is set.
		TapdaqInitListener.getInstance().sendEvent(isSuccess ? "rewardValidationSucceededForPlacementTag"
				: "rewardValidationErroredForPlacementTag", payload);

	}

	/**
	 * Shares the errored event name with a failed verification; JS can tell the two apart because
	 * this payload has no rewardName or rewardAmount.
	 */
	@Override
	public void didRewardFail(TMAdError error) {
		WritableMap payload = Arguments.createMap();
		if (placementTag != null) {
			payload.putString("placementTag", placementTag);
		}
		TapdaqInitListener.getInstance().sendEvent("rewardValidationErroredForPlacementTag", payload);

	}
}
