/*
 * Shows a splash scene: a background, four quarter images whose inner corners meet at the camera
 * centre, and two planets orbiting that centre, each followed by a sign sprite.
 * SplashUpdateHandler calls sceneUpdate every frame, which advances each planet's angle and
 * repositions the planets and signs. Once the FPSCounter reads above 5 (checked every 0.5 s),
 * fadeIn waits 4 s and then calls fadeOut. fadeOut slides the quarters off the screen edges,
 * flings the planets outward over 2 s and stops the orbit. About 2.05 s later a new MainMenu
 * becomes the current scene.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class Splash extends Scene {
	// ATTRIBUTES
	MainActivity activity;
	MySpriteManager spriteManager;
	SplashUpdateHandler updateHandler;
	/**
	 * Once true, sceneUpdate stops placing the planets, so it does not overwrite fadeOut's move
	 * modifiers; the signs keep following the planets.
	 */
	private boolean fadingPlanetsOut = false;

	// SPRITES
	Sprite backgroundSprite;
	Sprite half1, half2, half3, half4, planet1, planet2;
	/**
	 * Radii in pixels and angles in radians. sceneUpdate subtracts the speed each frame, so a
	 * negative speed makes the angle grow.
	 */
	float radius1; float radius2;
	float currentAngle1; float currentAngle2;  
	float angleSpeed1; float angleSpeed2; 
	Sprite signToPlanet1; Sprite signToPlanet2;
	FPSCounter fps;
	
	
	public Splash() {	
		// OPEN THE ACTIVITY AND SPRITE MANAGER FOR A QUICK REFERENCE
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		// BACKGROUND MAKER
		bgMaker();
		// PLANET MAKER
		planetMaker();		
		// The handler calls sceneUpdate on every engine update of this scene.
		updateHandler = new SplashUpdateHandler(this); this.registerUpdateHandler(updateHandler);
		// SPEED DETECT AND FADEIN
		fps = new FPSCounter();
		this.registerUpdateHandler(fps);
		fpsWaiting();
		
	}
	
	private void bgMaker(){
		backgroundSprite = spriteManager.createYScaledSprite(1280, 720, "menu/menuBack.png");
		backgroundSprite.setPosition(activity.mCamera.getWidth()/2 - backgroundSprite.getWidth()/2, activity.mCamera.getHeight()/2 - backgroundSprite.getHeight()/2);
		this.attachChild(backgroundSprite);
		
		half1 = spriteManager.createYScaledSprite(640, 360, "splash/half1.png");
		half2 = spriteManager.createYScaledSprite(640, 360, "splash/half2.png");
		half3 = spriteManager.createYScaledSprite(640, 360, "splash/half3.png");
		half4 = spriteManager.createYScaledSprite(640, 360, "splash/half4.png");
		
		// half1 and half2 lie on one side of the horizontal centre line, half3 and half4 on the
		// other; half1 and half3 lie left of the vertical centre line.
		half1.setPosition(activity.mCamera.getWidth()/2 - half1.getWidth(), activity.mCamera.getHeight()/2 - half1.getHeight());
		half2.setPosition(activity.mCamera.getWidth()/2, activity.mCamera.getHeight()/2 - half2.getHeight());
		half3.setPosition(activity.mCamera.getWidth()/2 - half3.getWidth(), activity.mCamera.getHeight()/2);
		half4.setPosition(activity.mCamera.getWidth()/2, activity.mCamera.getHeight()/2);
		
		this.attachChild(half1);
		this.attachChild(half2);
		this.attachChild(half3);
		this.attachChild(half4);
	}
	
	private void planetMaker(){
		planet1 = spriteManager.createYScaledSprite(77, 77, "splash/1.png");
		// The orbit radius scales with camera height: with a height of 720, radius1 is 49*720/128
		// = 275.625 and radius2 is 73*720/128 = 410.625.
		radius1 = 49 * activity.mCamera.getHeight() / 128;
		currentAngle1 = -5; 
		angleSpeed1 = (float) (-.04); 
		// Centres the planet on the camera, then offsets it by (cos, sin) times the radius. The
		// same formula places the planet in sceneUpdate.
		planet1.setPosition((activity.mCamera.getWidth()/2 - planet1.getWidth()/2) + (float)(Math.cos(currentAngle1)*radius1), 
				(activity.mCamera.getHeight()/2 - planet1.getHeight()/2) +(float)(Math.sin(currentAngle1)*radius1) );
		this.attachChild(planet1);
		
		signToPlanet1 = spriteManager.createYScaledSprite(70, 28, "splash/11.png");
		// Places the sign so its right and lower edges sit 0.35 of a half-size inside the planet
		// from the planet's corner. For a planet 77 wide, that is 13.475 past the planet's x.
		signToPlanet1.setPosition(planet1.getX()+(float).35*planet1.getWidth()/2 - signToPlanet1.getWidth(), 
						planet1.getY()+(float).35*planet1.getHeight()/2 - signToPlanet1.getHeight());
		this.attachChild(signToPlanet1);
		
		planet2 = spriteManager.createYScaledSprite(100, 100, "splash/2.png");
		radius2 = 73 * activity.mCamera.getHeight() / 128;
		currentAngle2 = 0; 
		angleSpeed2 = (float) (-.01); 
		planet2.setPosition((activity.mCamera.getWidth()/2 - planet2.getWidth()/2) + (float)(Math.cos(currentAngle2)*radius2), 
				(activity.mCamera.getHeight()/2 - planet2.getHeight()/2) +(float)(Math.sin(currentAngle2)*radius2) );
		this.attachChild(planet2);			
		
		signToPlanet2 = spriteManager.createYScaledSprite(92, 32, "splash/22.png");
		signToPlanet2.setPosition(planet2.getX()+(float).35*planet2.getWidth()/2 - signToPlanet2.getWidth(), 
										planet2.getY()+(float).35*planet2.getHeight()/2 - signToPlanet2.getHeight());
		this.attachChild(signToPlanet2);
	}
	
	private void fadeIn(){
		// Keeps the assembled splash on screen for 4 s before breaking it apart.
		new TimeDelay(4){
			@Override
			public void actionAfter(){
				fadeOut();
			}
		};
	}
	
	private void fadeOut(){
		// Each quarter moves for 2 s until it is just past the edge on its own side. half2 and
		// half3 use half1's size, which was requested with the same 640x360.
		half1.registerEntityModifier( new MoveXModifier(2, half1.getX(), -half1.getWidth()) );
		half1.registerEntityModifier( new MoveYModifier(2, half1.getY(), -half1.getHeight()) );
		half2.registerEntityModifier( new MoveXModifier(2, half2.getX(), activity.mCamera.getWidth()) );
		half2.registerEntityModifier( new MoveYModifier(2, half2.getY(), -half1.getHeight()) );
		half3.registerEntityModifier( new MoveXModifier(2, half3.getX(), -half1.getWidth()) );
		half3.registerEntityModifier( new MoveYModifier(2, half3.getY(), activity.mCamera.getHeight()) );
		half4.registerEntityModifier( new MoveXModifier(2, half4.getX(), activity.mCamera.getWidth()) );
		half4.registerEntityModifier( new MoveYModifier(2, half4.getY(), activity.mCamera.getHeight()) );
		
		fadingPlanetsOut = true;		
		
		// While half1 is still at its starting place, s1 is half the camera width and s2 is half
		// the camera height.
		float s1 = half1.getX() + half1.getWidth();
		float s2 = half1.getY() + half1.getHeight();
		
		// AVOID A ZERO SINE OR COSINE BEFORE TAKING THE SIGNS BELOW
		if (currentAngle1%Math.PI == Math.PI/2 || currentAngle1%Math.PI == 0) currentAngle1 -= angleSpeed1;
		if (currentAngle2%Math.PI == Math.PI/2 || currentAngle2%Math.PI == 0) currentAngle2 -= angleSpeed2;
		
		// Gives +1 or -1. For example, at angle 2 rad the cosine is negative and the sine
		// positive, so the planet moves by -s1 in x and +s2 in y, away from the centre along its
		// quadrant.
		float leftOrRight1 = (float) (Math.cos(currentAngle1) / Math.abs(Math.cos(currentAngle1)));
		float upOrDown1 = (float) (Math.sin(currentAngle1) / Math.abs(Math.sin(currentAngle1)));
		
		float leftOrRight2 = (float) (Math.cos(currentAngle2) / Math.abs(Math.cos(currentAngle2)));
		float upOrDown2 = (float) (Math.sin(currentAngle2) / Math.abs(Math.sin(currentAngle2)));
		
		planet1.registerEntityModifier( new MoveXModifier(2, planet1.getX(), planet1.getX() + (leftOrRight1 * s1) ));
		planet1.registerEntityModifier( new MoveYModifier(2, planet1.getY(), planet1.getY() + (upOrDown1 * s2) ));
		planet2.registerEntityModifier( new MoveXModifier(2, planet2.getX(), planet2.getX() + (leftOrRight2 * s1) ));
		planet2.registerEntityModifier( new MoveYModifier(2, planet2.getY(), planet2.getY() + (upOrDown2 * s2) ));
	
		// Slightly longer than the 2 s moves, so they finish before MainMenu replaces the scene.
		new TimeDelay(2.05F){
			@Override
			public void actionAfter(){
				activity.setCurrentScene(new MainMenu());
			}
		};
	}
	
	/**
	 * Advances the orbit by a fixed angle per call rather than per second. At 60 updates a second,
	 * planet1 turns about 2.4 rad/s and planet2 0.6 rad/s.
	 */
	public void sceneUpdate() { 
		if (!fadingPlanetsOut) {
			  // PLANET1
			  float curX1 = (float) (Math.cos(currentAngle1) * radius1);
			  float curY1 = (float) (Math.sin(currentAngle1) * radius1);
			  planet1.setPosition((activity.mCamera.getWidth() / 2 - planet1
			    .getWidth() / 2) + curX1, (activity.mCamera.getHeight() / 2 - planet1
			    .getHeight() / 2) + curY1);
			  currentAngle1 -= angleSpeed1;
			  // PLANET2
			  float curX2 = (float) (Math.cos(currentAngle2) * radius2);
			  float curY2 = (float) (Math.sin(currentAngle2) * radius2);
			  planet2.setPosition((activity.mCamera.getWidth() / 2 - planet2
			    .getWidth() / 2) + curX2, (activity.mCamera.getHeight() / 2 - planet2
			    .getHeight() / 2) + curY2);
			  currentAngle2 -= angleSpeed2;
			 }
			 // SIGN TO PLANET
			 signToPlanet1.setPosition(planet1.getX()
			   + (float) .35 * planet1.getWidth() / 2
			   - signToPlanet1.getWidth(), planet1.getY()
			   + (float) .35 * planet1.getHeight() / 2
			   - signToPlanet1.getHeight());
			 signToPlanet2.setPosition(planet2.getX()
			   + (float) .35 * planet2.getWidth() / 2
			   - signToPlanet2.getWidth(), planet2.getY()
			   + (float) .35 * planet2.getHeight() / 2
			   - signToPlanet2.getHeight());
	}
		
	private void fpsWaiting(){
		new TimeDelay(.5f , this) {
			@Override
			public void actionAfter(){
				// Either fades in or schedules another half-second check, so each chain calls
				// fadeIn exactly once.
				if (fps.getFPS() > 5) fadeIn();
				else fpsWaiting();
			}
		};
	}
}
