/*
 * Reads a tile map element into MapData: width, height and name attributes, an optional properties
 * block of name/value pairs, then a data element holding the tile grid. The parser must be on the
 * map's start tag when readMap is called; after the properties, the current start tag must be data
 * or requireTag throws. Tile data is decoded only for base64, and gunzipped when compression is
 * gzip.
 */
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

    public static MapData readMap(XmlResourceParser parser)
        throws IOException, XmlPullParserException
    {
        MapData map = new MapData();
        // A missing width or height gives 0 and so an empty grid.
        int width = getAttributeInt(parser, "width", 0);
        int height = getAttributeInt(parser, "height", 0);
        map.name = getAttributeValue(parser, "name");
        nextStartTag(parser);
        HashMap properties = null;
        if (parser.getName().equalsIgnoreCase("properties"))
        {
            properties = new HashMap();
            // Stops on the first tag not named property, which readTiles then checks; a repeated
            // name keeps its last value.
            while (nextStartTag(parser) && parser.getName().equalsIgnoreCase("property"))
            {
                String name = getAttributeValue(parser, "name");
                String value = getAttributeValue(parser, "value");
                properties.put(name, value);
            }
        }
        // Null when the map has no properties block.
        map.properties = properties;
        map.grid = readTiles(parser, width, height);
        return map;
    }

    private static int[][] readTiles(XmlResourceParser parser, int width, int height)
        throws IOException, XmlPullParserException
    {
        // Rows come first: grid[row][col], with height rows of width columns.
        int grid[][] = new int[height][width];
        requireTag(parser, "data");
        String encoding = getAttributeValue(parser, "encoding");
        String compression = getAttributeValue(parser, "compression");
        InputStream in;
        // Other encodings leave every tile 0.
        if ("base64".equalsIgnoreCase(encoding))
        {
            String text = parser.nextText();
            if (text != null)
            {
                in = new ByteArrayInputStream(Base64Decoder.decode(text.trim().toCharArray()));
                if ("gzip".equalsIgnoreCase(compression))
                    in = new GZIPInputStream(in);
                // Each tile is a little-endian 32-bit integer.
                for(int row = 0; row < grid.length; row++)
                {
                    for(int col = 0; col < grid[0].length; col++)
                    {
                        // Bytes 5, 1, 0, 0 give 5 + 256 = 261.
                        grid[row][col] = in.read() | in.read() << 8 | in.read() << 16 | in.read() << 24;
                    }
                }
                in.close();
                
            }
        }
        return grid;
    }
}
