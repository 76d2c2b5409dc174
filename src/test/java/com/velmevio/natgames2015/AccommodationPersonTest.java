/*
 * Drives the by-person accommodation screen against the local games server. Teams load into
 * spinner1, choosing a team loads its persons into spinner2, and choosing a person fills
 * textView1. Host.holdFetches queues the background fetches, so a test can change a selection,
 * then run the queued fetch with the server down or up and check what is left on screen. The other
 * tests recreate the activity while a fetch is held, and start it with every network disconnected.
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

/** A person's hotel and room, after picking the team and then the person. */
@RunWith(RobolectricTestRunner.class)
public class AccommodationPersonTest {

	@Test
	public void teamThenPersonShowsHotelAndRoom() throws Exception {
		// The server is started before the activity is built, because setup already begins the
		// teams fetch.
		Host.serveGames();
		Host.network(true);
		Activity activity = Robolectric.buildActivity(Accommodation_person.class).setup().get();
		final Spinner teams = (Spinner) activity.findViewById(R.id.spinner1);
		final Spinner persons = (Spinner) activity.findViewById(R.id.spinner2);
		final TextView info = (TextView) activity.findViewById(R.id.textView1);
		// The count of 4 is the Select Team placeholder plus three teams. The test polls because
		// the fetch finishes on a background thread.
		Host.idleUntil(() -> teams.getCount() == 4);
		assertEquals("Select Team", teams.getItemAtPosition(0));
		assertEquals("Kerala", teams.getItemAtPosition(1));

		// Position 0 is the placeholder, so 1 is the first real team.
		teams.setSelection(1);
		// The count of 3 is the Select Person placeholder plus this team's two persons.
		Host.idleUntil(() -> persons.getCount() == 3);
		assertEquals("Biju Thomas", persons.getItemAtPosition(2));

		persons.setSelection(1);
		Host.idleUntil(() -> info.getText().toString().startsWith("Name :"));
		assertEquals(View.VISIBLE, info.getVisibility());
		// The screen writes one "Name :", "Hotel Name :" and "Room No :" block for each info row
		// the server sends, each block ending in a blank line.
		assertEquals("Name :Anil Kumar\n Hotel Name :Hotel Polariz\n Room No :101\n\n", info.getText().toString());

		persons.setSelection(2);
		Host.idleUntil(() -> info.getText().toString().startsWith("Name :Biju"));
		assertTrue(info.getText().toString().endsWith(" Room No :Room Not Allotted\n\n"));

		// A failed request for the next person shows no one rather than the last person shown.
		PausedExecutorService fetches = Host.holdFetches();
		// Idling the main looper lets the selection listener run and queue the info fetch before
		// runFetches releases it.
		persons.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// With the server down the fetch fails, and the text must be emptied rather than left at
		// the second person's block.
		Host.runFetches(fetches, true);
		assertEquals("", info.getText().toString());

		// A failed request for the next team's persons lists none of the last team's.
		teams.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		Host.runFetches(fetches, false);
		teams.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		Host.runFetches(fetches, true);
		assertEquals(0, persons.getCount());

		// The screen's back button, button1, returns to View_selector.
		assertEquals(View_selector.class.getName(), clickAndGetStarted(activity, R.id.button1));
	}

	@Test
	public void rotatingWhileTeamsLoadClosesTheirDialogAndLoadsThemAgain() throws Exception {
		Host.serveGames();
		Host.network(true);
		// Fetches are held before setup, so the teams fetch stays pending and its progress dialog
		// stays up.
		PausedExecutorService fetches = Host.holdFetches();
		ActivityController<Accommodation_person> screen = Robolectric.buildActivity(Accommodation_person.class).setup();
		Dialog fetching = ShadowDialog.getLatestDialog();
		// recreate destroys this instance and builds a new one while the first fetch is still
		// queued.
		Activity activity = screen.recreate().get();
		assertFalse(fetching.isShowing());
		// Runs every queued fetch with the server up; the new instance's spinner must end with all
		// 4 entries.
		Host.runFetches(fetches, false);
		assertEquals(4, ((Spinner) activity.findViewById(R.id.spinner1)).getCount());
	}

	@Test
	public void offlineSaysSoAndHidesBothSpinners() {
		// Networks are disconnected before setup, because the screen checks connectivity when it
		// starts.
		Host.network(false);
		Activity activity = Robolectric.buildActivity(Accommodation_person.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Check Your Network Connection."));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.spinner1).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.spinner2).getVisibility());
	}
}
