/*
 * Builds a tabbed study page inside the root's showquestions_layoutin, with one tab per testlet
 * plus a final "all" tab. A testlet with items gets a radio group whose buttons carry their tab
 * index and item text as tags; TabCheckedListener copies the checked item's text into that tab's
 * text view. A testlet without items shows its own document, loaded asynchronously. The shared
 * soundPending flag lets TouchSoundListener play one click per selection change. The last tab
 * joins every testlet's title, items and documents into one styled summary.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.QuestionItem2;
import com.selmevel.android.richtext.Testlet;
import com.selmevel.android.richtext.TestletList;

public class StudyTabsBuilder {

	/**
	 * Starts true so the first touch sounds; TouchSoundListener clears it and TabCheckedListener
	 * sets it again on every checked change.
	 */
	boolean soundPending = true;

	StudyTabsBuilder(View rootView, TestletList testletList) {
		RelativeLayout _layoutin	 = (RelativeLayout) rootView.findViewById(ResourceIds.showquestions_layoutin);
        Context context 			 = _layoutin.getContext();  
        LayoutInflater inflater 	 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//Get base layout from study layout
		LinearLayout 	 _study_layout = (LinearLayout)inflater.inflate(LayoutIds.studylayout, _layoutin, false);

		_layoutin.addView(_study_layout);
		
		int totalItems = testletList.size();
		
		//Get the widgets reference from study_layout
		TabHost 		 _study_tabhost     = (TabHost) _study_layout.findViewById(android.R.id.tabhost);
		FrameLayout 	 _study_tabcontent  = (FrameLayout) _study_layout.findViewById(android.R.id.tabcontent);
	
		//Setup the tabhost
		_study_tabhost.setup();
		
		/*
		 * Setup the tabs, so create a temporary tabspec
		 */
		
		//Objects in case there are itemslists as well
	    LinearLayout _item_document[] 		= new LinearLayout[totalItems+1];
		TextView 	 _tabtextview[]     	= new TextView[totalItems+1];
	    View		 _exittextview[]		= new View[totalItems+1];
		TabHost.TabSpec _study_tabspec;
		// Both stay null when the list is empty.
		RelativeLayout  _study_tabitems[]	= null;
		RadioButton 	_study_rb[] 		= null;
		
		String linefeed = "\n";
		
		try {
			// Falls back to "\n" if reading the property throws.
			linefeed = System.getProperty("line.separator");
		}
		catch (Exception e) { /* use default */ }
		
		int i = 0;

		// With an empty list, only the summary tab is built, at index 0.
		if(totalItems > 0)
		{
			// Counts buttons across all testlets so rbstep can index one flat array. Example:
			// testlets with 3, 0 and 2 items give 5 buttons, indexed 0 to 4.
			int totalrb = 0;
			for(Testlet testlet : testletList)
			{
				totalrb += testlet.getItems().size();
			}
			
			int rbstep = 0;	//on which rb are we (outside the for loops)

			_study_rb			= new RadioButton[totalrb];
			
			// A single listener instance of each kind is shared by every radio button.
			TouchSoundListener touchSound = new TouchSoundListener(this);
			
			TabCheckedListener checkedListener = new TabCheckedListener(this, _tabtextview);
			
			_study_tabitems		= new RelativeLayout[totalItems];
	        RadioGroup _study_rg[] = new RadioGroup[totalItems];
	        
			for(Testlet testlet : testletList)
			{
				_tabtextview[i] 	   = new TextView(context);
				_tabtextview[i].setMovementMethod(LinkMovementMethod.getInstance());		
				// Pad the top
				_tabtextview[i].setPadding(0, 6, 0, 0);
				_exittextview[i] 	= new View(context);
				final Drawable exit = AppUtils.getDrawable(context, DrawableResources.mqexit);
		    	// The spacer has no background; the mqexit drawable only supplies its height.
		    	LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, exit.getIntrinsicHeight());
		    	exitParams.setMargins(0, DisplayUtil.dpToPx(context,14), 0, 0);
		    	_exittextview[i].setLayoutParams(exitParams);
		    	
		    	int totalItemsInTestlet = testlet.getItems().size();
		    	
		    	if(totalItemsInTestlet != 0) {
				
					_study_tabitems[i]	= (RelativeLayout)inflater.inflate(LayoutIds.showstudyitems, _layoutin, false);
		
					_study_rg[i] = (RadioGroup)_study_tabitems[i].findViewById(ResourceIds.study_tabitems_rg);
		
					// Raw pixels, not converted from dp.
					int paddingRight = 18;	
								    	
			        for(int itemcnt = 0; itemcnt < totalItemsInTestlet; itemcnt++)
			        {
			        	
			    		_study_rb[rbstep] = new RadioButton(context);
			    		_study_rb[rbstep].setPadding(
			    				_study_rb[rbstep].getPaddingLeft(),
			    				_study_rb[rbstep].getPaddingTop(),
			    				paddingRight,
			    				_study_rb[rbstep].getPaddingBottom()
			    		);
			    		_study_rb[rbstep].setId(AppUtils.generateViewId());
			    		_study_rb[rbstep].setOnCheckedChangeListener(checkedListener);
			    		_study_rb[rbstep].setOnTouchListener(touchSound);
			    		// The tab index lets TabCheckedListener find the text view; the item text
			    		// is stored for showing on check.
			    		_study_rb[rbstep].setTag(ResourceIds.TAG_STUDY_TABID, Integer.valueOf(i));
			    		
			    		SpannableStringBuilder item = new SpannableStringBuilder();
			    		// The converted document is kept in a tag and only shown once the button
			    		// is checked.
			    		item.append(SpannedContent.toSpanned(testlet.getItem(itemcnt).getDocument(), _tabtextview[i]));
	
			    		item.append(linefeed);
	
			    		_study_rb[rbstep].setTag(ResourceIds.TAG_STUDY_ITEM_TEXT, item);

			    		
			    		_study_rb[rbstep].setText(testlet.getItem(itemcnt).getTitle());
	
			    		_study_rg[i].addView(_study_rb[rbstep]);
			    		
			    		rbstep++;
	
			        }
			        
				    // Checks this testlet's first button, which fires TabCheckedListener and fills
				    // the tab's text. Example: after a testlet of 3 items, a second testlet of 2
				    // ends with rbstep 5 and checks index 3.
				    _study_rb[rbstep-totalItemsInTestlet].setChecked(true);
			        
		    	} else {	// no items, show the document
		    		
		    		// Item-less testlets show their document directly, filled in asynchronously.
		    		SpannedContent.appendAsync(testlet.getDocument(), _tabtextview[i]);
		    		_study_tabitems[i] = null;
		    	}
		        		        
		        // The tab spec finds its content by this id.
		        int id = AppUtils.generateViewId();
		        
		        _item_document[i]		= new LinearLayout(context);
		        _item_document[i].setId(id);	        
		        _item_document[i].setOrientation(LinearLayout.VERTICAL);
	
		        // The radio group goes above the text view, and the exit spacer goes last.
		        if(_study_tabitems[i] != null) {
		        	_item_document[i].addView(_study_tabitems[i], new LinearLayout.LayoutParams(
			        		LinearLayout.LayoutParams.FILL_PARENT,
			        		LinearLayout.LayoutParams.WRAP_CONTENT));
		        }

		        _item_document[i].addView(_tabtextview[i], new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.FILL_PARENT,
	        		LinearLayout.LayoutParams.FILL_PARENT));

		        _item_document[i].addView(_exittextview[i]);

		        _study_tabcontent.addView(_item_document[i], new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.FILL_PARENT,
	        		LinearLayout.LayoutParams.FILL_PARENT));
		
				/*
				 * Setup the tab
				 */
	
				_study_tabspec   = _study_tabhost.newTabSpec(testlet.getTitle());
				_study_tabspec.setIndicator(testlet.getTitle());
				_study_tabspec.setContent(id);
				_study_tabhost.addTab(_study_tabspec);
				
				// After the loop, i is the number of testlet tabs built, which is the summary
				// slot.
				if(++i >= totalItems) break;
				
			}
		}
		
		// The summary tab's text view uses the slot just after the last testlet.
		_tabtextview[i] = new TextView(context);
		
		_tabtextview[i].setMovementMethod(LinkMovementMethod.getInstance());		
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT); 
		
		_tabtextview[i].setLayoutParams(params);
		// Pad the top
		_tabtextview[i].setPadding(0, 6, 0, 0);	

		SpannableStringBuilder summary = new SpannableStringBuilder();
		
		for(Testlet testlet : testletList)
		{
			// x marks where the next styled run begins.
			int x = summary.length();
			
			summary.append(testlet.getTitle());

			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the bold or size.
			summary.setSpan(new StyleSpan(Typeface.BOLD), x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 

			summary.setSpan(new AbsoluteSizeSpan(
					DisplayUtil.getTextSize(), true), x, summary.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			summary.append(linefeed).append(linefeed);

			int totalItemsInTestlet = testlet.getItems().size();
			
			if(totalItemsInTestlet == 0) { // show the document without items
				summary.append(SpannedContent.toSpanned(testlet.getDocument(), _tabtextview[i]));
				summary.append(linefeed);
	    		summary.append(linefeed);
			} else {
				for(QuestionItem2 item : testlet.getItems())
				{
					x = summary.length();
					
					summary.append(item.getTitle());

				    summary.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true),
				    			x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    
				    // Item titles are indented 20 px, bold and bulleted; item bodies get the same
				    // indent and size but are not bold.
				    summary.setSpan(new LeadingMarginSpan.Standard(20),
				    			x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					summary.setSpan(new StyleSpan(Typeface.BOLD),  
							x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					summary.setSpan(new BulletSpan(),  
							x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					summary.append(linefeed);
					summary.append(linefeed);

					x = summary.length();
					summary.append(SpannedContent.toSpanned(item.getDocument(), _tabtextview[i]));
					
					summary.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true),
			    			x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    
				    summary.setSpan(new LeadingMarginSpan.Standard(20),
				    			x, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					summary.append(linefeed);
					summary.append(linefeed);
				}
			}
			

			summary.append(linefeed);
			// Called once per testlet with the growing summary; the last call shows all of it.
			_tabtextview[i].setText(summary);

		}

		// The summary container needs its own id for setContent.
		int id = AppUtils.generateViewId();

        _item_document[i]		= new LinearLayout(context);
        _item_document[i].setId(id);	        
        
        _item_document[i].addView(_tabtextview[i], new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.FILL_PARENT));

        _study_tabcontent.addView(_item_document[i], new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.FILL_PARENT));

		// Tag and indicator both come from the study_all string; the cast needs that resource to
		// be plain text.
		_study_tabspec   = _study_tabhost.newTabSpec((String)context.getText(AplusCommonResourceIds.study_all));
		_study_tabspec.setIndicator(context.getText(AplusCommonResourceIds.study_all));
		_study_tabspec.setContent(id);
		_study_tabhost.addTab(_study_tabspec);

	}

}
