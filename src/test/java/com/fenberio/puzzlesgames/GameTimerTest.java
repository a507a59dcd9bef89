/*
 * Checks the 180-second countdown: the number and the bar follow each second, zero shows game
 * over, and refresh reloads the same level.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class GameTimerTest extends GameTestBase
{
	@Test
	public void countdownMovesTheBarEndsInGameOverAndRefreshReplays()
	{
		launchToMenu();
		GameScene game = play();
		Sprite bar = sprite(res().g_footer_2);

		advance(1.05);
		assertEquals(Arrays.asList("Level: 1 of 40", "179"), texts());
		// The bar moves 450 / 180 = 2.5 units left per second, from 15 to 12.5 after one.
		assertEquals(15 - 450f / 180, bar.getX(), 0.001);

		advance(179);
		assertEquals(Arrays.asList("Level: 1 of 40", "0"), texts());
		assertTrue(sprite(res().g_game_over).isVisible());
		assertTrue(sprite(res().g_refresh).isVisible());

		tap(sprite(res().g_refresh));
		advance(0.2);
		// Refresh builds a new scene for level 1 with a full timer.
		assertNotSame(game, scene());
		assertEquals(Arrays.asList("Level: 1 of 40", "180"), texts());
	}
}
