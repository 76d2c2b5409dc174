/*
 * Checks the medal tally screen against the local games server. The fetched rows appear in
 * textView1 ranked, each with gold, silver, bronze and total, followed by a totals line. The
 * refresh button fetches the tally again. Recreating the activity while the fetch is held closes
 * the progress dialog, and the new instance still shows the tally. With every network
 * disconnected, a toast appears and refresh is hidden.
 */
package com.velmevio.natgames2015;

import static com.velmevio.natgames2015.Host.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tally from the games server, one line a state and the totals. */
@RunWith(RobolectricTestRunner.class)
public class MedalTallyTest {

	@Test
	public void showsTheTallyWithTotalsAndRefreshesIt() throws Exception {
		Host.serveGames();
		Host.network(true);
		Activity activity = Robolectric.buildActivity(Medal_tally.class).setup().get();
		final TextView tally = (TextView) activity.findViewById(R.id.textView1);
		// Any text means the fetch has delivered its result.
		Host.idleUntil(() -> tally.getText().length() > 0);
		// Rows run in the server's order: by gold, then silver, then bronze, highest first. Both
		// 30-gold rows tie at 43 silver, so 52 bronze ranks above 41. The totals line adds each
		// column: 91+54+40+30+30 gives 245 gold, and the row totals give 667.
		assertEquals("1.Services-91(G)  -33(S)  -35(B)  -159(T) \n\n"
				+ "2.Kerala-54(G)  -48(S)  -60(B)  -162(T) \n\n"
				+ "3.Haryana-40(G)  -40(S)  -27(B)  -107(T) \n\n"
				+ "4.Maharashtra-30(G)  -43(S)  -52(B)  -125(T) \n\n"
				+ "5.Punjab-30(G)  -43(S)  -41(B)  -114(T) \n\n"
				+ "Total Medals  :245(G)  -207(S)  -215(B)  -667(T) \n", tally.getText().toString());

		// Clearing the text first means the next wait can only pass once refresh has written the
		// tally again.
		tally.setText("");
		activity.findViewById(R.id.btnRefresh).performClick();
		Host.idleUntil(() -> tally.getText().toString().endsWith("-667(T) \n"));

		// On this screen button1 returns to Home.
		assertEquals(Home.class.getName(), clickAndGetStarted(activity, R.id.button1));
	}

	@Test
	public void rotatingWhileTheTallyLoadsClosesItsDialogAndLoadsItAgain() throws Exception {
		Host.serveGames();
		Host.network(true);
		// Held before setup, so the tally fetch and its dialog are pending when recreate runs.
		PausedExecutorService fetches = Host.holdFetches();
		ActivityController<Medal_tally> screen = Robolectric.buildActivity(Medal_tally.class).setup();
		Dialog fetching = ShadowDialog.getLatestDialog();
		Activity activity = screen.recreate().get();
		// The old instance's dialog must be closed when that instance is destroyed.
		assertFalse(fetching.isShowing());
		// Runs the queued fetches with the server up; the new instance must end with the full
		// tally.
		Host.runFetches(fetches, false);
		assertTrue(((TextView) activity.findViewById(R.id.textView1)).getText().toString().endsWith("-667(T) \n"));
	}

	@Test
	public void offlineSaysSoAndHidesRefresh() {
		Host.network(false);
		Activity activity = Robolectric.buildActivity(Medal_tally.class).setup().get();
		// No idling is needed here: the toast is shown during setup.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Check Your Network Connection."));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnRefresh).getVisibility());
	}
}
