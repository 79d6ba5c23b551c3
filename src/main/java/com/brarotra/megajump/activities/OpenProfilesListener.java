/*
 * Options button handler that launches ProfilesActivity from Screen.getActivity(). It then
 * finishes the held options activity, removing it from the back stack.
 */
package com.brarotra.megajump.activities;

import android.content.Intent;
import android.view.View;

import com.brarotra.framework.scene.Screen;

final class OpenProfilesListener implements View.OnClickListener
{
    final OptionsActivity activity;

    OpenProfilesListener(OptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(Screen.getActivity(), ProfilesActivity.class);
        Screen.getActivity().startActivity(intent);
        activity.finish();
    }

}
