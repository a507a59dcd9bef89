/*
 * Checks that the sound control starts from the stored setting and that each tap writes the
 * setting, flips the shared flag and the tile, and plays or pauses the music.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MenuSoundTest extends GameTestBase
{
	@Test
	public void soundButtonFollowsAndTogglesTheStoredSetting()
	{
		launch();
		db().soundTornOff(1); // stored before the menu is made
		advance(2.1);
		AnimatedSprite sound = (AnimatedSprite) sprite(res().menu_sound_button);
		assertFalse(MainMenuScene.booleanSounds);
		// Tile 1 is the sound-off picture.
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(res().backgroundMusic.isPlaying());

		tap(sound);
		assertEquals("true", db().isSoundTurn(1));
		assertTrue(MainMenuScene.booleanSounds);
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(res().backgroundMusic.isPlaying());

		ShadowLog.clear();
		tap(sound);
		assertEquals("false", db().isSoundTurn(1));
		assertFalse(MainMenuScene.booleanSounds);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(res().backgroundMusic.isPlaying());
		// The click plays on press, while sound is still on; release then turns it off.
		assertTrue(ShadowLog.getLogsForTag("AndEngine").get(0).msg.startsWith("sound play mfx/two_blocks.ogg"));

		ShadowLog.clear();
		tap(sprite(res().menu_play_button));
		// With sound off, pressing Play makes no click.
		assertTrue(ShadowLog.getLogsForTag("AndEngine").isEmpty());
	}
}
