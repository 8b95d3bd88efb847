/*
 * Shows the start screen for the open exam file and launches exams from it. onCreate fills the
 * screen and wires the listener classes. Each listener ends in startExam, which builds the exam
 * intent and waits for the exam result. onActivityResult either chains the next setlet of a study
 * file, adding up the elapsed time, or hands the totals to showResults, which opens the result
 * screen and closes this one.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmevel.android.apluscommon.objects.VExamSpinner;
import com.selmevel.android.apluscommon.objects.VSectionSpinner;
import com.selmevel.android.apluscommon.objects.VSlidingDrawer;
import com.selmevel.android.apluscommon.question.SpannedContent;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Random;

public class StartVceActivity extends FragmentActivity {
	/**
	 * This is the file opened before this screen; the listeners read it through this field.
	 */
	ScanImage vce;

	private int examNr = 0;
	private int setletNr = 0;
	private int elapsedTime = 0;
	/**
	 * Blocks a second launch from within a running startExam call.
	 */
	private boolean launching;
	
	/**
	 * Holds the raw spinner position, which is written by ExamSelectedListener and set to 1 when
	 * the spinner is hidden.
	 */
	int selectedExam = 0;
	
	//Methods
	protected Intent createExamIntent() {
		//For overwriting
		return null;
	}
	
	/**
	 * Subclasses must return a non-null intent here, just as for createExamIntent, because
	 * showResults and startExam call putExtra on it directly.
	 */
	protected Intent createResultIntent() {
		//For overwriting
		return null;
	}
	
	/**
	 * A value of -1 for exam, page or rangeStart leaves that extra out of the intent. A null
	 * section array does the same.
	 */
	final void startExam(int exam, int page, final int[] shuffledSectionNrs, int amount, int wrongCount, int rangeStart, int rangeNumber) {
		if(launching) return;
		launching = true;

		// The next setlet of a study run keeps the answers of the setlets before it, for the score.
		if(page < 1) vce.clearFlags();
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The seed stays 0 unless a random count is asked for or the shuffle preference is on;
		// then it is one more than a random int.
		long seed = 0;
		if(amount > 0 || preferences.getBoolean("shuffle_questions", false))
			seed = new Random().nextInt() + 1;
		
		//Pass the exam settings to the exam activity
		Intent intent = createExamIntent();
		// This throws if the subclass left createExamIntent returning null.
		intent.putExtra("seed", seed);
		intent.putExtra("nrOfQuestions", amount);
		intent.putExtra("wrongCount", wrongCount);

		if(exam > -1) intent.putExtra("examNr", exam);
		if(page > -1) intent.putExtra("setletNr", page);
		if(shuffledSectionNrs != null) intent.putExtra("sectionNr", shuffledSectionNrs);
		// A rangeStart of 0, as passed by the wrong-count and setlet paths, still passes this
		// check, so the intent carries rangeStart 0 and rangeNumber 0.
		if(rangeStart > -1){
			intent.putExtra("rangeStart", rangeStart);
			intent.putExtra("rangeNumber", rangeNumber);
		}
		
		//Start activity for a result
		startActivityForResult(intent, 3456);
		// startActivityForResult returns at once, so the guard is cleared right after the launch
		// instead of when the exam ends.
		launching = false;
	}
	
	/**
	 * Copies the exam settings back from the returned extras. examNr and the summed elapsedTime
	 * come from the fields set in onActivityResult.
	 */
	private void showResults(Bundle extras) {
		int amount = extras.getInt("nrOfQuestions", 0);
		int wrongCount = extras.getInt("wrongCount", 0);
		long seed = extras.getLong("seed", 0L);
		int[] shuffledSectionNrs = extras.getIntArray("sectionNr");
		
		int rangeStart = extras.getInt("rangeStart");
		int rangeNumber = extras.getInt("rangeNumber");
		
		//Start the result activity
		Intent intent = createResultIntent();
		intent.putExtra("elapsedTime", elapsedTime);
		intent.putExtra("examNr", examNr);
		intent.putExtra("nrOfQuestions", amount);
		intent.putExtra("wrongCount", wrongCount);
		intent.putExtra("seed", seed);
		intent.putExtra("sectionNr", shuffledSectionNrs);
		
		intent.putExtra("rangeStart", rangeStart);
		intent.putExtra("rangeNumber", rangeNumber);
		
		startActivity(intent);
		// Finishing here means Back from the result screen does not return to this screen.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 3456 matches the request code used in startExam. Any other code is passed to super only.
		if (requestCode == 3456) {
			if (resultCode == RESULT_OK && ScanImage.current != null) {
				Bundle extras = data.getExtras();
				// The time is added, not assigned, so a study run of several setlets reports its
				// total time.
				elapsedTime += extras.getInt("elapsedTime");
				examNr = extras.getInt("examNr");
				setletNr = extras.getInt("setletNr");
				ScanImage vce = ScanImage.current;

				// Results come at once for a non-study file or when no single exam was chosen.
				// Otherwise each setlet runs in turn: with 3 subsections, setlets 0 and 1 start
				// the next one, and setlet 2 equals 3 - 1, so it ends the run.
				if (!vce.isEncrypted() || examNr <= -1)
					showResults(extras);
				else if (setletNr == vce.getPage(examNr).getSubsectionCount() - 1)
					showResults(extras);
				else{
					// Because the page is at least 1, startExam keeps the flags from earlier
					// setlets for the score.
					startExam(examNr, ++setletNr, null, 0, 0, 0, 0);
				}
			} else {
				// A cancelled exam, or a file that is no longer current, closes the start screen.
				finish();
			}
		}
	}
    
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Get the current VCE file
		vce = ScanImage.current;
		// With no open file there is nothing to show, so the activity finishes before any view is
		// set.
		if(vce == null) {
			finish();
			return;
		}
		
		//Get preferred text size
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The default text size is 18 when no size is saved.
		DisplayUtil.setTextSize(preferences.getInt("text_size", 18));
		
		AppUtils.zoomableImages = preferences.getBoolean("zoomable_images", true);

		//Check for VCE file password protection
		if(!(vce.hasExtraData() && preferences.getBoolean("exam_protection", false)))
			;//Continue
		else
			promptPassword();
		
		//Inflate view
		setContentView(LayoutIds.startvce_activity);
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(vce.getAuthor());
		
        TextView tvSuperTitle = (TextView) findViewById(ResourceIds.startvce_supertitle);
		// Encrypted files are labelled as study exams and the rest as standard exams.
		if(vce.isEncrypted()) tvSuperTitle.setText(this.getString(AplusCommonResourceIds.startvceTypeStudy));
		else tvSuperTitle.setText(this.getString(AplusCommonResourceIds.startvceTypeStandard));
		tvSuperTitle.setSelected(true);
		
		//Fill elements
		TextView tvSubTitle = (TextView) findViewById(ResourceIds.startvce_subtitle);
		// This builds a subtitle such as "3 exams, 4 sections, 120 questions". The sections part
		// is left out when there are no totals.
		StringBuilder sb = new StringBuilder();
		sb.append(vce.getPageCount());
		sb.append(" ");
		sb.append(getString(AplusCommonResourceIds.startvceexams));
		sb.append(", ");
		
		int[] totals = vce.getTotals();
		ArrayList<Integer> sectionNrs = new ArrayList<Integer>();
		// Only indexes with a positive total become sections to pick. For example, totals
		// {0,10,0,5} give [1,3].
		if(sectionNrs != null && totals != null) for(int i = 0; i < totals.length; i++) if(totals[i] > 0) sectionNrs.add(i);

		if(totals != null){
			// The count shown is one less than the length of the totals array.
			sb.append(totals.length - 1);
			sb.append(" ");
			sb.append(getString(AplusCommonResourceIds.startvcesections));
			sb.append(", ");
		}
		
		sb.append(vce.countItems());
		sb.append(" ");
		sb.append(getString(AplusCommonResourceIds.startvcequestions));
		tvSubTitle.setText(sb);

		ArrayList<String> examTitles = vce.getPages().getTitles();
		// The "all exams" entry goes at position 0 only when there are several titles, matching
		// the selectedExam - 1 in TakeClickListener.
		if(examTitles != null && examTitles.size()>1) examTitles.add(0,getString(AplusCommonResourceIds.startvce_all_exams));
		
        Spinner spinner = (Spinner) this.findViewById(ResourceIds.startvce_spinner);
        // A file with one exam or none hides the spinner.
        if(examTitles == null || vce.getPageCount() <= 1) {
        	spinner.setVisibility(View.GONE);
        	// The value is 1 rather than 0 because position 0 stands for the all-exams entry.
        	selectedExam = 1;
        } else {
        	// From API 23, getColor takes the theme. Older levels use the one-argument form.
        	if (Build.VERSION.SDK_INT >= 23) 
        		spinner.setAdapter(new ExamAdapter(this, examTitles, this, this.getResources().getColor(android.R.color.darker_gray, this.getTheme())));
        	 else 
        		spinner.setAdapter(new ExamAdapter(this, examTitles, this, this.getResources().getColor(android.R.color.darker_gray)));
        	
    		// On screens that are not large, the spinner is narrowed to its content width.
    		if(!DisplayUtil.isLargeScreen(this))
    			spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    		spinner.setOnItemSelectedListener(new ExamSelectedListener(this, spinner));
        }
        
        Button takeButton = (Button) this.findViewById(ResourceIds.startvce_takebtn2);
        takeButton.setOnClickListener(new TakeClickListener(this));
        
        /** LANDSCAPE VCE **/
        if(vce.isLandscape()){
        	ImageView imageView = (ImageView) findViewById(ResourceIds.startvce_iv);
        	imageView.setVisibility(View.GONE);
        	TextView textView = (TextView) findViewById(ResourceIds.startvce_description);
        	textView.setAutoLinkMask(Linkify.WEB_URLS);
        	textView.setTextIsSelectable(true);
        	SpannedContent.appendAsync(vce.getMeta(), textView);
        }
        
		/* OPEN DRAWER */
        VSlidingDrawer slidingDrawer = (VSlidingDrawer)findViewById(ResourceIds.startvce_slidingDrawer);
        // The drawer listeners get the spinner and the take button, so opening and closing the
        // drawer acts on those two controls.
        slidingDrawer.setOnDrawerOpenListener(new ControlsHideListener(this, spinner, takeButton));
        
		/* CLOSE DRAWER */
        slidingDrawer.setOnDrawerCloseListener(new ControlsRevealListener(this, spinner, takeButton));
        
        LayoutInflater inflator = this.getLayoutInflater();
        LinearLayout content = (LinearLayout) findViewById(ResourceIds.content);
        // The drawer content is inflated before its inner views are looked up, because the
        // findViewById calls below need it attached.
        content.addView(inflator.inflate(LayoutIds.startvce_drawer, content, false));
        
        if(examTitles != null){
			VExamSpinner examSpinner = (VExamSpinner)findViewById(ResourceIds.startvcedetails_examssp);
			examSpinner.setExams(this, vce, examTitles);
			ImageButton btn = (ImageButton)findViewById(ResourceIds.startvcedetails_examsbtn);
			btn.setOnClickListener(new ExamStartClickListener(this, examSpinner));
        }
        if(sectionNrs != null){
			VSectionSpinner sectionSpinner = (VSectionSpinner)findViewById(ResourceIds.startvcedetails_sectionssp);
			sectionSpinner.setSections(this, vce, sectionNrs);
			ImageButton btn = (ImageButton)findViewById(ResourceIds.startvcedetails_sectionsbtn);
			btn.setOnClickListener(new SectionStartClickListener(this, sectionSpinner));
        }
		EditText amountEditText = (EditText) findViewById(ResourceIds.startvcedetails_questionset);
		// The saved random count is capped at the number of questions. For example, 40 saved with
		// 30 questions shows 30.
		amountEditText.setText("" + Math.min(vce.countItems(), preferences.getInt("randomNumber", vce.countItems())));
		ImageButton button = (ImageButton) findViewById(ResourceIds.startvcedetails_questionsbtn);
        button.setOnClickListener(new RandomStartClickListener(this, amountEditText, preferences));
        
        EditText wrongCountEditText = (EditText) findViewById(ResourceIds.startvcedetails_wrongquestionset);
		// The default threshold is 1, the same value the reset puts back.
		wrongCountEditText.setText("" + preferences.getInt("wrongCount", 1));
		ImageButton wrongQuestionsButton = (ImageButton) findViewById(ResourceIds.startvcedetails_wrongquestionsbtn);
        wrongQuestionsButton.setOnClickListener(new QuestionsClickListener(this, wrongCountEditText, preferences));
		ImageButton resetWrongQuestionsButton = (ImageButton) findViewById(ResourceIds.startvcedetails_resetwrongquestionsbtn);
		resetWrongQuestionsButton.setOnClickListener(new ResetWrongClickListener(this, preferences, wrongCountEditText));
		
		EditText numberRangeEditText = (EditText) findViewById(ResourceIds.startvcedetails_questionrangenr);
		// With no saved range, the range covers all questions from question 1.
		numberRangeEditText.setText(""+preferences.getInt("rangeNumber",vce.countItems()));
		EditText startRangeEditText = (EditText) findViewById(ResourceIds.startvcedetails_questionrangestart);
		startRangeEditText.setText("" + preferences.getInt( "rangeStart", 1));
        ImageButton rangeQuestionbutton = (ImageButton) findViewById(ResourceIds.startvcedetails_rangequestionsbtn);
        rangeQuestionbutton.setOnClickListener(new RangeClickListener(this, numberRangeEditText, startRangeEditText, preferences));       
        
        final TextView tvNo = (TextView) findViewById(ResourceIds.startvcedetails_VceNumber);
        final TextView tvVersion = (TextView) findViewById(ResourceIds.startvcedetails_VceVersion);
        final TextView tvDuration = (TextView) findViewById(ResourceIds.startvcedetails_VceDuration);
        final TextView tvScore = (TextView) findViewById(ResourceIds.startvcedetails_VceScore);
        final TextView tvFilePath = (TextView) findViewById(ResourceIds.startvcedetails_VceFileName);
        
        tvNo.setText(vce.getTitle());
        tvVersion.setText(vce.getNote());
        tvDuration.setText(String.valueOf(vce.getTimeLimit()) + " " + this.getResources().getText(AplusCommonResourceIds.startvceMinutes));
        // The pass mark is shown out of 1000.
        tvScore.setText(String.valueOf(vce.getPassMark()) + " / 1000");
		// Escaped spaces in the path are shown as plain spaces.
		tvFilePath.setText(vce.getPath().replaceAll("%20", " "));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuIds.startvce, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean retval = true;
		// Both the exit item and the action bar home button close the screen.
		if (item.getItemId() == ResourceIds.showscore_menu_exit || item.getItemId() == android.R.id.home)
			finish(); 
		else if (item.getItemId() == ResourceIds.startvcemenu_delete)
			new AlertDialog.Builder(this, StyleRes.Dialog_Alert)
				.setIcon(DrawableResources.ic_dialog_alert)
				.setTitle(AplusCommonResourceIds.startvce_menu_delete)
				.setMessage(AplusCommonResourceIds.startvce_are_you_sure)
				.setPositiveButton(AplusCommonResourceIds.yes, new DeleteConfirmListener(this, this))
				.setNegativeButton(AplusCommonResourceIds.cancel, new DismissListener(this)).show();
		else retval = super.onMenuItemSelected(featureId, item);
		return retval;
	}
	
	final String masterPassword(){
		StringBuilder ret = new StringBuilder("app");
		final String b = ret.append(ret).toString();
		return ret.append(b).append("a").toString();
	}
	
	/**
	 * Shows a password dialog that can't be dismissed. OK goes to PasswordCheckListener and cancel
	 * finishes the activity, so the screen can't be used without a match or an exit.
	 */
	final void promptPassword(){
		// One cancel listener is shared with the wrong-password dialog so that both exits behave
		// the same.
		final DialogInterface.OnClickListener cancelListener = new PasswordCancelListener(this);

		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final EditText userInput = new EditText(this);
		userInput.setLayoutParams(lp);
		userInput.setHint(AplusCommonResourceIds.type_password_here);
		userInput.setTextColor(Color.WHITE);
		userInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.setPadding(8, 24, 8, 4);
		layout.addView(userInput);

		//Open alert dialog
		new AlertDialog.Builder(this, StyleRes.Dialog_Alert)
				.setTitle(AplusCommonResourceIds.enter_password)
				.setIcon(DrawableResources.ic_lock_idle_lock)
				.setCancelable(false)
				.setView(layout)
				.setNegativeButton(AplusCommonResourceIds.cancel, cancelListener)
				.setPositiveButton(AplusCommonResourceIds.ok, new PasswordCheckListener(this, userInput, cancelListener))
				.show();
	}
}
