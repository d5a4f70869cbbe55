// Stand-in for the Tapdaq ad SDK's TMBannerAdSizes: the banner sizes JS names.
package com.tapdaq.sdk.common;

public enum TMBannerAdSizes {
	STANDARD, LARGE, MEDIUM_RECT, LEADERBOARD, SMART
}
