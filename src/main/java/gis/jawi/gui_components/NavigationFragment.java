/*
 * Shows the chart and level spinners and the three action buttons, and forwards each press to the
 * hosting activity. onAttach casts the activity to OnNavigationSelectedListener, so the host must
 * implement it. onCreateView then wires the buttons to this fragment and fills the spinners from
 * string-array resources. onClick reads both spinner selections at press time and reports them
 * with the NaviType matching the pressed button.
 */
package gis.jawi.gui_components;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import gis.jawi.bo.NaviType;
import gis.jawi.edugis.R;

/******************************************************************************
* Description	: Fragment for display the Buttons and Spinner for Navigation
* 				  Send a Event to the OnNavigationSelectedListener
* Type       	: Fragment
*******************************************************************************/
public class NavigationFragment extends Fragment implements View.OnClickListener {
	private View view;
	private Button btnStart, btnInformation, btnKillProcess;
	private Spinner sKarte, sLevel;
	/**
	 * Set in onAttach, which runs before onCreateView, so it is assigned before any button can be
	 * clicked.
	 */
	OnNavigationSelectedListener clickListener;
	
	/**************************************************************************
    * Description	: onCreateView()
    * Type       	: View
    * Parameter  	: Inflater for the XML Layout, Viewgroup, savedInstanceState
    **************************************************************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstaceState) {
		// Setting up the Button-Layout
		view =  inflater.inflate(R.layout.navigation_fragment, container,false);
		
		// Get Button and Spinner by Id and add a ClickListener for the Butons
		btnStart = (Button) view.findViewById(R.id.btnStart);
		// All three buttons share this fragment as listener; onClick tells them apart by object
		// identity.
		btnStart.setOnClickListener(this);
		btnInformation = (Button) view.findViewById(R.id.btnInformation);
		btnInformation.setOnClickListener(this);
		btnKillProcess = (Button) view.findViewById(R.id.btnKillProcess);
		btnKillProcess.setOnClickListener(this);
		sKarte = (Spinner) view.findViewById(R.id.select_karte);
		sLevel = (Spinner) view.findViewById(R.id.select_level);
		
		// Creating a Spinner from the Spinner content in the string.xml
		ArrayAdapter<CharSequence> kAdapter = ArrayAdapter.createFromResource(view.getContext(), R.array.karten, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> lAdapter = ArrayAdapter.createFromResource(view.getContext(), R.array.level, android.R.layout.simple_spinner_item);
		kAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sKarte.setAdapter(kAdapter);
		sLevel.setAdapter(lAdapter);
		return view;
	}

	/**************************************************************************
    * Description	: onClick()
    * Type       	: void
    * Parameter  	: Clicked View
    **************************************************************************/
	public void onClick(View src) {
		// Get the Values of the Level and Chart Spinner
		int karte = (int)sKarte.getSelectedItemId();
		int lvl = (int)sLevel.getSelectedItemId();
	
		// Kontrolling witch button is pressed and fire event
		if (src == btnStart){
			// Argument order is level first, then chart, matching onOptionSelected.
			clickListener.onOptionSelected(lvl, karte, NaviType.START);
			
		}else if (src == btnInformation){
			clickListener.onOptionSelected(lvl, karte, NaviType.INFORMATION);
			
		}else if (src == btnKillProcess){
			clickListener.onOptionSelected(lvl, karte, NaviType.KILL_PROCESS);
		}
	}
	
	// Interface for sendeing a Event to responsible Buttons
	public interface OnNavigationSelectedListener{
		/**
		 * Implemented by the hosting activity; receives the level and chart positions plus the
		 * pressed action.
		 */
		public void onOptionSelected(int lvl, int karte, NaviType type);
	}
  
	// Import a Event to the container
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			clickListener = (OnNavigationSelectedListener) activity;
		}catch(ClassCastException er){
			// Rethrown with a message naming the activity, so a host that lacks the listener fails
			// as soon as the fragment attaches.
			throw new ClassCastException(activity.toString() + " has to implement OnNavigationSelectedListener");
		}
	}
}
