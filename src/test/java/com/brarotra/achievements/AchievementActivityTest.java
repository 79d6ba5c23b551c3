/*
 * Drives the lite edition from the main menu into its achievement screen and checks what that
 * screen shows. A Device runs frames, and a tap on the Options button starts OptionsActivity.
 * Robolectric builds that activity from the intent, and its achievements button then starts the
 * achievement screen, which is built the same way from the next started intent. The checks read
 * the list adapter's rows, the sub-title notice and the AdView found among the root layout's
 * children.
 */
package com.brarotra.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.activities.AdsAchievementActivity;
import com.brarotra.megajump.activities.OptionsActivity;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {
	/**
	 * Reads the text of a TextView inside a list row; the cast fails if the id names another kind
	 * of view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void achievementsFromOptionsListTheFileWithStatusesTheLiteNoticeAndTheAd() {
		// Thirty 16 ms frames let the menu come up before the tap; the twenty after it give the
		// button's press animation time to finish, so its release has started Options.
		Device device = new Device().frames(30, 16);
		device.tap(240, 715).frames(20, 16);
		// getNextStartedActivity takes the intent off the shadow's queue, so each started activity
		// is read once; setup runs the built activity's lifecycle up to resumed.
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, shadowOf(device.activity).getNextStartedActivity()).setup().get();
		options.findViewById(R.id.achievements_button).performClick();
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals("Options opens the achievement screen of the lite edition", AdsAchievementActivity.class.getName(), intent.getComponent().getClassName());
		AdsAchievementActivity screen = Robolectric.buildActivity(AdsAchievementActivity.class, intent).setup().get();

		ListView list = (ListView) screen.findViewById(R.id.achievement_list);
		assertEquals("one row per achievement in the file", 34, list.getAdapter().getCount());
		// Rows are built straight from the adapter with no recycled view, so the list needs no
		// layout pass; row 0 is expected Locked and row 1 Secret.
		View locked = list.getAdapter().getView(0, null, list);
		assertEquals("a Locked achievement shows its name", "Traveller I", text(locked, R.id.name));
		assertEquals("a Locked achievement shows its description", "Climb 1000 in all your runs", text(locked, R.id.description));
		assertEquals("a Locked achievement shows its points", "10", text(locked, R.id.points));
		View secret = list.getAdapter().getView(1, null, list);
		assertEquals("a Secret achievement hides its name", "Secret", text(secret, R.id.name));
		// Only the absence of the hidden number is checked, so any placeholder text passes.
		assertTrue("a Secret achievement hides its description", !text(secret, R.id.description).contains("2500"));
		assertEquals("a Secret achievement still shows its points", "20", text(secret, R.id.points));

		TextView notice = (TextView) screen.findViewById(R.id.sub_title);
		assertEquals("the lite notice", "(Only works in full version)", notice.getText().toString());
		// Opaque red as ARGB: alpha and red both 0xff.
		assertEquals("the lite notice is red", 0xffff0000, notice.getCurrentTextColor());
		ViewGroup root = (ViewGroup) screen.findViewById(R.id.main_layout);
		AdView ad = null;
		// If several children are AdViews, the last one wins; none leaves ad null and fails the
		// next assertion.
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof AdView)
				ad = (AdView) root.getChildAt(i);
		assertNotNull("the ad stand-in is in the screen", ad);
		// A non-null request field shows the screen asked for an ad.
		assertNotNull("the ad is requested", ad.request);
	}
}
