/*
 * Checks the screens that only navigate. The manifest's launch intent resolves to Home, and each
 * button on Home, View_selector and Wrestling starts the expected class. clickAndGetStarted pops
 * each started intent, so repeated calls on one activity each see only their own click's intent.
 */
package com.velmevio.natgames2015;

import static com.velmevio.natgames2015.Host.clickAndGetStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher, View_selector and Wrestling open the screens their buttons name. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void launcherIsHomeAndItsButtonsOpenTheirScreens() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		// Home is built with the real launch intent, as the launcher would start it.
		Activity home = Robolectric.buildActivity(Home.class, launch).setup().get();
		assertEquals(View_selector.class.getName(), clickAndGetStarted(home, R.id.button1));
		assertEquals(Wrestling.class.getName(), clickAndGetStarted(home, R.id.button2));
		assertEquals(Medal_tally.class.getName(), clickAndGetStarted(home, R.id.button3));
	}

	@Test
	public void viewSelectorOpensByHotelAndByPerson() {
		Activity selector = Robolectric.buildActivity(View_selector.class).setup().get();
		assertEquals(Accommodation.class.getName(), clickAndGetStarted(selector, R.id.button1));
		assertEquals(Accommodation_person.class.getName(), clickAndGetStarted(selector, R.id.button2));
	}

	@Test
	public void wrestlingOpensScheduleByDate() {
		Activity wrestling = Robolectric.buildActivity(Wrestling.class).setup().get();
		assertEquals(Wrestl_by_date.class.getName(), clickAndGetStarted(wrestling, R.id.button1));
	}
}
