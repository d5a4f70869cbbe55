/*
 * Starts the Tapdaq SDK when the activity is created. A fresh TapdaqConfig and the activity itself
 * go into the TapdaqInitListener singleton first, and that same singleton is then passed to
 * initialize as the SDK's init listener.
 */
package org.welriria.kenoempire;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;

/**
 * The app's activity. It hands the Tapdaq config and itself to TapdaqInitListener and starts the
 * Tapdaq SDK with that listener, so ad calls from JS find both set.
 */
public class MainActivity extends ReactActivity {

	/** Placeholder Tapdaq credentials: put the app's own here. */
	static final String TAPDAQ_APP_ID = "TAPDAQ_APP_ID";
	static final String TAPDAQ_CLIENT_KEY = "TAPDAQ_CLIENT_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TapdaqConfig config = new TapdaqConfig();
		// Both values are stored before initialize, since initialize may call the listener before
		// it returns.
		TapdaqInitListener.getInstance().setTapdaqConfig(config);
		TapdaqInitListener.getInstance().setReactActivity(this);
		Tapdaq.getInstance().initialize(this, TAPDAQ_APP_ID, TAPDAQ_CLIENT_KEY, config, TapdaqInitListener.getInstance());
	}
}
