/*
 * UI-thread task posted by ExamCountdownTimer that writes the remaining time into the action bar
 * subtitle as hh:mm:ss. The time is prefixed with a label unless the screen is small.
 */
package com.selmevel.android.apluscommon;

import android.app.ActionBar;

import com.selmevel.android.util.DisplayUtil;

class SubtitleUpdater implements Runnable
{
    final ExamCountdownTimer timer;

    SubtitleUpdater( ExamCountdownTimer examCountdownTimer )
    {
        timer = examCountdownTimer;
    }

    @Override
    public void run()
    {
        ActionBar actionBar = timer.activity.getActionBar();
        CharSequence title = "";
        if( !DisplayUtil.isSmallScreen( timer.context ) )
        {
            title = timer.activity.getText( Strings.exam_exit_time_remaining );
        }
        // While paused the remaining time blinks
        timer.colonVisible = !timer.paused || !timer.colonVisible;
        if( !timer.colonVisible )
        {
            actionBar.setSubtitle( title );
        }
        else
        {
            // count is split into hours, minutes and seconds: 3725 gives 3725/3600 = 1, (3725 %
            // 3600)/60 = 2 and 3725 % 60 = 5, shown as 01:02:05.
            actionBar.setSubtitle( title + String.format( "%02d:%02d:%02d", timer.activity.count / 3600,
                                                                   ( timer.activity.count % 3600 ) / 60, timer.activity.count % 60 ) );
        }
    }
}
