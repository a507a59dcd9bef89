/*
 * Checks that the fourth level change shows the full-screen ad once and resets the counter.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameAdsTest extends GameTestBase
{
	@Test
	public void everyFourthLevelChangeShowsAFullScreenAd()
	{
		launchToMenu();
		unlockUpTo(2);
		play();
		for (int change = 1; change <= 4; change++)
		{
			assertEquals(0, ShadowLog.getLogsForTag("ads").size());
			// Alternating right and left between unlocked levels 1 and 2 makes each tap a level
			// change.
			tap(sprite(change % 2 == 1 ? res().g_btn_right : res().g_btn_left));
			advance(0.2);
		}
		assertEquals(1, ShadowLog.getLogsForTag("ads").size());
		assertEquals(0, activity.bannerShowCounter);
	}
}
