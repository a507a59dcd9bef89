/*
 * Checks that Play shows the loading scene at once and the last played level's game scene after a
 * short wait.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MenuPlayTest extends GameTestBase
{
	@Test
	public void playShowsLoadingThenTheLastPlayedLevel()
	{
		launchToMenu();
		unlockUpTo(12);
		db().putLastPlayLevel(12);

		tap(sprite(res().menu_play_button));
		assertEquals(SceneManager.SceneType.SCENE_LOADING, scene().getSceneType());
		advance(0.2);

		assertEquals(SceneManager.SceneType.SCENE_GAME, scene().getSceneType());
		// Level 12 is the stored last played level; the timer starts at 180.
		assertEquals(Arrays.asList("Level: 12 of 40", "180"), texts());
	}
}
