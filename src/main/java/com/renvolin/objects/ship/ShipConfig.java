package com.renvolin.objects.ship;

import com.renvolin.MainActivity;

/**
 * Shared tuning values for the ship, created on first getSharedInstance call.
 */
public class ShipConfig {
	
	private static ShipConfig instance=null;
	
	MainActivity activity;
	
	public String background;
	public String wormPictureWay = "objects/worm.png";
	public String tailPictureWay = "objects/tail.png";
	public String obst = "objects/obst.png";
	
	public boolean moneyBonus = false;
	public boolean starx3Bonus = false;
	public int superSpeedTime = 7;	
	public int starChance = 12;			//chances that a star will appear somewhere
	public int starBonusTime = 15;		//super cool!!! triple stars for the time 
	public int starBonusChance = 28;	//chances that triple stars will appear somewhere OR normal, if out of starBonusTime weren't activated
	
	public int healthPoints = 5;
	
	/**
	 * All three are zero until the setters run, and a zero pullSpeed leaves goLeft and goRight
	 * with no effect.
	 */
	private float pullSpeed=0, pushSpeed=0, shipSpeed=0;
	public float timePerCameraHeight=0; //for blocks depending actually from camera height and settings
	public float timePerCameraWidth=0; //... width
	
	public boolean superSpeed=false;
	
	public ShipConfig() {
		instance = this;
		activity = MainActivity.getSharedInstance();
	}
	
	public static ShipConfig getSharedInstance() {
		if(instance==null) {
			instance = new ShipConfig();
		}
		return instance;
	}
	
	public void setPushPullSpeed(float newSpeed) {
		pushSpeed = newSpeed;
		// Pull is always half of push, e.g. 10 gives push 10 and pull 5.
		pullSpeed = newSpeed/2;
	}
	
	public void setShipSpeed(float newSpeed) {
		shipSpeed = newSpeed;
	}
	
	public float getPullSpeed() {
		return pullSpeed;
	}
	public float getPushSpeed() {
		return pushSpeed;
	}
	
	public float getShipSpeed() {
		if (superSpeed) {
			// Super speed quadruples the base value, e.g. 3 becomes 12.
			return 4*shipSpeed;
		} else {
			return shipSpeed;
		}
	}

	
	
	
	
	
	
	
	
	
}
