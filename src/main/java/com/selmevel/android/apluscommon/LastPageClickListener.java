/*
 * Click handler for the last-page button: it first calls updateAnswerPager, then either jumps to
 * the final page or, when already there, asks to exit.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.apluscommon.objects.ForwardViewPager;

class LastPageClickListener implements View.OnClickListener
{
    final ShowQuestionsActivity activity;

    LastPageClickListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( View v )
    {
        activity.updateAnswerPager();
        ForwardViewPager viewPager = (ForwardViewPager) activity.findViewById( ResourceIds.showquestions_pager );
        // A press while on the final page becomes an exit confirmation instead of a jump.
        if( activity.curPosition == activity.maxPosition )
        {
            activity.confirmExit();
        }
        else
        {
            viewPager.setCurrentItem( activity.maxPosition );
        }
    }
}
