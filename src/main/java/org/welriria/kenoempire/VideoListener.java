/*
 * Turns Tapdaq video ad callbacks into named events and hands them to the TapdaqInitListener
 * singleton's sendEvent. Each callback builds a new map and adds placementTag only when the
 * listener was created with one. The event names end in ForPlacementTag even for the no-argument
 * listener, whose events carry an empty map.
 */
package org.welriria.kenoempire;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

class VideoListener extends TMAdListener {

    /**
     * Stays null for instances made with the no-argument constructor, which leaves the
     * placementTag key out of every event map.
     */
    private String placementTag = null;

    VideoListener(){
    }

    VideoListener(String placementTag){
        this.placementTag = placementTag;
    }

    @Override
    public void didLoad(){
        WritableMap params = Arguments.createMap();
        if(placementTag != null){
            params.putString("placementTag", placementTag);
        }
    	TapdaqInitListener.getInstance().sendEvent("didLoadVideoForPlacementTag", params);
    }
    
    @Override
    public void didFailToLoad(TMAdError err){
        WritableMap params = Arguments.createMap();
        if(placementTag != null){
            params.putString("placementTag", placementTag);
        }
        // The TMAdError is not copied into params, so JavaScript receives only the placement tag,
        // if any, for this failure.
        TapdaqInitListener.getInstance().sendEvent("didFailToLoadVideoForPlacementTag", params);
    }

    @Override
    public void willDisplay(){
        WritableMap params = Arguments.createMap();
        if(placementTag != null){
            params.putString("placementTag", placementTag);
        }
    	TapdaqInitListener.getInstance().sendEvent("willDisplayVideoForPlacementTag", params);
    }

    @Override
    public void didDisplay(){
        WritableMap params = Arguments.createMap();
        if(placementTag != null){
            params.putString("placementTag", placementTag);
        }
    	TapdaqInitListener.getInstance().sendEvent("didDisplayVideoForPlacementTag", params);
    }

    @Override
    public void didClose(){
        WritableMap params = Arguments.createMap();
        if(placementTag != null){
            params.putString("placementTag", placementTag);
        }
    	// The event name differs by callback while the payload is built identically, so JavaScript
    	// can tell these events apart only by name.
    	TapdaqInitListener.getInstance().sendEvent("didCloseVideoForPlacementTag", params);
    }

    @Override
    public void didClick(){
        WritableMap params = Arguments.createMap();
        if(placementTag != null){
            params.putString("placementTag", placementTag);
        }
    	TapdaqInitListener.getInstance().sendEvent("didClickVideoForPlacementTag", params);
    }

}
