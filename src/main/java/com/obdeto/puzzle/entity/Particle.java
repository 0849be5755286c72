/*
 * Builds an AndEngine particle system that spawns on the outline of a 250×250 rectangle around
 * (pX, pY), textures it with the given region, and attaches it to the scene. Each call to
 * myParticle replaces the held emitter and system references; earlier systems stay attached to
 * their scenes, and nothing here stops or detaches them.
 */
package com.obdeto.puzzle.entity;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleOutlineParticleEmitter;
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

public class Particle {

    RectangleOutlineParticleEmitter particle;
    ParticleSystem mParticleSystem;
    Context mContext;

    public Particle(Context pContext) {
        this.mContext = pContext;
    }

    /**
     * Particles start dark red (0.3, 0, 0) and use additive blending, so overlaps brighten.
     * Velocity is drawn from -250..150 horizontally and -380..0 vertically (upward on screen),
     * acceleration is 10 on both axes, and each particle lives 0.5 to 6 seconds.
     */
    public void myParticle(float pX, float pY, Scene mScene, TextureRegion smallBall) {
        // Particles spawn on the rectangle's outline, not inside it.
        particle = new RectangleOutlineParticleEmitter(pX, pY, 250, 250);
        // Spawns 10 particles per second, with at most 15 alive at once.
        mParticleSystem = new ParticleSystem(particle, 10, 10, 15, smallBall);

        // 颜色初始化
        mParticleSystem.addParticleInitializer(new ColorInitializer(0.3f, 0, 0));
        // 缩放中心
        mParticleSystem.setScaleCenter(0.5f, 1);
        // 粒子关联绑定函数 (GL_SRC_ALPHA, GL_ONE)
        mParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // 速度初始化
        mParticleSystem.addParticleInitializer(new VelocityInitializer(-250, 150, -380, 0));
        // 旋转初始化
        mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
        // 加速度初始化
        mParticleSystem.addParticleInitializer(new AccelerationInitializer(10f));

        // 放大Modifier
        mParticleSystem.addParticleModifier(new ScaleModifier(0.5f, 1f, 0, 6));
        // 颜色Modifier
        mParticleSystem.addParticleModifier(new ColorModifier(0.1f, 1f, 0f, 0.5f, 0f, 0f, 0f, 0.5f));
        // Continues after the first colour modifier's 0–0.5 s window, moving colour toward white
        // from 0.5 to 1 s.
        mParticleSystem
                .addParticleModifier(new ColorModifier(0.2f, 1f, 0.5f, 1f, 0f, 1f, 0.5f, 1f));
        // 透明度Modifier
        mParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 1f, 0.5f, 0f));
        // 透明度Modifier
        mParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 1f, 0.5f, 0.5f));
        // 截止时间
        mParticleSystem.addParticleModifier(new ExpireModifier(0.5f, 6));

        // Once attached, the system spawns with the scene's updates; this class never stops it.
        mScene.attachChild(mParticleSystem);

    }

}
