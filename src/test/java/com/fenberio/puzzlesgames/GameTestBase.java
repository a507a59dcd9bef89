package com.fenberio.puzzlesgames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as a device would and drives it through the engine's touch entry point and
 * tick. SceneManager keeps the first engine for the whole process: one launch per test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	protected GameActivity activity;

	protected GameActivity launch()
	{
		ShadowLog.stream = System.out;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		return activity;
	}

	/** Starts the game and waits out the splash. */
	protected void launchToMenu()
	{
		launch();
		advance(2.1);
	}

	/** Presses Play on the menu and waits for the game scene. */
	protected GameScene play()
	{
		tap(90 + 150, 430 + 40);
		advance(0.2);
		return (GameScene) scene();
	}

	protected void advance(double seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected BaseScene scene()
	{
		return SceneManager.getInstance().getCurrentScene();
	}

	protected myDatabase db()
	{
		return ResourcesManager.getInstance().myDB;
	}

	protected void touch(int action, float x, float y)
	{
		activity.getEngine().onTouchEvent(new TouchEvent(action, x, y));
	}

	protected void tap(float x, float y)
	{
		touch(TouchEvent.ACTION_DOWN, x, y);
		touch(TouchEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a sprite placed by its bottom-left corner. */
	protected void tap(Entity sprite)
	{
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	/** Drags a board tile from its middle to the point and lets go there. */
	protected void drag(Entity tile, float x, float y)
	{
		touch(TouchEvent.ACTION_DOWN, tile.getX() + tile.getWidth() / 2, tile.getY() + tile.getHeight() / 2);
		touch(TouchEvent.ACTION_MOVE, x, y);
		touch(TouchEvent.ACTION_UP, x, y);
	}

	/** The current scene's sprite that shows the region. */
	protected Sprite sprite(ITextureRegion region)
	{
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			Entity child = scene().getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region)
			{
				return (Sprite) child;
			}
		}
		throw new AssertionError("no sprite shows " + region);
	}
}
