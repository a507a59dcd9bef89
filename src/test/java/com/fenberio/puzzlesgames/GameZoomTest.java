/*
 * Checks that the zoom popup shows the whole picture and, while open, blocks tile drags and the
 * back button until its own button closes it.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class GameZoomTest extends GameTestBase
{
	@Test
	public void zoomShowsTheWholePictureAndBlocksTheBoardUntilClosed()
	{
		launchToMenu();
		GameScene game = play();
		tap(sprite(res().g_btn_zoom));
		assertTrue(sprite(res().game_popup_img_hint).isVisible());
		assertTrue(sprite(res().game_popup_button).isVisible());

		AnimatedSprite tile = game.arrayGameBlockSpritesIcon[0];
		drag(tile, 360, 345);
		// The tile is still in its first cell: the drag was ignored.
		assertEquals(0, tile.getX(), 0);
		tap(sprite(res().g_btn_back));
		assertEquals(game, scene());

		tap(sprite(res().game_popup_button));
		assertFalse(sprite(res().game_popup_img_hint).isVisible());
		// Once closed, back leaves for the loading scene again.
		tap(sprite(res().g_btn_back));
		assertEquals(SceneManager.SceneType.SCENE_LOADING, scene().getSceneType());
	}
}
