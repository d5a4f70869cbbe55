// Stand-in for the Tapdaq ad SDK's CreativeType: the kinds of ad a placement is registered for.
package com.tapdaq.sdk;

public enum CreativeType {
	INTERSTITIAL_PORTRAIT, INTERSTITIAL_LANDSCAPE, VIDEO_INTERSTITIAL, REWARDED_VIDEO_INTERSTITIAL
}
