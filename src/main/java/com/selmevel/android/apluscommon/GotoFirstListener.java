// Click listener of the "first" button: goes to the first page of the run.
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.apluscommon.objects.ForwardViewPager;

class GotoFirstListener implements View.OnClickListener
{
    final ShowQuestionsActivity activity;

    GotoFirstListener( ShowQuestionsActivity showQuestionsActivity )
    {
        activity = showQuestionsActivity;
    }

    @Override
    public void onClick( View v )
    {
        // The pager is updated before moving, like the other navigation buttons.
        activity.updateAnswerPager();
        // The pager is found on every click rather than kept, so the listener holds only the
        // activity. Index 0 is the first page.
        ForwardViewPager viewPager = (ForwardViewPager) activity.findViewById( ResourceIds.showquestions_pager );
        viewPager.setCurrentItem( 0 );
    }
}
