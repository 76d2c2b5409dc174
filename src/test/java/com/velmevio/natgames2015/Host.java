/*
 * Static helpers shared by the screen tests. They set up network state, start the local games
 * server once, and offer two ways to wait for background fetches: holding fetches in a
 * PausedExecutorService to run on demand, or polling with sleeps and looper idles. runFetches
 * switches the http.proxyPort system property so a held fetch either reaches the server on 18080
 * or fails. Tests call serveGames and network before they build an activity, because the screens
 * fetch during setup.
 */
package com.velmevio.natgames2015;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a device and the games server do for the screens under test: networks that have names,
 * the server's stand-in on 127.0.0.1:18080 (the proxy the tests run with), and waiting for a
 * screen's background fetch to come back to the main looper.
 */
final class Host {

	/**
	 * Guards against starting a second server, which would fail to bind 18080 again while the
	 * first still holds it.
	 */
	private static boolean serving;

	/** Names each network as a device does; connected as Robolectric has it, or none connected. */
	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			// Every network gets a type name: MOBILE for the mobile type and WIFI for all others.
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "WIFI");
			// When connected is true the status is left as Robolectric sets it.
			if (!connected)
				shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
	}

	static synchronized void serveGames() throws Exception {
		if (!serving)
			adt_app.Server.start(18080);
		serving = true;
	}

	/** Holds the screens' background fetches until the test runs them, so one can be caught in flight. */
	static PausedExecutorService holdFetches() {
		PausedExecutorService fetches = new PausedExecutorService();
		// AsyncTasks now run on this executor only when the test calls runAll, and the override
		// stays in place for the rest of the test.
		ShadowPausedAsyncTask.overrideExecutor(fetches);
		return fetches;
	}

	/** Runs the held fetches, with the server unreachable if so asked, and then their results. */
	static void runFetches(PausedExecutorService fetches, boolean serverDown) {
		// Nothing listens on port 1, so the connection is refused and ServiceHandler throws.
		System.setProperty("http.proxyPort", serverDown ? "1" : "18080");
		fetches.runAll();
		// Restored right away, so later fetches reach the server again.
		System.setProperty("http.proxyPort", "18080");
		// Idling delivers the finished fetches' results to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times at 50 ms each, about 10 seconds, idling the main looper after each
		// sleep so a fetch that has finished can post its result.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop, so a condition met on the last poll still passes.
		assertTrue("the screen did not change in time", done.getAsBoolean());
	}

	static String clickAndGetStarted(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Returns the class of the next started activity; if the click started nothing this is
		// null and the call throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
