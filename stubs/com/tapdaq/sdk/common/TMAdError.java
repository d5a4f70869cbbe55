// Stand-in for the Tapdaq ad SDK's TMAdError: why a load or show failed.
package com.tapdaq.sdk.common;

public class TMAdError {

	/**
	 * No getter here, unlike Tapdaq's getErrorMessage().
	 */
	private final String errorMessage;

	public TMAdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
