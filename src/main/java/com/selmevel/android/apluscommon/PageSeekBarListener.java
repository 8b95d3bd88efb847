/*
 * Seek bar listener that keeps the question pager in step with the slider. Each progress change,
 * from the user or from code, sets curPosition and selects that page.
 */
package com.selmevel.android.apluscommon;

import android.widget.SeekBar;

import com.selmevel.android.apluscommon.objects.ForwardViewPager;

class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final ShowQuestionsActivity activity;

    PageSeekBarListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onProgressChanged( SeekBar pSeekBar, int pProgress, boolean pFromUser )
    {
        // PageStateListener sets this progress on page selection, so the two stay in sync. The
        // resulting call targets the page already shown.
        activity.curPosition = pProgress;
        ForwardViewPager qPager = (ForwardViewPager) activity.findViewById( ResourceIds.showquestions_pager );
        qPager.setCurrentItem( pProgress );
    }

    @Override
    public void onStartTrackingTouch( SeekBar pSeekBar )
    {
    }

    @Override
    public void onStopTrackingTouch( SeekBar pSeekBar )
    {
    }
}
