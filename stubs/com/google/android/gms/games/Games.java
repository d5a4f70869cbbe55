// Stand-in for Play Games services' Games entry points: the current player is the signed-in
// account, and the leaderboard screen's Intent carries its id and the best score submitted to it.
package com.google.android.gms.games;

import android.accounts.Account;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();
	public static final PlayersApi Players = new PlayersApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	public static final class PlayersApi {

		public Player getCurrentPlayer(GoogleApiClient client) {
			Account account = client.getAccount();
			return account == null ? null : new Player(account.name, account.name.split("@")[0]);
		}
	}

	public static final class LeaderboardsApi {

		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps the highest score per leaderboard inside the client, where Play Games services
			// submits it to its servers.
			client.getBestScores().merge(leaderboardId, score, Math::max);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
			Long bestScore = client.getBestScores().get(leaderboardId);
			if (bestScore != null) {
				intent.putExtra("score", bestScore.longValue());
			}
			return intent;
		}
	}
}
