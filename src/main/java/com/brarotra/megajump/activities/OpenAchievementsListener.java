/*
 * Options button handler that starts AdsAchievementActivity with Screen.getActivity() as the
 * launching context. It then finishes the options activity it was built with, so back navigation
 * skips the options screen.
 */
package com.brarotra.megajump.activities;

import android.content.Intent;
import android.view.View;

import com.brarotra.framework.scene.Screen;

final class OpenAchievementsListener implements View.OnClickListener
{
    final OptionsActivity activity;

    OpenAchievementsListener(OptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(Screen.getActivity(), AdsAchievementActivity.class);
        Screen.getActivity().startActivity(intent);
        activity.finish();
    }
}
