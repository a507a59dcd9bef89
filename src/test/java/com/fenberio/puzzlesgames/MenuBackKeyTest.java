/*
 * Checks that the back key on the menu opens the rate popup and leaves the activity running.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuBackKeyTest extends GameTestBase
{
	@Test
	public void backKeyOnTheMenuShowsTheRatePopup()
	{
		launchToMenu();
		pressBackKey();

		assertTrue(sprite(res().menu_popup_rate_bg).isVisible());
		assertTrue(sprite(res().menu_popup_later_button).isVisible());
		assertFalse(activity.isFinishing());
	}
}
