/*
 * Shows a remote manifest page in a WebView with JavaScript enabled, and ends the activity as soon
 * as it is paused.
 */
package at.valtano.weatherinfo.lolw.manifest;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import at.valtano.weatherinfo.lolw.R;

public class ManifestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manifest_view);
		
		WebView wv = (WebView) findViewById(R.id.wvManifest);
		WebSettings jSettings = wv.getSettings();
		jSettings.setJavaScriptEnabled(true);
		
		String manifestData="http://manifest.example/manifest/loadpreview/view.xhtml";
		wv.loadUrl(manifestData);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Finishing here means leaving the screen destroys it, so coming back starts a new
		// instance that loads the page again.
		finish();
	}

}
