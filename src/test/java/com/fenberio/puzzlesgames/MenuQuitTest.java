/*
 * Checks that Quit opens the rate popup, that menu controls under it no longer respond, that Rate
 * opens this package's store page without closing, and that Later finishes the activity.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class MenuQuitTest extends GameTestBase
{
	@Test
	public void quitShowsTheRatePopupWhoseButtonsRateOrClose()
	{
		launchToMenu();
		assertFalse(sprite(res().menu_popup_rate_bg).isVisible());
		tap(sprite(res().menu_quit_button));
		assertTrue(sprite(res().menu_popup_rate_bg).isVisible());
		assertTrue(sprite(res().menu_popup_text).isVisible());

		tap(sprite(res().menu_play_button)); // under the popup: no longer a control
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
		// No activity was started, so Play did nothing.
		assertNull(nextStartedActivity());

		tap(sprite(res().menu_popup_rate_button));
		Intent intent = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.fenberio.puzzlesgames", intent.getDataString());
		// Rating leaves the app open; only Later closes it.
		assertFalse(activity.isFinishing());

		tap(sprite(res().menu_popup_later_button));
		assertTrue(activity.isFinishing());
	}
}
