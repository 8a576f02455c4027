package at.valtano.weatherinfo.lolw;

import android.content.DialogInterface;

/**
 * Handles a click on the given dialog. The click kills the dialog and the
 * {@link SplashScreen} activity.
 */
final class SplashDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Splash screen activity.
	 */
	final SplashScreen screen;

	/**
	 * Constructor of the SplashDialogListener class. Provides the splash screen
	 * to dismiss.
	 * 
	 * @param screen
	 *            Splash screen activity.
	 */
	SplashDialogListener(final SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Closes the dialog and the splash without starting the main activity.
		dialog.dismiss();
		screen.finish();

	}

}
