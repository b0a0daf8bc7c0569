/*
 * Shows the chart page in a JavaScript-enabled WebView and starts the chart once the page has
 * loaded. onCreateView restores the start flag, registers the Java bridge and two clients, then
 * loads the page. When loading finishes, onPageFinished calls the page's go() function only if
 * setStart(true) was called earlier. The flag survives rotation through onSaveInstanceState, and
 * loadJavascript uses evaluateJavascript from API 19 and falls back to a javascript: URL below it.
 */
package gis.jawi.gui_components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gis.jawi.edugis.JavaScriptInterface;
import gis.jawi.edugis.R;

/******************************************************************************
* Description	: Fragment for display the HTML/JavaScript File in a WebView
* Type       	: Fragment
*******************************************************************************/
public class DisplayFragment extends Fragment {	
	private WebView content;
	/**
	 * Set by Edugis before this fragment is shown; when false the page loads but go() is never
	 * called.
	 */
	private boolean start = false;
	
	/**************************************************************************
    * Description	: onCreateView()
    * Type       	: View
    * Parameter  	: Inflater for the XML Layout, Viewgroup, savedInstanceState
    **************************************************************************/
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstaceState) {
		Log.v("DisplayFragment","onCreateView()");
		View view;
		// A recreated instance starts with false, so the saved flag is read back before the page
		// is loaded.
		if (savedInstaceState != null)
			start = savedInstaceState.getBoolean("start");
		
		// Setting up the ContentView
		view = inflater.inflate(R.layout.display_fragment, container,false);
		content = (WebView) view.findViewById(R.id.contentView);
		content.getSettings().setJavaScriptEnabled(true);
		// The page reaches the bridge as the global object Android.
		content.addJavascriptInterface(new JavaScriptInterface(this), "Android");
        
        // WebView-Client: For writting logs
		content.setWebChromeClient(new WebChromeClient() {
			// Returning true marks the console message as handled after forwarding it to Logcat.
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("Edugis", cm.message() + " -- FROM LINE " + cm.lineNumber() + " of " + cm.sourceId());
				return true;
			}
		});
		
		// If Page is loading send Message WebViewClient
		content.setWebViewClient(new WebViewClient() {
			// Runs for every finished load, so with start true each reload calls go() again.
			public void onPageFinished(WebView view, String url){
				Log.v("DisplayFragment","PageFinished");
				
				// Call a JavaScript function for starting the map (flag over JavaScript)
				if (start){
					loadJavascript("go()");
					Log.v("DisplayFragment","GameStarted");
				}else{
					Log.v("DisplayFragment","Game NOT Started");
				}
			}
		});

		// Definition of the HTML/JavaScript File location
		content.loadUrl("https://edugis-host.example/azubi/edugis_app/index.html");
		return view;
	}
	
	/**************************************************************************
    * Description	: loadJavascript() Runs JavaScript, with a fallback below API Level 19
    * Type       	: void
    * Parameter  	: JavaScript Command
    **************************************************************************/
	@SuppressLint("NewApi")
	private void loadJavascript(String javascript) {
		// evaluateJavascript is only available with Android-API-Level 19 (Android OS 4.4)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
			// Call a JavaScript function
			content.evaluateJavascript(javascript, new ValueCallback<String>() {
				@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
				public void onReceiveValue(String value) {
					// Receives the script's result as a JSON string, e.g. the text null when go()
					// returns nothing.
					Log.d("Loging: ", value);
				}
			});
		else 
			// Call a JavaScript function
			content.loadUrl("javascript:"+javascript);
	}

	/**************************************************************************
    * Description	: setStart() Just for Setting the Flag for starting the game
    * Type       	: void
    * Parameter  	: Boolean Value
    **************************************************************************/
	public void setStart(boolean start) {
		// Only takes effect for a page load that finishes after this call.
		this.start = start;
	}

	/**************************************************************************
    * Description	: onSaveInstanceState() Keeps the flag when a rotation recreates the fragment
    * Type       	: void
    * Parameter  	: Bundle outState
    **************************************************************************/
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read back in onCreateView.
		outState.putBoolean("start", start);
	}
}
