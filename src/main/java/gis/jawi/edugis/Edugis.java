/*
 * Hosts the app's single screen: a frame that first shows the navigation fragment and, on Start,
 * swaps in the web display fragment. Button presses arrive through onOptionSelected, which stores
 * the chosen chart and level in static fields before acting on the action type. Those static
 * fields, plus the screen width captured in onCreate, are the shared state that the JavaScript
 * bridge hands to the loaded page. Start replaces the navigation with the display, Information
 * opens a dialog built from string resources, and Kill Process ends the process.
 */
package gis.jawi.edugis;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import gis.jawi.bo.NaviType;
import gis.jawi.gui_components.DisplayFragment;
import gis.jawi.gui_components.NavigationFragment;

/******************************************************************************
* Description	: Android Graphics User Interface over an Activity
* 				  Here you select the chart and level you want to display with a Spinner.
* 				  On the bottom are three button:
* 				  	- Start: Will display the the WebView and start a chart on Level you selected
* 				  	- Information: Shows informations about the app and the chart
* 					- Kill Process: Will quit the app
* 				The WebView is in the DisplayFragment -> Here the HTML File with the chart is loaded
* 				The navigation elements is in the NavigationFragment
* 				Hint: Implement a OnNavigationSelectedListener to get the Events for Buttons
* 				The OnNavigationSelectedListener is implemented by Edugis
* Type       	: Activity
*******************************************************************************/
public class Edugis extends FragmentActivity implements NavigationFragment.OnNavigationSelectedListener {
	private DisplayFragment dFragment;
	private NavigationFragment nFragment;
	/**
	 * Static so the JavaScript bridge can read them without a reference to the activity; karte and
	 * lvl hold the last spinner positions passed to onOptionSelected, cWidth the display width in
	 * pixels, and all stay 0 until first set.
	 */
	public static int karte, lvl, cWidth;
	
	/**************************************************************************
    * Description	: onCreate() [for Activities]
    * Type       	: void
    * Parameter  	: Bundle savedInstanceState
    **************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features can no longer be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Runs on every onCreate, so after a rotation cWidth holds the width of the new
		// orientation.
		setContentSize();
		Log.v("Edugis","Fensterbreite: "+cWidth);
		
		// Setting the background for navigation
		FrameLayout view = (FrameLayout) findViewById(R.id.fragment_container);
        view.setBackgroundResource(R.drawable.background);
		
		// Linking the Fragments
		dFragment = new DisplayFragment();
		dFragment.setArguments(getIntent().getExtras());
		nFragment = new NavigationFragment();
		nFragment.setArguments(getIntent().getExtras());
		
		// Start of with showing the navigation buttons and spinners (after a rotation they are restored)
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, nFragment).commit();
	}
	
	/**************************************************************************
    * Description	: setContentSize()
    * Type       	: void
    * Parameter  	: -
    **************************************************************************/
	public void setContentSize(){
		// Setting cWidth for the chart width display
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		cWidth = size.x;
	}

	/**************************************************************************
    * Description	: onOptionSelected() [for Implementing OnNavigationSelectedListener]
    * Type       	: void
    * Parameter  	: lvlId, karteId, Specified Naviation Type (NaviType)
    **************************************************************************/
	public void onOptionSelected(int lvlId, int karteId, NaviType type){
		// Kontrol values of Level and Chart
		karte = karteId;
		// Stored before branching so the page loaded by the display fragment can read them through
		// the bridge once it finishes loading.
		lvl = lvlId;
		
		if (type == NaviType.START){
			Log.v("Edugis","Start with map-id: "+karte+" and lvl-id: "+lvl);
			// The flag must be set before the display fragment's page finishes loading, since
			// onPageFinished only calls go() when it is true; the back stack entry lets Back
			// return to the navigation screen.
			dFragment.setStart(true);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, dFragment).addToBackStack(null).commit();
			
		}else if (type == NaviType.INFORMATION){
			Log.v("Edugis","Information");
			int info = 0;
			
			// Setting upthe displayed chartName for information Dialog
			switch (karte) {
				case 0: info = R.string.knamen_ch; break;
				case 1: info = R.string.knamen_bl; break;
				case 2: info = R.string.knamen_w; break;
				case 3: info = R.string.knamen_usa; break;
				case 4: info = R.string.knamen_eu; break;
				case 5: info = R.string.knamen_af; break;
			}
			
			// Getting the text for the dialog from strings.xml file
			Resources res = getResources();
			String alertTitle = res.getString(R.string.ktitle);
			String alertMessage = res.getString(info);
			String alertKontakt = res.getString(R.string.kkontakt);
			SpannableString alertMail = new SpannableString(res.getString(R.string.kmail));
			
			// Setting up the information dialog
			final Dialog alertInfo = new Dialog(Edugis.this);
			alertInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertInfo.setContentView(R.layout.information_dialog);
			
			TextView aTitle = (TextView) alertInfo.findViewById(R.id.info_dia_title);
			aTitle.setText("Informationen");
			
			TextView aContent = (TextView) alertInfo.findViewById(R.id.info_dia_content);
			aContent.setText(alertTitle + alertMessage + alertKontakt + alertMail);
			aContent.setAutoLinkMask(-1);
			aContent.setTextSize(18);
			aContent.setLinkTextColor(res.getColor(R.color.darkred));
			aContent.setMovementMethod(LinkMovementMethod.getInstance());
			Linkify.addLinks(alertMail, Linkify.EMAIL_ADDRESSES);
			
			Button aBtn = (Button) alertInfo.findViewById(R.id.info_dia_btn);
			aBtn.setText("OK");
			aBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					alertInfo.dismiss();
				}
			});	
			alertInfo.show();
			
		}else if(type == NaviType.KILL_PROCESS){
			// Kills the current process directly instead of finishing the activity, so the process
			// ends without the usual activity teardown.
			Log.v("Edugis","Kill Process");
			
			//Shut down the APP
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
