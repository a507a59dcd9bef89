/*
 * Keeps one shared instance that owns the game's scenes and tracks which one the engine is
 * showing. At startup the splash scene is handed to the engine through the creation callback.
 * createMenuScene then builds the menu and loading scenes and disposes the splash. Later switches
 * show the loading scene first, and a short timer swaps resources before the target scene appears.
 * Every switch ends in setScene(BaseScene), which keeps the engine, currentScene and
 * currentSceneType in step.
 */
package com.fenberio.puzzlesgames;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager 
{
    //---------------------------------------------
    // SCENES
    //---------------------------------------------
   
    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene levelScene;
    private BaseScene gameScene;
    private BaseScene loadingScene;
    
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    
    private static final SceneManager INSTANCE = new SceneManager();
    
    /**
     * Starts as SCENE_SPLASH because createSplashScene sets currentScene directly and never
     * updates this field.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private BaseScene currentScene;
    
    /**
     * Read once when INSTANCE is built, that is, on first use of this class, so ResourcesManager
     * must already hold its engine by then.
     */
    private Engine engine = ResourcesManager.getInstance().engine;
    
    public int gameLevel = 2;

    public enum SceneType
    {
    	SCENE_SPLASH, 
    	SCENE_MENU, 
    	SCENE_LEVEL, 
    	SCENE_GAME, 
    	SCENE_LOADING, 
    }
    
    /**
     * The engine, currentScene and the stored type all come from the same scene object, so
     * getCurrentSceneType matches the scene on screen after any switch made here.
     */
    public void setScene(BaseScene scene)// move scene, set scene, make new scr
    {
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }
    
    public void setScene(SceneType sceneType)// move scene, set scene, make new scr
    {
        // Each type maps to a field that may still be null; for example, gameScene stays null
        // until the first loadGameScene timer has fired, and splashScene is null again once the
        // menu has been created.
        switch (sceneType)
        {
	        case SCENE_MENU:
	        	setScene(menuScene);
	        	break;
	        case SCENE_SPLASH:
	        	setScene(splashScene);
	        	break;
        	case SCENE_LEVEL:
        		setScene(levelScene);
        		break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_GAME:
            	setScene(gameScene);
            	break;
        }
    }
    
    public static SceneManager getInstance()
    {
        return INSTANCE;
    }
    
    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }
    
    public BaseScene getCurrentScene()
    {
        return currentScene;
    }
    
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------
    
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) // make scen for Splash
    {
        // Splash resources are loaded before the scene is built. The engine receives the scene
        // through the callback rather than through setScene, so only currentScene is recorded
        // here.
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }
    
    private void disposeSplashScene()
    {
        // Unloads the splash resources, then disposes the scene and clears the field; a second
        // call would find the field null.
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }
    
    public void createMenuScene()// make scen for Menu
    {
        // The loading scene is built together with the menu so both load methods below have it
        // ready.
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
        SceneManager.getInstance().setScene(menuScene);
        // The splash is disposed only after the menu has replaced it on the engine.
        disposeSplashScene();
    }
    
    public void loadGameScene(final Engine mEngine)
    { 
        // The loading scene is set and the game and menu textures unloaded right away. The 0.1 s
        // timer moves the heavy loading to a later engine update.
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadGameTextures();
        ResourcesManager.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
                // Removes this one-shot handler from the engine before doing the work, so it does
                // not stay registered.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadGameResources();
                // A new GameScene is built on every load rather than reused.
                gameScene = new GameScene();
                setScene(gameScene);
            }
        }));
    }
    
    public void loadMenuScene(final Engine mEngine)
    {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadGameTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // Only textures are reloaded; the existing menuScene object is shown again, so
                // createMenuScene must have run before this.
                ResourcesManager.getInstance().loadMenuTextures();
                setScene(menuScene);
            }
        }));
    }
}
