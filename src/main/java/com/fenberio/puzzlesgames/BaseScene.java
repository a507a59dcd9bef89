/*
 * Base of each scene: the constructor copies the engine, activity and database out of the
 * ResourcesManager singleton, then calls createScene to build the sprites. Subclasses add back-key
 * handling, a scene type and disposal.
 */
package com.fenberio.puzzlesgames;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected myDatabase myDB;

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------

	public BaseScene()
	{
		// Everything a scene needs comes from ResourcesManager, so prepareManager must have run.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.myDB = resourcesManager.myDB;
		// createScene runs before any subclass field initializers, so a subclass must not rely on
		// its own initialized fields inside it.
		createScene();
	}

	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
