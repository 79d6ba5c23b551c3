/*
 * Work item that DownloadThread runs on its own thread.
 */
package com.brarotra.framework.network;

interface Task
{

    public abstract void execute();
}
