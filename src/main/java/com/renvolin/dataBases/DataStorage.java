/*
 * Keeps game-wide static values and saves settings and progress in the activity's private
 * SharedPreferences. Music and sound flags default to on, the best score to 0 and the rated flag
 * to false. The level field chooses a background image path, and getMapPrice maps a map number to
 * its price.
 */
package com.renvolin.dataBases;

import android.content.SharedPreferences;

import com.renvolin.MainActivity;

public class DataStorage {
	
	/**
	 * Static, so every caller shares one value; getStarBackground reads it.
	 */
	public static int level = 0;
	public static int adShow = 0;
	
	/**
	 * Levels 1 to 9 give back1.png to back9.png; any other value, the default 0 included, returns
	 * null.
	 */
	public static String getStarBackground(){
		String path = null;
		
		if(level == 1)path = "gamescene/bgs/back1.png";
		else if(level == 2)path = "gamescene/bgs/back2.png";
		else if(level == 3)path = "gamescene/bgs/back3.png";
		else if(level == 4)path = "gamescene/bgs/back4.png";
		else if(level == 5)path = "gamescene/bgs/back5.png";
		else if(level == 6)path = "gamescene/bgs/back6.png";
		else if(level == 7)path = "gamescene/bgs/back7.png";
		else if(level == 8)path = "gamescene/bgs/back8.png";
		else if(level == 9)path = "gamescene/bgs/back9.png";
		
		return path;
	}
	
	
	public static boolean isSoundOn(MainActivity activity){
		// getPreferences is tied to MainActivity, so every key here lives in that activity's own
		// preferences file.
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		boolean result = prefs.getBoolean("soundOn", true);
		return result;
	}
	
	public static void setSoundOn(MainActivity activity, boolean state){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("soundOn", state);
		// commit writes before returning; its success result is not checked.
		ed.commit();
	}
	
	public static boolean isMusicOn(MainActivity activity){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		boolean result = prefs.getBoolean("musicOn", true);
		return result;
	}
	
	public static void setMusicOn(MainActivity activity, boolean state){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("musicOn", state);
		ed.commit();
	}
	
	public static int getRecord(MainActivity activity){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		int result = prefs.getInt("record", 0);
		return result;
	}
	
	/**
	 * Only raises the record: with 120 stored, 150 is written, while 100 or 120 leaves it
	 * unchanged.
	 */
	public static void setRecord(MainActivity activity, int score){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		int record = prefs.getInt("record", 0);
		if(score > record) {
			prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();
			ed.putInt("record", score);
			ed.commit();
		}		
	}
	
	public static boolean getRated(MainActivity activity){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		boolean result = prefs.getBoolean("rated", false);
		return result;
	}
	
	/**
	 * Only ever writes true; nothing here clears it.
	 */
	public static void setRated(MainActivity activity){
		SharedPreferences prefs = activity.getPreferences(MainActivity.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("rated", true);
		ed.commit();
	}
	
	
	
	/**
	 * Maps 1 to 8 onto rising prices, e.g. 3 gives 700; any other number leaves result at 0.
	 */
	public static int getMapPrice(int number){

		int result = 0;
		
		switch (number) {
		case 1:
			result = 200;
			break;
		case 2:
			result = 400;
			break;
		case 3:
			result = 700;
			break;
		case 4:
			result = 1000;
			break;	
		case 5:
			result = 1300;
			break;
		case 6:
			result = 1700;
			break;
		case 7:
			result = 2000;
			break;
		case 8:
			result = 4000;
			break;
		}
		
		return result;

	}

}
