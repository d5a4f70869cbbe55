// Stand-in for React Native's DeviceEventManagerModule: RCTDeviceEventEmitter is the JS side that
// receives device events.
package com.facebook.react.modules.core;

import android.support.annotation.Nullable;

public class DeviceEventManagerModule {

	public interface RCTDeviceEventEmitter {

		void emit(String eventName, @Nullable Object data);
	}
}
