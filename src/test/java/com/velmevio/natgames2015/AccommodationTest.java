/*
 * Checks the by-hotel accommodation screen and its exit confirmation. The tests start no server
 * and set no network state. After the main looper idles, the hotel spinner holds its entries.
 * Choosing a hotel shows its rooms, its address and a locate button that starts a map view intent.
 * Choosing position 0 hides all three again.
 */
package com.velmevio.natgames2015;

import static com.velmevio.natgames2015.Host.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Accommodation by hotel, and the exit confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AccommodationTest {

	@Test
	public void pickingAHotelShowsItsDetailsAndLocatesIt() {
		Activity activity = Robolectric.buildActivity(Accommodation.class).setup().get();
		Spinner hotels = (Spinner) activity.findViewById(R.id.spinner1);
		TextView rooms = (TextView) activity.findViewById(R.id.textView1);
		TextView address = (TextView) activity.findViewById(R.id.textView2);
		View locate = activity.findViewById(R.id.button2);
		shadowOf(Looper.getMainLooper()).idle();
		// The count of 12 includes position 0, which acts as a placeholder because selecting it
		// hides every detail.
		assertEquals(12, hotels.getCount());
		// Locate stays hidden until a real hotel is chosen.
		assertEquals(View.INVISIBLE, locate.getVisibility());

		hotels.setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, rooms.getVisibility());
		// The rooms text has the form "Room Type : ... \n Total Rooms : ... \n", with the spaces
		// around each line break kept.
		assertEquals("Room Type : 3 in 1 room \n Total Rooms : 04 \n", rooms.getText().toString());
		assertTrue(address.getText().toString().startsWith("KTDC Yatri Nivas"));
		assertEquals(View.VISIBLE, locate.getVisibility());
		locate.performClick();
		// getNextStartedActivity removes the intent it returns, so a later call sees only intents
		// started after this one.
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The data is a maps query made from the hotel's latitude, longitude and label.
		assertEquals("http://maps.google.com/maps?q=loc:11.872411,75.370084 (YATRI NIVAS, KANNUR)", map.getDataString());

		hotels.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, rooms.getVisibility());
		assertEquals(View.INVISIBLE, address.getVisibility());
		assertEquals(View.INVISIBLE, locate.getVisibility());

		assertEquals(View_selector.class.getName(), clickAndGetStarted(activity, R.id.button1));
	}

	@Test
	public void backAsksFirstAndNoKeepsTheScreen() {
		Activity activity = Robolectric.buildActivity(Accommodation.class).setup().get();
		// Calls the back handler directly, so the confirmation dialog is the only thing between
		// back and finishing.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Click yes to exit!", shadowOf(dialog).getMessage().toString());
		// The negative button is the No choice; it must close the dialog without finishing the
		// activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismissal that the click posts to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
