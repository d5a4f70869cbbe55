// Stand-in for React Native's ReactApplicationContext. The host hands in the current activity and
// the JS side that emitted events reach; activity results are dispatched to the registered listeners.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {

	private final Activity currentActivity;
	private final RCTDeviceEventEmitter jsEventEmitter;
	private final List<ActivityEventListener> activityEventListeners = new ArrayList<>();

	public ReactApplicationContext(Activity currentActivity, RCTDeviceEventEmitter jsEventEmitter) {
		super(currentActivity.getApplicationContext());
		this.currentActivity = currentActivity;
		this.jsEventEmitter = jsEventEmitter;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Casts the one emitter given to the constructor to whatever class is asked for, unlike React
	 * Native, which looks up the JS module by its interface.
	 */
	public <T> T getJSModule(Class<T> jsModule) {
		return jsModule.cast(jsEventEmitter);
	}

	public void addActivityEventListener(ActivityEventListener listener) {
		activityEventListeners.add(listener);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (ActivityEventListener listener : new ArrayList<>(activityEventListeners)) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
