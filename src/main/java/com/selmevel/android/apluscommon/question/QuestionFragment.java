/*
 * Reads page coordinates and display flags from the fragment arguments in onCreate and, when a
 * current ScanImage exists, picks a view type from the testlet position or from the question's
 * type. onCreateView inflates the page frame, fills the title and "Item n of m" headers, and wires
 * the star button to StarClickListener. It then hands the root view to the one answer-view or
 * builder class that matches the view type. getCurrentQuestion reads the static ScanImage.current
 * again on every call, so the listener looks the question up when clicked rather than holding it.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.ScanImage;

/**
 * Shows a single question, study or text page.
 */
public class QuestionFragment extends android.support.v4.app.Fragment {
	/**
	 * Read from the "isTestlet" argument; when true, positions 0 and 1 are the text page and the
	 * study page, and neither has a question.
	 */
	private boolean isTestlet;

	/**
	 * Read from the "size" argument and used only as the total in the "of" header.
	 */
	private int itemCount;

	/**
	 * Passed to every answer view; onCreate forces it true whenever alwaysShowSolution is set.
	 */
	protected boolean showAnswer	 = false;
	protected boolean showCaseStudy  = false;
	protected boolean alwaysShowSolution = false;

	/**
	 * Set in onCreateView; onSaveInstanceState casts it to ViewGroup, so it must run after the
	 * view was made.
	 */
	protected View rootView;
	
	/**
	 * Taken from the container in onCreateView, which needs a non-null container.
	 */
	protected Context context;
	
	/**
	 * Testlet positions 0 and 1 map to -2 (free text) and -1 (study tabs). Every other page uses
	 * the question's type to choose its answer view, so a question must exist there.
	 */
	private int computeViewType() {
		int viewType = 0;

		if(isTestlet && position < 2) {
			viewType = position - 2;
		} else {
			viewType = getCurrentQuestion().getType();
		}

		return (viewType);
	}

	/**
	 * Returns null when there is no current exam, and for testlet positions 0 and 1. Encrypted
	 * exams keep questions one level deeper, under subsection setletNr; unencrypted ones ignore
	 * setletNr. Example: an encrypted exam at position 3 resolves to
	 * page(examNr).getSubsection(setletNr).getQuestion(questionNr).
	 */
	protected com.selmevel.android.richtext.Question getCurrentQuestion() {
		ScanImage currentExam = ScanImage.current;
		com.selmevel.android.richtext.Question question = null;

		if(currentExam != null) {
			boolean encrypted = currentExam.isEncrypted();
			
			// Equivalent to not a testlet, or a testlet at position 2 or later.
			if(! isTestlet || (isTestlet && position > 1)) {
				question = encrypted ?
					currentExam.getPage(examNr).getSubsection(setletNr).getQuestion(questionNr) :
					currentExam.getPage(examNr).getQuestion(questionNr);
			}
		}

		return(question);
	}
	
	/**
	 * examNr, setletNr and questionNr together address the question within the current exam.
	 */
	protected int examNr;

	protected int setletNr;

	protected int questionNr;

	/**
	 * Zero-based page index; the header shows it as position+1.
	 */
	protected int position;

	/**
	 * Computed once in onCreate; it stays 0 if there was no current exam then.
	 */
	protected int viewType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();

		// Keys must match what the caller put in the arguments; a missing int reads as 0.
		examNr   = args.getInt("examNr");
		setletNr = args.getInt("setletNr");
		questionNr   = args.getInt("questionNr");
		itemCount = args.getInt("size");

		isTestlet = args.getBoolean("isTestlet", false);

		position = args.getInt("position");

		alwaysShowSolution = args.getBoolean("options_alwayswithsolution", false);
		showAnswer = args.getBoolean("showAnswer", false) || alwaysShowSolution;
		showCaseStudy = args.getBoolean("showCaseStudy", false);
		
		// Without a current exam the type is not computed, and onCreateView returns no view
		// either.
		if (ScanImage.current != null) viewType = computeViewType();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(LayoutIds.showquestionsf, container, false);

		if(AppUtils.demo)
		{
			rootView.findViewById(ResourceIds.showquestions_demo_back).setVisibility(View.VISIBLE);
		}

		context = container.getContext();

	    TextView questionnrtxt = (TextView) rootView.findViewById(ResourceIds.showquestion_title1);
	    TextView remarktxt = (TextView) rootView.findViewById(ResourceIds.showquestion_title2);
	    ImageView image = (ImageView) rootView.findViewById(ResourceIds.showquestion_icon);
	    
		ScanImage currentExam = ScanImage.current;

		// With no current exam the fragment has no view at all.
		if (currentExam == null) return(null);

		com.selmevel.android.richtext.Question question = getCurrentQuestion();

		// Testlets show the subsection title; other pages show the page title and the 1-based
		// question index, e.g. index 4 gives "Q5".
		if(isTestlet)
		{
		  questionnrtxt.setText(currentExam.getPage(examNr).getSubsection(setletNr).getTitle());
		}
		else
		{
	          questionnrtxt.setText(String.valueOf(currentExam.getPage(examNr).getTitle()) + ", Q" + (question.getIndex()+1));
		}

		if(showCaseStudy) {
			// Example: position 2 with itemCount 10 gives "... 3 of 10".
			remarktxt.setText(context.getResources().getText(AplusCommonResourceIds.menu_show_casestudy).toString()+" " + (position+1) + " of " + itemCount);
		} else {
			remarktxt.setText("Item " + (position+1) + " of " + itemCount);
		}  

		if (alwaysShowSolution) {
			image.setImageResource(DrawableResources.icon_showexam_training);
		}

		Button btn;
		btn = (Button) rootView.findViewById(ResourceIds.showquestion_mark);
		// Replaces the id from the layout with a generated one, so each page's star button gets
		// its own id.
		btn.setId(AppUtils.generateViewId());
		// The label text is added only when the x value of getScreenSize is at least 640; below
		// that the button shows just the star.
		if(DisplayUtil.getScreenSize(context).x >= 640) {
			btn.setText(AplusCommonResourceIds.showquestions_mark);
		}

		// Negative types are the testlet text and study pages, which have no question to mark;
		// INVISIBLE keeps the button's space in the header.
		if (viewType < 0) {
			btn.setVisibility(View.INVISIBLE);
		} else {	

			// The tag holds the current marked state as a Boolean; StarClickListener flips it and
			// reads it back.
			btn.setTag(Boolean.valueOf(question.isMarked()));

			if(question.isMarked()) {
				btn.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.btn_star_big_on, 0, 0, 0);
			}
			else {
				btn.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.btn_star_big_off, 0, 0, 0);
			}

			btn.setOnClickListener(new StarClickListener(this));
		}

		// A type with no case, such as 6, leaves the page with only its header and star.
		switch(viewType)
		{
		case 0:
			new RadioQuestionView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;

		case 1:
			new CheckQuestionView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;
			
		case 2:
			new SelectAndPlaceAnswerView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;

		case 3:
			new PointAndShootAnswerView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;

		case 4:
			new TreeQuestionView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;
			
		case 5:
			new ReorderQuestionView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;
			
		case 7:
			new ConnectQuestionView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;

		case 8:
			new TextAnswerView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;
			
		case 9:
			new ImageAnswerView(showAnswer, alwaysShowSolution, rootView, position, examNr, setletNr, questionNr);
			break;

			//new study tab layout
		case -1:
			new StudyTabsBuilder(rootView, currentExam.getPage(examNr).getSubsection(setletNr).getTestlets());
			break;

			//free text layout
		case -2:
			new TextSectionBuilder(rootView, currentExam.getPage(examNr).getSubsection(setletNr).getDocument());
			break;
			
		}

		return(rootView);
	}

	/**
	 * Keeps the root's children out of the saved state. Page content is rebuilt from the
	 * arguments in onCreateView, not from saved child views; the page itself stays as it is for a
	 * screen that comes back without being made anew.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		for (int i = 0; i < ((ViewGroup)rootView).getChildCount(); i++)
			((ViewGroup)rootView).getChildAt(i).setSaveFromParentEnabled(false);
		super.onSaveInstanceState(outState);
	}
	
}
