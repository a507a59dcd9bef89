/*
 * Checks that solving a board shows level completed and plays the next-level sound, then after
 * about 3 seconds unlocks, stores and loads the next level.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameWinTest extends GameTestBase
{
	@Test
	public void solvedBoardUnlocksSavesAndLoadsTheNextLevel()
	{
		launchToMenu();
		// Level 11 is 3 x 3, where a shuffle that is already solved is unlikely.
		db().putLastPlayLevel(11);
		GameScene game = play();
		assertFalse(sprite(res().g_level_completed).isVisible());

		ShadowLog.clear();
		solve(game);
		assertTrue(sprite(res().g_level_completed).isVisible());
		assertTrue(ShadowLog.getLogsForTag("AndEngine").stream().anyMatch(log -> log.msg.startsWith("sound play mfx/next_level.ogg")));
		// The won scene stays up during the delay.
		assertEquals(game, scene());

		advance(3.2);
		assertEquals(SceneManager.SceneType.SCENE_GAME, scene().getSceneType());
		assertEquals(Arrays.asList("Level: 12 of 40", "180"), texts());
		assertEquals("true", db().isLevelUnLocked(12));
		assertEquals(12, db().lastLevelIs(1));
		assertEquals(12, db().lastLevelPlayIs(1));
	}
}
