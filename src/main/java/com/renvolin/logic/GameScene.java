/*
 * Runs one round of play. The constructor builds a centred star backdrop, two pairs of strips that
 * scroll and wrap, the ship, the obstacle, enemy and trap generators, a counter, and pause and
 * death tables, then registers GameLoop as the update handler. Touches set public left/right
 * flags. sceneGoGo scrolls the strips and recycles them, and each recycle triggers counting,
 * obstacles and traps. Pause and death choices either resume play, or fly the ship off and, after
 * a delay, open a Garage or a fresh GameScene, handing over the strip positions and a speed so the
 * scrolling carries on.
 */
package com.renvolin.logic;

import com.renvolin.MainActivity;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.menues.Garage;
import com.renvolin.objects.DeathTable;
import com.renvolin.objects.PauseTable;
import com.renvolin.objects.enemies.Trap;
import com.renvolin.objects.ship.Ship;
import com.renvolin.objects.ship.ShipConfig;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class GameScene extends MenuScene implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener
{
	/**
	 * Stays false until the ship's 2-second entry finishes. back clears it, and resuming restores
	 * it.
	 */
	public boolean			canTouch			= false;
	public boolean			sceneTouchedLeft	= false;
	public boolean			sceneTouchedRight	= false;
	/**
	 * Cleared by back and set again by the pause and death choices.
	 */
	public boolean			loopActivated		= true;
	MainActivity			activity;
	MySpriteManager			spriteManager;
	public Ship				ship;
	public ShipConfig		shipConfig;
	public GameLoop			gameLoop;
	public ObstructionGenerator	obstructionGenerator;
	public EnemyGenerator	enemyGenerator;
	/**
	 * Overwritten by each constructor call, so getSharedInstance returns the scene built most
	 * recently.
	 */
	private static GameScene	instance;
	public Trap				trap;
	public Counter			counter;
	AnimatedSprite[]		background;
	Sprite[]				closeBackground;
	Sprite				trueBackground;
	PauseTable			pause;
	DeathTable				death;

	public static GameScene getSharedInstance()
	{
		return instance;
	}

	/**
	 * y and z give the top edge of the lower strip in the far and near background pairs.
	 * shipFirstSpeed is passed to GameLoop.
	 */
	public GameScene(float y, float z, float shipFirstSpeed)
	{
		super(MainActivity.getSharedInstance().mCamera);
		// Set before anything else is built, so any later step that calls getSharedInstance
		// reaches this scene and not the previous one.
		instance = this;
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		ship = new Ship();
		shipConfig = ShipConfig.getSharedInstance();
		// Backgrounds are attached before the ship so the ship is drawn over them. This step also
		// sets the timing values that later delays use.
		createBackground(y, z);
		createShip();

		obstructionGenerator = new ObstructionGenerator();
		obstructionGenerator.attachObstructions(this);

		enemyGenerator = new EnemyGenerator();
		enemyGenerator.attach(this);

		trap = new Trap();
		trap.attach(this);

		counter = new Counter(this);

		pause = new PauseTable();
		pause.attachTable(this);

		death = new DeathTable();
		death.attachTable(this);

		this.setOnSceneTouchListener(this);
		this.setOnMenuItemClickListener(this);
		gameLoop = new GameLoop(shipFirstSpeed);
		// The loop is registered last, once every object it may touch exists.
		this.registerUpdateHandler(gameLoop);
	}

	
	//Обработчик нажатия кнопок
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY)
	{
		// Both checks run one after the other. Pause IDs (101–104) and death IDs (201–202) do not
		// overlap.
		if (pause.paused) //если игра была поставлена на паузу
		{
			switch (pMenuItem.getID()) //обработка таблицы паузы
			{
			// Resume: the table is hidden now, and touch and the loop come back one second later.
			case 101:
				pause.tableAway();
				new TimeDelay(1)
				{
					@Override
					public void actionAfter()
					{
						canTouch = true;
						loopActivated = true;
					}
				};	
				break;
			// Exit to garage: paused stays true so touches are still ignored. The loop keeps
			// running with immortal set and generation stopped while the ship drops below the
			// screen to 5/4 of the camera height.
			case 102:
				pause.tableAway();
				pause.paused = true;
				loopActivated = true;
				gameLoop.immortal = true;
				obstructionGenerator.canCreateObstruction = false;
				trap.canGenerate = false;
				enemyGenerator.clouds.setVisible(false);
				ship.worm.clearEntityModifiers();
				ship.worm.registerEntityModifier(new MoveYModifier(1,
						ship.worm.getY(), 5 * mCamera.getHeight() / 4));
				ship.tail.registerEntityModifier(new MoveYModifier(1,
						ship.tail.getY(), 5 * mCamera.getHeight() / 4));
				trueBackground.registerEntityModifier(new MoveXModifier(1, trueBackground.getX(),
						mCamera.getWidth() / 2 - trueBackground.getWidth() / 2));
				// Twice timePerCameraHeight, which is 4.4 seconds with the value set in
				// createBackground.
				new TimeDelay(shipConfig.timePerCameraHeight * 2)
				{
					@Override
					public void actionAfter()
					{
						// Speed per frame, so a full strip height passes in 1.8 seconds. For
						// example, a 768-pixel strip at 60 FPS gives 768 / 108 ≈ 7.1.
						float shipSpeed = background[0].getHeight()
								/ (1.8f * gameLoop.fpsCounter.getFPS());
						float bckY = 0;
						float clBckY = 0;
						// The larger Y belongs to the lower strip of each pair, so the next scene
						// gets the same kind of values this constructor took as y and z.
						if (background[0].getY() > background[1].getY()) bckY = background[0].getY();
						else bckY = background[1].getY();
						if (closeBackground[0].getY() > closeBackground[1].getY()) clBckY = closeBackground[0].getY();
						else clBckY = closeBackground[1].getY();
						activity.setCurrentScene(new Garage(bckY, clBckY, shipSpeed));
					}
				};
				break;
			case 103:
				// The tile is chosen from the state before toggling. When sound is on, tile 1 is
				// shown and sound is then switched off.
				if (activity.isSoundOn) pause.sound.setCurrentTileIndex(1);
				else pause.sound.setCurrentTileIndex(0);
				activity.soundMusic("sound", !activity.isSoundOn);
				break;
			case 104:
				if (activity.isMusicOn) pause.music.setCurrentTileIndex(1);
				else pause.music.setCurrentTileIndex(0);
				activity.soundMusic("music", !activity.isMusicOn);
				break;
			default:
				break;
			}
		}
		if (death.dead) //если корабль погиб
		{
			switch (pMenuItem.getID()) //обработка таблицы смерти
			{
			// Restart: same shutdown as the garage exit, but touch flags and ship modifiers are
			// cleared and the ship is not moved away.
			case 201:
				death.tableAway();
				loopActivated = true;
				gameLoop.immortal = true;
				obstructionGenerator.canCreateObstruction = false;
				trap.canGenerate = false;
				sceneTouchedLeft = false;
				sceneTouchedRight = false;
				enemyGenerator.clouds.setVisible(false);
				ship.worm.clearEntityModifiers();
				ship.tail.clearEntityModifiers();
				trueBackground.registerEntityModifier(new MoveXModifier(1, trueBackground.getX(),
						mCamera.getWidth() / 2 - trueBackground.getWidth() / 2));
				// A new GameScene is built after the delay and continues from the current strip
				// positions.
				new TimeDelay(shipConfig.timePerCameraHeight * 2)
				{
					@Override
					public void actionAfter()
					{
						float shipSpeed = background[0].getHeight()
								/ (1.8f * gameLoop.fpsCounter.getFPS());
						float bckY = 0;
						float clBckY = 0;
						if (background[0].getY() > background[1].getY()) bckY = background[0].getY();
						else bckY = background[1].getY();
						if (closeBackground[0].getY() > closeBackground[1].getY()) clBckY = closeBackground[0].getY();
						else clBckY = closeBackground[1].getY();
						activity.setCurrentScene(new GameScene(bckY, clBckY, shipSpeed));
					}
				};
				break;
			case 202:
				death.tableAway();
				loopActivated = true;
				gameLoop.immortal = true;
				obstructionGenerator.canCreateObstruction = false;
				trap.canGenerate = false;
				sceneTouchedLeft = false;
				sceneTouchedRight = false;
				enemyGenerator.clouds.setVisible(false);
				ship.worm.clearEntityModifiers();
				ship.tail.clearEntityModifiers();
				trueBackground.registerEntityModifier(new MoveXModifier(1, trueBackground.getX(),
						mCamera.getWidth() / 2 - trueBackground.getWidth() / 2));
				// Leaving for the garage after death uses a fixed 3-second wait.
				new TimeDelay(3)
				{
					@Override
					public void actionAfter()
					{
						float shipSpeed = background[0].getHeight()
								/ (1.8f * gameLoop.fpsCounter.getFPS());
						float bckY = 0;
						float clBckY = 0;
						if (background[0].getY() > background[1].getY()) bckY = background[0].getY();
						else bckY = background[1].getY();
						if (closeBackground[0].getY() > closeBackground[1].getY()) clBckY = closeBackground[0].getY();
						else clBckY = closeBackground[1].getY();
						activity.setCurrentScene(new Garage(bckY, clBckY, shipSpeed));
					}
				};
				break;
			default:
				break;
			}
		}
		return false;
	}

	// Создание фона
	private void createBackground(float y, float z)
	{
		trueBackground = spriteManager.createYScaledSprite(2300, 768, DataStorage.getStarBackground());
		trueBackground.setPosition(activity.mCamera.getWidth() / 2 - trueBackground.getWidth() / 2, 
				activity.mCamera.getHeight() / 2 - trueBackground.getHeight() / 2);
		this.attachChild(trueBackground);
		background = new AnimatedSprite[2];
		for (int i = 0; i < 2; i++)
		{
			background[i] = spriteManager.createAnimatedSprite(1024, 1536, 1, 2,
					"gamescene/background.png");
			background[i].animate(100);
		}
		// The lower strip sits at y and the upper one is stacked directly above it, so together
		// they cover two strip heights.
		background[1].setPosition(activity.mCamera.getWidth() / 2 - background[1].getWidth() / 2, y);
		background[0].setPosition(activity.mCamera.getWidth() / 2 - background[0].getWidth() / 2, y - background[0].getHeight());
		for (int i = 0; i < 2; i++)
		{
			this.attachChild(background[i]);
		}
		closeBackground = new Sprite[2];
		for (int i = 0; i < 2; i++)
		{
			closeBackground[i] = spriteManager.createSprite(1024, 768,
					"gamescene/closeBackground.png");
		}
		closeBackground[1].setPosition(activity.mCamera.getWidth() / 2 - closeBackground[1].getWidth() / 2, z );
		closeBackground[0].setPosition(activity.mCamera.getWidth() / 2 - closeBackground[0].getWidth() / 2, z - closeBackground[0].getHeight());
		for (int i = 0; i < 2; i++)
		{
			this.attachChild(closeBackground[i]);
		}
		shipConfig.timePerCameraHeight = 2.2f;
		shipConfig.timePerCameraWidth = 1.1f;
	}

	// Создание корабля
	private void createShip()
	{
		ship.attachShip(this);
		// The worm slides to two-thirds of the camera height over 2 seconds. The tail's target is
		// one worm height below that.
		ship.worm.registerEntityModifier(new MoveYModifier(2, ship.worm.getY(),
				(activity.mCamera.getHeight() * 2 / 3)));
		ship.tail.registerEntityModifier(new MoveYModifier(2, ship.tail.getY(),
				(activity.mCamera.getHeight() * 2 / 3 + ship.worm.getHeight())));
		// The 2-second delay matches the entry move, so obstacles, traps and input only start once
		// the ship is in place.
		new TimeDelay(2,this)
		{
			@Override
			public void actionAfter()
			{
				obstructionGenerator.canCreateObstruction = true;
				trap.canGenerate = true;
				canTouch = true;
			}
		};
	}

	// Считываем нажатие экрана
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// The super call keeps touch reaching the menu items on the pause and death tables.
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		if (canTouch && !pause.paused && !death.dead)
		{
			// With one pointer, both flags reset so only the touched side stays set. With two
			// pointers, the earlier flag is kept, so both sides can be true.
			if (pSceneTouchEvent.getMotionEvent().getPointerCount() == 1)
			{
				sceneTouchedLeft = false;
				sceneTouchedRight = false;
			}
			if (pSceneTouchEvent.getX() < activity.mCamera.getWidth() / 2)
			{
				sceneTouchedLeft = true;
			} 
			else 
			{
				sceneTouchedRight = true;
			}
			// Lifting a finger clears both sides, even in a two-finger hold.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				sceneTouchedLeft = false;
				sceneTouchedRight = false;
			}
		}
		return false;
	}

	public void sceneGoGo()
	{
		// The far strips move 4/9 of the ship speed and the near ones 3/2, so the near layer
		// scrolls faster. At speed 9 that is 4 and 13.5 per call.
		for (int i = 0; i < 2; i++)
		{
			background[i].setPosition(background[i].getX(), background[i].getY() + 4 * shipConfig.getShipSpeed() / 9);
			closeBackground[i].setPosition(closeBackground[i].getX(), closeBackground[i].getY() + 3 * shipConfig.getShipSpeed() / 2);
		}
		for (int i = 0; i < 2; i++)
		{
			// A strip that has fallen fully below the camera is moved on top of its partner. j is
			// the other index, 1 for 0 and 0 for 1.
			if (background[i].getY() > activity.mCamera.getHeight())
			{
				int j = i - 1;
				if (i == 0) j = 1;
				background[i].setPosition(background[i].getX(),
						background[j].getY() - background[i].getHeight());
				counter.spriteGoGo();
			}
			if (closeBackground[i].getY() > activity.mCamera.getHeight())
			{
				int j = i - 1;
				if (i == 0) j = 1;
				closeBackground[i].setPosition(closeBackground[i].getX(),
						closeBackground[j].getY() - closeBackground[i].getHeight());
				// Each recycle of a near strip spawns an obstruction and a trap and resets health
				// to 2.
				obstructionGenerator.createObstruction();
				trap.generate();
				shipConfig.healthPoints = 2;
			}
		}
		if (!death.dead && !pause.paused)
		{
			// Maps the worm's X to a 0–1 fraction across its movement range. At 0.5, backX equals
			// the centred position set in createBackground. At the right edge, the backdrop's
			// right edge lines up with the camera's.
			float scaleOfWorm = ship.worm.getX() / (activity.mCamera.getWidth() - ship.worm.getWidth());
			float backX = (activity.mCamera.getWidth() - trueBackground.getWidth()) * scaleOfWorm;
			trueBackground.setPosition(backX, trueBackground.getY());
		}
	}

	/* Обработчик нажатия кнопки "Назад" */
	@Override
	public void back()
	{
		// Back is ignored while canTouch is false, for example during ship entry or the resume
		// delay.
		if (canTouch)
		{
			canTouch = false;
			loopActivated = false;
			pause.entry();
		}
	}
}
