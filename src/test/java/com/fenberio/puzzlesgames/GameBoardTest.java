/*
 * Checks that a level's board shows every tile of its picture once, shuffled, with the 480-unit
 * board width divided by the side length set by the level's range.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Arrays;

import org.junit.Test;

public class GameBoardTest extends GameTestBase
{
	@Test
	public void boardIsTheLevelsPictureShuffledInTilesOfItsRangesSize()
	{
		launchToMenu();
		GameScene game = play();
		assertEquals(Arrays.asList("Level: 1 of 40", "180"), texts());
		int[] shown = new int[4];
		for (int position = 0; position < 4; position++)
		{
			// Counts how often each tile index appears; the shown tile must match the recorded
			// one.
			shown[game.arrayCurrectGameBlock[position]]++;
			assertEquals(game.arrayCurrectGameBlock[position], game.arrayGameBlockSpritesIcon[position].getCurrentTileIndex());
			// Level 1 is 2 x 2, so each tile is 480 / 2 = 240 wide.
			assertEquals(240, game.arrayGameBlockSpritesIcon[position].getWidth(), 0);
		}
		assertEquals("each tile once", "[1, 1, 1, 1]", Arrays.toString(shown));

		// The first and last level of each range: 2 x 2 up to 5 x 5.
		int[][] levelAndSide = { { 10, 2 }, { 11, 3 }, { 20, 3 }, { 21, 4 }, { 30, 4 }, { 31, 5 }, { 40, 5 } };
		for (int[] expected : levelAndSide)
		{
			db().putLastPlayLevel(expected[0]);
			SceneManager.getInstance().loadGameScene(activity.getEngine());
			advance(0.2);
			assertNotSame(game, scene());
			game = (GameScene) scene();
			// For level 21, side 4: 16 tiles, each 480 / 4 = 120 wide.
			assertEquals("level " + expected[0], expected[1] * expected[1], game.arrayGameBlockSpritesIcon.length);
			assertEquals("level " + expected[0], 480 / expected[1], game.arrayGameBlockSpritesIcon[0].getWidth(), 0);
		}
	}
}
