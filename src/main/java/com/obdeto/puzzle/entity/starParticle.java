/*
 * Emits particles from a single point and can slide that point along a straight line. setSpeed
 * turns two points into a fixed step of length 5, and each onUpdate, once this handler is
 * registered for updates, shifts the emitter by that step. myParticle must run before onUpdate or
 * stop, because it creates the emitter and system they use. stop ends spawning, while live
 * particles finish their lifetimes.
 */
package com.obdeto.puzzle.entity;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class starParticle implements IUpdateHandler {

    PointParticleEmitter particle;
    ParticleSystem mParticleSystem;
    Context mContext;

    /**
     * Both stay zero until setSpeed runs, so updates before then leave the emitter in place.
     */
    private float speedX, speedY;
    private float SPEED = 5;

    public starParticle(Context pContext) {
        this.mContext = pContext;
    }

    /**
     * Particles start dark red with additive blending. They shrink from 0.5 to 0.2 scale over 6 s,
     * fade from alpha 1 to 0.5 in the first half second, and live 0.5 to 6 s each.
     */
    public void myParticle(float pX, float pY, Scene mScene, TextureRegion textureRegion) {
        particle = new PointParticleEmitter(pX, pY);
        // Spawns 10 particles per second, with up to 100 alive at once.
        mParticleSystem = new ParticleSystem(particle, 10, 10, 100, textureRegion);

        // 颜色初始化
        mParticleSystem.addParticleInitializer(new ColorInitializer(0.3f, 0, 0));
        // 缩放中心
        mParticleSystem.setScaleCenter(0.5f, 0.2f);
        // 粒子关联绑定函数 (GL_SRC_ALPHA, GL_ONE)
        mParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // 速度初始化
        mParticleSystem.addParticleInitializer(new VelocityInitializer(5, 10, -10, -220));
        // 旋转初始化
        mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
        // 加速度初始化
        mParticleSystem.addParticleInitializer(new AccelerationInitializer(10f));

        // 缩放Modifier
        mParticleSystem.addParticleModifier(new ScaleModifier(0.5f, 0.2f, 0, 6));
        // 颜色Modifier
        mParticleSystem.addParticleModifier(new ColorModifier(0.1f, 1f, 0f, 0.5f, 0f, 0f, 0f, 0.5f));
        // Takes over from the first colour modifier after 0.5 s, moving colour toward white by 1
        // s.
        mParticleSystem
                .addParticleModifier(new ColorModifier(0.2f, 1f, 0.5f, 1f, 0f, 1f, 0.5f, 1f));
        // 透明度Modifier
        mParticleSystem.addParticleModifier(new AlphaModifier(1f, 0.5f, 0, 0.5f));
        // 截止时间
        mParticleSystem.addParticleModifier(new ExpireModifier(0.5f, 6));

        mScene.attachChild(mParticleSystem);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // Logs on every update, so this prints once per frame while registered.
        Log.d("onUpdate", "pSecondsElapsed :" + pSecondsElapsed);
        // The step is applied per call regardless of pSecondsElapsed, so travel speed depends on
        // the update rate.
        particle.setCenter(particle.getCenterX() + speedX, particle.getCenterY() + speedY);
    }

    /**
     * Parameters come in the order mX, pX, mY, pY, and the direction runs from (mX, mY) to (pX,
     * pY). From (0, 0) to (6, 8), L is 10, so speedX is 3 and speedY is 4. The two points must
     * differ because L is the divisor.
     */
    public void setSpeed(float mX, float pX, float mY, float pY) {
        float tmpX = pX - mX;
        float tmpY = pY - mY;
        float L = (float) Math.sqrt(tmpX * tmpX + tmpY * tmpY);
        speedX = SPEED * tmpX / L;
        speedY = SPEED * tmpY / L;
    }

    public void stop() {
        // Particles already spawned keep moving until their expiry time.
        mParticleSystem.setParticlesSpawnEnabled(false);
    }

}
