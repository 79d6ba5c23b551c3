/*
 * Receives a score reply message, reading its text from the "response" bundle key. It maps two
 * known status strings to dialogs 1 and 2 and passes any other text to showScores.
 */
package com.brarotra.megajump.activities;

import android.os.Handler;
import android.os.Message;

final class ScoreResponseHandler extends Handler
{
    final ScoreActivity activity;
    
    ScoreResponseHandler(ScoreActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message message)
    {
        final String response = message.getData().getString("response");
        // The literal is compared first, so a missing key (null) skips both dialogs and reaches
        // showScores.
        if ("NoConnection".equals(response))
            activity.showDialog(1);
        else if ("OutOfService".equals(response))
            activity.showDialog(2);
        
        else
        {
            try
            {
                activity.showScores(response);
            }
            catch (Exception e)
            {
                // Any exception from showScores falls back to the same dialog as "OutOfService".
                activity.showDialog(2);
            }
        }
    }

}
