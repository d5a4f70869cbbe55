// Stand-in for the Tapdaq ad SDK's TMAdListener: the callbacks of one ad load or show.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

import java.util.Map;

public class TMAdListener {

	public void didLoad() {
	}

	public void didFailToLoad(TMAdError error) {
	}

	public void willDisplay() {
	}

	public void didDisplay() {
	}

	public void didFailToDisplay(TMAdError error) {
	}

	public void didClose() {
	}

	public void didClick() {
	}

	public void didVerify(String uuid, String name, int amount, boolean isSuccess, Map<Object, Object> customData) {
	}

	public void didRewardFail(TMAdError error) {
	}

	public void didCustomEvent(Map<Object, Object> map) {
	}
}
