/*
 * Reads the whole stream into memory in 1024-byte chunks, then decodes it once and stores it in
 * the caller's Bundle. The return value tells the caller whether the body was read in full.
 */
package com.brarotra.framework.network;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Puts the whole response body, as text, under "response"; a read error counts as "OutOfService".
 */
public final class DefaultResponseHandler implements ResponseHandler
{

    @Override
    public final boolean onResponse(InputStream in, Bundle data)
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024];
        try
        {
            // read returns -1 only at end of stream, and each pass writes just its n bytes, so a
            // short last read adds no stale bytes from the previous chunk.
            for (int n; (n = in.read(buffer)) != -1;)
                body.write(buffer, 0, n);
            data.putString("response", body.toString("UTF-8"));
            return true;
        }
        catch (IOException e)
        {
            data.putString("response", "OutOfService");
            return false;
        }
    }
}
