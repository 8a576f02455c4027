package at.valtano.weatherinfo.lolw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * The SplashScreen class is used as main activity and represents a splash
 * screen which will have a minimum display time. If there is no internet
 * connection available, a dialog informs the user and the activity is closed.
 */
public class SplashScreen extends Activity {

	/**
	 * The minimum display time for the splash screen.
	 */
	private final int splashDelay = 3000; // 3 Sekunden

	/**
	 * Posts the delayed launch. onPause removes a pending launch, the next resume posts it again.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Must come after requestWindowFeature, because requesting a window feature once content
		// is set throws.
		setContentView(R.layout.splash_screen_view);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Check if internet Connection is available
		ConnectivityManager connectivityManager;
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Runs on every resume. A null active network counts as offline, while any non-null
		// network passes without checking whether it is connected. Each resume while online posts
		// the delayed launch again.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		// No Internet Connection
		if (activeNetInfo == null) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			// With cancel disabled, only OK can close the dialog, and that closes the app.
			alertDialog.setCancelable(false);
			alertDialog.setTitle("Hinweis");
			alertDialog
					.setMessage("Für die Verwendung dieser Anwendung wird eine Internetverbindung (WLAN/3G) benötigt. Bitte aktivieren Sie Ihre Datenverbindung vor dem nächsten Start.");
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new SplashDialogListener(this));
			alertDialog.show();
		} else {
			// Lifetime of Splash Screen
			handler.postDelayed(new SplashLaunchTask(this), splashDelay);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}
}
