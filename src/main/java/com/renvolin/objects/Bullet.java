/*
 * Draws a shot as a burst of particles: an invisible 12x12 rectangle is slid vertically by a
 * MoveYModifier, and the class itself, as the particle emitter, reports that rectangle's position
 * so the SpriteParticleSystem spawns particles wherever it currently is. The constructor builds
 * both entities, attach adds them to a GameScene, and shoot starts the move and switches spawning
 * on for bulletTime seconds.
 */
package com.renvolin.objects;

import com.renvolin.MainActivity;
import com.renvolin.logic.GameScene;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.OffCameraExpireParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;

public class Bullet implements IParticleEmitter{
	private Rectangle bullet;
	private SpriteParticleSystem mPS;
	GameScene scene;
	/**
	 * Used as the move length, the spawning window and each particle's lifetime, so no particle
	 * outlives the end of the shot by more than 0.3 s.
	 */
	public final float bulletTime=0.3f;
	MainActivity activity; MySpriteManager spriteManager;
	public Bullet(){
		activity=MainActivity.getSharedInstance();
		spriteManager=MySpriteManager.getSharedInstance();
		createBullet(); createParticles();
		
	}
	private void createBullet() {
		bullet=new Rectangle(0, 0,12,12,activity.getVertexBufferObjectManager());
		// Kept hidden; it only carries the position that particles are emitted from.
		bullet.setVisible(false);
		
	}
	private void createParticles() {
		Sprite bulletParticle=spriteManager.createYScaledSprite(6, 6, "objects/bulletParticle.png") ;
		// Spawns 150 particles per second with a cap of 150; with each living 0.3 s, about 45
		// exist at once.
		mPS = new SpriteParticleSystem(this, 150, 150, 150, bulletParticle.getTextureRegion(), activity.getVertexBufferObjectManager());
		// Velocities scale with the 12 px width: x in -60..60 and y in -24..36, so the spray
		// spreads sideways with a bias toward positive y.
		mPS.addParticleInitializer(new VelocityParticleInitializer<Sprite>( -5*bullet.getWidth(), 5*bullet.getWidth(), -2*bullet.getWidth(), 3*bullet.getWidth()));
		mPS.addParticleInitializer(new ExpireParticleInitializer<Sprite>(bulletTime,bulletTime));
		// Over each particle's life the green channel falls from 0.7 to 0 while red stays at 1 and
		// blue at 0.
		mPS.addParticleModifier(new ColorParticleModifier<Sprite>(0, bulletTime, 1, 1, 0.7f, 0f, 0, 0));
		mPS.addParticleModifier(new ScaleParticleModifier<Sprite>(0, bulletTime, activity.yScale,activity.yScale,activity.yScale,activity.yScale));
		mPS.addParticleModifier(new OffCameraExpireParticleModifier<Sprite>(activity.mCamera));
		// Spawning stays off until shoot is called.
		mPS.setParticlesSpawnEnabled(false);
	}
	public void attach(GameScene sentScene) {
		scene=sentScene;
		scene.attachChild(bullet);
		scene.attachChild(mPS);
	}

	/**
	 * The emitter keeps no state of its own, so per-frame update and reset have nothing to do.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}

	// particles are emitted from the bullet's current position
	@Override
	public void getPositionOffset(float[] pOffset) {
		pOffset[0]=bullet.getX();
		pOffset[1]=bullet.getY();	
	}
	public void shoot(float x, float fromY, float toY) {
		// Centres the rectangle on x; for shoot(100, 800, 0) it sits at x 94 and moves from y 800
		// to 0 in 0.3 s, and since getPositionOffset reads the top-left corner, particles come
		// from x 94.
		bullet.setPosition(x-bullet.getWidth()/2, fromY);
		bullet.registerEntityModifier(new MoveYModifier(bulletTime, fromY,toY));
		mPS.setParticlesSpawnEnabled(true);
		// The delay is given bulletTime, the same length as the move, before actionAfter switches
		// spawning off.
		new TimeDelay(bulletTime){
			@Override
			public void actionAfter() {
				mPS.setParticlesSpawnEnabled(false);				
			}};
		
	}
}
