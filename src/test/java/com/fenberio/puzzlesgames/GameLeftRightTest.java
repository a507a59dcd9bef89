/*
 * Checks that Left and Right load the neighbouring level and store it as last played, that Left
 * does nothing on level 1, and that Right on the highest unlocked level only shows a finish-first
 * sign.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class GameLeftRightTest extends GameTestBase
{
	@Test
	public void leftAndRightMoveBetweenUnlockedLevelsOnly()
	{
		launchToMenu();
		unlockUpTo(2);
		db().putLastPlayLevel(2);
		play();

		tap(sprite(res().g_btn_left));
		advance(0.2);
		assertEquals(Arrays.asList("Level: 1 of 40", "180"), texts());
		// Moving stores the level just loaded as the last played one.
		assertEquals(1, db().lastLevelPlayIs(1));

		BaseScene first = scene();
		tap(sprite(res().g_btn_left)); // there is no level 0
		advance(0.2);
		// Same scene object: no reload happened.
		assertEquals(first, scene());

		tap(sprite(res().g_btn_right));
		advance(0.2);
		assertEquals(Arrays.asList("Level: 2 of 40", "180"), texts());

		// Level 2 is the highest unlocked: Right only says to finish it first, for 2 seconds.
		BaseScene second = scene();
		tap(sprite(res().g_btn_right));
		advance(0.2);
		assertEquals(second, scene());
		assertTrue(sprite(res().g_finish_level).isVisible());
		advance(2);
		assertFalse(sprite(res().g_finish_level).isVisible());
		assertEquals(2, db().lastLevelPlayIs(1));
	}
}
