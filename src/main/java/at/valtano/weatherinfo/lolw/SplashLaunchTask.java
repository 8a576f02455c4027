package at.valtano.weatherinfo.lolw;

import android.content.Intent;

/**
 * The SplashLaunchTask handles the launch of the main activity whenever the
 * minimum display time passes on the splash screen. After completion, the
 * splash screen is killed.
 */
final class SplashLaunchTask implements Runnable {

	/**
	 * Splash screen activity.
	 */
	final SplashScreen screen;

	/**
	 * Constructor of the SplashLaunchTask class. Provides the splash screen to
	 * <code>finish</code>.
	 * 
	 * @param screen
	 *            Splash screen activity.
	 */
	SplashLaunchTask(final SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Finishing keeps the splash out of the back stack, so Back from the main activity does
		// not return here. finish only schedules the close, so startActivity below still uses a
		// valid context.
		screen.finish();
		Intent mainIntent;
		mainIntent = new Intent(screen, FlugwetterWelsActivity.class);
		screen.startActivity(mainIntent);
	}
}
