/*
 * Runs one network fetch on its own thread: fetch wraps the URL in a FetchTask with the shared
 * response handler and starts the thread, and run executes the task; cancel sets the flag the task
 * checks before posting results.
 */
package com.brarotra.framework.network;

import android.os.Handler;

public class DownloadThread extends Thread
{
    private Task task;
    final Handler handler;
    public static DefaultResponseHandler sharedHandler = new DefaultResponseHandler();
    volatile boolean cancelled;

    public DownloadThread(Handler handler)
    {
        this.handler = handler;
    }

    public final void cancel()
    {
        cancelled = true;
        interrupt();
    }

    /**
     * Can be called only once per instance, since a Thread can be started only once.
     */
    public final void fetch(String url)
    {
        task = new FetchTask(this, url, sharedHandler);
        start();
    }

    @Override
    public void run()
    {
            if (task != null)
                task.execute();
    }
}
