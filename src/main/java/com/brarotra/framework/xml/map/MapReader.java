package com.brarotra.framework.xml.map;

import static com.brarotra.framework.xml.XmlLoader.getAttributeInt;
import static com.brarotra.framework.xml.XmlLoader.getAttributeValue;
import static com.brarotra.framework.xml.XmlLoader.nextStartTag;
import static com.brarotra.framework.xml.XmlLoader.requireTag;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.graphics.map.MapData;
import com.brarotra.framework.util.Base64Decoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParserException;

public final class MapReader
{

    /**
     * Expects the parser on the map start tag. Missing width or height default to 0, which gives
     * an empty grid.
     */
    public static MapData readMap(XmlResourceParser xmlresourceparser)
        throws IOException, XmlPullParserException
    {
        MapData mapdata = new MapData();
        int i = getAttributeInt(xmlresourceparser, "width", 0);
        int j = getAttributeInt(xmlresourceparser, "height", 0);
        mapdata.name = getAttributeValue(xmlresourceparser, "name");
        // Moves to the first child; when it is not properties, it must already be the data tag.
        nextStartTag(xmlresourceparser);
        HashMap hashmap = null;
        if (xmlresourceparser.getName().equalsIgnoreCase("properties"))
        {
            hashmap = new HashMap();
            // Stops at the first start tag that is not a property, which must be data. Properties
            // stays null when the block is absent.
            while (nextStartTag(xmlresourceparser) && xmlresourceparser.getName().equalsIgnoreCase("property"))
            {
                String s = getAttributeValue(xmlresourceparser, "name");
                String s1 = getAttributeValue(xmlresourceparser, "value");
                hashmap.put(s, s1);
            }
        }
        mapdata.properties = hashmap;
        mapdata.grid = readTiles(xmlresourceparser, i, j);
        return mapdata;
    }

    private static int[][] readTiles(XmlResourceParser xmlresourceparser, int i, int j)
        throws IOException, XmlPullParserException
    {
        // The grid is indexed [row][column], that is [height][width].
        int ai[][] = new int[j][i];
        requireTag(xmlresourceparser, "data");
        String s = getAttributeValue(xmlresourceparser, "encoding");
        String s1 = getAttributeValue(xmlresourceparser, "compression");
        byte abyte0[];
        InputStream inputstream;
        // Only base64 data is read; any other encoding leaves every tile 0.
        if ("base64".equalsIgnoreCase(s))
        {
            s = xmlresourceparser.nextText();
            if (s != null)
            {
                abyte0 = Base64Decoder.decode(s.trim().toCharArray());
                inputstream = new ByteArrayInputStream(abyte0);
                // gzip is unwrapped; any other compression value is read as raw bytes.
                if ("gzip".equalsIgnoreCase(s1))
                    inputstream = new GZIPInputStream(inputstream);
                // Each tile is a little-endian 32-bit integer.
                for(int x = 0; x < ai.length; x++)
                {
                    for(int y = 0; y < ai[0].length; y++)
                    {
                        int nn = inputstream.read();
                        
                        // The bytes 01 00 00 00 give 1. Past the end of the stream read returns
                        // -1, and -1 ORed with anything stays -1, so that tile becomes -1.
                        int n = 0 | nn | inputstream.read() << 8 | inputstream.read() << 16 | inputstream.read() << 24;
                        
                        ai[x][y] = n;
                    }
                }
                inputstream.close();
                
            }
        }
        return ai;
    }
}
