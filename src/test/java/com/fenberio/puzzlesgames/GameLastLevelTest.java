/*
 * Checks that solving level 40 shows the last-level popup with a More button instead of the
 * level-completed one.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameLastLevelTest extends GameTestBase
{
	@Test
	public void solvingLevel40ShowsTheLastLevelPopupAndItsMoreButton()
	{
		launchToMenu();
		unlockUpTo(40);
		db().putLastPlayLevel(40);
		GameScene game = play();

		solve(game);
		assertTrue(sprite(res().g_last_level_completed).isVisible());
		assertTrue(sprite(res().g_more).isVisible());
		assertFalse(sprite(res().g_level_completed).isVisible());

		tap(sprite(res().g_more));
		assertEquals("market://search?q=pub:example_publisher", nextStartedActivity().getDataString());
		// Unlike other wins, no next level is loaded after the delay and the last level stays 40.
		advance(3.2);
		assertEquals(game, scene());
		assertEquals(40, db().lastLevelIs(1));
	}
}
