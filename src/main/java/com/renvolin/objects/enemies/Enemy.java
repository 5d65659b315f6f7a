/*
 * An enemy is dropped above the worm and follows it down each frame. It may land on the worm's
 * head, where numbered commands tilt or move it until it flies away after a delay or is killed. A
 * shot makes it shrink, fade and burst into particles, then it goes back to the idle state. The
 * volatile state field drives everything: generate starts a descent only from NULL, goGo moves the
 * sprite according to state, flyingOnTheHead takes commands, and canShoot, preludeToShoot and
 * shoot form the kill sequence. The class is its own particle emitter, and actionOn, actionOff and
 * actionDead are empty hooks that can be overridden.
 */
package com.renvolin.objects.enemies;

import com.renvolin.MainActivity;
import com.renvolin.logic.GameScene;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.OffCameraExpireParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Enemy implements IParticleEmitter {
    public AnimatedSprite enemy;

    public volatile int state;
    /**
     * NULL is 0, so a new Enemy starts idle because an int field defaults to 0.
     */
    public final int NULL = 0, GENERATED = 1, ON_THE_HEAD = 2, FLY_AWAY = 3, SHOOTED = 4;

    /**
     * Counts landings, so the stay of an earlier landing does not end a later one.
     */
    private int landings;

    GameScene scene;

    MainActivity activity;
    MySpriteManager spriteManager;

    public Enemy(GameScene sentScene, String color) {
        scene = sentScene;

        activity = MainActivity.getSharedInstance();
        spriteManager = MySpriteManager.getSharedInstance();

        createEnemy(color);
        createParticleSystem(color);
    }

    private void createEnemy(String color) {
        enemy = spriteManager.createYScaledAnimatedSprite(324, 248, 4, 2,
                "enemies/" + color + "Enemy.png");
        // Parked off screen at x -500 until generate places it.
        enemy.setPosition(-500, 0);

        // The pivot is the worm's vertical middle while the enemy sits on the head, because goGo
        // puts the worm's top at a quarter of the enemy's height; matching the worm's rotation
        // then turns both around the same point.
        enemy.setRotationCenter(enemy.getWidth()/2, enemy.getHeight()/4 + scene.ship.worm.getHeight()/2);
    }

    private void createParticleSystem(String color) {
        Sprite part = spriteManager.createYScaledSprite(12,12, "enemies/particles/" + color + "Particle.png");
        // The enemy itself is the emitter, with a rate of 150 and at most 150 particles.
        mPS = new SpriteParticleSystem(this, 150, 150, 150, part.getTextureRegion(), activity.getVertexBufferObjectManager());

        // Each particle flies at up to five enemy widths per second in any direction, which
        // scatters the burst.
        mPS.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-5 * enemy.getWidth(), 5 * enemy.getWidth(),
                -5 * enemy.getWidth(), 5 * enemy.getWidth()));
        // Particles live 0.7 s, the same time as the shrink and fade in shoot.
        mPS.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.7f, 0.7f));

        mPS.addParticleModifier(new OffCameraExpireParticleModifier<Sprite>(activity.mCamera));

        mPS.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 0.7f, activity.yScale, activity.yScale,
                activity.yScale, activity.yScale));

        // Spawning stays off until shoot turns it on.
        mPS.setParticlesSpawnEnabled(false);
        scene.attachChild(mPS);
    }

    private SpriteParticleSystem mPS;

    /**
     * Empty because the emitter has no motion of its own; getPositionOffset reads the sprite's
     * position directly.
     */
    @Override
    public void onUpdate(float pSecondsElapsed) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void getPositionOffset(float[] pOffset) {
        // Particles come from the horizontal centre at a quarter of the height, the point that
        // meets the worm's top on landing.
        pOffset[0] = enemy.getX() + enemy.getWidth()/2;
        pOffset[1] = enemy.getY() + enemy.getHeight()/4;
    }

    /**
     * Acts only from NULL, so an enemy already in play is never moved. It plays flying frames 0 to
     * 3 at 200 ms each and starts centred over the worm, a third of the camera height above the
     * top edge.
     */
    public void generate() {
        if (state == NULL) {
            state = GENERATED;

            enemy.animate(new long[] {200, 200, 200, 200}, 0, 3, true);

            float x = scene.ship.worm.getX() + scene.ship.worm.getWidth()/2 - enemy.getWidth()/2;
            float y = -activity.mCamera.getHeight()/3;

            enemy.setPosition(x, y);
        }
    }

    public void flyingOnTheHead(int controller) {
        // Commands 0 to 4 first drop running modifiers so the new tilt or move replaces the old
        // one; 5 and 6 add a full spin on top without clearing. Codes not handled below are
        // ignored.
        if (state == ON_THE_HEAD &&  controller > -1 && controller < 5) {
            enemy.clearEntityModifiers();
        }

        switch (controller) {
            case 0:
                // 0 levels the enemy; 1 and 2 tilt it to -15 and +15 degrees over 0.3 s.
                if (state == ON_THE_HEAD)
                    enemy.registerEntityModifier(new RotationModifier(0.3f, enemy.getRotation(), 0));
                break;
            case 1:
                if (state == ON_THE_HEAD)
                    enemy.registerEntityModifier(new RotationModifier(0.3f, enemy.getRotation(), -15));
                break;
            case 2:
                if (state == ON_THE_HEAD)
                    enemy.registerEntityModifier(new RotationModifier(0.3f, enemy.getRotation(), 15));
                break;
            case 3:
                if (state == ON_THE_HEAD)
                    enemy.registerEntityModifier(new MoveYModifier(2.0f, enemy.getY(), enemy.getY() + activity.mCamera.getHeight()));
                break;
            case 4:
                if (state == ON_THE_HEAD)
                    enemy.registerEntityModifier(new MoveYModifier(2.0f, enemy.getY(), enemy.getY() - 3 * activity.mCamera.getHeight()/2));
                break;
            case 5:
                if (state == ON_THE_HEAD) {
                    enemy.registerEntityModifier(new RotationModifier(2.0f, enemy.getRotation(), 360));
                }
                break;
            case 6:
                if (state == ON_THE_HEAD)
                    enemy.registerEntityModifier(new RotationModifier(2.0f, enemy.getRotation(), -360));
                break;
            // Kill command: the state returns to NULL only from the head, but actionDead runs and
            // the ship's sideways steering stops in every case.
            case 11:
                if (state == ON_THE_HEAD) {
                    state = NULL;
                }
                actionDead();
                scene.ship.goingToTheLeft=false;
                scene.ship.goingToTheRight=false;
                break;
            case 12:
                // Landing: the enemy turns to the worm's rotation in 0.15 s and switches to
                // sitting frames 4 to 7.
                actionOn(); //hook for when the enemy lands on the head
                state = ON_THE_HEAD; //move to next state
                enemy.registerEntityModifier(new RotationModifier(0.15f, enemy.getRotation(), scene.ship.worm.getRotation()));
                enemy.animate(new long[] {200, 200, 200, 200}, 4, 7, true);
                // Leaves after the delay, but only if it is still on the head from this landing by then.
                final int landing = ++landings;
                new TimeDelay(10) {
                    @Override
                    public void actionAfter() {
                        // Example: the first landing sets landings to 1, the enemy flies off, and
                        // a second landing sets it to 2. When the first timer fires, 1 is not 2,
                        // so the second stay is not cut short.
                        if (landing == landings) flyingOnTheHead(13);
                    }
                };
                break;
            case 13:
                // Leaving works only from the head. The enemy returns to flying frames, drops
                // steering modifiers and levels out in 0.2 s; FLY_AWAY makes goGo lift it.
                if (state == ON_THE_HEAD) {
                    state = FLY_AWAY;
                    enemy.animate(new long[] {200, 200, 200, 200}, 0, 3, true);
                    enemy.clearEntityModifiers();
                    enemy.registerEntityModifier(new RotationModifier(0.2f, enemy.getRotation(), 0));
                    actionOff(); //hook for when the enemy flies away
                }
                break;
        }
    }

    public void actionOn() {

    }

    public void actionOff() {

    }

    public void actionDead() {

    }

    public boolean canShoot() {
        // Only a descending enemy can be shot, not one on the head or flying away.
        return state == GENERATED;
    }

    public void preludeToShoot() {
        // SHOOTED stops goGo from following the worm or landing until shoot resets the state.
        state = SHOOTED;
    }

    public void goGo() {
        switch (state) {
            case GENERATED:
                // While descending, the enemy stays centred on the worm and falls 3/4 of the ship
                // speed per call; with a speed of 8 that is 6 units.
                float x = (scene.ship.worm.getX()+ scene.ship.worm.getWidth()/2);
                enemy.setPosition(x - enemy.getWidth()/2, enemy.getY() + 3 * scene.shipConfig.getShipSpeed()/4);

                //land on the head once it reaches the worm
                if (scene.ship.worm.getY() < enemy.getY() + enemy.getHeight()/4
                        && scene.ship.worm.getY() > enemy.getY())
                    flyingOnTheHead(12);

                // Falling below the camera without landing sends the enemy back to idle.
                if (enemy.getY()>activity.mCamera.getHeight())
                    state = NULL;
                break;
            case ON_THE_HEAD:
                // Held on the head with the worm's top at a quarter of the enemy's height.
                enemy.setPosition(scene.ship.worm.getX() + scene.ship.worm.getWidth()/2 - enemy.getWidth()/2,
                        scene.ship.worm.getY() - enemy.getHeight()/4);
                break;
            case FLY_AWAY:
                float xx = (scene.ship.worm.getX()+ scene.ship.worm.getWidth()/2);
                // Rises at twice the ship speed while still following the worm sideways, and goes
                // idle once its bottom is above the top edge.
                enemy.setPosition(xx - enemy.getWidth()/2, enemy.getY() - scene.shipConfig.getShipSpeed()*2);

                if (enemy.getY() + enemy.getHeight()<0) {
                    state = NULL;
                }
                break;
            case SHOOTED:
                // A shot enemy drifts straight down with its x frozen.
                enemy.setPosition(enemy.getX(), enemy.getY() + 3 * scene.shipConfig.getShipSpeed()/4 );
                break;
        }
    }

    public void shoot() {
        mPS.setParticlesSpawnEnabled(true);
        enemy.clearEntityModifiers();
        enemy.setScaleCenter(enemy.getWidth() /2 , enemy.getHeight()/2);
        // Shrinks about its centre to near zero and fades out over 0.7 s, while particles burst
        // from it.
        enemy.registerEntityModifier(new ScaleModifier(0.7f, 1, 1E-7f));
        enemy.registerEntityModifier(new AlphaModifier(0.7f, 1, 0));
        if (activity.isSoundOn) activity.enemyDeathSound.play();

        new TimeDelay(1) {
            @Override
            public void actionAfter() {
                // After the delay, scale and alpha are restored before the enemy is parked and set
                // to NULL. Without this, the next generate would show an invisible sprite.
                enemy.setScale(1);
                enemy.setAlpha(1);
                enemy.setPosition(-500, 0);
                mPS.setParticlesSpawnEnabled(false);
                state = NULL;
            }
        };

    }
}
