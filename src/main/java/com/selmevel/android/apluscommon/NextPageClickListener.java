/*
 * Click handler that calls updateAnswerPager and then moves the pager one page forward from
 * curPosition.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.apluscommon.objects.ForwardViewPager;

class NextPageClickListener implements View.OnClickListener
{
    final ShowQuestionsActivity activity;

    NextPageClickListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( View v )
    {
        activity.updateAnswerPager();
        ForwardViewPager viewPager = (ForwardViewPager) activity.findViewById( ResourceIds.showquestions_pager );
        // There is no bound check here. PageStateListener disables the forward button on the last
        // page.
        viewPager.setCurrentItem( activity.curPosition + 1 );
    }
}
