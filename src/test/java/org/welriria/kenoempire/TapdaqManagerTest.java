/*
 * Checks TapdaqManager from end to end. Each test starts MainActivity, which initializes the SDK;
 * it then calls module methods and compares the JS events in the order they were emitted. The
 * static Tapdaq instance lives on across tests, but each initialize replaces its config and clears
 * its ready ads, so every new MainActivity begins with no ad loaded. TapdaqInitListener is reset
 * by reflection before each test, so its stored config and activity don't carry over.
 */
package org.welriria.kenoempire;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapdaqManagerTest {

	/** Each test is a new app process, so it gets a new TapdaqInitListener. */
	@Before
	public void newProcess() throws Exception {
		// The field name must match TapdaqInitListener's static "instance", or getDeclaredField
		// throws NoSuchFieldException and every test fails.
		Field instance = TapdaqInitListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static Host start() {
		return new Host(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	@Test
	public void jsGetsDidInitializeWhetherTheSdkOrJsIsFirst() throws Exception {
		// Setup has already run onCreate, so the SDK is initialized before JS asks and
		// didInitialize is emitted at once.
		Host sdkFirst = start();
		sdkFirst.tapdaq().initializeTapdaqSharedSession();
		assertEquals(List.of("didInitialize"), sdkFirst.events);

		newProcess();
		// Without setup, onCreate has not run and the SDK is not yet initialized. The JS request
		// then emits nothing until setup runs onCreate, and onCreate delivers didInitialize.
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class);
		Host jsFirst = new Host(activity.get());
		jsFirst.tapdaq().initializeTapdaqSharedSession();
		assertEquals(List.of(), jsFirst.events);
		activity.setup();
		assertEquals(List.of("didInitialize"), jsFirst.events);
		// JS asks again, as after a reload.
		jsFirst.tapdaq().initializeTapdaqSharedSession();
		// Once initialized, each further request is answered at once.
		assertEquals(List.of("didInitialize", "didInitialize"), jsFirst.events);
	}

	@Test
	public void bannerLoadsAndIsReady() {
		Host host = start();
		host.tapdaq().isBannerReady();
		// The banner stays ready after loading because it is never shown. Its events carry an
		// empty payload.
		host.tapdaq().loadBanner("STANDARD");
		host.tapdaq().isBannerReady();
		assertEquals(List.of("isBannerReady {ready=false}", "didLoadBanner {}", "isBannerReady {ready=true}"), host.events);
	}

	@Test
	public void interstitialForTagIsReadyFromLoadUntilShown() {
		Host host = start();
		TapdaqManager tapdaq = host.tapdaq();
		tapdaq.registerInterstitialForPlacementTag("menu");
		tapdaq.isInterstitialReadyForPlacementTag("menu");
		// Loading only succeeds because "menu" was registered for interstitials first.
		tapdaq.loadInterstitialForPlacementTag("menu");
		tapdaq.isInterstitialReadyForPlacementTag("menu");
		// A show emits willDisplay, didDisplay and didClose within this one call, and it takes the
		// ad out of the ready set, so the next check reports ready=false.
		tapdaq.showInterstitialForPlacementTag("menu");
		tapdaq.isInterstitialReadyForPlacementTag("menu");
		assertEquals(List.of("isInterstitialReadyForPlacementTag {placementTag=menu, ready=false}",
				"didLoadInterstitialForPlacementTag {placementTag=menu}",
				"isInterstitialReadyForPlacementTag {placementTag=menu, ready=true}",
				"willDisplayInterstitialForPlacementTag {placementTag=menu}",
				"didDisplayInterstitialForPlacementTag {placementTag=menu}",
				"didCloseInterstitialForPlacementTag {placementTag=menu}",
				"isInterstitialReadyForPlacementTag {placementTag=menu, ready=false}"), host.events);
	}

	@Test
	public void untaggedVideoEventsCarryNoPlacementTag() {
		Host host = start();
		// Untagged calls pass a null tag, which skips the placement check. The payloads then have
		// no placementTag key at all.
		host.tapdaq().loadVideo();
		host.tapdaq().isVideoReady();
		host.tapdaq().showVideo();
		assertEquals(List.of("didLoadVideoForPlacementTag {}", "isVideoReady {ready=true}", "willDisplayVideoForPlacementTag {}",
				"didDisplayVideoForPlacementTag {}", "didCloseVideoForPlacementTag {}"), host.events);
	}

	@Test
	public void rewardedVideoForTagSendsTheReward() {
		Host host = start();
		host.tapdaq().registerRewardedVideoForPlacementTag("bonus");
		// The reward name and amount, coins and 10, are the SDK's defaults unless the
		// tapdaq.rewardName and tapdaq.rewardAmount properties are set. The validation event comes
		// before didClose.
		host.tapdaq().loadRewardedVideoForPlacementTag("bonus");
		host.tapdaq().showRewardedVideoForPlacementTag("bonus");
		assertEquals(List.of("didLoadRewardedVideoForPlacementTag {placementTag=bonus}",
				"willDisplayRewardedVideoForPlacementTag {placementTag=bonus}",
				"didDisplayRewardedVideoForPlacementTag {placementTag=bonus}",
				"rewardValidationSucceededForPlacementTag {placementTag=bonus, rewardName=coins, rewardAmount=10}",
				"didCloseRewardedVideoForPlacementTag {placementTag=bonus}"), host.events);

		host.events.clear();
		// A listener made apart from the module still reaches this Host's events. A false validity
		// flag gives the errored event with the same name and amount.
		new RewardedVideoListener("bonus").didVerify("id", "coins", 10, false, new HashMap<>());
		assertEquals(List.of("rewardValidationErroredForPlacementTag {placementTag=bonus, rewardName=coins, rewardAmount=10}"),
				host.events);
	}

	@Test
	public void offerwallLoadsAndShows() {
		Host host = start();
		host.tapdaq().loadOfferwall();
		host.tapdaq().isOfferwallReady();
		host.tapdaq().showOfferwall();
		assertEquals(List.of("didLoadOfferwall {}", "isOfferwallReady {ready=true}", "willDisplayOfferwall {}",
				"didDisplayOfferwall {}", "didCloseOfferwall {}"), host.events);
	}

	@Test
	public void loadFailsForATagNotRegisteredForItsCreativeType() {
		Host host = start();
		// "menu" is registered for interstitials only, so a video load for it fails. "never" was
		// never registered, so its rewarded video load fails too.
		host.tapdaq().registerInterstitialForPlacementTag("menu");
		host.tapdaq().loadVideoForPlacementTag("menu");
		host.tapdaq().loadRewardedVideoForPlacementTag("never");
		assertEquals(List.of("didFailToLoadVideoForPlacementTag {placementTag=menu}",
				"didFailToLoadRewardedVideoForPlacementTag {placementTag=never}"), host.events);
	}
}
