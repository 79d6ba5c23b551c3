package com.brarotra.framework.graphics;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

public final class OrthoViewport extends Viewport
{
    private float centerX;
    private float centerY;
    private float zoom;
    private float left;
    private float right;
    private float bottom;
    private float top;
    private boolean initialized;
    private boolean followCamera;
  
    
    public OrthoViewport() 
    {
        zoom = 1.0F;
    }
    
    /**
     * Uses gl, so only valid after resize().
     */
    private void setCenter(float f, float f1)
    {
        centerX = f;
        centerY = f1;
        applyCamera();
        if(followCamera)
        {
            left = toWorldX(0.0F);
            right = toWorldX(width);
            bottom = toWorldY(0.0F);
            top = toWorldY(height);
        }
    }

    /**
     * Screen x to world x: with width 480, center 240 and zoom 1, x 0 maps to 0.
     */
    private float toWorldX(float f)
    {
        return centerX + (f - 0.5F * (float)width) * zoom;
    }

    private void applyCamera()
    {
        gl.glLoadIdentity();
        gl.glTranslatef(-centerX, -centerY, 0.0F);
    }

    @Override
    public final void apply()
    {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        float f = zoom * (float)width * 0.5F;
        float f1 = zoom * (float)height * 0.5F;
        // Bottom and top are passed as +h and -h, so y grows downward, as in screen coordinates.
        GLU.gluOrtho2D(gl, -f, f, f1, -f1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // First call centers on half the size, so world units equal pixels from the top-left;
        // later calls keep the center.
        if(!initialized)
        {
            setCenter(width / 2, height / 2);
            initialized = true;
        } else
        {
            applyCamera();
        }
    }

    public final void setCenterY(float f)
    {
        setCenter(centerX, f);
    }
    
    public final float getCenterY()
    {
        return centerY;
    }
    
    public final float toWorldY(float f)
    {
        return centerY + (f - 0.5F * (float)height) * zoom;
    }
}
