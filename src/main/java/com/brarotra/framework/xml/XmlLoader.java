package com.brarotra.framework.xml;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.map.ObjectPool;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlLoader
{
    /**
     * Unit scale times 0.9375 (15/16), read once when the class loads, so GraphicsContext must
     * already be set up by then.
     */
    public static final float scaleX = GraphicsContext.getInstance().getUnitScaleX() * 0.9375F;
    public static final float scaleY = GraphicsContext.getInstance().getUnitScaleY() * 0.9375F;
    private HashMap handlers;

    public XmlLoader()
    {
        handlers = new HashMap();
    }

    public static int getAttributeInt(XmlResourceParser xmlresourceparser, String s, int i)
    {
        return xmlresourceparser.getAttributeIntValue(null, s, i);
    }

    public static void requireTag(XmlResourceParser xmlresourceparser, String s)
        throws IOException, XmlPullParserException
    {
        // Event type 2 is START_TAG; this throws unless the parser sits on a start tag named s.
        xmlresourceparser.require(2, null, s);
    }

    public static String getAttributeValue(XmlResourceParser xmlresourceparser, String s)
    {
        return xmlresourceparser.getAttributeValue(null, s);
    }

    // Advances the parser to the next start tag; false once the end of the document is reached.
    public static boolean nextStartTag(XmlResourceParser xmlresourceparser)
        throws IOException, XmlPullParserException
    {
        int i = xmlresourceparser.getEventType();
        // Type 1 is END_DOCUMENT and 2 is START_TAG. If the parser is already on a start tag, the
        // loop still moves past it.
        while (i != 1)
        {
            i = xmlresourceparser.next();
            if (i == 2)
                return true;
        }

        return false;
    }

    /**
     * Runs the registered handler for each start tag and collects the listeners it returns; tags
     * with no handler are skipped. On a parse error the trace is printed and the listeners
     * gathered so far are returned.
     */
    public final ListenerList parse(XmlResourceParser xmlresourceparser)
    {
        // The shared object pool is emptied before every parse.
        ObjectPool.getInstance().clear();
        for (Object handler : handlers.values())
        {
        }

        ListenerList listenerlist = new ListenerList();
        try {
            while (nextStartTag(xmlresourceparser))
            {
                String s = xmlresourceparser.getName();
                ElementHandler elementhandler = null;
                if (handlers.containsKey(s))
                    elementhandler = (ElementHandler)handlers.get(s);
                if (elementhandler != null)
                {
                    Listener listener = elementhandler.parseElement(xmlresourceparser);
                    if (listener != null)
                        listenerlist.add(listener);
                }
            }
        }
        catch (XmlPullParserException e) { e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }
        finally { xmlresourceparser.close(); }
        return listenerlist;
    }

    /**
     * A later handler with the same tag name replaces the earlier one.
     */
    public final void register(ElementHandler elementhandler)
    {
        handlers.put(elementhandler.getTagName(), elementhandler);
    }
}
