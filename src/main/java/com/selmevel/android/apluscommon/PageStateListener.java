/*
 * Pager listener that keeps the activity's page state and navigation buttons in step with the
 * pager. When a case study is shown it only tracks casePosition and refreshes the menu. Otherwise
 * a page selection updates curPosition, the title, the menu and the seek bar. It then sets the
 * buttons' visibility, enabled state and the finish icon before calling onPrepare. With
 * restrictBackwards set, back and reset are hidden and finish is visible only on the last page.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.apluscommon.objects.PageChangeListener;

class PageStateListener implements PageChangeListener
{
    final ShowQuestionsActivity activity;
    private final Button backButton;
    private final Button resetButton;
    private final Button finishButton;
    private final Button forwardButton;

    PageStateListener( ShowQuestionsActivity showQuestionsActivity, Button showquestion_previous_inactive, Button showquestion_reset_inactive,
                               Button showquestion_finish_inactive, Button showquestion_next_inactive )
    {
        activity = showQuestionsActivity;
        backButton = showquestion_previous_inactive;
        resetButton = showquestion_reset_inactive;
        finishButton = showquestion_finish_inactive;
        forwardButton = showquestion_next_inactive;
    }

    @Override
    public void onPageScrollStateChanged( int pState )
    {
        // Drag starts are ignored in case-study mode, so updateAnswerPager runs only while
        // questions are paged.
        if( !activity.showingCaseStudy )
        {
            // 1: the user started dragging
            if( pState == 1 )
            {
                activity.updateAnswerPager();
            }
        }
    }

    @Override
    public void onPageScrolled( int pPosition, float pPositionOffset, int pPositionOffsetPixels )
    {
    }

    @Override
    public void onPageSelected( int pPosition )
    {
        if( activity.showingCaseStudy )
        {
            // Status für die Fallstudie
            activity.casePosition = pPosition;
            activity.invalidateOptionsMenu();
        }
        else
        {
            // Status für die Frage
            activity.curPosition = pPosition;
            activity.updateTitle();
            activity.invalidateOptionsMenu();
            SeekBar pageSeekBar = (SeekBar) activity.findViewById( ResourceIds.showquestion_seek );
            // This triggers PageSeekBarListener, which selects the same page again.
            pageSeekBar.setProgress( pPosition );
            // In restricted mode back and reset stay hidden, and finish shows only on the last
            // page: with maxPosition 9, only at position 9.
            if( activity.restrictBackwards )
            {
                backButton.setVisibility( View.INVISIBLE );
                resetButton.setVisibility( View.INVISIBLE );
                if( pPosition == activity.maxPosition )
                {
                    finishButton.setVisibility( View.VISIBLE );
                }
                else
                {
                    finishButton.setVisibility( View.INVISIBLE );
                }
            }
            // Enabled states apply in both modes. Back and reset need an earlier page and no
            // restriction, and forward needs a later page. At position 0 back is off, and at
            // maxPosition forward is off.
            backButton.setEnabled( !activity.restrictBackwards && pPosition > 0 );
            resetButton.setEnabled( !activity.restrictBackwards && pPosition > 0 );
            forwardButton.setEnabled( pPosition < activity.maxPosition );
            // On the last page finish shows the exit icon and elsewhere the jump-to-last icon.
            // This matches LastPageClickListener, which exits on the last page and jumps there
            // otherwise.
            if( pPosition == activity.maxPosition )
            {
                finishButton
                               .setCompoundDrawablesWithIntrinsicBounds( AppUtils
                                                                                          .getDrawable( activity
                                                                                                          .context,
                                                                                                       Drawables.mqexit ), null,
                                                                              null, null );
            }
            else
            {
                finishButton
                               .setCompoundDrawablesWithIntrinsicBounds( AppUtils
                                                                                          .getDrawable( activity
                                                                                                          .context,
                                                                                                       Drawables.mqlast ), null,
                                                                              null, null );
            }
            // onPrepare runs after curPosition and all controls have been updated.
            activity.onPrepare();
        }
    }
}
