/*
 * Events are kept as "name" or "name payload", using the payload's toString. For a WritableMap
 * this prints {key=value, ...} in insertion order, and the tests compare these strings exactly.
 */
package org.welriria.kenoempire;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does React Native's part under Robolectric: makes the ReactApplicationContext with MainActivity
 * as current activity, takes the modules from the app's ReactPackage and initializes them. Each
 * event that reaches JS is kept as its name and payload.
 */
class Host {

	final List<String> events = new ArrayList<>();
	final ReactApplicationContext context;
	final Map<String, NativeModule> modules = new LinkedHashMap<>();

	Host(MainActivity activity) {
		context = new ReactApplicationContext(activity,
				(eventName, data) -> events.add(data == null ? eventName : eventName + " " + data));
		// Modules are keyed by getName, so a later module with the same name replaces an earlier
		// one in the map, though both are initialized.
		for (NativeModule module : new AppReactPackage().createNativeModules(context)) {
			modules.put(module.getName(), module);
			module.initialize();
		}
	}

	TapdaqManager tapdaq() {
		return (TapdaqManager) modules.get("TapdaqManager");
	}

	GameNetworkManager games() {
		return (GameNetworkManager) modules.get("GameNetworkManager");
	}
}
