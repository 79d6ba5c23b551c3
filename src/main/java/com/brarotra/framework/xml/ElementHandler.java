/*
 * Turns one kind of XML element, named by getTagName, into a Listener; XmlLoader skips null
 * results.
 */
package com.brarotra.framework.xml;

import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface ElementHandler
{

    public abstract String getTagName();

    public abstract Listener parseElement(XmlResourceParser parser)
        throws IOException, XmlPullParserException;
}
