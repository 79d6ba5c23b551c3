/*
 * Walks an XML resource start tag by start tag, handing each tag to the ElementHandler registered
 * under its name and collecting the Listeners they return into one ListenerList. Tags without a
 * handler are skipped. A parse or IO error is printed and ends the walk, returning the listeners
 * gathered so far, and the parser is closed in every case.
 */
package com.brarotra.framework.xml;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.map.ObjectPool;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlLoader
{
    /**
     * Read once at class initialization from GraphicsContext; later changes to its unit scale are
     * not seen here.
     */
    public static final float scaleX = GraphicsContext.getInstance().getUnitScaleX() * 0.9375F;
    public static final float scaleY = GraphicsContext.getInstance().getUnitScaleY() * 0.9375F;
    private HashMap handlers;

    public XmlLoader()
    {
        handlers = new HashMap();
    }

    public static int getAttributeInt(XmlResourceParser parser, String name, int defaultValue)
    {
        return parser.getAttributeIntValue(null, name, defaultValue);
    }

    public static void requireTag(XmlResourceParser parser, String name)
        throws IOException, XmlPullParserException
    {
        // Throws unless the parser sits on a start tag with this name.
        parser.require(XmlPullParser.START_TAG, null, name);
    }

    public static String getAttributeValue(XmlResourceParser parser, String name)
    {
        return parser.getAttributeValue(null, name);
    }

    // Advances the parser to the next start tag; false once the end of the document is reached.
    public static boolean nextStartTag(XmlResourceParser parser)
        throws IOException, XmlPullParserException
    {
        int eventType = parser.getEventType();
        // If the parser is already on a start tag, the loop still moves past it.
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG)
                return true;
        }

        return false;
    }

    public final ListenerList parse(XmlResourceParser parser)
    {
        // Each parse starts with an empty ObjectPool.
        ObjectPool.getInstance().clear();
        ListenerList listeners = new ListenerList();
        try {
            while (nextStartTag(parser))
            {
                String tagName = parser.getName();
                ElementHandler handler = null;
                if (handlers.containsKey(tagName))
                    handler = (ElementHandler)handlers.get(tagName);
                if (handler != null)
                {
                    // The walk resumes wherever the handler leaves the parser, so child tags it
                    // does not consume are then offered to handlers as if they were top-level.
                    Listener listener = handler.parseElement(parser);
                    if (listener != null)
                        listeners.add(listener);
                }
            }
        }
        catch (XmlPullParserException e) { e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }
        finally { parser.close(); }
        return listeners;
    }

    public final void register(ElementHandler handler)
    {
        // A second handler with the same tag name replaces the first.
        handlers.put(handler.getTagName(), handler);
    }
}
