package com.renvolin.logic;

import com.renvolin.MainActivity;
import com.renvolin.objects.ship.ShipConfig;
import com.renvolin.subengine.MySpriteManager;

import java.util.Random;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;

/**
 * Keeps a fixed pool of four slots, each holding an up, a down and a central sprite, and reuses
 * the slots in turn through obstructionCounter. No sprite is created or removed after
 * construction; placing an obstruction only resizes, moves and animates pooled sprites. A type
 * sets only the sprites it names, so the other sprites of that slot keep their earlier size and
 * position and go on scrolling. Below, W and H are the camera width and height, and h is the usual
 * piece height H/16.
 */
public class ObstructionGenerator{
	
	/**
	 * Also assigned by the constructor, so constructing another ObstructionGenerator directly
	 * replaces the shared one.
	 */
	private static ObstructionGenerator instance;

	MainActivity activity;
	MySpriteManager spriteManager;
	ShipConfig shipConfig;
	GameScene scene;

	private final int defaultObstructionHeight = 64;
	private final int defaultObstructionWidth = 270;
	public int obstructionCounter = 0;
	
	public boolean canCreateObstruction = false;

	Random rand;

	public AnimatedSprite[] upObstruction;
	public AnimatedSprite[] downObstruction;
	public AnimatedSprite[] centralObstruction;

	SpriteGroup obstSpriteGroup;

	// *******************************************************
	//
	//	 	LOADING
	//
	// *******************************************************

	public ObstructionGenerator()
	{
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();

		shipConfig = ShipConfig.getSharedInstance();

		scene = GameScene.getSharedInstance();

		instance = this;

		rand = new Random();

		// The size 4 has to match the loops, the four-step cycle of obstructionCounter and the
		// SpriteGroup capacity of 12.
		upObstruction = new AnimatedSprite[4]; 
		downObstruction = new AnimatedSprite[4];
		centralObstruction = new AnimatedSprite[4];

		for(int i = 0; i < 4; i++)
		{
			// All twelve sprites share the texture region shipConfig.obst, which lets the single
			// SpriteGroup in attachObstructions draw them all.
			upObstruction[i] = spriteManager.createAnimatedSprite( 270, 192, 1, 2, shipConfig.obst);
			downObstruction[i] = spriteManager.createAnimatedSprite( 270, 192, 1, 2, shipConfig.obst);
			centralObstruction[i] = spriteManager.createAnimatedSprite( 270, 192, 1, 2, shipConfig.obst);

			// Each frame is shown for 150 ms and the animation loops.
			upObstruction[i].animate(150);
			downObstruction[i].animate(150);
			centralObstruction[i].animate(150);

			// Parks the sprite at x = -500, off screen until a type places it; with the initial
			// width of 270 its right edge is at -230, still left of x = 0.
			upObstruction[i].setPosition(-500,0);
			downObstruction[i].setPosition(-500,0);
			centralObstruction[i].setPosition(-500,0);

		}


	}

	public void attachObstructions(Scene scene)
	{
		
		// Capacity 12 is exactly 4 slots × 3 sprites. Must run after the constructor, since it
		// reads the texture from upObstruction[0].
		obstSpriteGroup = new SpriteGroup(upObstruction[0].getTextureRegion().getTexture(), 12, activity.getVertexBufferObjectManager());

		for(int i = 0; i < 4; i++)
		{
			obstSpriteGroup.attachChild(upObstruction[i]);
			obstSpriteGroup.attachChild(downObstruction[i]);
			obstSpriteGroup.attachChild(centralObstruction[i]);	
		}

		// The parameter scene hides the field of the same name, so the group goes into the scene
		// passed in.
		scene.attachChild(obstSpriteGroup);	
	}

	
	public static ObstructionGenerator getSharedInstance()
	{
		if (instance == null)
			instance =  new ObstructionGenerator();
		return instance;
	}


	// *******************************************************
	//
	//	 	OBSTRUCTION CREATION
	//
	// *******************************************************


	/**
	 * CREATES A NEW OBSTRUCTION
	 */
	public void createObstruction()
	{
		// Does nothing while canCreateObstruction is false; reset sets it back to false.
		if(canCreateObstruction)
		{
			createSimpleObstruction();

			// Advances after placing, so the next call writes into the following slot. Types
			// 11-16, 19, 20 and 27 have already advanced once to claim a second slot, so for them
			// one call moves the counter by two, for example from 1 to 3.
			changeObstNum();
			
			// nextInt(2) is 0 or 1, so an enemy is generated on about half of the calls, whether
			// or not a type was placed.
			if(rand.nextInt(2) == 1)
				scene.enemyGenerator.generateEnemy();
		}
	}


	/**
	 * CYCLES THE OBSTRUCTION COUNTER THROUGH 0, 1, 2, 3
	 */
	private void changeObstNum()
	{
		// Same as (obstructionCounter + 1) % 4 for the values 0..3; any other value wraps to 0.
		// The two-slot types repeat this chain inline.
		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;
	}


	/**
	 * CREATES A NEW OBSTRUCTION BY CHOOSING ONE OF THIRTY DIFFERENT OBSTRUCTION "TYPES" */
	private void createSimpleObstruction()
	{

		//Generate a random number between 1 and 34; values above 30 create no obstruction
		int obstructionChance = rand.nextInt(34) + 1;

		//Depending on the obstructionChance value, create the corresponding obstruction
		switch(obstructionChance)
		{
		// obstructionChance is 1..34, so each type has a 1 in 34 chance. Values 31..34 match no
		// case, so about 4 calls in 34 place nothing, but createObstruction still advances the
		// counter.
		case 1: createObstructionType1();
		break;
		case 2: createObstructionType2();
		break;
		case 3: createObstructionType3();
		break;
		case 4: createObstructionType4();
		break;
		case 5: createObstructionType5();
		break;
		case 6: createObstructionType6();
		break;
		case 7: createObstructionType7();
		break;
		case 8: createObstructionType8();
		break;
		case 9: createObstructionType9();
		break;
		case 10: createObstructionType10();
		break;
		case 11: createObstructionType11();
		break;
		case 12: createObstructionType12();
		break;
		case 13: createObstructionType13();
		break;
		case 14: createObstructionType14();
		break;
		case 15: createObstructionType15();
		break;
		case 16: createObstructionType16();
		break;
		case 17: createObstructionType17();
		break;
		case 18: createObstructionType18();
		break;
		case 19: createObstructionType19();
		break;
		case 20: createObstructionType20();
		break;
		case 21: createObstructionType21();
		break;
		case 22: createObstructionType22();
		break;
		case 23: createObstructionType23();
		break;
		case 24: createObstructionType24();
		break;
		case 25: createObstructionType25();
		break;
		case 26: createObstructionType26();
		break;
		case 27: createObstructionType27();
		break;
		case 28: createObstructionType28();
		break;
		case 29: createObstructionType29();
		break;
		case 30: createObstructionType30();
		break;

		}
	}

	/**
	 * This method moves each obstruction down by 7/8 of the ship speed and moves the enemies along
	 */
	public void obstructionGoGo()
	{
		// The step is added to y on every call, so speed is per call, not per second: a ship speed
		// of 16 gives 14 units per call. Positive y points down, which is why pieces spawn at
		// negative y above the screen. All twelve sprites move, including parked ones.
		float obstructionSpeed;

		for(int i = 0; i < 4; i++)
		{
			obstructionSpeed = shipConfig.getShipSpeed() * 7.0f/8.0f;

			upObstruction[i].setPosition(upObstruction[i].getX(), upObstruction[i].getY() + obstructionSpeed); 
			downObstruction[i].setPosition(downObstruction[i].getX(), downObstruction[i].getY() + obstructionSpeed);
			centralObstruction[i].setPosition(centralObstruction[i].getX(), centralObstruction[i].getY() + obstructionSpeed);
		}

		// Enemies are stepped only through this call.
		scene.enemyGenerator.goGo();
	}

	/**
	 * This method creates two quarter-width obstructions at the left and right edges
	 */
	private void createObstructionType1()
	{
		// Placed at y = -height, so its bottom edge sits on y = 0 just above the visible area.
		// With a 480 × 800 camera the pieces are 120 × 50 at x = 0 and x = 360, leaving a gap 240
		// wide.
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/4, -downObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates a quarter-width obstruction in the center
	 */
	private void createObstructionType2()
	{	
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		// 3W/8 plus the W/4 width ends at 5W/8, so the bar is centered.
		centralObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates a small obstruction left of the center
	 */
	private void createObstructionType3()
	{
		// Spans W/4..3W/8; type 30 mirrors it at 5W/8..3W/4.
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setPosition(activity.mCamera.getWidth()/4, -centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates three small obstructions at the left edge, the center and the right edge
	 */
	private void createObstructionType4()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/8, -downObstruction[obstructionCounter].getHeight());
		// 7W/16 + W/8 = 9W/16, so the central piece is centered on W/2.
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/16, -centralObstruction[obstructionCounter].getHeight());		
	}

	/**
	 * This method creates two thin obstructions at the edges and a wide obstruction in the center
	 */
	private void createObstructionType5()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(3*activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());
		// Spans 5W/16..11W/16, centered; the thin edge pieces end at W/16 and start at 15W/16.
		centralObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/16, -centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates two stationary obstructions placed symmetrically left and right of the center
	 */
	private void createObstructionType6()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		// Spans 3W/16..5W/16 and 11W/16..13W/16, symmetric about W/2.
		upObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/16, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(11*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates an obstruction at the left edge and one in the center
	 */
	private void createObstructionType7()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/16, -centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method mirrors obstruction type 7, with the edge obstruction on the right side
	 */
	private void createObstructionType8()
	{
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		// 7W/8 + W/8 = W, so it touches the right edge.
		downObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/8, -downObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/16, -centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates a quarter-width obstruction at the left edge
	 */
	private void createObstructionType9()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates a quarter-width obstruction at the right edge
	 */
	private void createObstructionType10()
	{
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/4, -downObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates two thin obstructions at the edges, then uses the next sprite slot
	 * for a second pair placed further inward
	 */
	private void createObstructionType11()
	{

		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);


		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());

		// Moves to the next slot; the pieces placed above stay in the previous one.
		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;

		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);


		// W/4..3W/8 and 5W/8..3W/4, symmetric about W/2 and on the same row as the edge pieces.
		upObstruction[obstructionCounter].setPosition(activity.mCamera.getWidth()/4, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/8, -downObstruction[obstructionCounter].getHeight());

	}

	/**
	 * This method creates thin obstructions at the edges with a raised obstruction near the left,
	 * then uses the next sprite slot for a second staggered set
	 */
	private void createObstructionType12()
	{

		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());
		// -2 × height puts the central piece one row above the edge pieces.
		centralObstruction[obstructionCounter].setPosition(activity.mCamera.getWidth()/16, -2*centralObstruction[obstructionCounter].getHeight());


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;

		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);


		upObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/16, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/4, -downObstruction[obstructionCounter].getHeight());
		// 13W/16 + W/8 = 15W/16, so it ends where the right thin piece starts.
		centralObstruction[obstructionCounter].setPosition(13*activity.mCamera.getWidth()/16, -2*centralObstruction[obstructionCounter].getHeight());

	}

	/**
	 * This method creates thin obstructions at the edges with a raised obstruction in the center,
	 * then uses the next sprite slot for a narrow pair around the center
	 */
	private void createObstructionType13()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/16, -2*centralObstruction[obstructionCounter].getHeight());


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;

		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);


		// 3W/8..7W/16 and 9W/16..5W/8 leave a gap W/8 wide centered on W/2.
		upObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(9*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());

	}

	/**
	 * This method creates thin obstructions at the edges and a raised obstruction at the left edge,
	 * then uses the next sprite slot for wider edge obstructions further up and a raised one at the right edge
	 */
	private void createObstructionType14()
	{		
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());	
		centralObstruction[obstructionCounter].setPosition(0, -2*centralObstruction[obstructionCounter].getHeight());


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;

		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);


		// -3 × height is a third row; 7W/8 + W/8 = W, flush with the right edge.
		upObstruction[obstructionCounter].setPosition(0, -3*upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/4, -3*downObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/8, -2*centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method works like type 14, but the thin edge obstructions start higher and the wider ones lower
	 */
	private void createObstructionType15()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -3*upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -3*downObstruction[obstructionCounter].getHeight());	
		centralObstruction[obstructionCounter].setPosition(0, -2*centralObstruction[obstructionCounter].getHeight());


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;


		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);


		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/4, -downObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/8, -2*centralObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates a central bar with two small obstructions above it, then uses the next
	 * sprite slot for a second central bar further up
	 */
	private void createObstructionType16()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);

		// All heights are h here, so y = -2h - h = -3h and the small pieces rest on top of the bar
		// at -2h. With H = 800 the bar is at -100, the small pieces at -150 and the second bar at
		// -200.
		upObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -2*upObstruction[obstructionCounter].getHeight()-centralObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(9*activity.mCamera.getWidth()/16, -2*downObstruction[obstructionCounter].getHeight()-centralObstruction[obstructionCounter].getHeight());	
		centralObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -2*centralObstruction[obstructionCounter].getHeight());


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;

		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		// H/8 equals 2h, so this bar sits at -4h and touches the tops of the small pieces. The
		// offset uses the camera height directly, so it matches only while bars are H/16 tall.
		centralObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -2*centralObstruction[obstructionCounter].getHeight()-activity.mCamera.getHeight()/8);
	}

	/**
	 * This method creates thin edge obstructions placed above a quarter-width central obstruction
	 */
	private void createObstructionType17()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);

		// Edge pieces one row above the bar; type 18 swaps the rows.
		upObstruction[obstructionCounter].setPosition(0, -2*upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -2*downObstruction[obstructionCounter].getHeight());	
		centralObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -centralObstruction[obstructionCounter].getHeight());


	}

	/**
	 * This method creates thin edge obstructions placed below a raised quarter-width central obstruction
	 */
	private void createObstructionType18()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());	
		centralObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -2*centralObstruction[obstructionCounter].getHeight());


	}

	/**
	 * This method creates thin obstructions staggered in height across two sprite slots
	 */
	private void createObstructionType19()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);

		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		// Across both slots the pieces sit at x = 0, 5W/16, 5W/8, 15W/16 with rows -h, -2h, -3h,
		// -4h, a staircase rising to the right. Type 20 uses the same x values with the rows
		// reversed.
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -4*downObstruction[obstructionCounter].getHeight());	


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;



		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);


		upObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/16, -2*upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/8, -3*downObstruction[obstructionCounter].getHeight());


	}

	/**
	 * This method creates thin obstructions staggered in height across two sprite slots, in the reverse order of type 19
	 */
	private void createObstructionType20()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition(0, -4*upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(15*activity.mCamera.getWidth()/16, -downObstruction[obstructionCounter].getHeight());	


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;



		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/16, activity.mCamera.getHeight()/16);


		upObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/16, -3*upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/8, -2*downObstruction[obstructionCounter].getHeight());
	}

	/**
	 * This method creates two obstructions at the edges that slide toward the center
	 */
	private void createObstructionType21()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());

		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		// W - W/8 = 7W/8; reads getWidth, so it must follow setSize.
		downObstruction[obstructionCounter].setPosition(activity.mCamera.getWidth()-downObstruction[obstructionCounter].getWidth(), -downObstruction[obstructionCounter].getHeight());

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			// MoveXModifier takes the start x from getX() now, so setPosition must come first. Up
			// ends at W/2 - W/8 = 3W/8 and down at W/2, so after timePerCameraWidth seconds they
			// meet edge to edge at the center. Only x is animated; y keeps following
			// obstructionGoGo.
			upObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, upObstruction[obstructionCounter].getX(), (activity.mCamera.getWidth()/2) - upObstruction[obstructionCounter].getWidth()));
			downObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, downObstruction[obstructionCounter].getX(), (activity.mCamera.getWidth()/2)));
		}
	}

	/**
	 * This method creates two obstructions at the center that slide toward the edges
	 */
	private void createObstructionType22()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition((activity.mCamera.getWidth()/2) - upObstruction[obstructionCounter].getWidth(), -upObstruction[obstructionCounter].getHeight());

		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setPosition((activity.mCamera.getWidth()/2), -downObstruction[obstructionCounter].getHeight());

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			// Ends at 0 and 7W/8, flush with the screen edges, the reverse of type 21.
			upObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, upObstruction[obstructionCounter].getX(), 0));
			downObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, downObstruction[obstructionCounter].getX(), 7*activity.mCamera.getWidth()/8));
		}
	}

	/**
	 * This method creates a spinning obstruction in the center
	 */
	private void createObstructionType23()
	{
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		// W/2 - W/8 = 3W/8, centered.
		centralObstruction[obstructionCounter].setPosition((activity.mCamera.getWidth()/2) - (centralObstruction[obstructionCounter].getWidth()/2), -centralObstruction[obstructionCounter].getHeight());

		//sets the rotation center to half of the width, half of the height
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			// One full turn over timePerCameraWidth seconds about the center set above, which
			// reads the current size and so must follow setSize.
			centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360)); 
		}
	}

	/**
	 * This method creates three spinning obstructions at the left edge, the center and the right edge
	 */
	private void createObstructionType24()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition(0, -upObstruction[obstructionCounter].getHeight());
		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/8, -downObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setPosition((activity.mCamera.getWidth()/2) - (centralObstruction[obstructionCounter].getWidth()/2), -centralObstruction[obstructionCounter].getHeight());

		// Each piece turns about its own middle, not about the origin.
		upObstruction[obstructionCounter].setRotationCenter(upObstruction[obstructionCounter].getWidth()/2, upObstruction[obstructionCounter].getHeight()/2);
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);
		downObstruction[obstructionCounter].setRotationCenter(downObstruction[obstructionCounter].getWidth()/2, downObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			upObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));  
			centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
			downObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
		}
	} 

	/**
	 * This method creates a spinning obstruction that slides from the left edge to the right edge
	 */
	private void createObstructionType25()
	{
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setPosition(0, -centralObstruction[obstructionCounter].getHeight());

		//sets the rotation center to half of the width, half of the height
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			// Both modifiers share one duration, so the piece makes one full turn while crossing
			// from 0 to 7W/8.
			centralObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, centralObstruction[obstructionCounter].getX(), 7*activity.mCamera.getWidth()/8)); 
			centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
		}
	}

	/**
	 * This method creates a spinning obstruction that slides from the right edge to the left edge
	 */
	private void createObstructionType26()
	{
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setPosition(7*activity.mCamera.getWidth()/8, -centralObstruction[obstructionCounter].getHeight());

		//sets the rotation center to half of the width, half of the height
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			centralObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, centralObstruction[obstructionCounter].getX(), 0)); 
			// -360 turns the opposite way from type 25.
			centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, -360));
		}
	}

	/**
	 * This method creates two perpendicular spinning obstructions in the center, the second one using the next sprite slot
	 */
	private void createObstructionType27()
	{
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/16);
		// y = -W/8 - h/2 puts this bar's center at y = -W/8.
		centralObstruction[obstructionCounter].setPosition((activity.mCamera.getWidth()/2 - centralObstruction[obstructionCounter].getWidth()/2), -centralObstruction[obstructionCounter].getWidth()/2 - centralObstruction[obstructionCounter].getHeight()/2);

		//sets the rotation center to half of the width, half of the height
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360)); 

		}


		if(obstructionCounter == 0)	obstructionCounter = 1;
		else if(obstructionCounter == 1) obstructionCounter = 2;
		else if(obstructionCounter == 2) obstructionCounter = 3;
		else obstructionCounter = 0;



		// Width and height are swapped, giving an upright bar W/4 tall. At y = -W/4 its center is
		// also at -W/8, so both bars share a center and form a cross. With W = 480 both centers
		// are at y = -60.
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getHeight()/16, activity.mCamera.getWidth()/4);
		centralObstruction[obstructionCounter].setPosition((activity.mCamera.getWidth()/2) - (centralObstruction[obstructionCounter].getWidth()/2), -centralObstruction[obstructionCounter].getHeight());

		//sets the rotation center to half of the width, half of the height
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
		}


	}

	/**
	 * This method creates two spinning obstructions that slide from the center toward the edges
	 */
	private void createObstructionType28()
	{
		upObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		upObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -upObstruction[obstructionCounter].getHeight());

		downObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		downObstruction[obstructionCounter].setPosition(activity.mCamera.getWidth()/2, -downObstruction[obstructionCounter].getHeight());

		upObstruction[obstructionCounter].setRotationCenter(upObstruction[obstructionCounter].getWidth()/2, upObstruction[obstructionCounter].getHeight()/2);
		downObstruction[obstructionCounter].setRotationCenter(downObstruction[obstructionCounter].getWidth()/2, downObstruction[obstructionCounter].getHeight()/2);

		if(!shipConfig.superSpeed) //Obstructions stay fixed while superSpeed is enabled
		{
			// Each piece moves W/4 outward: up from 3W/8 to W/8, down from W/2 to 3W/4.
			upObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, upObstruction[obstructionCounter].getX(), activity.mCamera.getWidth()/8));
			downObstruction[obstructionCounter].registerEntityModifier(new MoveXModifier(shipConfig.timePerCameraWidth, downObstruction[obstructionCounter].getX(), 3*activity.mCamera.getWidth()/4));

			upObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
			downObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
		}
	}

	/**
	 * This method creates a large spinning block in the center of the screen
	 */
	private void createObstructionType29()
	{
		// H/4 tall, four times the usual height; spawned at -H/4 so it still enters from the top.
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/4, activity.mCamera.getHeight()/4);
		centralObstruction[obstructionCounter].setPosition(3*activity.mCamera.getWidth()/8, -centralObstruction[obstructionCounter].getHeight());
		centralObstruction[obstructionCounter].setRotationCenter(centralObstruction[obstructionCounter].getWidth()/2, centralObstruction[obstructionCounter].getHeight()/2);
		if(!(shipConfig.superSpeed))		centralObstruction[obstructionCounter].registerEntityModifier(new RotationModifier(shipConfig.timePerCameraWidth, 0, 360));
	}

	/**
	 * This method creates a small obstruction right of the center
	 */
	private void createObstructionType30() 
	{
		centralObstruction[obstructionCounter].setSize(activity.mCamera.getWidth()/8, activity.mCamera.getHeight()/16);
		centralObstruction[obstructionCounter].setPosition(5*activity.mCamera.getWidth()/8, -centralObstruction[obstructionCounter].getHeight());
	}


	public void reset()
	{
		// Nothing spawns until canCreateObstruction is set again. Sizes are left as they are,
		// since every type sets the size of each sprite it places, and all twelve sprites are made
		// visible again. Running slides and spins are dropped so none drives a parked sprite back.
		obstructionCounter = 0;
		canCreateObstruction = false;

		for(int i = 0; i < 4; i++)
		{
			upObstruction[i].setVisible(true);
			centralObstruction[i].setVisible(true);
			downObstruction[i].setVisible(true);

			upObstruction[i].clearEntityModifiers();
			downObstruction[i].clearEntityModifiers();
			centralObstruction[i].clearEntityModifiers();

			upObstruction[i].setPosition(-500,0);
			downObstruction[i].setPosition(-500,0);
			centralObstruction[i].setPosition(-500,0);

		}

	}







}
