/*
 * Gives React Native the app's two native modules, TapdaqManager and GameNetworkManager, both
 * built on the one context it is handed.
 */
package org.welriria.kenoempire;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the app's native modules when React Native asks for them.
 */
public class AppReactPackage implements ReactPackage {

	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		return Arrays.asList(new TapdaqManager(reactContext), new GameNetworkManager(reactContext));
	}
}
