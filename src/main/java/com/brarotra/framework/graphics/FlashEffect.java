package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

public final class FlashEffect
{
    private float scale;
    private FrameAnimator animator;
    
    public FlashEffect()
    {
        animator = new FrameAnimator();
        setAnimation(1.5F, 0.5F, 0.02F);
    }
    
    public final void update(float f)
    {
        if(!animator.isFinished())
            animator.advance(f);
    }
    
    /**
     * f2 is both the frame step and the alpha per frame. Defaults give about 75 frames, starting
     * at frame 25.
     */
    public final void setAnimation(float f, float f1, float f2)
    {
        scale = f2;
        animator.setFrameCount((int)(f / f2));
        animator.setStartFrame((int)(f1 / f2));
    }
    
    public final void draw(GL10 gl10, float f, float f1, float z)
    {
        gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // Alpha grows with the frame: 0.02 × 25 = 0.5.
        gl10.glColor4f(1.5F, 1.5F, 1.5F, scale * (float)animator.getCurrentFrame());
    }
    
    public final void setLooping(boolean flag)
    {
        animator.setLooping(flag);
    }
    
    public final void setPingPong(boolean flag)
    {
        animator.setPingPong(flag);
    }
    
    public final void reset(float f)
    {
        // (int)(1 / 0.02) = 50, giving alpha 1.0 at the default scale.
        animator.setCurrentFrame((int)(1.0F / scale));
    }
    
    public final void setFrameDuration(float f)
    {
        animator.setFrameDuration(f);
    }
}
