/*
 * Shows the hangar menu: a static frame (glass, top table, play item and two fuel side pieces)
 * over three background layers, of which two pairs of tiles scroll vertically. It is reached two
 * ways. Coming from the menu, it waits for a usable frame rate and then grows everything out of
 * the screen centre. Coming back from the game, it starts in the full-screen game layout and zooms
 * out, keeping the game's tile positions and speed. Pressing play runs the reverse zoom and hands
 * the lower tile positions and a per-frame speed to a new GameScene. Back fades out to
 * LevelChooseMenu. canTouch blocks input while any of these timed animations run.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.logic.GameScene;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.MySpriteMenuItem;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class Garage extends MenuScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Set by every constructor, so getSharedInstance returns the most recently built Garage, or
	 * null before the first one.
	 */
	private static Garage instance;
	/**
	 * Gates both the play click and back. It is false during every animation and becomes true only
	 * when fadeIn or zoomFromGameScene has finished.
	 */
	private boolean canTouch = false;
	/**
	 * Read by bgMaker, so the constructor must assign it before calling bgMaker.
	 */
	private boolean fromGame = false;
	MainActivity activity;
	MySpriteManager spriteManager;
	MySpriteMenuItem play;
	Sprite menuBack, leftFuel, rightFuel, levelBack, glass, upTable;
	/**
	 * Each background array holds two tiles stacked in one column, one directly above the other;
	 * updater leapfrogs them to make an endless strip.
	 */
	Sprite closeBack[];
	AnimatedSprite meteors[];
	GarageUpdateHandler updateHandler;
	FPSCounter fps;
	/**
	 * Per-frame scroll step used until the frame rate is judged stable. By default it is a fixed
	 * fraction of the meteor tile height; after a return from the game it is the speed passed in.
	 */
	private float unstabSpeed;
	/**
	 * Becomes true once updater has seen four calls with more than 30 FPS. The calls need not be
	 * consecutive, and the flag is never reset.
	 */
	private boolean FPSstabilized;
	int fastFrameCount;

	/**
	 * Order matters here: bgMaker creates the sprites, and only after that can unstabSpeed read
	 * the meteor height. For example, a tile height of 540 gives 540/54 = 10 units per frame.
	 */
	public Garage(boolean fromGame) {
		super(MainActivity.getSharedInstance().mCamera);
		this.fromGame = fromGame;
		instance = this;
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		this.setOnMenuItemClickListener(this);
		bgMaker();
		updateHandler = new GarageUpdateHandler(this);
		fps = new FPSCounter(); 
		// Registered on the scene so that fpsWaiting, updater and goPlay can read a live frame
		// rate from it.
		this.registerUpdateHandler(fps);
		unstabSpeed = (meteors[0].getHeight()/54f);
		// Only the menu path waits for the frame rate and fades in; the game path is animated by
		// the other constructor instead.
		if(!fromGame)
			fpsWaiting();
		// The instance is discarded; only its construction is needed here
		new GameScene(0, 0, 0);

	}

	@SuppressWarnings("static-access")
	public Garage(float backY, float closeBackY, float shipFirstSpeed) {
		this(true);
		meteors[1].setPosition(activity.mCamera.getWidth() / 2
				- meteors[1].getWidth() / 2, backY);
		meteors[0].setPosition(activity.mCamera.getWidth() / 2
				- meteors[0].getWidth() / 2, backY - meteors[0].getHeight());
		closeBack[1].setPosition(activity.mCamera.getWidth() / 2
				- closeBack[1].getWidth() / 2, closeBackY);
		closeBack[0].setPosition(activity.mCamera.getWidth() / 2
				- closeBack[0].getWidth() / 2,
				closeBackY - closeBack[0].getHeight());
		unstabSpeed = shipFirstSpeed;
		zoomFromGameScene();
		this.registerUpdateHandler(updateHandler);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// While an animation runs, clicks are ignored, so goPlay cannot be started twice. The
		// method always returns false.
		if (canTouch) {
			switch (pMenuItem.getID()) {
			case MENU_PLAY:
				goPlay();
				break;
			}
		}
		return false;
	}

	public static Garage getSharedInstance() {
		return instance;
	}

	/**
	 * Instance field initializers run before the constructor body, so bgMaker already sees 0 here.
	 */
	final int MENU_PLAY = 0;

	/**
	 * Builds every sprite centred on the camera and attaches them back to front: menu backdrop,
	 * star background, meteors, close background, glass, top table, play, fuels. Each layer starts
	 * at a scale of 0.0075 or 0.01, so fadeIn can grow it from the centre; later methods set the
	 * scale centre to the sprite middle before each scaling.
	 */
	private void bgMaker() {
		menuBack = spriteManager.createYScaledSprite(1280, 720, "menu/menuBack.png");
		menuBack.setPosition(mCamera.getWidth() / 2 - menuBack.getWidth() / 2,
				mCamera.getHeight() / 2 - menuBack.getHeight() / 2);
		attachChild(menuBack); 
		leftFuel = spriteManager.createSprite(128, 768, "garage/fuel.png");
		rightFuel = spriteManager.createSprite(128, 768, "garage/fuel.png"); 
		levelBack = spriteManager.createYScaledSprite(2300, 768, DataStorage.getStarBackground());
		levelBack.setScaleCenter(levelBack.getWidth()/2, levelBack.getHeight()/2);
		levelBack.setScale(0.0075f);
		levelBack.setPosition(mCamera.getWidth() / 2 - levelBack.getWidth() / 2,
				mCamera.getHeight() / 2 - levelBack.getHeight() / 2);
		attachChild(levelBack);
		meteors = new AnimatedSprite[2];
		for (int i = 0; i < 2; i++) {
			meteors[i] = spriteManager.createAnimatedSprite(1024, 1536, 1, 2, "gamescene/background.png");
			meteors[i].animate(100);
			meteors[i].setScaleCenter(meteors[i].getWidth()/2, meteors[i].getHeight()/2);
			meteors[i].setScale(0.0075f);
			// Tile 0 is centred, and tile 1 is put exactly one tile height above it, so their
			// edges meet.
			if (i == 0)
				meteors[i].setPosition(mCamera.getWidth() / 2
						- meteors[i].getWidth() / 2, mCamera.getHeight() / 2
						- meteors[i].getHeight() / 2);
			else
				meteors[i].setPosition(mCamera.getWidth() / 2
						- meteors[i].getWidth() / 2, meteors[0].getY()
						- meteors[i].getHeight());
			this.attachChild(meteors[i]);
		}
		closeBack = new Sprite[2];
		for (int i = 0; i < 2; i++) {
			closeBack[i] = spriteManager.createSprite(1024, 768, "gamescene/closeBackground.png");
			closeBack[i].setScaleCenter(closeBack[i].getWidth()/2, closeBack[i].getHeight()/2);
			closeBack[i].setScale(0.0075f);
			if (i == 0)
				closeBack[i].setPosition(mCamera.getWidth() / 2
						- closeBack[i].getWidth() / 2, mCamera.getHeight() / 2
						- closeBack[i].getHeight() / 2);
			else
				closeBack[i].setPosition(mCamera.getWidth() / 2
						- closeBack[i].getWidth() / 2, closeBack[0].getY()
						- closeBack[i].getHeight());
			this.attachChild(closeBack[i]);
		}
		glass = spriteManager.createSprite(768, 576, "garage/glass.png");
		glass.setPosition(mCamera.getWidth() / 2 - glass.getWidth() / 2,
				mCamera.getHeight() / 2 - glass.getHeight() / 2); 
		attachChild(glass);
		upTable = spriteManager.createSprite(768, 96, "garage/upTable.png");
		upTable.setPosition(mCamera.getWidth() / 2 - upTable.getWidth() / 2,
				mCamera.getHeight() / 2 - upTable.getHeight() / 2);
		attachChild(upTable);
		play = spriteManager.createMenuItem(768, 96, MENU_PLAY, "garage/play.png");
		play.setPosition(mCamera.getWidth() / 2 - play.getWidth() / 2,
				mCamera.getHeight() / 2 - play.getHeight() / 2);
		this.attachChild(play.rec);
		// The play item is both attached through rec and registered as a menu item with id
		// MENU_PLAY, which onMenuItemClicked switches on.
		this.addMenuItem(play); 
		leftFuel.setPosition(mCamera.getWidth() / 2 - leftFuel.getWidth() / 2,
				mCamera.getHeight() / 2 - leftFuel.getHeight() / 2);
		attachChild(leftFuel);
		rightFuel.setPosition(mCamera.getWidth() / 2 - rightFuel.getWidth() / 2,
				mCamera.getHeight() / 2 - rightFuel.getHeight() / 2);
		attachChild(rightFuel);
		glass.setScaleCenter(glass.getWidth()/2, glass.getHeight()/2);
		upTable.setScaleCenter(upTable.getWidth()/2, upTable.getHeight()/2);
		play.setScaleCenter(play.getWidth()/2, play.getHeight()/2);
		leftFuel.setScaleCenter(leftFuel.getWidth()/2, leftFuel.getHeight()/2);
		rightFuel.setScaleCenter(rightFuel.getWidth()/2, rightFuel.getHeight()/2);
		glass.setScale(0.01f);
		upTable.setScale(0.01f);
		play.setScale(0.01f);
		leftFuel.setScale(0.01f);
		rightFuel.setScale(0.01f);
		// From the menu, the three background layers start transparent and fadeIn later brings
		// them to full alpha. From the game they stay opaque because the zoom continues the game
		// picture.
		if (!fromGame) {
			levelBack.setAlpha(0f);
			for (int i = 0; i < 2; i++) {
				meteors[i].setAlpha(0f);
				closeBack[i].setAlpha(0f);
			}
		}
	}

	/**
	 * Timeline: touch is locked and the glass slides off the top in 1 s. At 1 s, every layer runs
	 * a 2 s scale and move out to the full-screen game layout, the same layout zoomFromGameScene
	 * starts from. At 3.2 s, after the 3 s of animation, the GameScene is created.
	 */
	private void goPlay() {
		canTouch = false;
		glass.registerEntityModifier(new MoveYModifier(1, glass.getY(),
				-glass.getHeight()));
		new TimeDelay(1f) {
			@Override
			public void actionAfter() {
				levelBack.setScaleCenter(levelBack.getWidth()/2, levelBack.getHeight()/2);
				for (int i = 0; i < 2; i++) {
					closeBack[i].setScaleCenter(closeBack[i].getWidth()/2, closeBack[i].getHeight()/2);
					meteors[i].setScaleCenter(meteors[i].getWidth()/2, meteors[i].getHeight()/2);
				}
				leftFuel.setScaleCenter(leftFuel.getWidth()/2, leftFuel.getHeight()/2);
				rightFuel.setScaleCenter(rightFuel.getWidth()/2, rightFuel.getHeight()/2);
				upTable.setScaleCenter(upTable.getWidth()/2, upTable.getHeight()/2);
				play.setScaleCenter(play.getWidth()/2, play.getHeight()/2);
				levelBack.registerEntityModifier(new ScaleModifier(2f,
						levelBack.getScaleX(), 1));
				for (int i = 0; i < 2; i++) {
					closeBack[i].registerEntityModifier(new ScaleModifier(2f,
							closeBack[i].getScaleX(), 1));
					meteors[i].registerEntityModifier(new ScaleModifier(2f,
							meteors[i].getScaleX(), 1));
				}
				// The fuel scale is camH/(camH - 2*playH). For a camera height of 720 and a play
				// height of 96 that is 720/528, about 1.36.
				leftFuel.registerEntityModifier(new ScaleModifier(2f,
						leftFuel.getScaleX(), mCamera.getHeight()
								/ (mCamera.getHeight() - play.getHeight()*2f)));
				rightFuel.registerEntityModifier(new ScaleModifier(2f,
						rightFuel.getScaleX(), mCamera.getHeight()
								/ (mCamera.getHeight() - play.getHeight()*2f)));
				upTable.registerEntityModifier(new ScaleModifier(2f,
						upTable.getScaleX(), mCamera.getWidth()
								/ upTable.getWidth()));
				play.registerEntityModifier(new ScaleModifier(2f, play
						.getScaleX(), mCamera.getWidth() / play.getWidth()));
				// Because the sprite scales about its middle, a target x of -w - w(s-1)/2 puts the
				// scaled right edge exactly at x = 0. The right fuel's formula puts its scaled
				// left edge at the camera width, and the table and play formulas do the same
				// vertically.
				leftFuel.registerEntityModifier(new MoveXModifier(2f,
						leftFuel.getX(), -leftFuel.getWidth()
								- leftFuel.getWidth()
								* (mCamera.getHeight()
										/ (mCamera.getHeight() - play
												.getHeight()*2f) - 1) / 2));
				rightFuel.registerEntityModifier(new MoveXModifier(2f,
						rightFuel.getX(), mCamera.getWidth()
								+ rightFuel.getWidth()
								* (mCamera.getHeight()
										/ (mCamera.getHeight() - play
												.getHeight()*2f) - 1) / 2));
				upTable.registerEntityModifier(new MoveYModifier(2f, upTable
						.getY(), -upTable.getHeight()
						- upTable.getHeight()
						* (mCamera.getWidth() / upTable.getWidth() - 1) / 2));
				play.registerEntityModifier(new MoveYModifier(2f, play.getY(),
						mCamera.getHeight()
								+ play.getHeight()
								* (mCamera.getWidth() / play.getWidth() - 1)
								/ 2));
			}
		};
		new TimeDelay(3.2f) {
			@Override
			public void actionAfter() {
				// This per-frame speed is recomputed from the current FPS. For example, a height
				// of 540 at 60 FPS gives 540/108 = 5 units per frame.
				float shipSpeed = meteors[0].getHeight() / (1.8f * fps.getFPS());
				float bckY;
				// Takes the lower tile (larger y) of each pair, which the float constructor treats
				// as its anchor and stacks the other tile above.
				if(meteors[0].getY() > meteors[1].getY())
					bckY = meteors[0].getY();
				else
					bckY = meteors[1].getY();
				float clBckY;
				if(closeBack[0].getY() > closeBack[1].getY())
					clBckY = closeBack[0].getY();
				else
					clBckY = closeBack[1].getY();
				  activity.setCurrentScene(new GameScene(bckY, clBckY, shipSpeed));
			}
		};
	}

	/**
	 * Snaps every layer to the full-screen layout goPlay ends in, with the glass above the screen.
	 * It then animates back over 2 s: backgrounds to 0.75, frame parts to scale 1, fuels beside
	 * the play item. The glass drops between 2.1 s and 3.1 s, and touch opens at 3.15 s, after it
	 * lands.
	 */
	private void zoomFromGameScene() {
		glass.setPosition(glass.getX(), -glass.getHeight());
		glass.setScale(1);
		levelBack.setScaleCenter(levelBack.getWidth()/2, levelBack.getHeight()/2);
		for(int i = 0; i < 2; i++){
			closeBack[i].setScaleCenter(closeBack[i].getWidth()/2, closeBack[i].getHeight()/2);
			meteors[i].setScaleCenter(meteors[i].getWidth()/2, meteors[i].getHeight()/2);
		}
		leftFuel.setScaleCenter(leftFuel.getWidth()/2, leftFuel.getHeight()/2);
		rightFuel.setScaleCenter(rightFuel.getWidth()/2, rightFuel.getHeight()/2);
		upTable.setScaleCenter(upTable.getWidth()/2, upTable.getHeight()/2);
		play.setScaleCenter(play.getWidth()/2, play.getHeight()/2);
		levelBack.setScale(1f);
		for (int i = 0; i < 2; i++) {
			closeBack[i].setScale(1);
			meteors[i].setScale(1);
		}
		leftFuel.setScale(mCamera.getHeight()
				/ (mCamera.getHeight() - play.getHeight()*2f));
		rightFuel.setScale(mCamera.getHeight()
				/ (mCamera.getHeight() - play.getHeight()*2f));
		upTable.setScale(mCamera.getWidth() / upTable.getWidth());
		play.setScale(mCamera.getWidth() / play.getWidth());
		leftFuel.setPosition(-leftFuel.getWidth()
				- leftFuel.getWidth()
				* (mCamera.getHeight()
						/ (mCamera.getHeight() - play.getHeight()*2f) - 1) / 2,
				leftFuel.getY());
		rightFuel.setPosition(mCamera.getWidth()
				+ rightFuel.getWidth()
				* (mCamera.getHeight()
						/ (mCamera.getHeight() - play.getHeight()*2f) - 1) / 2,
				rightFuel.getY());
		upTable.setPosition(upTable.getX(), -upTable.getHeight()
				- upTable.getHeight()
				* (mCamera.getWidth() / upTable.getWidth() - 1) / 2);
		play.setPosition(play.getX(), mCamera.getHeight()
				+ play.getHeight() * (mCamera.getWidth() / play.getWidth() - 1)
				/ 2);
		levelBack.registerEntityModifier(new ScaleModifier(2f, levelBack
				.getScaleX(), 0.75f));
		for (int i = 0; i < 2; i++) {
			closeBack[i].registerEntityModifier(new ScaleModifier(2f,
					closeBack[i].getScaleX(), 0.75f));
			meteors[i].registerEntityModifier(new ScaleModifier(2f,
					meteors[i].getScaleX(), 0.75f));
		}
		leftFuel.registerEntityModifier(new ScaleModifier(2f, leftFuel
				.getScaleX(), 1));
		rightFuel.registerEntityModifier(new ScaleModifier(2f, rightFuel
				.getScaleX(), 1));
		upTable.registerEntityModifier(new ScaleModifier(2f, upTable
				.getScaleX(), 1));
		play.registerEntityModifier(new ScaleModifier(2f, play.getScaleX(), 1));
		// play keeps its centred x, since it only ever moves vertically, so the fuels end flush
		// against its left and right edges.
		leftFuel.registerEntityModifier(new MoveXModifier(2f, leftFuel.getX(),
				play.getX() - leftFuel.getWidth()));
		rightFuel.registerEntityModifier(new MoveXModifier(2f, rightFuel.getX(),
				play.getX() + play.getWidth()));
		upTable.registerEntityModifier(new MoveYModifier(2f, upTable.getY(), 0));
		play.registerEntityModifier(new MoveYModifier(2f, play.getY(),
				mCamera.getHeight() - play.getHeight()));
		new TimeDelay(2.1f, this) {
			@Override
			public void actionAfter() {
				glass.registerEntityModifier(new MoveYModifier(1, glass.getY(),
						mCamera.getHeight() / 2f - glass.getHeight() / 2));
			}
		};
		new TimeDelay(3.15f, this) {
			@Override
			public void actionAfter() {
				canTouch = true;
			}
		};
	}

	/**
	 * In the first 0.5 s, everything grows from its bgMaker scale while the backgrounds are still
	 * transparent; play drops to the bottom and the table rises to the top. The backgrounds fade
	 * in from 0.5 s to 1.5 s. At 1.5 s touch opens and scrolling starts.
	 */
	private void fadeIn() {
		levelBack.setScaleCenter(levelBack.getWidth()/2, levelBack.getHeight()/2);
		levelBack.registerEntityModifier(new ScaleModifier(0.5f, 0.0075f,
				0.75f));
		glass.setScaleCenter(glass.getWidth()/2, glass.getHeight()/2);
		glass.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1));
		leftFuel.setScaleCenter(leftFuel.getWidth()/2, leftFuel.getHeight()/2);
		leftFuel.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1));
		leftFuel.registerEntityModifier(new MoveXModifier(0.5f, leftFuel.getX(),
				mCamera.getWidth() / 2 - play.getWidth() / 2 - leftFuel.getWidth()));
		rightFuel.setScaleCenter(rightFuel.getWidth()/2, rightFuel.getHeight()/2);
		rightFuel.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1));
		rightFuel.registerEntityModifier(new MoveXModifier(0.5f,
				rightFuel.getX(), mCamera.getWidth() / 2 + play.getWidth() / 2));
		play.setScaleCenter(play.getWidth()/2, play.getHeight()/2);
		play.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1));
		play.registerEntityModifier(new MoveYModifier(0.5f, play.getY(),
				mCamera.getHeight() - play.getHeight()));
		upTable.setScaleCenter(upTable.getWidth()/2, upTable.getHeight()/2);
		upTable.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1));
		upTable.registerEntityModifier(new MoveYModifier(0.5f, upTable.getY(),
				0));
		for (int i = 0; i < 2; i++) {
			meteors[i].setScaleCenter(meteors[i].getWidth()/2, meteors[i].getHeight()/2);
			meteors[i].registerEntityModifier(new ScaleModifier(0.5f, 0.0075f,
					0.75f));
			closeBack[i].setScaleCenter(closeBack[i].getWidth()/2, closeBack[i].getHeight()/2);
			closeBack[i].registerEntityModifier(new ScaleModifier(0.5f, 0.0075f,
					0.75f));
		}
		new TimeDelay(0.5f) {
			@Override
			public void actionAfter() {
				levelBack.registerEntityModifier(new AlphaModifier(1, 0, 1));
				for (int i = 0; i < 2; i++) {
					meteors[i].registerEntityModifier(new AlphaModifier(1, 0, 1));
					closeBack[i].registerEntityModifier(new AlphaModifier(1, 0,
							1));
				}
			}
		};
		new TimeDelay(1.5f) {
			@Override
			public void actionAfter() {
				canTouch = true;
				// Registering the handler here means the tiles stay still until the fade has
				// completed.
				registerUpdateHandler(updateHandler);
			}
		};
	}

	/**
	 * Input and scrolling stop at once, and the backgrounds fade out over 1 s. Then everything
	 * shrinks back to the centre over 0.5 s, the reverse of fadeIn. back switches scenes at 1.55
	 * s, just after this ends.
	 */
	private void fadeOut() {
		canTouch = false;
		this.unregisterUpdateHandler(updateHandler);
		levelBack.registerEntityModifier(new AlphaModifier(1, 1, 0));
		for (int i = 0; i < 2; i++) {
			meteors[i].stopAnimation();
			meteors[i].registerEntityModifier(new AlphaModifier(1, 1, 0));
			closeBack[i].registerEntityModifier(new AlphaModifier(1, 1, 0));
		}
		new TimeDelay(1f) {
			@Override
			public void actionAfter() {
				levelBack.registerEntityModifier(new ScaleModifier(0.5f,
						0.75f, 0.0075f));
				glass.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
				for (int i = 0; i < 2; i++) {
					// The tiles are hidden once their alpha has reached 0, rather than being
					// shrunk with the other layers.
					meteors[i].setVisible(false);
					closeBack[i].setVisible(false);
				}
				play.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
				upTable.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
				leftFuel.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
				rightFuel.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
				play.registerEntityModifier(new MoveYModifier(0.5f, play.getY(),
						mCamera.getHeight() / 2 - play.getHeight() / 2));
				upTable.registerEntityModifier(new MoveYModifier(0.5f, upTable.getY(),
						mCamera.getHeight() / 2 - upTable.getHeight() / 2));
				leftFuel.registerEntityModifier(new MoveXModifier(0.5f,
						leftFuel.getX(), mCamera.getWidth() / 2 - leftFuel
								.getWidth() / 2));
				rightFuel.registerEntityModifier(new MoveXModifier(0.5f,
						rightFuel.getX(), mCamera.getWidth() / 2 - rightFuel
								.getWidth() / 2));
			}
		};
	}

	/**
	 * Moves meteors by 2/3 of the step and the close layer by 3/2, so the close layer moves 9/4 as
	 * fast. A step of 6 gives 4 and 9 units per call.
	 */
	public void updater() {
		float shipSpeed;
		// Before the rate is stable the fixed unstabSpeed is used. If FPS never exceeds 30, the
		// speed never switches to the FPS-based formula.
		if (FPSstabilized)
			shipSpeed = meteors[0].getHeight() / (1.8f * fps.getFPS());
		else {
			shipSpeed = unstabSpeed;
			if (fps.getFPS() > 30)
				fastFrameCount++;
			if (fastFrameCount == 4)
				FPSstabilized = true;
		}
		for (int i = 0; i < 2; i++) {
			meteors[i].setPosition(meteors[i].getX(), meteors[i].getY()
					+ shipSpeed * 2 / 3f);
			closeBack[i].setPosition(closeBack[i].getX(), closeBack[i].getY()
					+ shipSpeed * 3 / 2f);
		}
		// A tile whose top passes below play's top is moved to sit one tile height above the other
		// tile in its pair. j is always the other index: 1 for tile 0, 0 for tile 1.
		for (int i = 0; i < 2; i++) {
			if (meteors[i].getY() > play.getY()) {
				int j = i - 1;
				if (i == 0)
					j = 1;
				meteors[i].setPosition(meteors[i].getX(), meteors[j].getY()
						- meteors[i].getHeight());
			}
			if (closeBack[i].getY() > play.getY()) {
				int j = i - 1;
				if (i == 0)
					j = 1;
				closeBack[i].setPosition(closeBack[i].getX(), closeBack[j]
						.getY()
						- closeBack[i].getHeight());
			}
		}
	}
	 
	@Override
	public void back() {
		// fadeOut clears canTouch straight away, so repeated back presses during the fade are
		// ignored.
		if (canTouch) {
			fadeOut();
			new TimeDelay(1.55f, this) {
				@Override
				public void actionAfter() {
					activity.setCurrentScene(new LevelChooseMenu());
				}
			};
		}
	}
	
	/**
	 * Checks every 0.5 s and starts fadeIn only once the counter reports more than 5 FPS;
	 * otherwise it schedules the next check.
	 */
	private void fpsWaiting()
	{
		new TimeDelay(0.5f, this)
		{
			@Override
			public void actionAfter() {
				if(fps.getFPS() > 5)
					fadeIn();
				else
					fpsWaiting();
			}	
		};
	}
}
