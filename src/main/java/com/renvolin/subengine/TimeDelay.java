/*
 * Runs code after a delay by registering a DelayModifier on a scene: actionBefore runs when the
 * modifier starts, and actionAfter runs once the time has passed. Callers subclass it, usually
 * anonymously, and override one or both hooks. The first constructor uses the activity's current
 * scene, the second a given one.
 */
package com.renvolin.subengine;

import com.renvolin.MainActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.IModifier;

public class TimeDelay {
	
	MainActivity activity;
	
	public TimeDelay(float time) {
		activity=MainActivity.getSharedInstance();
		
		DelayModifier delay= new DelayModifier(time,
				new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> arg0,
						IEntity arg1) {
					actionBefore();
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> arg0,
						IEntity arg1) {
					actionAfter();
				}
		});
		// The delay advances with this scene's updates.
		activity.mCurrentScene.registerEntityModifier(delay);
	};
	
	public TimeDelay(float time, Scene scene) {
		activity=MainActivity.getSharedInstance();
		
		DelayModifier delay= new DelayModifier(time,
				new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> arg0,
						IEntity arg1) {
					actionBefore();
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> arg0,
						IEntity arg1) {
					actionAfter();
				}
		});
		scene.registerEntityModifier(delay);
	};
	
	public void actionAfter(){};
	
	public void actionBefore(){};
	
}
