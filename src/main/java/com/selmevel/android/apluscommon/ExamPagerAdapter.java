/*
 * Pager adapter that builds one question fragment per exam page, maxPosition + 1 pages in all. In
 * a testlet the first two pages belong to the case study, so page p maps to question reference p -
 * 2. Those leading pages get the activity's exam and setlet numbers instead of a slot. Each
 * fragment receives its coordinates, page position, total size and the always-with-solution option
 * in its argument bundle.
 */
package com.selmevel.android.apluscommon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selmevel.android.apluscommon.objects.PagerAdapterBase;
import com.selmevel.android.apluscommon.question.QuestionFragment;
import com.selmevel.android.apluscommon.question.SlotPosition;

class ExamPagerAdapter extends PagerAdapterBase
{
    final ShowQuestionsActivity activity;

    public ExamPagerAdapter( ShowQuestionsActivity showQuestionsActivity, FragmentManager pFragmentManager )
    {
        super( pFragmentManager );
        activity = showQuestionsActivity;
    }

    @Override
    public int getCount()
    {
        // maxPosition is the last valid index, so the count is one more: maxPosition 9 gives 10
        // pages.
        return activity.maxPosition + 1;
    }

    /**
     * POSITION_NONE marks every existing page as stale whenever the data set changes, so all
     * fragments are rebuilt.
     */
    @Override
    public int getItemPosition( Object object )
    {
        // always recreate the pages
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem( int position )
    {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle args = new Bundle();
        int curQuestionNr = position;
        if( activity.isTestlet() )
        {
            // Example: in a testlet, page 2 becomes question 0, while pages 0 and 1 give -2 and -1
            // and take the else branch.
            curQuestionNr -= 2;
        }
        args.putBoolean( "isTestlet", activity.isTestlet() );
        if( curQuestionNr >= 0 )
        {
            SlotPosition slotPosition = (SlotPosition) activity.questionRefs.get( curQuestionNr );
            args.putInt( "examNr", slotPosition.sectionIndex );
            args.putInt( "setletNr", slotPosition.rowIndex );
            args.putInt( "questionNr", slotPosition.slotIndex );
        }
        else
        {
            // Case-study pages carry no questionNr, only the exam and setlet they belong to.
            args.putInt( "examNr", activity.examNr );
            args.putInt( "setletNr", activity.setletNr );
        }
        args.putInt( "position", position );
        args.putBoolean( "options_alwayswithsolution", activity.alwaysWithSolution );
        args.putInt( "size", activity.maxPosition + 1 );
        questionFragment.setArguments( args );
        return questionFragment;
    }
}
