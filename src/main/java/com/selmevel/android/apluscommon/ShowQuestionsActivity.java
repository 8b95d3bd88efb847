/*
 * Runs a question session over the loaded ScanImage.current. onCreate reads preferences, intent
 * extras and any saved state, then builds questionRefs, a list of SlotPosition references, through
 * loadQuestions. Those questions are shown in one ForwardViewPager, which switches between
 * question, solution and case-study adapters. The shared fields curPosition, maxPosition,
 * showingAnswer and showingCaseStudy drive the buttons, seek bar, title and menu. In a testlet the
 * first two pager positions come before the questions, so many methods subtract 2 to get a list
 * index. A one-second countdown runs on a single-thread executor that onStop stops and onRestart
 * restarts; finishExam commits the answers, records a result and returns the run settings to the
 * caller.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.objects.ForwardViewPager;
import com.selmevel.android.apluscommon.question.ExhibitDialog;
import com.selmevel.android.apluscommon.question.SlotPosition;
import com.selmevel.android.richtext.Exam;
import com.selmevel.android.richtext.ExamStateStore;
import com.selmevel.android.richtext.ExamSubsection;
import com.selmevel.android.richtext.Question;
import com.selmevel.android.richtext.ResultStore;
import com.selmevel.android.richtext.ScanImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShowQuestionsActivity extends android.support.v4.app.FragmentActivity {
	/**
	 * Created once in onCreate and kept across stop and restart, so the same task and its seconds
	 * resume when onRestart makes a new executor.
	 */
	ExamCountdownTimer countdownTask;
	/**
	 * Null whenever the countdown is stopped; onStop sets it to null, and onRestart uses that to
	 * know it must schedule the task again.
	 */
	ScheduledThreadPoolExecutor executor;
	/**
	 * True only while a TestletPagerAdapter is on the pager; showQuestionPager clears it.
	 */
	boolean showingCaseStudy;
	/**
	 * The stored preference is an allow flag, so it is inverted here; when set it hides the first
	 * and previous buttons, disables the seek bar and makes the pager forward-only.
	 */
	boolean restrictBackwards;
	private boolean allowSolution;
	private boolean allowCalculator;
	private boolean allowReview;
	/**
	 * When set, back always goes to confirmExit, and both the show-answer and hide-answer menu
	 * items stay hidden.
	 */
	boolean alwaysWithSolution;
	/**
	 * True while solutionAdapter is on the pager; saved with the instance state so a recreated
	 * activity reopens the solution view.
	 */
	private boolean showingAnswer;
	private ExamPagerAdapter questionAdapter;
    private QuestionPagerAdapter solutionAdapter;
	/**
	 * Holds SlotPosition objects and is stored as a parcelable list; in a testlet, index i belongs
	 * to pager position i + 2.
	 */
	ArrayList questionRefs;
	/**
	 * showCaseStudy resets it to 0; the menu code treats 1 as the case-study page whose exhibits
	 * belong to the current question's subsection.
	 */
	int casePosition;
	private boolean showTimer;
	/**
	 * Total minutes for the countdown, summed from time limits in onCreate; finishExam uses it to
	 * turn the remaining seconds back into elapsed time.
	 */
	private int timerMinutes;
	private boolean withSolution;
	/**
	 * examNr, setletNr and questionNr default to -1 when the extra is absent, and -1 means "not
	 * chosen"; a questionNr of 0 or more starts single-question mode.
	 */
	protected int examNr;
	protected int setletNr;
	protected int questionNr;
	/**
	 * Seconds for the countdown; a positive value from extras or saved state is used in place of
	 * the time limit, so a resumed run continues where it stopped.
	 */
	int count;
	/**
	 * Index of the current pager page, from 0 to maxPosition.
	 */
	protected int curPosition;
	/**
	 * Last valid pager index, which is the list size minus 1 plus 2 for a testlet, or 0 in
	 * single-question mode.
	 */
	int maxPosition;
	boolean paused;
	Context context;
	
	/**
	 * Review filters; the review submenu sets at most one of them at a time, and loadQuestions
	 * passes all three to SlotPosition.filterSlots.
	 */
	private boolean showMarked;
	private boolean showIncomplete;
	private boolean showIncorrect;
	
	/**
	 * Text size handed to DisplayUtil; the text-size seek bar shows it offset by 10.
	 */
	int textSize;
	private Dialog textSizeDialog;
	
	/**
	 * Set by either retake extra; a retake runs without a timer, and finishExam does not add it to
	 * ResultStore.
	 */
	private boolean retakeHistory;

	/**
	 * These run settings pass unchanged into filterSlots, into the stored result and into the
	 * returned intent, so the same run can be rebuilt.
	 */
	long seed;
	int nrOfQuestions;
	int wrongCount;
	int rangeStart;
	int rangeNumber;
	int[] sectionNr;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The ExhibitDialog from the menu is shown under the tag "dialog"; removing it keeps the
		// fragment manager from restoring it with the activity.
		android.support.v4.app.DialogFragment prev = (android.support.v4.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("dialog");
	    android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    if (prev != null) {
	    	prev.getDialog().dismiss();
	        ft.remove(prev);
	    }
	    // From API 28 the state is saved after onStop, when a plain commit throws.
	    ft.commitAllowingStateLoss();

	    super.onSaveInstanceState(outState);
	    outState.putBoolean("showingAnswer", showingAnswer);
	    outState.putBoolean("showingCaseStudy", showingCaseStudy);
	    outState.putInt("count", count);
	    outState.putInt("curPosition", curPosition);
	    outState.putInt("maxPosition", maxPosition);
	    // Saving the list makes onCreate skip loadQuestions on recreation, so the filtered and
	    // ordered questions stay exactly as they were.
	    outState.putParcelableArrayList("qreferences", questionRefs);
	    outState.putBoolean("paused", paused);
	    outState.putBoolean("showMarked", showMarked);
	    outState.putBoolean("showIncomplete", showIncomplete);
	    outState.putBoolean("showIncorrect", showIncorrect);
	    outState.putInt("text_size", textSize);
	    outState.putLong("seed", seed);
	    }
	
	/**
	 * Hook for subclasses. When it returns false, the save-state menu item opens the save or exit
	 * dialog; when it returns true, that item does nothing here.
	 */
	protected boolean canSaveState() {
		return false;
	}
	
	/**
	 * Hook called in onCreate after extras and saved state are read but before loadQuestions, so a
	 * subclass can adjust fields, or set questionRefs, to change what gets loaded.
	 */
	protected void onRestoreExtras(Bundle savedInstanceState) {
		// Nothing
	}
	protected void onPrepare() {
		// Nothing
	}
	
	/**
	 * Sets up the session in a fixed order: options, extras, saved state, question list,
	 * navigation controls, pager adapters and finally the countdown. The order matters because the
	 * buttons and the title read curPosition, maxPosition and questionRefs.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    context = this;
	    ScanImage scanimage;
	    // With no loaded ScanImage there is nothing to show, so the activity closes before it
	    // inflates any layout.
	    if ((scanimage = ScanImage.current) == null) {
	    	finish();
	    	return;
	    }
	    boolean isEncrypted = scanimage.isEncrypted();

	    setContentView(R.layout.showquestions);
	    
	    getActionBar().setDisplayHomeAsUpEnabled(true);

	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    restrictBackwards = !prefs.getBoolean("options_allowbackwards", true);
	    allowSolution = prefs.getBoolean("options_allowsolution", true);
	    allowCalculator = prefs.getBoolean("options_allowcalculator", true);
	    allowReview = prefs.getBoolean("options_allowreview", true);
	    showTimer = prefs.getBoolean("options_showtimer", true);
	    withSolution = prefs.getBoolean("options_withsolution", false);
	    alwaysWithSolution = prefs.getBoolean("options_alwayswithsolution", false);
	    textSize = prefs.getInt("text_size", 18);

	    // Keeps the screen on for the whole session when the keep-awake option is set.
	    if (prefs.getBoolean("options_keepawake", false))
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    Bundle extras = getIntent().getExtras();
	    if (extras != null){
	    	examNr = extras.getInt("examNr", -1);
	    	setletNr = extras.getInt("setletNr", -1);
	    	questionNr = extras.getInt("questionNr", -1);
	    	sectionNr = extras.getIntArray("sectionNr");
	    	showMarked = extras.getBoolean("showMarked", false);
	    	showIncomplete = extras.getBoolean("showIncomplete", false);
	    	showIncorrect = extras.getBoolean("showIncorrect", false);
	    	count = extras.getInt("count");
	    	curPosition = extras.getInt("curPosition");
	    	seed = extras.getLong("seed", 0);
	    	nrOfQuestions = extras.getInt("nrOfQuestions", 0);
			wrongCount = extras.getInt("wrongCount", 0);
			rangeStart = extras.getInt("rangeStart", 0);
			rangeNumber = extras.getInt("rangeNumber", 0);
	    	// Either retake extra counts; the timer is turned off here, before the timer block
	    	// below runs.
	    	retakeHistory = extras.getBoolean("RetakeHistory", false) || extras.getBoolean("RetaingScore", false);
	    	if (retakeHistory)
	    		showTimer = false;
	    }
	    // Choices are shuffled only on a fresh start, so a recreated activity keeps the order the
	    // user already saw.
	    if (savedInstanceState == null) {
	    	if (prefs.getBoolean("shuffle_choices", false))
	    		ScanImage.shuffleChoices();
	    } else {
		    // Saved values override the extras, so count and curPosition continue from where the
		    // activity was destroyed.
		    showingAnswer = savedInstanceState.getBoolean("showingAnswer");
		    showingCaseStudy = savedInstanceState.getBoolean("showingCaseStudy");
		    count = savedInstanceState.getInt("count");
		    curPosition = savedInstanceState.getInt("curPosition");
		    maxPosition = savedInstanceState.getInt("maxPosition");
		    questionRefs = savedInstanceState.getParcelableArrayList("qreferences");
		    paused = savedInstanceState.getBoolean("paused");
		    showMarked = savedInstanceState.getBoolean("showMarked");
		    showIncomplete = savedInstanceState.getBoolean("showIncomplete");
		    showIncorrect = savedInstanceState.getBoolean("showIncorrect");
		    textSize = savedInstanceState.getInt("text_size");
		    seed = savedInstanceState.getLong("seed");
	    }
	    onRestoreExtras(savedInstanceState);
	    // The list is null unless it was restored from state or set by onRestoreExtras, so
	    // questions are filtered only once per run.
	    if (questionRefs == null) {
	    	loadQuestions();
	    }
	    

	    updateTitle();
	    
	    // Buttons
	    Button goFirst = (Button) findViewById(R.id.showquestions_goto_first);
	    Button goPrev = (Button) findViewById(R.id.showquestions_goto_prev);
	    Button goNext = (Button) findViewById(R.id.showquestions_goto_next);
	    Button goLast = (Button) findViewById(R.id.showquestions_goto_last);
	    // With backward moves disabled, the last button shows only on the final page, where it
	    // acts as exit.
	    if (restrictBackwards) {
	    	goPrev.setVisibility(View.INVISIBLE);
	    	goFirst.setVisibility(View.INVISIBLE);
	    	if (curPosition == maxPosition)
	    		goLast.setVisibility(View.VISIBLE);
	    	else
	    		goLast.setVisibility(View.INVISIBLE);
	    }
	    
	    goPrev.setEnabled(curPosition > 0);
	    // Each button's tag mirrors its enabled state as it is set here.
	    goPrev.setTag(goPrev.isEnabled());
	    goFirst.setEnabled(curPosition > 0);
	    goFirst.setTag(goFirst.isEnabled());
	    goNext.setEnabled(curPosition < maxPosition);
	    goNext.setTag(goNext.isEnabled());
	   	goLast.setEnabled(true);
	   	goLast.setTag(goLast.isEnabled());
	    // On the final page the last button gets the exit icon in place of the skip-to-last icon.
	    if (curPosition == maxPosition)
	    	goLast.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawable(this, R.drawable.mqexit), null, null, null);
	    else
	    	goLast.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawable(this, R.drawable.mqlast), null, null, null);
	    goFirst.setOnClickListener(new GotoFirstListener(this));
	    goPrev.setOnClickListener(new PreviousPageClickListener(this));
	    goNext.setOnClickListener(new NextPageClickListener(this));
	    goLast.setOnClickListener(new LastPageClickListener(this));
	    updateSeekBar();
	    ((SeekBar) findViewById(R.id.showquestion_seek)).setOnSeekBarChangeListener(new PageSeekBarListener(this));
	    
	    DisplayUtil.setTextSize(textSize);
	    
	    ForwardViewPager forwardpager = ((ForwardViewPager) findViewById(R.id.showquestions_pager));
	    forwardpager.setMoveForwardOnly(restrictBackwards);
	    forwardpager.setOnPageChangeListener(new PageStateListener(this, goFirst, goPrev, goLast, goNext));
	    solutionAdapter = new QuestionPagerAdapter(this, getSupportFragmentManager());
	    questionAdapter = new ExamPagerAdapter(this, getSupportFragmentManager());
	    // A restored solution view is reopened unless solutions are always shown, since in that
	    // mode the solution pager is never used.
	    if (!alwaysWithSolution && showingAnswer)
	    	showSolutionPager();
	    else
	    	showQuestionPager();

	    // For encrypted content, the timer minutes are the sum of the subsection limits over all
	    // exams when examNr < 0, over one exam when setletNr < 0, or one subsection's limit
	    // otherwise. For example, subsections of 30 and 45 minutes give 75 minutes, which is 4500
	    // seconds.
	    if (showTimer) {
	    	if (isEncrypted){
	    		if (examNr < 0) {
	    			timerMinutes = 0;
	    			// Loop through all pages
	    			Iterator iterEx = scanimage.getPages().iterator();
	    			while (iterEx.hasNext()) {
	    					Exam exam = (Exam) iterEx.next();
	    					for(ExamSubsection s : (Iterable<ExamSubsection>) exam.getSubsections()){
	    						timerMinutes += s.getTimeLimit();
	    					}
	    			}
	    		} else {
	    			if (setletNr < 0) {
	    				timerMinutes = 0;
	    				for(ExamSubsection s : (Iterable<ExamSubsection>) scanimage.getPage(examNr).getSubsections()){
	    					timerMinutes += s.getTimeLimit();
	    				}
	    			} else {
	    				timerMinutes = scanimage.getPage(examNr).getSubsection(setletNr).getTimeLimit();
	    			}
	    		}
	    	} else {
	    		// Unencrypted content takes its timer minutes from getTimeLimit().
	    		timerMinutes = scanimage.getTimeLimit();
	    	}
	    	// Starts only when there is a limit or leftover seconds, and only if no timer exists
	    	// yet. The task ticks once a second and its first run starts at once.
	    	if ((timerMinutes > 0 || count > 0) && (countdownTask == null || executor == null)){
	    		if (count > 0)
	    			countdownTask = new ExamCountdownTimer(this, this, count);
	    		else
	    			countdownTask = new ExamCountdownTimer(this, this, 60 * timerMinutes);
	    		executor = new ScheduledThreadPoolExecutor(1);
	    		executor.scheduleAtFixedRate(countdownTask, 0, 1L, TimeUnit.SECONDS);
	    	}
	    	// Reopens the pause dialog after recreation, so a paused run stays paused.
	    	if (paused) {
	    		showPauseDialog();
	    	}
	    }
	}

	/**
	 * Pauses the countdown and shows a dialog that cannot be cancelled; the dialog's OK button is
	 * handled by ResetFlagClickListener.
	 */
	private void showPauseDialog(){
		// Without a time limit no countdown was started, so there is nothing to pause.
		if (showTimer && countdownTask != null) {
			countdownTask.setPaused(true);
			paused = true;

		    new AlertDialog.Builder(this, R.style.Dialog_Alert)
		    	.setIcon(R.drawable.ic_dialog_info)
		    	.setCancelable(false)
		    	.setMessage(R.string.exam_exit_paused)
		    	.setPositiveButton(R.string.ok, new ResetFlagClickListener(this) )
		    	.show();
		}
	}
	
	/**
	 * Picks the title by priority: marked, incomplete, incorrect, section, then the default exam
	 * title.
	 */
	final void updateTitle(){
	    if (showMarked)
	    	setTitle(R.string.showscore_menu_retake_marked);
	    else if (showIncomplete)
	    	setTitle(R.string.showscore_menu_retake_incomplete);
	    else if (showIncorrect)
	    	setTitle(R.string.showscore_menu_retake_incorrect);
	    else if (sectionNr != null)
	    	setTitle(getSectionTitle());
	    else
	    	setTitle(getDefaultTitle());
    }
	
	/**
	 * Keeps the seek bar in step with the page range. It is disabled while answers show or
	 * backward moves are off, because seeking could move back.
	 */
	private void updateSeekBar(){
		SeekBar seekBar = (SeekBar) findViewById(R.id.showquestion_seek);
		seekBar.setMax(maxPosition);
		seekBar.setProgress(curPosition);
		seekBar.setEnabled(!restrictBackwards && !showingAnswer);
		
	    // On phones the centre progress text is cleared, and on narrow screens the 0 and 100
	    // labels are hidden as well.
	    if (DisplayUtil.isPhone(this)){
			TextView centerText = (TextView) findViewById(R.id.showquestions_progresstext);
		    centerText.setText("");
		    if (DisplayUtil.isNarrow(this))
		    {
			    findViewById(R.id.showquestions_progresstext0).setVisibility(View.INVISIBLE);
			    findViewById(R.id.showquestions_progresstext100).setVisibility(View.INVISIBLE);
		    }
	    }
	}
	
	/**
	 * Commits every referenced question, stores a scored result unless this is a retake, then
	 * returns RESULT_OK with the run settings to the caller.
	 */
	public void finishExam() {
	    ScanImage scanimage = ScanImage.current;
	    if (scanimage == null) {
	    	finish();
	    	return;
	    }
	    boolean isEncrypted = scanimage.isEncrypted();
	    Iterator<SlotPosition> iter = questionRefs.iterator();
		while (iter.hasNext()) {
			SlotPosition ref = iter.next();
			Question q = null;
			// Encrypted content nests questions in subsections, so the lookup goes page,
			// subsection, question; otherwise it goes page, question.
			if (isEncrypted)
				q = scanimage.getPage(ref.sectionIndex).getSubsection(ref.rowIndex).getQuestion(ref.slotIndex);
			else
				q = scanimage.getPage(ref.sectionIndex).getQuestion(ref.slotIndex);
			q.commit();
		}
		
	    // Elapsed seconds are the full limit minus the seconds left; for example, 75 minutes with
	    // 1200 seconds left gives 3300, which is formatted as "0:55:00".
	    int elapsedTime = 0;
	    if (showTimer)
		    elapsedTime = (60 * timerMinutes) - count;
	    if (!retakeHistory) {	
		    int passScore = scanimage.getPassMark();
			String passed;
			// Pass means getRatio() is at least the value from getPassMark().
			if (scanimage.getRatio() >= passScore)
			    passed = (String) getText(R.string.showscore_pass);
			else
				passed = (String) getText(R.string.showscore_fail);
			
		    Calendar c = Calendar.getInstance();
		    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		    String date = df.format(c.getTime());
		    df = new SimpleDateFormat("HH:mm", Locale.US);
		    String time = df.format(c.getTime());
		    df = new SimpleDateFormat("H:mm:ss", Locale.US);
		    // Formatting the duration as a GMT time keeps the local zone offset out of the elapsed
		    // text.
		    df.setTimeZone(TimeZone.getTimeZone("GMT"));
		    String elapsed = df.format(new Date(elapsedTime * 1000));
		        	
		    ResultStore.addResult(this, ResultStore.encodeSettings(examNr, setletNr, sectionNr, count, seed, nrOfQuestions, wrongCount, rangeStart, rangeNumber),
		    			 scanimage.getTitle(), scanimage.getAuthor(), scanimage.getPath(),
		    			 date, time, elapsed, examNr, scanimage.getRatio(), passed);
	    }
	    
    	// The caller's own intent is reused, so its extras are returned together with these
    	// settings.
    	Intent intent = getIntent();
    	Bundle bundle = new Bundle();
	    bundle.putInt("elapsedTime", elapsedTime);
	    bundle.putInt("examNr", examNr);
	    bundle.putInt("setletNr", setletNr);
	    bundle.putInt("nrOfQuestions", nrOfQuestions);
	    bundle.putInt("wrongCount", wrongCount);
	    bundle.putInt("rangeStart", rangeStart);
	    bundle.putInt("rangeNumber", rangeNumber);
	    bundle.putLong("seed", seed);
	    bundle.putIntArray("sectionNr", sectionNr);
	    intent.putExtras(bundle);
	    setResult(android.app.Activity.RESULT_OK, intent);
		finish();
	}
	
	// Shows the solution for the current question when enabled, otherwise leaves the solution view
	final void updateAnswerPager() {
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return;
		}
		
		int qpos = curPosition;
		if (isTestlet())
			qpos -= 2;
		// qpos below 0 means a case-study page, which has no question to check.
		if (!alwaysWithSolution && withSolution && !showingAnswer && (qpos >= 0)
				&& ((SlotPosition) questionRefs.get(qpos)).getQuestion(scanimage).isComplete())
			showSolutionPager();
		else if (showingAnswer)
			showQuestionPager();
	}
	
	/**
	 * Swaps the adapter only when needed and then re-selects curPosition, so switching back from
	 * solutions or a case study lands on the same page.
	 */
	private void showQuestionPager() {
		ForwardViewPager file_pager = (ForwardViewPager) findViewById(R.id.showquestions_pager);
		if (file_pager.getAdapter() != questionAdapter)
			file_pager.setAdapter(questionAdapter);
		if (file_pager.getCurrentItem() != curPosition)
			file_pager.setCurrentItem(curPosition);
	    showingAnswer = false;
	    showingCaseStudy = false;
	    // Rebuilds the menu so that its item visibility follows the new flags.
	    invalidateOptionsMenu();
	    findViewById(R.id.showquestions_buttons).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Leaves showingCaseStudy untouched and does not move the current item. The adapter is
	 * notified even when it is already set, so its pages are refreshed.
	 */
	private void showSolutionPager() {
		ForwardViewPager file_pager = (ForwardViewPager) findViewById(R.id.showquestions_pager);
		if (file_pager.getAdapter() != solutionAdapter)
			file_pager.setAdapter(solutionAdapter);
		solutionAdapter.notifyDataSetChanged();
	    showingAnswer = true;
	    invalidateOptionsMenu();
	    findViewById(R.id.showquestions_buttons).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds a new case-study adapter each time and hides the navigation buttons, so only back or
	 * the menu leaves this view.
	 */
	private void showCaseStudy() {
		((ForwardViewPager) findViewById(R.id.showquestions_pager)).setAdapter(
				new TestletPagerAdapter(this, getSupportFragmentManager()));
	    showingCaseStudy = true;
	    casePosition = 0;
	    invalidateOptionsMenu();
	    findViewById(R.id.showquestions_buttons).setVisibility(View.GONE);
	}
	
	/**
	 * Uses the exam page of the current question; the two testlet lead-in pages use the exam
	 * title, and an empty list gives an empty title.
	 */
	private String getDefaultTitle(){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return "";
		}
		
		int qpos = curPosition;
		if (isTestlet()) {
			qpos -= 2;
			// Use exam title when at casestudy
			if (qpos < 0)
				return scanimage.getPage(examNr).getTitle();
		}
		
		if (questionRefs.size() == 0)
			return "";
		
		return scanimage.getPage(((SlotPosition) questionRefs.get(qpos)).sectionIndex).getTitle();
	}
	
	/**
	 * Uses the label SlotPosition gives the current question; the testlet lead-in pages fall back
	 * to the exam title.
	 */
	private String getSectionTitle(){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return "";
		}
		
		int qpos = curPosition;
		if (isTestlet()) {
			qpos -= 2;
			// Use exam title when at casestudy
			if (qpos < 0)
				return scanimage.getPage(examNr).getTitle();
		}
		
		return ((SlotPosition) questionRefs.get(qpos)).getLabel(scanimage, this);
	}
	
	/**
	 * Fills questionRefs and maxPosition. It returns false when filtering finds nothing while a
	 * list already exists, leaving that list in place so the review submenu can show a toast. On
	 * the first load an empty result is accepted.
	 */
	private boolean loadQuestions(){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return false;
		}
		boolean isEncrypted = scanimage.isEncrypted();
		// Single-question mode makes one reference and one page, with no filtering.
		if (questionNr >= 0) {
			questionRefs = new ArrayList<SlotPosition>();
			questionRefs.add(new SlotPosition(examNr, setletNr, questionNr));
			maxPosition = 0;
		} else {
			ArrayList<SlotPosition> newQuestions = SlotPosition.filterSlots(isEncrypted, seed, examNr, setletNr,
					showMarked, showIncomplete, showIncorrect, sectionNr, nrOfQuestions, wrongCount, rangeNumber, rangeStart);
			
		    if ((newQuestions.size() == 0) && (questionRefs != null))
		    	return false;
		    
		    questionRefs = newQuestions;
		    
		    // Each question is prepared before it is shown.
		    Iterator<SlotPosition> iter = questionRefs.iterator();
			while (iter.hasNext()) {
				iter.next().getQuestion(scanimage).prepare(true);
			}
			
			// For example, 10 questions in a testlet give maxPosition 11, because positions 0 and
			// 1 are the case-study pages.
			maxPosition = questionRefs.size() - 1;
			if (isTestlet())
				maxPosition += 2;
		}
		return true;
	}
	
	/**
	 * Only a plain run of one encrypted subsection, with no filter, section list, range or single
	 * question, counts as a testlet, and then only if that subsection has a case study.
	 */
	final boolean isTestlet(){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return false;
		}
		boolean isEncrypted = scanimage.isEncrypted();
		if ((examNr >= 0)
				&& (setletNr >= 0)
				&& (sectionNr == null)
				&& (rangeStart <= 0) && (rangeNumber <= 0)
				&& isEncrypted
				&& !showMarked && !showIncomplete && !showIncorrect
				&& questionNr < 0)
			return scanimage.getPage(examNr).getSubsection(setletNr).hasCaseStudy();
		return false;
	}
	
	/**
	 * True when the current question's subsection has a case study; it is false for unencrypted
	 * content, for the testlet lead-in pages and for an empty list.
	 */
	private boolean hasCaseStudy(){
		ScanImage scanimage = ScanImage.current;
		if (!scanimage.isEncrypted())
			return false;
		int qpos = curPosition;
		if (isTestlet())
			qpos -= 2;
		if (qpos < 0 || questionRefs.size() == 0)
			return false;
		SlotPosition ref = (SlotPosition) questionRefs.get(qpos);
		return scanimage.getPage(ref.sectionIndex)
				.getSubsection(ref.rowIndex).hasCaseStudy();
	}
	
	/**
	 * Returns true only if every referenced question is complete, which includes an empty list.
	 */
	private boolean allAnswered(){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return false;
		}
		
	    Iterator<SlotPosition> iter = questionRefs.iterator();
		while (iter.hasNext()) {
			if (!iter.next().getQuestion(scanimage).isComplete()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Does nothing while a case study or answer is shown, and ends a single-question session with
	 * no dialog. Otherwise it asks for confirmation and warns about unanswered questions.
	 */
	final void confirmExit(){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return;
		}
		
	    if (showingCaseStudy || showingAnswer)
	    	return;
	    
	    if (questionNr >= 0) {
	    	finishExam();
	    	return;
	    }
	    
	    String fullMessage;
	    
	    // Compatible way to get newlines
	    String nl = "\n";
	    // The system line separator is used if available, otherwise "\n" stays.
	    try {
	    	nl  = System.getProperty("line.separator");
    	} catch (Exception ex) {}
	    
    	String confirmation;
    	// In a testlet that is not the exam's last subsection, the testlet exit message is used.
    	if ((isTestlet()) && (setletNr < scanimage.getPage(examNr).getSubsectionCount() - 1))
    		confirmation = getString(R.string.testlet_exit_confirm);
    	else
    		confirmation = getString(R.string.exam_exit_confirm);
    	if (!allAnswered())
    		fullMessage = getString(R.string.exam_exit_incomplete) + nl+nl+confirmation;
    	else
    		fullMessage = confirmation;

	    new AlertDialog.Builder(this, R.style.Dialog_Alert)
	    	.setIcon(R.drawable.ic_dialog_alert)
	    	.setTitle(R.string.exam_exit)
	    	.setMessage(fullMessage)
	    	.setNegativeButton(R.string.cancel, new CancelDialogListener(this) )
	    	.setPositiveButton(R.string.yes, new FinishClickListener(this) )
	    	.show();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return true;
		}
		
		int qpos = curPosition;
		if (isTestlet())
			qpos -= 2;
		
		int itemCount;
		MenuItem item;
		
		item = menu.findItem(R.id.menu_exhibit);
		// qpos -1 is the second testlet lead-in page, which shows the subsection's exhibits.
		if (qpos == -1)
		{
			itemCount = scanimage.getPage(examNr).getSubsection(setletNr).getExhibits().size();
			item.setVisible(itemCount > 0);
		}
		else if ((questionRefs.size() > 0) && (showingCaseStudy) && (casePosition == 1))
		{
			itemCount = scanimage.getPage(((SlotPosition) questionRefs.get(qpos)).sectionIndex)
				.getSubsection(((SlotPosition) questionRefs.get(qpos)).rowIndex).getExhibits().size();
			item.setVisible(itemCount > 0);
		}
		else if ((questionRefs.size() > 0) && (!showingCaseStudy)  && (qpos >= 0))
		{
			item.setVisible((!showingAnswer) && (((SlotPosition) questionRefs.get(qpos)).getQuestion(scanimage).getExhibits().size() > 0));
		} else {
			item.setVisible(false);
		}
		
		menu.findItem(R.id.menu_show_answer).setVisible((qpos >= 0) && (!showingCaseStudy) && (!showingAnswer) && allowSolution && !alwaysWithSolution);
		menu.findItem(R.id.menu_hide_answer).setVisible((showingAnswer) && !alwaysWithSolution);
		menu.findItem(R.id.menu_show_casestudy).setVisible(hasCaseStudy() && (!showingCaseStudy) && (!showingAnswer));
		menu.findItem(R.id.menu_hide_casestudy).setVisible(showingCaseStudy);
		menu.findItem(R.id.menu_review).setVisible((!showingCaseStudy) && (!showingAnswer) && allowReview);
		
		// On larger screens these items move into the action bar with text when there is room.
		if (!DisplayUtil.isPhone(this))
		{
			item = menu.findItem(R.id.menu_exhibit);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			item = menu.findItem(R.id.menu_show_answer);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			item = menu.findItem(R.id.menu_hide_answer);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			item = menu.findItem(R.id.menu_show_casestudy);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			item = menu.findItem(R.id.menu_hide_casestudy);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			item = menu.findItem(R.id.menu_review);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Applies the text size globally, then asks whichever adapter is on the pager to redraw its
	 * pages.
	 */
	final void refreshTextSize(){
	    DisplayUtil.setTextSize(textSize);
	    
		(((ForwardViewPager) findViewById(R.id.showquestions_pager)).getAdapter()).notifyDataSetChanged();
	}
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ScanImage scanimage = ScanImage.current;
		if (scanimage == null) {
			finish();
			return true;
		}
		
	    // pos is the list index of the current question; ref stays null on the testlet lead-in
	    // pages.
	    int pos = curPosition;
	    if (isTestlet())
	    	pos -= 2;
	    SlotPosition ref = null;
	    if (pos >= 0)
	    	ref = (SlotPosition) questionRefs.get(pos);
	    if (item.getItemId() == R.id.menu_textsize) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Menu);
		    // Inflates the text-size panel and pins its dialog to the top-end corner, level with
		    // the top of the pager. The width is set after show so the window has its size
		    // applied.
		    View v = getLayoutInflater().inflate(R.layout.textsize, new FrameLayout(this));
		    builder.setView(v);
		    textSizeDialog = builder.create();
		    Context context = textSizeDialog.getContext();
		    
		    View anchorView = findViewById(R.id.showquestions_pager);
		    final int[] viewXY = new int[2]; //Origin top left
		    anchorView.getLocationOnScreen(viewXY);
		    Window window = textSizeDialog.getWindow();
			WindowManager.LayoutParams wmlp = window.getAttributes();
			wmlp.gravity = Gravity.END | Gravity.TOP;
			wmlp.x = 0;
			wmlp.y = viewXY[1];
			textSizeDialog.show();
			window.setLayout(DisplayUtil.dpToPx(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
		    
			SeekBar seekBar = (SeekBar) v.findViewById(R.id.textsize_seekBar);
			// The seek bar starts at 0 for size 10, so size 18 shows as progress 8.
			seekBar.setProgress(textSize - 10);
			seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
			return true;
	    } else if (item.getItemId() == R.id.menu_fullscreen) {
	    	View strip = findViewById(R.id.showquestions_buttonssep);
	    	RelativeLayout buttons = (RelativeLayout) findViewById(R.id.showquestions_buttons);
	    	// Full screen is toggled by the separator's visibility, which also drives the checked
	    	// state in onCreateOptionsMenu.
	    	if (strip.getVisibility() == View.VISIBLE) {
	    		item.setChecked(true);
	    		strip.setVisibility(View.GONE);
	    		buttons.setVisibility(View.GONE);
	    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	} else {
	    		item.setChecked(false);
	    		strip.setVisibility(View.VISIBLE);
	    		buttons.setVisibility(View.VISIBLE);
	    		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	}
          return true;
        } else if (item.getItemId() == R.id.menu_usernotes) {
        	// Notes belong to a question, so nothing opens on the case-study lead-in pages.
        	if (ref != null)
        	{
                Question q = ref.getQuestion(scanimage);
                
                String note = q.getNote();
                FrameLayout layout = new FrameLayout(this);
                View v = getLayoutInflater().inflate(R.layout.showquestions_notes,
                		layout);
                
                EditText text_edit = (EditText) v.findViewById(R.id.showquestions_usernote);
                text_edit.setText(note);
                
                new AlertDialog.Builder(this, R.style.Dialog_Alert)
                	.setTitle(R.string.menu_notes)
                	.setIcon(R.drawable.ic_dialog_info)
                	.setView(layout)
                	.setNeutralButton(R.string.clear, new ClearNoteClickListener(this, q) )
                	.setPositiveButton(R.string.ok, new SaveNoteClickListener(this, q, text_edit) )
                	.show();
        	}
            return true;
        } else if (item.getItemId() == R.id.menu_calculator) {
        	// Tries the stock calculator first and then a second known calculator class. After
        	// that it launches the first installed package whose name contains "calcul"; if there
        	// is none, it shows a not-found message.
        	Intent calcIntent = new Intent();
        	calcIntent.setClassName("com.android.calculator2", "com.android.calculator2.Calculator");
        	try {
        		startActivity(calcIntent);
        	} catch (Exception ex) {
        		calcIntent.setClassName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator");
	        	try {
	        		startActivity(calcIntent);
	        	} catch (Exception ex2) {
	        		ArrayList<Map<String,Object>> appList = new ArrayList<Map<String,Object>>();
	        		PackageManager pm = this.getPackageManager();
	        		List<PackageInfo> packs = pm.getInstalledPackages(0);
	        		for(PackageInfo pi : packs){
	        		    if (pi.packageName.toString().toLowerCase(Locale.US).contains("calcul")){
		        		    Map<String,Object> programMap = new HashMap<String,Object>();
		        		    programMap.put("appName", pi.applicationInfo.loadLabel(pm));
		        		    programMap.put("packageName", pi.packageName);
		        		    appList.add(programMap);
	        		    }
	        		}
	        		if (appList.size() > 0 )
	        		{
		        		Intent launchIntent = pm.getLaunchIntentForPackage((String) appList.get(0).get("packageName"));       
		        		if (launchIntent != null)
		        			startActivity(launchIntent);
	        		}
	        		else
	        		{
	        			new AlertDialog.Builder(this, R.style.Dialog_Alert)
	        			.setMessage(R.string.exam_calculator_notfound)
	        			.setNeutralButton(R.string.ok, null )
	        			.show();
	        		}
	        	}
        	}
            return true;
        } else if (item.getItemId() == R.id.menu_pause) {
			showPauseDialog();
    		return true;
        } else if (item.getItemId() == R.id.menu_save_state) {
        	// Only when the subclass cannot save state does this item offer continue or exit;
        	// otherwise it just consumes the click.
        	if (!canSaveState())
        	{
		        new AlertDialog.Builder(this, R.style.Dialog_Alert)
		        	.setIcon(R.drawable.ic_dialog_alert)
		        	.setCancelable(true)
		        	.setMessage(R.string.exam_save_state)
		        	.setNeutralButton(R.string.continu, new ContinueSaveListener(this, this) )
		        	.setPositiveButton(R.string.exit, new ExamSaveClickListener(this, this) )
		        	.show();
        	}
            return true;
            
        } else if (item.getItemId() == android.R.id.home) {
            // In the always-with-solution mode, home exits unless a case study is open, which it
            // closes first.
            if (alwaysWithSolution && !showingCaseStudy)
            	confirmExit();
            else if (showingCaseStudy || showingAnswer)
            	showQuestionPager();
            else
            	confirmExit();
            return true;
        } else if (item.getItemId() == R.id.menu_end_exam) {
	    	confirmExit();
	    	return true;
		} else if (item.getItemId() == R.id.menu_show_answer) {
			showSolutionPager();
	    	return true;
		} else if (item.getItemId() == R.id.menu_hide_answer) {
			showQuestionPager();
	    	return true;
		} else if (item.getItemId() == R.id.menu_show_casestudy) {
			showCaseStudy();
	    	return true;
		} else if (item.getItemId() == R.id.menu_hide_casestudy) {
			showQuestionPager();
	    	return true;
		} else if (item.getItemId() == R.id.menu_review) {
	        // Marks the submenu entry that matches the active filter before the submenu opens;
	        // there is no return here, so the call ends in super.
	        SubMenu submenu = item.getSubMenu();
			if (showMarked) {
			    submenu.getItem(0).setChecked(true);
			} else if (showIncomplete) {
			    submenu.getItem(1).setChecked(true);
			} else if (showIncorrect) {
			    submenu.getItem(2).setChecked(true);
			} else {
			    submenu.getItem(3).setChecked(true);
			}
		} else if (item.getItemId() == R.id.submenu_review_marked) {
        	// Choosing the active filter again does nothing. If the new filter finds no questions,
        	// the flag is reset, a toast is shown and the old list stays.
        	if (showMarked)
        		return true;
        	showMarked = true;
        	showIncomplete = false;
        	showIncorrect = false;
        	if (!loadQuestions()) {
			    Toast.makeText(this, getText(R.string.showquestions_markedtoast), Toast.LENGTH_SHORT).show();
			    showMarked = false;
			    return true;
			}
		} else if (item.getItemId() == R.id.submenu_review_incomplete) {
        	if (showIncomplete)
        		return true;
        	showMarked = false;
        	showIncomplete = true;
        	showIncorrect = false;
        	if (!loadQuestions()) {
			    Toast.makeText(this, getText(R.string.showquestions_incompletetoast), Toast.LENGTH_SHORT).show();
			    showIncomplete = false;
			    return true;
			}
		} else if (item.getItemId() == R.id.submenu_review_incorrect) {
        	if (showIncorrect)
        		return true;
        	showMarked = false;
        	showIncomplete = false;
        	showIncorrect = true;
        	if (!loadQuestions()) {
			    Toast.makeText(this, getText(R.string.showquestions_incorrecttoast), Toast.LENGTH_SHORT).show();
			    showIncorrect = false;
			    return true;
			}
		} else if (item.getItemId() == R.id.submenu_review_all) {
        	if (!showMarked && !showIncomplete && !showIncorrect)
        		return true;
        	showMarked = false;
        	showIncomplete = false;
        	showIncorrect = false;
			// The result is not checked here, because with every filter cleared the old list is
			// kept whenever the unfiltered set comes back empty.
			loadQuestions();
        } else if (item.getItemId() == R.id.menu_exhibit) {
        	ExhibitDialog dialog = new ExhibitDialog();
        	// Slot -1 asks for subsection-level exhibits: the exam's subsection on the lead-in
        	// page, or the question's subsection on case-study page 1.
        	if (pos == -1)
        		dialog.setSlot(examNr, setletNr, -1);
        	else if ((showingCaseStudy) && (casePosition == 1) && (ref != null))
        		dialog.setSlot(ref.sectionIndex, ref.rowIndex, -1);
        	else if ((!showingCaseStudy) && (ref != null))
        		dialog.setSlot(ref.sectionIndex, ref.rowIndex, ref.slotIndex);
			dialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
    		return true;
		}

		int itemId = item.getItemId();
		// After the list changes, the title, pager and seek bar are reset to the first page so
		// they match the new questions.
		if ((itemId == R.id.submenu_review_marked) || (itemId == R.id.submenu_review_incomplete)
				|| (itemId == R.id.submenu_review_incorrect) || (itemId == R.id.submenu_review_all)) {
			updateTitle();
			curPosition = 0;
			ForwardViewPager pager = (ForwardViewPager) findViewById(R.id.showquestions_pager);
			pager.setCurrentItem(0);
			pager.getAdapter().notifyDataSetChanged();
		    updateSeekBar();
		    return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.showquestions, menu);

		MenuItem item;
	    
		item = menu.findItem(R.id.menu_calculator);
		item.setVisible((!showingCaseStudy) && (!showingAnswer) && allowCalculator);
		item = menu.findItem(R.id.menu_pause);
		item.setVisible((!showingCaseStudy) && (!showingAnswer) && showTimer);
		item = menu.findItem(R.id.menu_save_state);
		item.setVisible((!showingCaseStudy) && (!showingAnswer));
		item = menu.findItem(R.id.menu_end_exam);
		item.setVisible((!showingCaseStudy) && (!showingAnswer));
		
		View strip = findViewById(R.id.showquestions_buttonssep);
		menu.findItem(R.id.menu_fullscreen).setChecked(strip.getVisibility() == View.GONE);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onBackPressed() {
	    if (alwaysWithSolution)
	    	confirmExit();
	    else if (showingCaseStudy || showingAnswer)
	    	showQuestionPager();
	    else
	    	confirmExit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    if (ScanImage.current == null) {
	    	finish();
	    	return;
	    }
	    ExamStateStore.clear();
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    if (isFinishing() && (ScanImage.current != null)) {
		    ExamStateStore.clear();
		    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Enable timer
		if ((countdownTask != null) && (executor == null)) {
    		executor = new ScheduledThreadPoolExecutor(1);
    		executor.scheduleAtFixedRate(countdownTask, 0, 1L, TimeUnit.SECONDS);
		}
		refreshTextSize();
	}
	
	@Override
	protected void onPause() {
		// The text-size dialog is closed and dropped here so it is not left on screen.
		super.onPause();
		if (textSizeDialog != null) {
			textSizeDialog.dismiss();
			textSizeDialog = null;
		}
	    // Saves position and remaining seconds so the exam can be resumed from them; a run that is
	    // closing leaves none, as onDestroy would drop it after the lists have shown it.
	    if (!isFinishing())
	    	ExamStateStore.saveState(examNr, setletNr, sectionNr, count, curPosition, seed, nrOfQuestions, wrongCount, rangeStart, rangeNumber, true);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Disable timer
		if (executor != null) {
			executor.shutdownNow();
			executor.purge();
			executor = null;
		}
	}
}
