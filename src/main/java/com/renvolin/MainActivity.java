/*
 * Runs the game as an AndEngine activity, whose engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in that order. Along the way this class
 * sizes the camera to the device screen, loads the shared sounds and music, opens the Splash scene
 * and starts the RevMob SDK. A static instance, set at the start of onCreateEngineOptions, lets
 * other classes reach the camera, scale factors, audio and scene switching through
 * getSharedInstance. Music and sound flags are read from DataStorage at start and written back by
 * soundMusic; the back key and the pause and resume hooks go to the current scene and game music.
 */
package com.renvolin;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.revmob.RevMob;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.menues.Splash;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

	/**
	 * Design resolution that xScale and yScale are measured against; sprites laid out for 1024x720
	 * are scaled by those ratios.
	 */
	private int defaultCAMERA_WIDTH = 1024;
	private int defaultCAMERA_HEIGHT = 720;
	/**
	 * Static and filled by displaySetup from the display metrics, so getCameraWidth can return it
	 * without an instance.
	 */
	static private int CAMERA_WIDTH;
	static private int CAMERA_HEIGHT;
	public float xScale;
	public float yScale;
	public SmoothCamera mCamera;
	public Scene mCurrentScene;
	public Music menuMusic;
	public Music gameMusic;
	public Sound enemyDeathSound;
	public Sound deathSound;
	public boolean isMusicOn = true;
	public boolean isSoundOn = true;
	/**
	 * Null until onCreateEngineOptions runs; getSharedInstance returns whatever was stored last.
	 */
	private static MainActivity instance;
	public RevMob revmob;

	private static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Set before anything else so code run later in the engine lifecycle can call
		// getSharedInstance.
		instance = this;
		// Must run before the scale lines, which divide the screen size it stores.
		displaySetup();
		// Example: a 1280x720 screen gives xScale 1280/1024 = 1.25 and yScale 720/720 = 1.0.
		xScale = (float) CAMERA_WIDTH / defaultCAMERA_WIDTH;
		yScale = (float) CAMERA_HEIGHT / defaultCAMERA_HEIGHT;
		isMusicOn = DataStorage.isMusicOn(this);
		isSoundOn = DataStorage.isSoundOn(this);

		// Starts at the origin with the full screen size; the 500, 500 and 2 are the maximum pan
		// speeds and zoom change rate SmoothCamera uses when it moves.
		mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 500, 500, 2);
		// Full screen, locked landscape, and a ratio policy that keeps the camera's aspect ratio
		// when the surface is fitted to the screen.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);

		// Sound and music must be enabled here or the factories in onCreateResources have no
		// managers to load into.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		// Multi-touch lets both screen halves be pressed at once, which GameLoop reads as a shot.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws Exception {

		// Later texture loads resolve their paths relative to assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		try {

			enemyDeathSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this,
					"sounds/enemyDeathSound.ogg");
			deathSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this,
					"sounds/death.ogg");
			menuMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this,
					"sounds/strauss.ogg");
			gameMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this,
					"sounds/space.ogg");
			// Only game music is set to loop; menu music is not set to loop here.
			gameMusic.setLooping(true);
			if (isMusicOn == true) {
				menuMusic.play();
			}
			if (isMusicOn == true) {
				gameMusic.play();
			}
		} catch (IOException e) {
		}

		// Tells the engine to go on to onCreateScene; this is reached even when a sound fails to
		// load.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		mCurrentScene = new Splash();
		pOnCreateSceneCallback.onCreateSceneFinished(mCurrentScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// The returned session is kept in revmob for other classes to use.
		revmob = RevMob.start(this, REVMOB_APP_ID);

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public static MainActivity getSharedInstance() {

		return instance;
	}

	/**
	 * Needs a non-null mCurrentScene, set first in onCreateScene; the old scene is emptied and its
	 * update handlers removed so nothing in it keeps running after the switch.
	 */
	public void setCurrentScene(Scene scene) {

		mCurrentScene.detachChildren();
		mCurrentScene.clearUpdateHandlers();

		mCurrentScene = scene;

		mEngine.setScene(mCurrentScene);
		// Re-centres the camera on half its own size, so each new scene opens on the starting
		// view.
		mCamera.setCenterDirect(mCamera.getWidth()/2, mCamera.getHeight()/2);

	}

	private void displaySetup() {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		CAMERA_WIDTH =  displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;
	}

	public static float getCameraWidth() {

		return CAMERA_WIDTH;
	}

	/**
	 * Stores the rated flag first, then opens the store page with an ACTION_VIEW intent and ends
	 * the process.
	 */
	public void rateIt(){

		DataStorage.setRated(this);
		String url = "https://play.google.com/store/apps/details?id=com.renvolin";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		destroyApp();

	}

	public void destroyApp(){

		// Ends the whole process, not just this activity.
		System.exit(0);
	}

	@Override
	public void onBackPressed(){

		// The back key goes to the current scene's back() instead of the default activity finish.
		mCurrentScene.back();

	}

	@Override
	public synchronized void onPauseGame(){

		super.onPauseGame();
		// Only game music is paused here; menu music is left as it is.
		if(isMusicOn == true){
			gameMusic.pause();
		}

	}

	@Override
	public synchronized void onResume(){

		super.onResume();
		// The null check covers onResume running before onCreateResources has loaded the music.
		if(isMusicOn == true && gameMusic != null){
			gameMusic.play();
		}
	}

	/**
	 * "what" must be "music" or "sound"; any other string changes nothing. The music flag also
	 * pauses or resumes game music at once, and off pauses menu music too. Both flags are saved.
	 */
	public void soundMusic(String what, boolean state){
		if (what.equals("music")){
			isMusicOn = state;
			if(gameMusic.isPlaying() && state == false) gameMusic.pause();
			if(menuMusic.isPlaying() && state == false) menuMusic.pause();
			if(!gameMusic.isPlaying() && state == true) gameMusic.play();
			// Stored so the next start reads it in onCreateEngineOptions.
			DataStorage.setMusicOn(this, isMusicOn);
		}
		if(what.equals("sound")){
			isSoundOn = state;
			DataStorage.setSoundOn(this, isSoundOn);
		}
	}


}
