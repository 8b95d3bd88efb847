/*
 * Two-page adapter for a testlet's case study. Both pages are built from the question reference at
 * curPosition - 2, flagged with showCaseStudy, and differ only in their position argument. Each
 * fragment gets the exam and setlet from that reference but no question number.
 */
package com.selmevel.android.apluscommon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selmevel.android.apluscommon.objects.PagerAdapterBase;
import com.selmevel.android.apluscommon.question.QuestionFragment;
import com.selmevel.android.apluscommon.question.SlotPosition;

/**
 * Pager adapter for a testlet
 */
class TestletPagerAdapter extends PagerAdapterBase
{
    final ShowQuestionsActivity activity;

    public TestletPagerAdapter( ShowQuestionsActivity showQuestionsActivity, FragmentManager pFragmentManager )
    {
        super( pFragmentManager );
        activity = showQuestionsActivity;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public Fragment getItem( int position )
    {
        QuestionFragment questionFragment = new QuestionFragment();
        int curQuestionNr = activity.curPosition;
        // The -2 offset keeps the index aligned with ExamPagerAdapter. Outside testlet mode,
        // curPosition is used unchanged.
        if( activity.isTestlet() )
        {
            curQuestionNr -= 2;
        }
        Bundle args = new Bundle();
        args.putBoolean( "isTestlet", true );
        args.putBoolean( "showCaseStudy", true );
        // In a testlet curPosition must be at least 2 so the index is not negative; curPosition 2
        // reads reference 0.
        SlotPosition slotPosition = (SlotPosition) activity.questionRefs.get( curQuestionNr );
        args.putInt( "examNr", slotPosition.sectionIndex );
        args.putInt( "setletNr", slotPosition.rowIndex );
        args.putInt( "position", position );
        args.putInt( "size", 2 );
        questionFragment.setArguments( args );
        return questionFragment;
    }
}
