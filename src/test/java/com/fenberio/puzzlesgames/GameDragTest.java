package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class GameDragTest extends GameTestBase
{
	@Test
	public void tileDroppedOnATileSwapsWithItAndElsewhereGoesBack()
	{
		launchToMenu();
		db().putLastPlayLevel(11); // 3 x 3: a shuffle that one swap solves is too rare to matter
		GameScene game = play();
		AnimatedSprite first = game.arrayGameBlockSpritesIcon[0];
		AnimatedSprite second = game.arrayGameBlockSpritesIcon[1];
		int firstTile = game.arrayCurrectGameBlock[0];
		int secondTile = game.arrayCurrectGameBlock[1];

		drag(first, 240, 100); // onto the footer, where no tile is
		assertEquals(0, first.getX(), 0);
		assertEquals(545, first.getY(), 0);

		drag(first, second.getX() + 80, second.getY() + 80);
		assertEquals(160, first.getX(), 0);
		assertEquals(0, second.getX(), 0);
		assertEquals(545, second.getY(), 0);
		assertEquals(secondTile, game.arrayCurrectGameBlock[0]);
		assertEquals(firstTile, game.arrayCurrectGameBlock[1]);
		assertFalse(sprite(res().g_level_completed).isVisible()); // still shuffled: not completed

		drag(first, 400, 625); // and on again, from its new place
		assertEquals(320, first.getX(), 0);
		assertEquals(firstTile, game.arrayCurrectGameBlock[2]);
	}
}
