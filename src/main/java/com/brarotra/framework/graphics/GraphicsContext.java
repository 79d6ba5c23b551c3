/*
 * Singleton holding the OpenGL ES state for drawing: the surface size and derived scales, the GL
 * handles, shared quad geometry and a RenderQueue of renderables. onSurfaceCreated stores the GL
 * object, sets fixed render state, re-uploads managed buffers, builds the quad buffers once and
 * posts GraphicsCreated. It must run before resize or drawTexture, which use the stored handles.
 * resize stores the size, updates the viewport and posts GraphicsResized, and render passes each
 * frame to the queue.
 */
package com.brarotra.framework.graphics;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.buffer.BufferManager;
import com.brarotra.framework.graphics.buffer.IndexBuffer;
import com.brarotra.framework.graphics.buffer.VertexBuffer;
import com.brarotra.framework.util.ReflectionUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class GraphicsContext
{
    /**
     * Unit quad centred on the origin as x, y pairs, in the corner order the index pattern in
     * onSurfaceCreated expects.
     */
    public static final float QUAD_VERTICES[] = {
        -0.5F, -0.5F, -0.5F, 0.5F, 0.5F, -0.5F, 0.5F, 0.5F
    };
    /**
     * Texture coordinates matching QUAD_VERTICES corner by corner and covering the whole texture.
     */
    public static final float QUAD_TEXCOORDS[] = {
        0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F
    };
    private int height;
    private int width;
    private float invWidth;
    private float invHeight;
    /**
     * Width divided by 480 and height by 320, set by resize; a 960 by 640 surface gives 2 for
     * both.
     */
    private float unitScaleX;
    private float unitScaleY;
    private float clearColor[];
    private static GraphicsContext instance = new GraphicsContext();
    private GL10 gl;
    private GL11 gl11;
    private GL11Ext gl11Ext;
    private Viewport viewport;
    private final FloatBuffer quadVertexBuffer;
    private final FloatBuffer quadTexCoordBuffer;
    private FloatBuffer texCoordBuffer;
    private FloatBuffer rotatedTexCoordBuffer;
    private VertexBuffer quadVertexVbo;
    private VertexBuffer quadTexVbo;
    private IndexBuffer quadIndexBuffer;
    private float texCoords[] = null;
    private float rotatedTexCoords[] = null;
    private int cropRectNormal[];
    private int cropRectFlipped[];
    private RenderQueue renderQueue = new RenderQueue();
    private int maxQuads;
    
    private GraphicsContext()
    {
        clearColor = (new float[] {
            0.0F, 0.0F, 0.0F, 1.0F
        });
        maxQuads = 512;
        // Converted once into FloatBuffers, which onSurfaceCreated uploads into the quad VBOs.
        quadVertexBuffer = ReflectionUtils.toFloatBuffer(QUAD_VERTICES);
        quadTexCoordBuffer = ReflectionUtils.toFloatBuffer(QUAD_TEXCOORDS);
        initTextureData(false);
    }
    
    /**
     * Converts a fraction of the surface width to pixels, truncating: at width 800, 0.25 gives
     * 200.
     */
    public static int toPixelWidth(float fraction)
    {
        return (int)(instance.width * fraction);
    }
    
    public static GraphicsContext getInstance()
    {
        return instance;
    }
    
    public static int getWidth()
    {
        return instance.width;
    }
    
    public static int toPixelHeight(float fraction)
    {
        return (int)(instance.height * fraction);
    }
    
    public static int getHeight()
    {
        return instance.height;
    }
    
    public static int getMaxDimension()
    {
        return Math.max(getWidth(), getHeight());
    }
    
    public final void resize(int w, int h)
    {
        // Non-positive sizes become 1, so the reciprocals below stay finite.
        width = w > 0 ? w : 1;
        invWidth = 1.0F / width;
        unitScaleX = width / 480F;
        height = h > 0 ? h : 1;
        invHeight = 1.0F / height;
        unitScaleY = height / 320F;
        // The viewport gets the arguments as given plus the GL handle stored by onSurfaceCreated,
        // and reapplies its projection.
        getViewport().resize(w, h, gl);
        gl.glViewport(0, 0, width, height);
        // Posted, not dispatched: listeners learn of the resize on the next
        // EventManager.processQueues.
        EventManager.getInstance().postEvent(GameEvent.GraphicsResized);
    }
    
    public final void addRenderable(Renderable renderable)
    {
        renderQueue.add(renderable);
    }
    
    public final void onSurfaceCreated(GL10 gl10)
    {
        gl = gl10;
        // The same GL object is kept under its GL11 and GL11Ext interfaces for buffer objects and
        // draw-texture calls; the casts throw ClassCastException if the context lacks them.
        gl11 = (GL11)gl10;
        gl11Ext = (GL11Ext)gl10;
        gl10.glShadeModel(GL10.GL_SMOOTH);
        gl10.glDisable(GL10.GL_ALPHA_TEST);
        gl10.glDisable(GL10.GL_LIGHTING);
        gl10.glDisable(GL10.GL_DEPTH_TEST);
        gl10.glDisable(GL10.GL_DITHER);
        gl10.glEnable(GL10.GL_TEXTURE_2D);
        gl10.glEnable(GL10.GL_BLEND);
        gl10.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        applyClearColor(gl10);
        // Marks every managed buffer invalid, then uploads them all again into the current
        // context.
        BufferManager.getInstance().invalidateAll(gl11);
        BufferManager.getInstance().uploadAll(gl11);
        // Built only on the first surface creation; on later calls the existing objects are kept.
        if(quadIndexBuffer == null)
        {
            int quads = maxQuads;
            // 512 quads need 3072 indices; the highest vertex index, 2047, fits in a short.
            short indices[] = new short[quads * 6];
            // two triangles per quad, four vertices each
            for(int quad = 0; quad < quads; quad++)
            {
                indices[quad * 6 + 0] = (short)(quad * 4 + 0);
                indices[quad * 6 + 1] = (short)(quad * 4 + 1);
                indices[quad * 6 + 2] = (short)(quad * 4 + 2);
                indices[quad * 6 + 3] = (short)(quad * 4 + 1);
                indices[quad * 6 + 4] = (short)(quad * 4 + 3);
                indices[quad * 6 + 5] = (short)(quad * 4 + 2);
            }

            if(quadIndexBuffer == null)
                quadIndexBuffer = new IndexBuffer();
            quadIndexBuffer.setData(gl11, ShortBuffer.wrap(indices), GL11.GL_STATIC_DRAW);
        }
        if(quadVertexVbo == null)
        {
            quadVertexVbo = new VertexBuffer();
            quadVertexVbo.setData(gl11, quadVertexBuffer, GL11.GL_STATIC_DRAW);
        }
        if(quadTexVbo == null)
        {
            quadTexVbo = new VertexBuffer();
            quadTexVbo.setData(gl11, quadTexCoordBuffer, GL11.GL_STATIC_DRAW);
        }
        // Queued for the next processQueues, after all the GL setup above is done.
        EventManager.getInstance().postEvent(GameEvent.GraphicsCreated);
    }

    public final void render(GL10 gl10, float elapsedTime)
    {
        renderQueue.renderAll(gl10, elapsedTime);
    }
    
    /**
     * Builds the fixed texture-coordinate arrays and crop rectangles and wraps the coordinate
     * arrays in FloatBuffers; the constructor calls it once.
     */
    public final void initTextureData(boolean flag)
    {
        texCoords = (new float[] {
            0.0F, 0.0F, 0.0F, 0.666F, 1.0F, 0.0F, 1.0F, 0.666F
        });
        rotatedTexCoords = (new float[] {
            0.0F, 0.0F, 0.0F, 1.0F, 0.666F, 0.0F, 0.666F, 1.0F
        });
        cropRectNormal = (new int[] {
            0, 341, 512, -341
        });
        cropRectFlipped = (new int[] {
            0, 512, 341, -512
        });
        texCoordBuffer = ReflectionUtils.toFloatBuffer(texCoords);
        rotatedTexCoordBuffer = ReflectionUtils.toFloatBuffer(rotatedTexCoords);
    }

    public final void drawTexture(int cropRect[], int x, int y, int w, int h)
    {
        // Sets the texel rectangle (x, y, width, height) that the following draw-texture call
        // copies.
        gl11.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
        // Draw-texture takes window coordinates with the origin at the bottom left, so a top-left
        // y is converted: with height 480, y 100 and h 50 give 330.
        gl11Ext.glDrawTexiOES(x, height - (y + h), 0, w, h);
    }

    public final void removeRenderable(Renderable renderable)
    {
        renderQueue.remove(renderable);
    }

    public final void applyClearColor(GL10 gl10)
    {
        gl10.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
    }

    public final int getSurfaceWidth()
    {
        return width;
    }

    public final int getSurfaceHeight()
    {
        return height;
    }

    public final GL10 getGL()
    {
        return gl;
    }

    public final GL11 getGL11()
    {
        return gl11;
    }

    public final FloatBuffer getVertexBuffer()
    {
        return quadVertexBuffer;
    }

    public final float getUnitScaleX()
    {
        return unitScaleX;
    }

    public final float getUnitScaleY()
    {
        return unitScaleY;
    }

    /**
     * Created on first use, so resize always has a viewport.
     */
    public final Viewport getViewport()
    {
        if(viewport == null)
            viewport = new OrthoViewport();
        return viewport;
    }
}
