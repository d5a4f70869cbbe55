/*
 * Receiver through which TapdaqInitListener passes each event name and optional payload.
 */
package org.welriria.kenoempire;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;

interface TapdaqEventHandler {

	void onEvent(String eventName, @Nullable WritableMap params);
}
