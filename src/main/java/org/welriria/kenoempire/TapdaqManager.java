/*
 * Exposes Tapdaq ad calls to React Native JavaScript as a native module and sends the ad events
 * back as JavaScript device events. Every @ReactMethod passes its call, with its arguments,
 * straight to the shared TapdaqInitListener singleton and returns nothing to the caller. Events go
 * the other way: the singleton calls the TapdaqEventHandler set here, which emits them through
 * RCTDeviceEventEmitter. The handler is registered both in the constructor and again in
 * initialize, so events can be forwarded from construction on.
 */
package org.welriria.kenoempire;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tapdaq.sdk.common.TMBannerAdSizes;

class TapdaqManager extends ReactContextBaseJavaModule {

    /**
     * Shared singleton that every bridged method delegates to; it is replaced with the same
     * getInstance() result in initialize.
     */
    private TapdaqInitListener tapdaqInitListener = null;

    TapdaqManager(ReactApplicationContext reactContext){
        super(reactContext);
        tapdaqInitListener = TapdaqInitListener.getInstance();
        tapdaqInitListener.setEventHandler(new TapdaqEventHandler() {
            @Override
            public void onEvent(String eventName, @Nullable WritableMap params){
                // Emits the event under the name the singleton chose, so JavaScript subscribers
                // must listen for that exact string; params may be null.
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
            }
        });
    }

    /**
     * React Native calls this after construction; it fetches the singleton again and registers a
     * fresh forwarding handler bound to this module's context.
     */
    @Override
    public void initialize() {
        tapdaqInitListener = TapdaqInitListener.getInstance();
        tapdaqInitListener.setEventHandler(new TapdaqEventHandler() {
            @Override
            public void onEvent(String eventName, @Nullable WritableMap params){
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
            }
        });
     }   

    @Override
    public String getName() {
        // JavaScript finds this module under NativeModules by this exact string, so renaming it
        // breaks every JavaScript caller.
        return "TapdaqManager";
    }
    
    @ReactMethod
    public void initializeTapdaqSharedSession() {
        tapdaqInitListener.initializeTapdaqSharedSession();
    }

    @ReactMethod
    public void loadBanner(String size) {
        // The JavaScript string is converted with TMBannerAdSizes.valueOf before the singleton
        // sees it, so it must be a name that method accepts.
        tapdaqInitListener.loadBanner(TMBannerAdSizes.valueOf(size));
    }

    @ReactMethod
    public void isBannerReady() {
        // Has a void return, so JavaScript gets no readiness value back from this call itself.
        tapdaqInitListener.isBannerReady();
    }

    @ReactMethod
    public void registerInterstitialForPlacementTag(String placementTag) {
        // Placement-tag methods pass the tag through as given; the methods without a tag, such as
        // loadInterstitial, call the singleton's separate untagged variants.
        tapdaqInitListener.registerInterstitialForPlacementTag(placementTag);
    }

    @ReactMethod
    public void loadInterstitialForPlacementTag(String placementTag) {
        tapdaqInitListener.loadInterstitialForPlacementTag(placementTag);
    }

    @ReactMethod
    public void isInterstitialReadyForPlacementTag(String placementTag) {
        tapdaqInitListener.isInterstitialReadyForPlacementTag(placementTag);
    }

    @ReactMethod
    public void showInterstitialForPlacementTag(String placementTag) {
        tapdaqInitListener.showInterstitialForPlacementTag(placementTag);
    }

    @ReactMethod
    public void loadInterstitial() {
        tapdaqInitListener.loadInterstitial();
    }

    @ReactMethod
    public void isInterstitialReady() {
        tapdaqInitListener.isInterstitialReady();
    }

    @ReactMethod
    public void showInterstitial() {
        tapdaqInitListener.showInterstitial();
    }

    @ReactMethod
    public void registerVideoForPlacementTag(String placementTag) {
        tapdaqInitListener.registerVideoForPlacementTag(placementTag);
    }

    @ReactMethod
    public void loadVideoForPlacementTag(String placementTag) {
        tapdaqInitListener.loadVideoForPlacementTag(placementTag);
    }

    @ReactMethod
    public void isVideoReadyForPlacementTag(String placementTag) {
        tapdaqInitListener.isVideoReadyForPlacementTag(placementTag);
    }

    @ReactMethod
    public void showVideoForPlacementTag(String placementTag) {
        tapdaqInitListener.showVideoForPlacementTag(placementTag);
    }

    @ReactMethod
    public void loadVideo() {
        tapdaqInitListener.loadVideo();
    }

    @ReactMethod
    public void isVideoReady() {
        tapdaqInitListener.isVideoReady();
    }

    @ReactMethod
    public void showVideo() {
        tapdaqInitListener.showVideo();
    }

    @ReactMethod
    public void registerRewardedVideoForPlacementTag(String placementTag) {
        tapdaqInitListener.registerRewardedVideoForPlacementTag(placementTag);
    }

    @ReactMethod
    public void loadRewardedVideoForPlacementTag(String placementTag) {
        tapdaqInitListener.loadRewardedVideoForPlacementTag(placementTag);
    }

    @ReactMethod
    public void isRewardedVideoReadyForPlacementTag(String placementTag) {
        tapdaqInitListener.isRewardedVideoReadyForPlacementTag(placementTag);
    }

    @ReactMethod
    public void showRewardedVideoForPlacementTag(String placementTag) {
        tapdaqInitListener.showRewardedVideoForPlacementTag(placementTag);
    }

    @ReactMethod
    public void loadRewardedVideo() {
        tapdaqInitListener.loadRewardedVideo();
    }

    @ReactMethod
    public void isRewardedVideoReady() {
        tapdaqInitListener.isRewardedVideoReady();
    }

    @ReactMethod
    public void showRewardedVideo() {
        tapdaqInitListener.showRewardedVideo();
    }

    @ReactMethod
    public void loadOfferwall() {
        // The offerwall methods take no placement tag, unlike the interstitial, video and rewarded
        // video families.
        tapdaqInitListener.loadOfferwall();
    }

    @ReactMethod
    public void isOfferwallReady() {
        tapdaqInitListener.isOfferwallReady();
    }

    @ReactMethod
    public void showOfferwall() {
        tapdaqInitListener.showOfferwall();
    }

}
