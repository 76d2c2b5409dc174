/*
 * Checks the wrestling schedule screen against the local games server. Choosing a day in spinner1
 * fetches that day's bouts into textView1. The tests also check that a failed fetch clears the
 * bouts and that position 0 hides them. Recreating the activity while a day is loading must close
 * the dialog and load the chosen day again. With every network disconnected, the screen shows a
 * toast and hides the days.
 */
package com.velmevio.natgames2015;

import static com.velmevio.natgames2015.Host.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each day of the wrestling schedule shows its own bouts. */
@RunWith(RobolectricTestRunner.class)
public class WrestlByDateTest {

	@Test
	public void pickingADayShowsItsBouts() throws Exception {
		Host.serveGames();
		Host.network(true);
		Activity activity = Robolectric.buildActivity(Wrestl_by_date.class).setup().get();
		Spinner days = (Spinner) activity.findViewById(R.id.spinner1);
		final TextView bouts = (TextView) activity.findViewById(R.id.textView1);
		// Idling lets the spinner fill and its first selection callback run before the test picks
		// a day.
		shadowOf(Looper.getMainLooper()).idle();

		days.setSelection(1);
		Host.idleUntil(() -> bouts.getText().toString().startsWith("Freestyle"));
		assertEquals(View.VISIBLE, bouts.getVisibility());
		// Each bout is written as category-weight, time and pairing on separate lines, followed by
		// a blank line.
		assertEquals("Freestyle-57 Kg\n10:00 AM\nKerala vs Haryana\n\n"
				+ "Freestyle-65 Kg\n11:30 AM\nServices vs Punjab\n\n", bouts.getText().toString());

		// Day 3 has a single bout, so its text replaces the day 1 text entirely.
		days.setSelection(3);
		Host.idleUntil(() -> bouts.getText().toString().startsWith("Women"));
		assertEquals("Women-48 Kg\n02:00 PM\nHaryana vs Punjab\n\n", bouts.getText().toString());

		// A failed request for the next day shows no bouts rather than the last day's.
		PausedExecutorService fetches = Host.holdFetches();
		// This selection's fetch is held and then run with the server down.
		days.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		Host.runFetches(fetches, true);
		// After the failure the text is emptied, not left showing day 3's bout.
		assertEquals("", bouts.getText().toString());

		days.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, bouts.getVisibility());

		assertEquals(Wrestling.class.getName(), clickAndGetStarted(activity, R.id.button1));
	}

	@Test
	public void rotatingWhileADayLoadsClosesItsDialogAndLoadsTheDayAgain() throws Exception {
		Host.serveGames();
		Host.network(true);
		// Held before setup, so the fetch for the chosen day stays pending while the activity is
		// recreated.
		PausedExecutorService fetches = Host.holdFetches();
		ActivityController<Wrestl_by_date> screen = Robolectric.buildActivity(Wrestl_by_date.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) screen.get().findViewById(R.id.spinner1)).setSelection(3);
		// Idling lets the selection listener queue day 3's fetch and show its dialog.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog fetching = ShadowDialog.getLatestDialog();
		// The new instance must bring back selection 3 and fetch that day itself.
		Activity activity = screen.recreate().get();
		assertFalse(fetching.isShowing());
		// Idling lets the new instance's restored selection queue its own fetch before the fetches
		// run.
		shadowOf(Looper.getMainLooper()).idle();
		Host.runFetches(fetches, false);
		TextView bouts = (TextView) activity.findViewById(R.id.textView1);
		assertEquals(View.VISIBLE, bouts.getVisibility());
		// Day 3's text on the new instance shows it reloaded the chosen day, not the placeholder.
		assertEquals("Women-48 Kg\n02:00 PM\nHaryana vs Punjab\n\n", bouts.getText().toString());
	}

	@Test
	public void offlineSaysSoAndHidesTheDays() {
		Host.network(false);
		Activity activity = Robolectric.buildActivity(Wrestl_by_date.class).setup().get();
		// No idling is needed: the toast and the hidden spinner come from setup.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Check Your Network Connection."));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.spinner1).getVisibility());
	}
}
