// Stand-in for the Tapdaq ad SDK's TMInitListener: told when the SDK has initialised.
package com.tapdaq.sdk.listeners;

public class TMInitListener {

	public void didInitialise() {
	}
}
