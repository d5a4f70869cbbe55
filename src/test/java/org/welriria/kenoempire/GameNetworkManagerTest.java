/*
 * Checks the JS-facing behaviour of GameNetworkManager. Each test gets a fresh MainActivity and
 * Host, then asserts on two things: the event strings Host recorded and the activities Robolectric
 * saw started. Sign-in succeeds only when a com.google account exists at the moment
 * GoogleApiClient.connect runs. That is why each test adds the account exactly where its case
 * needs it: before authenticate, or between resolution results.
 */
package org.welriria.kenoempire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameNetworkManagerTest {

	private MainActivity activity;
	private Host host;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		host = new Host(activity);
	}

	private void addAccount() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account("player@gmail.com", "com.google"));
	}

	@Test
	public void authenticateSignsInTheDeviceAccount() {
		addAccount();
		host.games().authenticate();
		assertEquals(List.of("authenticate {authenticated=true}"), host.events);
	}

	@Test
	public void withoutAccountSignInGoesThroughTheResolutionScreen() {
		host.games().authenticate();
		// With no account, connect fails with the add-account Intent as its resolution, and the
		// module must start it for result with request code 1001.
		ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_ADD_ACCOUNT, resolution.intent.getAction());
		assertEquals(1001, resolution.requestCode);

		// A cancelled result emits nothing. Once an account exists, an OK result with the same
		// request code ends in the signed-in authenticate event.
		host.context.onActivityResult(activity, 1001, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(), host.events);
		addAccount();
		host.context.onActivityResult(activity, 1001, Activity.RESULT_OK, null);
		assertEquals(List.of("authenticate {authenticated=true}"), host.events);
	}

	@Test
	public void getUserGivesTheSignedInAccount() {
		host.games().getUser();
		addAccount();
		host.games().authenticate();
		host.games().getUser();
		assertEquals(List.of("getUser {error=User not available}", "authenticate {authenticated=true}",
				"getUser {id=player@gmail.com, username=player}"), host.events);
	}

	@Test
	public void leaderboardNeedsSignInAndShowsTheBestScore() {
		// Neither call works before sign-in: each emits the unauthenticated error and no screen is
		// started, so the score 5 is never kept.
		host.games().showLeaderboard("high");
		host.games().sendLeaderboardScore("high", 5);
		assertNull(shadowOf(activity).getNextStartedActivity());
		addAccount();
		host.games().authenticate();
		// A successful submit emits no event. Scores are merged with max, so 50 then 30 leaves a
		// best score of 50.
		host.games().sendLeaderboardScore("high", 50);
		host.games().sendLeaderboardScore("high", 30);
		host.games().showLeaderboard("high");
		assertEquals(List.of("showLeaderboard {error=User is not authenticated, unauthenticated=true}",
				"sendLeaderboardScore {error=User is not authenticated, unauthenticated=true}",
				"authenticate {authenticated=true}", "showLeaderboard {success=true}"), host.events);
		// The leaderboard Intent carries the id and that best score: max(50, 30) = 50.
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals("high", leaderboard.getStringExtra("leaderboardId"));
		assertEquals(50, leaderboard.getLongExtra("score", 0));
	}

	@Test
	public void rateAppOpensTheStoreElseItsWebPage() throws Exception {
		host.games().rateApp();
		assertEquals("market://details?id=org.welriria.kenoempire", shadowOf(activity).getNextStartedActivity().getDataString());

		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
		// Only the registered browser resolves the http VIEW Intent, so this second call shows the
		// fallback URL.
		host.games().rateApp();
		assertEquals("http://play.google.com/store/apps/details?id=org.welriria.kenoempire",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
