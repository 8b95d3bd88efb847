package com.selmevel.android.apluscommon.question;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

/**
 *  This class handles showing the question and it's options
 *
 */
class RadioQuestionView extends QuestionAnswerView {


	/**
	 * Set by every checked change and cleared by the first touch that plays a click. A touch
	 * therefore plays at most one click until the selection changes again.
	 */
	boolean soundPending=true;
	/**
	 * Zero means not loaded yet. prepareData reads the saved value only while this is zero, and
	 * OptionLabelView overwrites it with the measured label top.
	 */
	int topPadding=0;

	////////////////////////////////////////////////////////////////////////
	//
	// Constructor
	//
	////////////////////////////////////////////////////////////////////////
	RadioQuestionView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
		super(showAnswer, solutionView, rootView, position, examNr, setletNr, questionNr);
	}


    ////////////////////////////////////////////////////////////////////////
    //
    //  Set the radio buttons in the layout for user's previous choices
    //
    //  @param tl the layout where the buttons are displayed
    //  @param q the question answers
    ////////////////////////////////////////////////////////////////////////

    final void restoreChecks(TableLayout tl, Course q) {
		// The array is indexed by each button's tag. The tags set in createViews must therefore
		// run from 0 to getOptionCount()-1.
		RadioButton[] choices = new RadioButton[q.getOptionCount()];
		TableRow tr;
		View tv;
		int rowcount = tl.getChildCount();
		int columns;
		for (int i = 0; i < rowcount; i++) {
			// Every child of the table must be a TableRow, as createViews builds it, or this cast
			// fails.
			tr = (TableRow) tl.getChildAt(i);
			columns = tr.getChildCount();
			for (int j = 0; j < columns; j++) {
				tv = tr.getChildAt(j);
				if (tv instanceof RadioButton) {
					RadioButton rb = (RadioButton) tv;
					choices[(Integer) rb.getTag()] = rb;
				}
			}
		}
        // The buttons sit in separate rows with no RadioGroup. What shows as checked is exactly
        // the option states pushed here from the model.
        for (int i = 0; i < q.getOptionCount(); i++) {
            choices[i].setChecked(q.getOption(i).isSelected());
        }
    }



	////////////////////////////////////////////////////////////////////////
	//
	//  Set new text contents for a view
	//  Handle the correct incorrect color
	//
	//  @param t the view to modify
	//  @param a the new Spanned for this view
	//  @param ready latest element to expect for this view
	////////////////////////////////////////////////////////////////////////

	@Override
    public void setColoredText(View t, Spanned a, boolean ready) {
		// Content that is not final goes to the base class unchanged. Review colours and clearing
		// the loading flag wait for the final content.
		if (!ready) {
			super.setColoredText(t, a, false);
			return;
		}

		TextView option=(TextView) t;
		SpannableStringBuilder tmp=new SpannableStringBuilder(a);

		// In review mode a correct option is shown bold green (0,128,0) and every other option red
		// (192,0,0).
		if(reviewMode) {
			int color=Color.rgb(192, 0, 0);
			// The tag is the option index set in createViews, so t must be one of the option text
			// views.
			int i=(Integer) t.getTag();
			Course q = (Course) getQuestion();
			if(q.getOption(i).isCorrect()) {
				color=Color.rgb(0, 128, 0);
				tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tmp.setSpan(new ForegroundColorSpan(color), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// If setting the spanned text throws, the text is set again with all spans removed. The
		// option still shows, without formatting or review colour.
		try {
			option.setText(tmp);
		} catch(Exception e) {
			tmp.clearSpans();
			option.setText(tmp);
		}
		option.invalidate();
	    
		setLoading(false);
	}
	
	

	   
	   //////////////////////////////////////////////////////////////
	   // 
	   // Loads the saved top padding of the options
	   // 
	   //////////////////////////////////////////////////////////////
		   
	@Override
    protected void prepareData() {
		// The saved value is read only while nothing has been measured yet; a non-zero value from
		// this view wins. Nothing saved gives 6.
		if (topPadding==0) {
			SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(context);
			// OptionLabelView writes this same key. CheckQuestionView keeps its own key, so the
			// two layouts never share a padding.
			topPadding=p.getInt("ShowQuestions0_top_padding", 6);
		}
	}
	
	//////////////////////////////////////////////////////////////
	// 
	// Returns the text that shows why this answer scored
	// 
	// @param noVerdict true to leave out the user's result
	//////////////////////////////////////////////////////////////
			
	@Override
    protected SpannableStringBuilder buildAnswerText(boolean noVerdict) {
		int cur=0;
		int op_begin=0;
		Course question=(Course) getQuestion();
		SpannableStringBuilder to_ret=new SpannableStringBuilder();

		// View the answer
		if (!noVerdict) {
			// Your answer is xxx {Incorrect}

			to_ret.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
			// Each segment is sized from cur to the current end, so cur must move past the text
			// just sized before the next append.
			to_ret.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(),true), cur, to_ret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			cur=to_ret.length();
			ForegroundColorSpan color=null;

			if(question.isCorrect()) {
				to_ret.append(context.getText(AplusCommonResourceIds.showquestion_correct));
				color=new ForegroundColorSpan(Color.rgb(0, 128, 0));
			} else {
				to_ret.append(context.getText(AplusCommonResourceIds.showquestion_incorrect));
				color=new ForegroundColorSpan(Color.rgb(192, 0, 0));
			}
			to_ret.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(),true), cur, to_ret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			to_ret.setSpan(color, cur, to_ret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The final size span starts here. When noVerdict is true op_begin stays 0, so that
			// span covers the whole text.
			op_begin=to_ret.length();
			to_ret.append(lineBreak);
		}

		// The correct answer is: xxx
		to_ret.append(context.getText(AplusCommonResourceIds.answer));

        // Only the first correct option is named, as a letter: index 0 gives A, index 2 gives C.
        for(int i=0 ; i<question.getOptionCount() ; i++) {
            if(question.getOption(i).isCorrect()) {
        		to_ret.append((char)('A'+i));
        		break;
        	}
        }
        
        to_ret.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(),true), op_begin, to_ret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     
        to_ret.append(lineBreak);
        
        return to_ret;
	}
	

	
	///////////////////////////////////////////////////
	// 
	// Inits the case study elements
	// 
	///////////////////////////////////////////////////
	
	@Override
    protected void addButtons() {
		super.addButtons();
		// The case study button and its listener are added only when the question has a case
		// study.
		if (((Course) getQuestion()).hasCaseStudy()) {
			setupActionButton(true, AplusCommonResourceIds.q01_case_study, DrawableResources.icon_casestudy);
			actionButton.setOnClickListener(new RadioCaseStudyListener(this));
		}
	}

    
	////////////////////////////////////////////////////////////////////////
	//
	// Build the options
	//
	////////////////////////////////////////////////////////////////////////

	@Override
    protected void createViews() {
		Course q = (Course) getQuestion();
		RadioTouchListener touchListener=new RadioTouchListener(this);
		RadioCheckedListener checkedListener=new RadioCheckedListener(this);
		RadioRowClickListener clickListener=new RadioRowClickListener(this);

		TableLayout.LayoutParams lp;
		TableRow.LayoutParams cp;
		LinearLayout.LayoutParams tp;

		// Set up multiple choice
		TableLayout tl=new TableLayout(context);
		// The table goes below the view built last. lastViewId then moves to this table, so the
		// next view stacks under it.
		RelativeLayout.LayoutParams rp=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.BELOW, lastViewId);
		tl.setLayoutParams(rp);
		// Column 2 holds the option text container. Letting it shrink keeps wide text inside the
		// table width.
		tl.setColumnShrinkable(2, true);
        lastViewId=AppUtils.generateViewId();
        tl.setId(lastViewId);

		TableRow[] tr;
		TextView[] tvb;
		TextView[] tvl;
		LinearLayout[] ll;
		RadioButton[] rb;

		tr = new TableRow[q.getOptionCount()];
		rb = new RadioButton[q.getOptionCount()];
		tvb = new TextView[q.getOptionCount()];
		ll = new LinearLayout[q.getOptionCount()];
		tvl = new TextView[q.getOptionCount()];
		for (int i = 0; i < q.getOptionCount(); i++) {
			tr[i] = new TableRow(context);
			// Row, button and text view all carry the option index as tag. The listeners and
			// restoreChecks read it back.
			tr[i].setTag(i);
			// In review mode rows get no click listener and buttons are disabled, so the answer
			// cannot change.
			if(!reviewMode) {
				tr[i].setOnClickListener(clickListener);
			}
			lp=new android.widget.TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			tr[i].setLayoutParams(lp);

			rb[i] = new RadioButton(context);
			rb[i].setTextSize(DisplayUtil.getTextSize());
            rb[i].setTag(i); 
			cp=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			rb[i].setLayoutParams(cp);
			if(reviewMode) {
				rb[i].setEnabled(false);
			} else {
				rb[i].setOnTouchListener(touchListener);
				rb[i].setOnCheckedChangeListener(checkedListener);
			}

			tvb[i] = new OptionLabelView(this,context);
            cp=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            tvb[i].setLayoutParams(cp);
			tvb[i].setText(" " + (char)('A'+i) + ".");
			tvb[i].setSingleLine();
			tvb[i].setTextSize(DisplayUtil.getTextSize());
			tvb[i].setTypeface(null, Typeface.BOLD);
			tvb[i].setPadding(0, 0, 8, 0);
			
			ll[i]=new LinearLayout(context);
			// The top padding lines the text up with the label and is corrected by OptionLabelView
			// after layout. The bottom 16 spaces the rows apart.
			ll[i].setPadding(0, topPadding, 0, 16);

			tvl[i] = new TextView(context);
			tvl[i].setTag(i);
			tp=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			tvl[i].setLayoutParams(tp);
			tvl[i].setTextSize(DisplayUtil.getTextSize());
			// The huge minimum width, bounded by the shrinkable column, makes the text fill
			// whatever width the row has left.
			tvl[i].setMinWidth(65535);

            tr[i].addView(rb[i]);
			tr[i].addView(tvb[i]);
			ll[i].addView(tvl[i]);
			tr[i].addView(ll[i]);			

			tl.addView(tr[i]);

			// Text width is the screen less 100 dp for the button and label. On a 720 px screen
			// where 100 dp is 200 px, that gives 520 px.
			int size=DisplayUtil.getScreenSize(context).x - DisplayUtil.dpToPx(context, 100 );
																				
			// Content arrives later through setColoredText. Each option raises the loading flag
			// until its final text is set.
			SpannedContent.showAsyncSized(q.getOption(i).getContent() , this, tvl[i] , size,  0,true);
					
			setLoading(true);
		}
		container.addView(tl);


		// Checking an already selected option fires RadioCheckedListener, which changes nothing in
		// the model.
		for (int i = 0; i < q.getOptionCount(); i++) {
			rb[i].setChecked(q.getOption(i).isSelected());
		}
	}

}
