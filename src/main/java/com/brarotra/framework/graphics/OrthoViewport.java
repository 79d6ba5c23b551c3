/*
 * Orthographic viewport with a movable centre and a zoom factor. apply sets a projection spanning
 * zoom times the surface size around the origin, with bottom and top passed as plus and minus half
 * the height so that world y grows down the screen. It then translates the modelview by minus the
 * centre. The first apply centres on the middle of the surface, and setCenterY moves the camera
 * vertically and reapplies the translation at once.
 */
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
    
    private void setCenter(float x, float y)
    {
        centerX = x;
        centerY = y;
        applyCamera();
        if(followCamera)
        {
            left = toWorldX(0.0F);
            right = toWorldX(width);
            bottom = toWorldY(0.0F);
            top = toWorldY(height);
        }
    }

    private float toWorldX(float screenX)
    {
        // Maps screen x to world units: at width 480, zoom 1 and centre 240, screen 0 gives 0.
        return centerX + (screenX - 0.5F * width) * zoom;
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
        float halfWidth = zoom * width * 0.5F;
        float halfHeight = zoom * height * 0.5F;
        GLU.gluOrtho2D(gl, -halfWidth, halfWidth, halfHeight, -halfHeight);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        if(!initialized)
        {
            // Integer division: a width of 481 centres at 240.
            setCenter(width / 2, height / 2);
            initialized = true;
        } else
        {
            applyCamera();
        }
    }

    public final void setCenterY(float y)
    {
        setCenter(centerX, y);
    }
    
    public final float getCenterY()
    {
        return centerY;
    }
    
    public final float toWorldY(float screenY)
    {
        return centerY + (screenY - 0.5F * height) * zoom;
    }
}
