/*
 * Robolectric tests for the Edugis activity's behaviour. Each test starts from a fresh activity
 * built in launch() and drives it through the helpers: pick() chooses spinner entries and click()
 * presses buttons and then drains the main looper. The tests check the navigation screen, the
 * chart web view and its JavaScript bridge, the per-map information dialog, the process-kill
 * button, and the navigation fragment's need for a listener. Some tests call recreate() on the
 * shared controller to check the restored state after a configuration change.
 */
package gis.jawi.edugis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import gis.jawi.gui_components.NavigationFragment;

@RunWith(RobolectricTestRunner.class)
public class EdugisTest {
	/**
	 * Kept so tests can call recreate() and then re-read the new activity instance from it.
	 */
	private ActivityController<Edugis> controller;
	private Edugis activity;
	private Resources res;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(Edugis.class).setup();
		activity = controller.get();
		res = activity.getResources();
	}

	/**
	 * Unlike click(), this does not drain the main looper, so the choice only counts once a later
	 * click reads it.
	 */
	private void pick(int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Runs work the click posted to the main thread, such as fragment transactions or dialogs,
		// before the test asserts on the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertEntries(String[] expected, Spinner spinner) {
		// The count is compared first, so a short spinner fails here before getItemAtPosition can
		// run out of range.
		assertEquals(expected.length, spinner.getCount());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], spinner.getItemAtPosition(i).toString());
	}

	@Test
	public void launchShowsNavigation() {
		assertNotNull(activity.findViewById(R.id.fragment_container).getBackground());
		assertEntries(res.getStringArray(R.array.level), (Spinner) activity.findViewById(R.id.select_level));
		assertEntries(res.getStringArray(R.array.karten), (Spinner) activity.findViewById(R.id.select_karte));
		assertEquals(6, res.getStringArray(R.array.karten).length);
		assertEquals("Start", ((TextView) activity.findViewById(R.id.btnStart)).getText().toString());
		assertNotNull(activity.findViewById(R.id.btnInformation));
		assertNotNull(activity.findViewById(R.id.btnKillProcess));
		// cWidth is a static field, so a value above zero shows that launching measured the
		// content width.
		assertTrue(Edugis.cWidth > 0);

		activity = controller.recreate().get();
		// Exactly one child after recreation checks that the restored navigation fragment is not
		// added a second time on top of itself.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
	}

	@Test
	public void startLoadsChartAndServesBridge() {
		// Map index 3 and level 2 are chosen so the bridge getters below can be checked against
		// known, distinct values.
		pick(R.id.select_karte, 3);
		pick(R.id.select_level, 2);
		click(R.id.btnStart);

		WebView web = (WebView) activity.findViewById(R.id.contentView);
		ShadowWebView shadow = shadowOf(web);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("https://edugis-host.example/azubi/edugis_app/index.html", shadow.getLastLoadedUrl());
		// Robolectric loads no page, so go() must not have run yet; the test fires onPageFinished
		// itself to show go() waits for the page.
		assertNull(shadow.getLastEvaluatedJavascript());
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		assertEquals("go()", shadow.getLastEvaluatedJavascript());

		// The object registered under the name "Android" must hand back the chosen map, level and
		// measured width to the page's script.
		JavaScriptInterface android = (JavaScriptInterface) shadow.getJavascriptInterface("Android");
		assertEquals(3, android.getKarte());
		assertEquals(2, android.getLevel());
		assertEquals(Edugis.cWidth, android.getContentWidth());

		activity = controller.recreate().get();
		web = (WebView) activity.findViewById(R.id.contentView);
		shadow = shadowOf(web);
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		assertEquals("go()", shadow.getLastEvaluatedJavascript());

		// Pressing back must pop the chart and bring the navigation with its Start button back.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.findViewById(R.id.contentView));
		assertNotNull(activity.findViewById(R.id.btnStart));
	}

	@Test
	public void informationNamesEachMap() {
		int[] names = {R.string.knamen_ch, R.string.knamen_bl, R.string.knamen_w,
				R.string.knamen_usa, R.string.knamen_eu, R.string.knamen_af};
		// Indexes 0 to 5 follow the order of the six-entry karten array, so each one must select
		// its own name string.
		for (int karte = 0; karte < names.length; karte++) {
			pick(R.id.select_karte, karte);
			click(R.id.btnInformation);

			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Informationen", ((TextView) dialog.findViewById(R.id.info_dia_title)).getText().toString());
			TextView content = (TextView) dialog.findViewById(R.id.info_dia_content);
			// The dialog text is expected to be the title, the map name, the contact line and the
			// mail line, in that order.
			assertEquals(res.getString(R.string.ktitle) + res.getString(names[karte])
					+ res.getString(R.string.kkontakt) + res.getString(R.string.kmail), content.getText().toString());
			assertEquals(res.getColor(R.color.darkred), content.getLinkTextColors().getDefaultColor());

			dialog.findViewById(R.id.info_dia_btn).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void killProcessKillsOwnPid() {
		// A fixed pid lets the test check that the button kills the process's own pid.
		ShadowProcess.setPid(4711);
		click(R.id.btnKillProcess);
		assertTrue(ShadowProcess.wasKilled(4711));
	}

	@Test
	public void navigationNeedsListener() {
		FragmentActivity plain = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The host activity does not implement the listener. Because commit() is asynchronous, the
		// cast failure only surfaces when executePendingTransactions attaches the fragment.
		plain.getSupportFragmentManager().beginTransaction().add(new NavigationFragment(), null).commit();
		ClassCastException error = assertThrows(ClassCastException.class,
				() -> plain.getSupportFragmentManager().executePendingTransactions());
		assertTrue(error.getMessage().endsWith(" has to implement OnNavigationSelectedListener"));
	}
}
