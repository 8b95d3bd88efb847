/*
 * Click handler that calls updateAnswerPager and then moves the pager one page back from
 * curPosition.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.apluscommon.objects.ForwardViewPager;

class PreviousPageClickListener implements View.OnClickListener
{
    final ShowQuestionsActivity activity;

    PreviousPageClickListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( View v )
    {
        activity.updateAnswerPager();
        ForwardViewPager viewPager = (ForwardViewPager) activity.findViewById( ResourceIds.showquestions_pager );
        // Position 0 is guarded by PageStateListener, which disables the back button there and
        // whenever backward moves are restricted.
        viewPager.setCurrentItem( activity.curPosition - 1 );
    }
}
