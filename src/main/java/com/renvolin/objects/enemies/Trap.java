/*
 * A wall gun appears on a random side above the screen and scrolls down with the ship. Once past
 * the middle of the screen it shoots a fireball sideways, taking health from the worm on every
 * frame of contact. attach must run before goGo, because goGo reads the scene. generate places the
 * gun only while canGenerate is set and none is out. goGo moves it and clears the flags once it
 * passes the bottom.
 */
package com.renvolin.objects.enemies;

import com.renvolin.MainActivity;
import com.renvolin.logic.GameScene;
import com.renvolin.subengine.MySpriteManager;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;

public class Trap {
    MainActivity activity;
    MySpriteManager spriteManager;

    GameScene scene;

    Random rand;

    public AnimatedSprite light;
    public AnimatedSprite trap;

    public boolean generated;
    public boolean fired;
    public boolean canGenerate;

    public Trap() {
        activity = MainActivity.getSharedInstance();
        spriteManager = MySpriteManager.getSharedInstance();

        createTrap();

        rand = new Random();
    }

    private void createTrap() {
        light = spriteManager.createYScaledAnimatedSprite(150, 50, 3, 1, "enemies/fireball.png");
        light.animate(100);
        // Both sprites wait two camera widths left of the screen until first placed.
        light.setPosition(activity.mCamera.getWidth() * -2, 0);

        trap = spriteManager.createYScaledAnimatedSprite(100, 200, 1, 2, "enemies/gun.png");
        trap.animate(100);
        trap.setPosition(activity.mCamera.getWidth() * -2, 0);
        // The centred pivot lets -180 flip the gun in place so it faces right from the left edge.
        trap.setRotationCenter(trap.getWidth()/2, trap.getHeight()/2);
    }

    public void attach(GameScene scene) {
        this.scene = scene;

        scene.attachChild(light);
        scene.attachChild(trap);
    }

    public void generate() {
        // nextInt(12) above 8 passes for 9, 10 or 11, a 3 in 12 chance per call.
        if (rand.nextInt(12) > 8 && !generated && canGenerate) {
            // Either the right edge as drawn, a quarter camera height above the top, or the left
            // edge flipped, half a camera height above.
            if (rand.nextBoolean()) {
                trap.setRotation(0);
                trap.setPosition(activity.mCamera.getWidth() - trap.getWidth(),
                        -activity.mCamera.getHeight()/4 - trap.getHeight()/2);
            }
            else {
                trap.setRotation(-180);
                trap.setPosition(0, -activity.mCamera.getHeight()/2 - trap.getHeight()/2);
            }

            // The fireball starts at the gun's x, centred on it vertically.
            light.setPosition(trap.getX(),  trap.getY()
                    + trap.getHeight()/2 - light.getHeight()/2);
            generated = true;
        }
    }

    public void goGo() {
        if (generated) {
            byte m;
            // A gun on the left half shoots right (m = 1); one on the right half shoots left.
            if (trap.getX() < activity.mCamera.getWidth()/2)
                m = 1;
            else m = -1;
            trap.setPosition(trap.getX(), trap.getY() + 7 * scene.shipConfig.getShipSpeed()/8);

            if (fired) {
                // A fired ball moves 3/4 of the pull speed per call sideways and keeps level with
                // the gun.
                light.setPosition(light.getX() + m * 3 * scene.shipConfig.getPullSpeed()/4,
                        trap.getY()  + trap.getHeight()/2 - light.getHeight()/2);
                if (light.collidesWith(scene.ship.worm)) {
                    // Each overlapping frame removes one point. Death is triggered only when
                    // health reaches exactly 0 and immortality is off.
                    scene.shipConfig.healthPoints--;
                    if (scene.shipConfig.healthPoints == 0 && !scene.gameLoop.immortal) {
                        scene.gameLoop.shipIsDead();
                    }
                }
            }
            else {
                light.setPosition(trap.getX(),
                        trap.getY()+ trap.getHeight()/2 - light.getHeight()/2);
            }

            //off the screen
            if (trap.getY() > activity.mCamera.getHeight()) {
                // Clearing both flags lets generate place the gun again.
                generated = false;
                fired = false;
            }

            // Fires once past mid screen. The generated check keeps it from firing again on the
            // frame the gun was just cleared.
            if (!fired && generated  && trap.getY() > activity.mCamera.getHeight()/2) {
                fired = true;
            }
        }
    }

}
