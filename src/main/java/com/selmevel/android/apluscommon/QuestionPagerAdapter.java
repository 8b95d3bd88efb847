/*
 * Pager adapter with a single page showing the question at the activity's curPosition, with its
 * answer visible. The testlet offset matches ExamPagerAdapter: the first two positions belong to
 * the case study, so the question index is curPosition - 2. Unlike the exam adapter, a case-study
 * position gets no exam or setlet numbers, and the fragment always receives showAnswer true.
 */
package com.selmevel.android.apluscommon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selmevel.android.apluscommon.objects.PagerAdapterBase;
import com.selmevel.android.apluscommon.question.QuestionFragment;
import com.selmevel.android.apluscommon.question.SlotPosition;

class QuestionPagerAdapter extends PagerAdapterBase
{
    final ShowQuestionsActivity activity;

    public QuestionPagerAdapter( ShowQuestionsActivity showQuestionsActivity, FragmentManager pFragmentManager )
    {
        super( pFragmentManager );
        activity = showQuestionsActivity;
    }

    @Override
    public int getCount()
    {
        // Showing another question needs curPosition changed and the page rebuilt. getItemPosition
        // returning POSITION_NONE makes a data-set change discard the old fragment.
        return 1;
    }

    @Override
    public int getItemPosition( Object object )
    {
        // always recreate the page
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem( int position )
    {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle args = new Bundle();
        // The page's own position argument is ignored, and the question comes from curPosition.
        // For example, curPosition 5 in a testlet gives reference 3.
        int curQuestionNr = activity.curPosition;
        if( activity.isTestlet() )
        {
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
        // position and size describe the place in the whole exam, not in this one-page adapter, so
        // size is maxPosition + 1.
        args.putInt( "position", activity.curPosition );
        args.putBoolean( "options_alwayswithsolution", activity.alwaysWithSolution );
        args.putBoolean( "showAnswer", true );
        args.putInt( "size", activity.maxPosition + 1 );
        questionFragment.setArguments( args );
        return questionFragment;
    }
}
