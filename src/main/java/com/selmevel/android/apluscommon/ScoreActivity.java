/*
 * Shows the result of a finished question session held in ScanImage.current: the pass mark against
 * the score, the date, the elapsed time, a per-section table and a grid of numbered question
 * tiles. onCreate reads the session filter from the intent extras, then runs countQuestionStates,
 * showScores and buildSummary, and the counts feed the options menu titles. Review screens are
 * started through newReviewIntent with the same filter extras and request codes 1 to 6, and
 * results for codes 1 to 5 trigger a recount and redraw. Leaving by back, the exit button or the
 * exit and home menu items goes through showExitDialog.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.objects.VSlidingDrawer;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Exam;
import com.selmevel.android.richtext.ExamSubsection;
import com.selmevel.android.richtext.Question;
import com.selmevel.android.richtext.ScanImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ScoreActivity extends android.support.v4.app.FragmentActivity {
	
	/**
	 * Session duration in seconds from the elapsedTime extra; showScores multiplies it by 1000 to
	 * format it.
	 */
	private int elapsedTime;
	/**
	 * Section ids that the section table is restricted to, from the sectionNr extra; null means
	 * every section is shown.
	 */
	private int[] sectionNr;
	/**
	 * These five fields describe how the session was drawn and are package-visible so
	 * SectionClickListener can copy them into its review intent; any nonzero value among the first
	 * four hides the section table.
	 */
	int nrOfQuestions;
	int wrongCount;
	int rangeStart;
	int rangeNumber;
	long seed;
	private boolean saveHistory = true;
	/**
	 * Overall ratio in tenths of a percent from getRatio(), e.g. 735 shows as 73%.
	 */
	private int score;
	/**
	 * Page index to report on, or -1 (the default when the extra is absent) for all pages of the
	 * session.
	 */
	int examNr;
	/**
	 * Counts of marked, incorrect and incomplete session questions, set by countQuestionStates and
	 * shown in the review submenu titles.
	 */
	private int markedNr;
	private int incorrectNr;
	private int incompleteNr;
	
	
	/**
	 * Adds one numbered tile for the question at running index i to the current row ll, and
	 * returns the row to pass back in on the next call. When i is a multiple of five, the previous
	 * row is first added to ll_questions and a new row is started: i=0 starts row one, and i=5
	 * adds row one (tiles 1 to 5) and starts row two. The last row is never added here, so the
	 * caller adds it after its loop. The tags ed, sn and qn let QuestionClickListener open this
	 * question in review.
	 */
	@SuppressLint("NewApi")
	private LinearLayout addQuestionButton(LinearLayout ll_questions, LinearLayout ll,int i,Question q,int ed,int sn,int qn) {
		TextView tv = new TextView(this);
		tv.setCompoundDrawablePadding(8);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setText(""+(i+1));
		tv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(this, 54), LinearLayout.LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= 23)
			tv.setTextColor(getResources().getColor(android.R.color.primary_text_dark,getTheme()));
		else
			tv.setTextColor(getResources().getColor(android.R.color.primary_text_dark));
		tv.setOnClickListener(questionClickListener);		
		tv.setTag(ResourceIds.TAG_EXAMNR, ed);
		tv.setTag(ResourceIds.TAG_SETLETNR,sn);
		tv.setTag(ResourceIds.TAG_QUESTIONNR,qn);
		// start a new row every five questions
		if(i%5 == 0) {
			// Index 0 has no earlier row to add.
			if(i>0)
				ll_questions.addView(ll);
			ll = new LinearLayout(this);
			LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
			lllp.setMargins(10, 25, 0, 25);
			ll.setLayoutParams(lllp);
		}
		ll.addView(tv);
		// The icon shows the question's state: incomplete takes precedence, then correct or wrong.
		if (!q.isComplete()) tv.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.qincomp, 0, 0, 0);
		else if (q.isCorrect()) tv.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.qright, 0, 0, 0);
		else tv.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.qwrong, 0, 0, 0);
		return ll;
	}
	
	/**
	 * A single listener is shared by every tile; it reads the question position from the clicked
	 * view's tags.
	 */
	private View.OnClickListener questionClickListener = new QuestionClickListener(this);
	
	
	/**
	 * Inflates one row of the section table for section secId, showing its line number, name,
	 * question count and percent. ratio is in tenths of a percent and integer division truncates,
	 * so 857 shows as 85%. The row is tagged with secId, which SectionClickListener reads back.
	 */
	private android.widget.RelativeLayout createSectionRow(ViewGroup vg, int secId, int line, int nrOfQuestions, int ratio, boolean divider) {
	    int perc = ratio / 10;
	    String sectionName = "";
	    // Section 0 gets the fixed no-section label; any exception from the lookup leaves the name
	    // empty.
	    try { sectionName = (secId == 0) ? getText(AplusCommonResourceIds.showscore_no_section).toString() : ScanImage.current.getSectionName(secId); } catch(Exception e) {}

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl = (RelativeLayout)mInflater.inflate(LayoutIds.showscoresection, vg, false);
		rl.setTag(secId);
		
	    android.widget.TextView lblLine = (android.widget.TextView)rl.findViewById(ResourceIds.showscoresection_line); 
	    lblLine.setText(line+"."); 

	    android.widget.TextView lblName = (android.widget.TextView)rl.findViewById(ResourceIds.showscoresection_name); 
	    lblName.setText(sectionName);
	    
	    android.widget.TextView lblQN = (android.widget.TextView)rl.findViewById(ResourceIds.showscoresection_items); 
	    lblQN.setText(""+nrOfQuestions);

	    android.widget.TextView lblScore = (android.widget.TextView)rl.findViewById(ResourceIds.showscoresection_percent); 
	    lblScore.setText(perc+"%");

	    ImageView btnRetake = (ImageView)rl.findViewById(ResourceIds.historyentry_retakeBtn);
	    // A section with no questions hides its retake icon and gets no touch or click listeners,
	    // so tapping it starts no review.
	    if (nrOfQuestions == 0)
	    	btnRetake.setVisibility(View.INVISIBLE);
	    else {
			rl.setOnTouchListener(new TouchHighlightListener(this));
			rl.setOnClickListener(new SectionClickListener(this));
		}
	    return rl;
	}
	
	
	/**
	 * Linear scan of sectionNr; callers check sectionNr for null first, since this method
	 * dereferences it.
	 */
	private boolean isSectionSelected(int id) {
		boolean found = false;
		for(int i=0; i<sectionNr.length; i++) {
			if(sectionNr[i] == id) { found=true; break; }
		}
		return found;
	}
	
	
	/**
	 * Walks every question of the session in order and adds a tile for each one that isInSession,
	 * numbering the tiles 1 to n across all pages. Encrypted sessions nest questions in
	 * subsections, so the walk has three levels and records the subsection index; otherwise
	 * questions sit directly on pages and -1 is stored for the subsection. Any exception ends the
	 * build quietly, leaving whatever tiles were already added.
	 */
	private void buildSummary() {
		ScanImage si = ScanImage.current;
		LinearLayout ll_questions = (LinearLayout)findViewById(ResourceIds.showscore_summary);
		LinearLayout ll = null;
		int i = 0;
		int incomplete = 0;
		int wrong = 0;
		try {
			if (si.isEncrypted()) {
				for (int ed = 0; ed < si.getPageCount(); ed++) {
					Exam e = si.getPage(ed);
					for (int sn = 0; sn < e.getSubsectionCount(); sn++) {
						ExamSubsection es = e.getSubsection(sn);
						for (int qn = 0; qn < es.getQuestionCount(); qn++) {
							Question q = es.getQuestion(qn);
							if (!q.isInSession()) continue;
							ll = addQuestionButton(ll_questions,ll,i++,q,ed,sn,qn);
							// wrong counts only complete questions, so each question adds to at
							// most one of the two counters.
							if (!q.isComplete()) incomplete++;
							else if (!q.isCorrect()) wrong++;
						}
					}
				}
			}
			else {
				for (int ed = 0; ed < si.getPageCount(); ed++) {
					Exam e = si.getPage(ed);
					for (int qn = 0; qn < e.getQuestionCount(); qn++) {
						Question q = e.getQuestion(qn);
						if (!q.isInSession()) continue;
						ll = addQuestionButton(ll_questions,ll,i++,q,ed,-1,qn);
						if (!q.isComplete()) incomplete++;
						else if (!q.isCorrect()) wrong++;
					}
				}
			}
			// Adds the last, possibly partial row, which addQuestionButton never adds itself.
			ll_questions.addView(ll);
			TextView txt = (TextView) findViewById(ResourceIds.showscore_summary_title);
			// The title changes only when something is wrong or incomplete; with 3 wrong and 1
			// incomplete it reads as the questions text, then the wrong text and 3, then the
			// incomplete text and 1.
			if (incomplete>0 || wrong>0) {
				txt.setText(AplusCommonResourceIds.showscore_questions);
				if (wrong>0) txt.setText(txt.getText() + getString(AplusCommonResourceIds.showscore_wrong) + wrong);
				if (incomplete>0) txt.setText(txt.getText() + getString(AplusCommonResourceIds.showscore_incomplete) + incomplete);
			}
		} catch(Exception e) {}
	}
	
	
	/**
	 * Fills the header, the pass and score percentages, the two read-only seek bars, the grade,
	 * the date and time and the elapsed time, then rebuilds the section table. It is called from
	 * onCreate and again after a review returns, so it redraws over its own earlier output. Any
	 * exception stops it quietly, leaving the screen partly filled.
	 */
	private void showScores() {
		try {
			ScanImage si = ScanImage.current;
			// The pass mark comes from getPassMark() and is on the same tenth-of-percent scale as
			// getRatio(): 700 shows as 70%.
			int passScore = si.getPassMark();
			((Button)findViewById(ResourceIds.showscore_exit)).setOnClickListener(new ExitClickListener(this));
			TextView txt = (TextView) findViewById(ResourceIds.showscore_header2);
			int[] qtotalItems;
			int[] qRatios;
			// A negative examNr reports on all pages with set-wide totals; otherwise the header
			// adds the page title and the totals come from that page. Section totals are fetched
			// only when nrOfQuestions is 0, since a session with a chosen question count gets no
			// section table.
			if (examNr < 0) { 
				txt.setText(si.getAuthor());
				if (nrOfQuestions==0) { qtotalItems = si.getTotals(); qRatios = si.getAverages(); }
				else { qtotalItems=null; qRatios=null; }
			}
			else { 
				txt.setText(si.getAuthor() + "\n(" + si.getPage(examNr).getTitle() + ")");
				Exam e = si.getPage(examNr);

				if (nrOfQuestions==0) { qtotalItems = e.getSectionTotals(); qRatios = e.getSectionRatios(); }
				else {  qtotalItems=null; qRatios=null; }
			}
			score = si.getRatio();
			txt = (TextView) findViewById(ResourceIds.showscore_number);
			txt.setText(si.getTitle());
			txt = (TextView) findViewById(ResourceIds.showscore_passscore);
			txt.setText((passScore/10) + "%");
			txt = (TextView) findViewById(ResourceIds.showscore_yourscore);
			txt.setText((score/10) + "%");
			TextView tvGrade = (TextView) findViewById(ResourceIds.showscore_grade);
			SeekBar sb = (SeekBar) findViewById(ResourceIds.showscore_seekbar1);
			// The first bar shows the pass mark and the second the score; both are disabled so
			// they only display. The second bar is coloured by comparing score with passScore, so
			// a score equal to the pass mark passes.
			sb.setProgress(passScore);
			sb.setEnabled(false);
			sb.setProgressDrawable(AppUtils.getDrawable(this,DrawableResources.scrubber_progress_horizontal_holo_light));
			sb.setThumb(AppUtils.getDrawable(this,DrawableResources.scrubber_control_focused_holo));
			sb = (SeekBar) findViewById(ResourceIds.showscore_seekbar2);
			sb.setProgress(score);
			sb.setEnabled(false);
			if (score >= passScore) {
				tvGrade.setText((String)getText(AplusCommonResourceIds.showscore_pass));
				tvGrade.setTextColor(Color.rgb(0, 128, 0));
				sb.setProgressDrawable(AppUtils.getDrawable(this,DrawableResources.scrubber_progress_horizontal_green));
				sb.setThumb(AppUtils.getDrawable(this,DrawableResources.scrubber_control_focused_green));
			} else {
				tvGrade.setText((String)getText(AplusCommonResourceIds.showscore_fail));
				tvGrade.setTextColor(Color.rgb(192, 0, 0));
				sb.setProgressDrawable(AppUtils.getDrawable(this,DrawableResources.scrubber_progress_horizontal_red));
				sb.setThumb(AppUtils.getDrawable(this,DrawableResources.scrubber_control_focused_red));
			}
			// Date and time are those at drawing, read once so both labels agree.
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		    TextView lblDate = (TextView)findViewById(ResourceIds.showscore_date); 
			lblDate.setText(sdf1.format(cal.getTime())); 

			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.US);
		    TextView lblTime = (TextView)findViewById(ResourceIds.showscore_time); 
			lblTime.setText(sdf2.format(cal.getTime())); 

			SimpleDateFormat elapsedFormat = new SimpleDateFormat("H:mm:ss",Locale.US);
		    TextView lblElapsed = (TextView)findViewById(ResourceIds.showscore_elapsed);
			// Formatting the duration as a date in GMT keeps the local offset out, so 3725 seconds
			// becomes 1:02:05; H only runs to 23, so a day or more wraps.
			elapsedFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			lblElapsed.setText(elapsedFormat.format(new Date(elapsedTime*1000)));
			
			// detailed view
			if (qRatios != null && nrOfQuestions == 0 && wrongCount == 0 && rangeStart == 0 && rangeNumber == 0) {
				// build scores for each individual section
				int lastId = ResourceIds.showscore_sectionheader;
				RelativeLayout ll = (RelativeLayout)findViewById(ResourceIds.showscore_rl2);
				// Rows of an earlier draw go; only the section header (child 0) stays.
				ll.removeViews(1, ll.getChildCount() - 1);
				// Line numbers count only the rows drawn, so skipped sections leave no gaps.
				int line = 1;
				// Index 0 holds questions without a section; its row is drawn only when it has
				// questions and passes the section filter.
				if (qtotalItems[0] > 0 && (sectionNr == null || isSectionSelected(0))) {
					RelativeLayout rl = createSectionRow(ll, 0, line++, qtotalItems[0], qRatios[0], qtotalItems.length > 1);
					RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
					// Each row is placed below the previous one by id, starting under the section
					// header, and each row gets a new generated id as the anchor for the next.
					rllp.addRule(RelativeLayout.BELOW, lastId);
					rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rl.setLayoutParams(rllp);
					lastId = AppUtils.generateViewId();
					rl.setId(lastId);
					ll.addView(rl);
				}
				// enumerate all potential sections
				for (int sn = 1; sn < qtotalItems.length; sn++) {
					// Sections with negative totals are skipped; a section with zero questions is
					// still drawn, with its retake icon hidden.
					if (qtotalItems[sn] < 0) continue;
					if (sectionNr != null) {
						if (!isSectionSelected(sn)) continue;
					}
					RelativeLayout rl = createSectionRow(ll, sn, line++, qtotalItems[sn], qRatios[sn], sn < qtotalItems.length - 1);
					RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
					rllp.addRule(RelativeLayout.BELOW, lastId);
					rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rl.setLayoutParams(rllp);
					lastId = AppUtils.generateViewId();
					rl.setId(lastId);
					ll.addView(rl);
				}
			}
		} catch(Exception e) { } 
	}
	
	/**
	 * Counts marked, incomplete and incorrect questions among those in session, over one page when
	 * examNr is 0 or more and otherwise over all pages, walking subsections for encrypted sessions
	 * as buildSummary does. The counters are zeroed first, so a recount after a review starts
	 * fresh. The three tests are independent, so one question can add to several counters, and
	 * incorrectNr takes every question whose isCorrect is false, incomplete ones included. An
	 * exception leaves the counts reached so far.
	 */
	private void countQuestionStates() {
		ScanImage si = ScanImage.current;
		markedNr = 0;
		incompleteNr = 0;
		incorrectNr = 0;
		try {
			if (si.isEncrypted()) {
				if (examNr < 0) {
					for (Exam e : si.getPages()) {
						for (ExamSubsection es : e.getSubsections()) {
							for (Question q : es.getQuestions()) {
								if (!q.isInSession()) continue;
								if (q.isMarked()) markedNr++;
								if (!q.isComplete()) incompleteNr++;
								if (!q.isCorrect()) incorrectNr++;
							}
						}
					}
				}
				else {
					Exam e = si.getPage(examNr);
					for (ExamSubsection es : e.getSubsections()) {
						for (Question q : es.getQuestions()) {
							if (!q.isInSession()) continue;
							if (q.isMarked()) markedNr++;
							if (!q.isComplete()) incompleteNr++;
							if (!q.isCorrect()) incorrectNr++;
						}
					}
				}
			} else {
				if (examNr < 0) {
			        for (Exam e : si.getPages()) {
						for (Question q : e.getQuestions()) {
							if (!q.isInSession()) continue;
							if (q.isMarked()) markedNr++;
							if (!q.isComplete()) incompleteNr++;
							if (!q.isCorrect()) incorrectNr++;
						}
			        }
				}
			   	else {
					Exam e = si.getPage(examNr);
					for (Question q : e.getQuestions()) {
						if (!q.isInSession()) continue;
						if (q.isMarked()) markedNr++;
						if (!q.isComplete()) incompleteNr++;
						if (!q.isCorrect()) incorrectNr++;
			        }
				}
			}
		} catch (Exception e) { }
	}
	
	
	/**
	 * Asks whether to update the counters. No finishes at once through ExitConfirmListener; Yes
	 * runs ScanImage.saveSession first through ResetAndExitListener. Both hand the launching
	 * intent back with RESULT_OK.
	 */
	final void showExitDialog() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this, StyleRes.Dialog_Alert);
        alertbox.setMessage(AplusCommonResourceIds.update_counters);
        alertbox.setNegativeButton(AplusCommonResourceIds.no, new ExitConfirmListener(this));
        alertbox.setPositiveButton(AplusCommonResourceIds.yes, new ResetAndExitListener(this));
        alertbox.show();	
	}
	
	/**
	 * Returns null in this class; every caller puts extras on the result straight away, so the
	 * review menu items and the row and tile clicks depend on a subclass returning an intent.
	 */
	protected Intent newReviewIntent() {
		return null;
	}
	
	/**
	 * Request codes 1 to 5 come from the review menu and the section rows, and their results
	 * recompute the counts and redraw the scores. Code 6, from question tiles, is not listed, and
	 * the summary tiles are never rebuilt here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5: 
				countQuestionStates(); showScores(); break;
			}
			// This runs for every RESULT_OK, so onPrepareOptionsMenu relabels the items from the
			// current counts.
			invalidateOptionsMenu();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back never leaves directly; it opens the same dialog as the exit button.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a current session there is nothing to show, so the activity closes before any
		// layout is set.
		if (ScanImage.current == null) { finish(); return; }
		
		// A screen width of 600 or more takes the wide layout; narrower screens take the portrait
		// one.
		if (DisplayUtil.getScreenSize(this).x >= 600) 
			setContentView(LayoutIds.showscore);
		else 
			setContentView(LayoutIds.showscore_portrait);
			
		// Restores the values saved by onSaveInstanceState under the same keys;
		// countQuestionStates and showScores below compute the counts and score again.
		if (savedInstanceState != null) {
			saveHistory = savedInstanceState.getBoolean("mSaveHistory", true);
			score = savedInstanceState.getInt("mScore");
			markedNr = savedInstanceState.getInt("mMarkedNr");
			incorrectNr = savedInstanceState.getInt("mIncorrectNr");
			incompleteNr = savedInstanceState.getInt("mIncompleteNr");
		}
			
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setSubtitle(getText(AplusCommonResourceIds.showscore_header));
		// The extras must be read before the calls at the end, which use examNr, nrOfQuestions,
		// sectionNr and the range values. Missing keys default to -1 for examNr, null for
		// sectionNr and 0 for the rest.
		Bundle extras = getIntent().getExtras();
		elapsedTime = extras.getInt("elapsedTime");
		examNr = extras.getInt("examNr", -1);
		nrOfQuestions = extras.getInt("nrOfQuestions", 0);
		wrongCount = extras.getInt("wrongCount", 0);
		rangeStart = extras.getInt("rangeStart", 0);
		rangeNumber = extras.getInt("rangeNumber", 0);
		seed = extras.getLong("seed", 0); 
		sectionNr = extras.getIntArray("sectionNr");
		
		// The drawer listeners swap the handle image between its open and closed states.
		VSlidingDrawer clickableSlider = (VSlidingDrawer) findViewById(ResourceIds.showscore_slidingDrawer);
		clickableSlider.setOnDrawerOpenListener(new DrawerOpenListener(this));
		clickableSlider.setOnDrawerCloseListener(new DrawerCloseListener(this));
		
		// size the spacer to the height of the exit icon
		final View spacer = findViewById(ResourceIds.showscore_spacer);
		final Drawable img = AppUtils.getDrawable(this, DrawableResources.mqexit);
	    // The height is the exit drawable's intrinsic height in pixels, and the spacer sits 14 dp
	    // below the section table container.
	    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, img.getIntrinsicHeight()); 
	    rllp.addRule(RelativeLayout.BELOW, ResourceIds.showscore_rl2);
	    rllp.setMargins(0, DisplayUtil.dpToPx(this, 14), 0, 0);
		spacer.setLayoutParams(rllp);
		// All three read the session filter fields set above, and the counts are ready before the
		// menu titles use them.
		countQuestionStates();
		showScores();
		buildSummary();
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.showscore, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Exit and home open the exit dialog, and share sends a picture of the score screen. The
	 * review items start a review whose intent carries the same filter extras this activity was
	 * started with. The request code tells onActivityResult which review returned: 1 incomplete, 2
	 * incorrect, 3 marked, 4 all. Any other item returns false, after a review intent has already
	 * been made and dropped.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean done = true;
		if (item.getItemId() == ResourceIds.showscore_menu_exit || item.getItemId() == android.R.id.home) {
			showExitDialog();
		} else if (item.getItemId() == ResourceIds.showscore_menu_share) {
			// SHARE
			View view = findViewById(ResourceIds.showscore_scroll);
			// The drawing cache is enabled only around the capture and turned off again.
			view.setDrawingCacheEnabled(true);
			Bitmap bmp = DisplayUtil.captureView(view);
			view.setDrawingCacheEnabled(false);
			File file = AppSetup.saveBitmap(bmp);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			// A content uri from the FileProvider (file:// uris throw from API 24); the receiver may read it.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// If building the uri or starting the chooser fails, the exception is swallowed and
			// nothing is shared.
			try {
				shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
				startActivity(Intent.createChooser(shareIntent, "Score Share"));
			} catch (Exception e) {}
		} else {
   			Intent intent = newReviewIntent();
			intent.putExtra("RetaingScore", true);
			intent.putExtra("examNr", examNr);
			intent.putExtra("nrOfQuestions", nrOfQuestions);
			intent.putExtra("wrongCount", wrongCount);
			intent.putExtra("rangeStart", rangeStart);
			intent.putExtra("rangeNumber", rangeNumber);
			intent.putExtra("seed", seed);
			intent.putExtra("sectionNr", sectionNr);
		
			if (item.getItemId() == ResourceIds.submenu_review_incorrect) {
	   			intent.putExtra("showIncorrect",true);
	   			startActivityForResult(intent, 2);
			} else if (item.getItemId() == ResourceIds.submenu_review_incomplete) {
	   			intent.putExtra("showIncomplete",true);
	   			startActivityForResult(intent, 1);
			} else if (item.getItemId() == ResourceIds.submenu_review_marked) {
	   			intent.putExtra("showMarked",true);
	   			startActivityForResult(intent, 3);
			} else if (item.getItemId() == ResourceIds.submenu_review_all) {
	   			startActivityForResult(intent, 4);
			} else
				done = false;
		}
	    return done;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem mi;
		// Each review item is relabelled with its count and enabled only when that count is above
		// zero; otherwise it keeps the state given in the menu resource.
		if (incorrectNr > 0) {
			mi = menu.findItem(ResourceIds.submenu_review_incorrect);
			mi.setTitle(getText(AplusCommonResourceIds.menu_review_incorrect)+" ("+incorrectNr+")");
			mi.setEnabled(true);
		}
		if (incompleteNr > 0) {
			mi = menu.findItem(ResourceIds.submenu_review_incomplete);
			mi.setTitle(getText(AplusCommonResourceIds.menu_review_incomplete)+" ("+incompleteNr+")");
			mi.setEnabled(true);
		}
		if (markedNr > 0) {
			mi = menu.findItem(ResourceIds.submenu_review_marked);
			mi.setTitle(getText(AplusCommonResourceIds.menu_review_marked)+" ("+markedNr+")");
			mi.setEnabled(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * These keys must match the ones read in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("mSaveHistory", saveHistory);
		savedInstanceState.putInt("mScore", score);
		savedInstanceState.putInt("mMarkedNr", markedNr);
		savedInstanceState.putInt("mIncorrectNr", incorrectNr);
		savedInstanceState.putInt("mIncompleteNr", incompleteNr);
	}
}
