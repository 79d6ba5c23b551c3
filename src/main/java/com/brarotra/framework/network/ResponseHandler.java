/*
 * Reads a fetched response body, putting its results into the given Bundle.
 */
package com.brarotra.framework.network;

import android.os.Bundle;

import java.io.InputStream;

public interface ResponseHandler
{

    public abstract boolean onResponse(InputStream in, Bundle data);
}
