/*
 * Runs a three-tab pager screen and coordinates the ways a file gets loaded into the app: one
 * local path, a whole directory taken one file at a time, a Google Drive pick, an external picker
 * result, data handed in through the launching intent, and the bundled intro. Each load is given
 * to DownloadTask, whose outcome comes back as a numeric code to onDialogAction. That method shows
 * an error, retries, opens the start screen or advances the batch. fileUri, the Drive handles and
 * the pending batch are shared across these steps, and releaseResources closes the stream and the
 * Drive connection once a load ends. Subclasses supply the pager adapter, the follow-up intents
 * and the texts through protected hooks that default to empty values.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.apluscommon.addfiles.AddDirActivity;
import com.selmevel.android.apluscommon.addfiles.AddFileActivity;
import com.selmevel.android.apluscommon.addfiles.FileLister;
import com.selmevel.android.aplussettings.MainPrefsActivity;
import com.selmevel.android.richtext.ActionListener;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.DownloadTask;
import com.selmevel.android.richtext.ResultRecorder;
import com.selmevel.android.richtext.ScanImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

/**
 * Serves as the tab listener for its own three action-bar tabs, and as the ActionListener that
 * DownloadTask reports to once onCreate registers it.
 */
public class BaseTabActivity extends android.support.v4.app.FragmentActivity implements
		ActionBar.TabListener, ActionListener {
	
	/**
	 * Raw stack of full file paths still to load in a directory batch. It is null whenever no
	 * batch runs, which is what most error helpers test to stay silent. Paths are popped, so the
	 * last one pushed loads first.
	 */
	private Stack pendingFiles;
	/**
	 * Holds the full chosen directory only long enough to list it; it is then cut to its last path
	 * segment, which is the name ResultRecorder receives for each file.
	 */
	private String pendingDirectory;
	/**
	 * Name of the batch file in progress: first the popped path, then only its last segment, e.g.
	 * /sdcard/exams/a.vce becomes a.vce.
	 */
	private String currentFileName;
	/**
	 * Kept so the previous progress toast can be cancelled before the next one appears.
	 */
	private Toast toast;
	// Cleared by ExamDialog when it closes
	ExamDialog remoteAddDialog = null;
    /**
     * Source of the load in progress; retries, the overwrite prompt and recreation through the
     * saved state all reuse it.
     */
    String fileUri;
    DriveFile driveFile;
    /**
     * Built on the first Drive menu choice and kept afterwards; releaseResources disconnects it
     * but leaves the object set for reuse.
     */
    GoogleApiClient driveClient;
    DriveContents driveContents;
    InputStream inputStream;
    ProgressDialog progressDialog;
	/**
	 * True when another app opened this activity with data; then returning from request 2345
	 * finishes this activity instead of calling onLoadComplete.
	 */
	boolean startedFromOtherApp;

	/**
	 * Hook run in onCreate after the saved file URI and launch flag are restored, and before the
	 * pager adapter is created.
	 */
	protected void onInit(Bundle savedInstanceState) {}
	
	/**
	 * Receives every activity result whose request code onActivityResult does not handle itself.
	 */
	protected void onExtraResult(int requestCode, int resultCode, Intent data) {}

	/**
	 * Screen opened with request 2345 after a load reports 1000 outside a batch; when null nothing
	 * is started.
	 */
	protected Intent getStartIntent() {
		return null;
	}
	
	/**
	 * Results screen used when an exam set returns under request 5678; a null value makes
	 * onActivityResult fall back to onLoadComplete.
	 */
	protected Intent getNextIntent() {
		return null;
	}
	
	/**
	 * An empty result makes an upgrade show the one-time intro prompt instead of a news dialog.
	 */
	protected CharSequence getNewsText() {
		return "";
	}
	
	/**
	 * Adapter given to the pager in onCreate. Its pages must line up with the three tabs added
	 * there, since tab positions and page positions are used interchangeably.
	 */
	protected android.support.v4.app.FragmentPagerAdapter createPagerAdapter() { return null; }

	/**
	 * When true, showSaleOrIntro shows the sale notice and skips the intro prompt.
	 */
	protected boolean shouldShowSale() { return false; }

	/**
	 * Inserted right after the version text on the first line of the feedback body.
	 */
	protected String getFeedbackHeader() { return ""; }

	protected String getAboutVersion() { return ""; }
	
	/**
	 * Used in the feedback subject and in the About dialog title.
	 */
	protected String getAppName() { return ""; }
	
	/**
	 * HTML shown with clickable links in the About dialog.
	 */
	protected String getPolicyHtml() { return ""; }
	
	/**
	 * Called when a load's data is ready and when the user returns from the follow-up screens with
	 * no further step.
	 */
	protected void onLoadComplete() {}
	
    /**
     * The error helpers below end in showMessageDialog, whose OK button also releases the load's
     * resources.
     */
    private void showUnsupportedError() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_unsupported, R.string.aplus_unsupportedmsg);
    }

    private void showLocalInvalidError() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_localinvalid, R.string.aplus_localinvalidmsg);
    }

    private void showExtensionInvalidError() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_extensioninvalid, R.string.aplus_extensioninvalidmsg);
    }

    /**
     * Unlike the other error helpers, this one is shown even while a batch is running.
     */
    private void showUrlInvalidError() {
    	showMessageDialog(R.string.aplus_urlinvalid, R.string.aplus_urlinvalidmsg);
    }

    /**
     * Asks whether to replace an existing local copy. onDialogAction skips the release for this
     * case, so the answer closes the load: No releases the resources, and Yes downloads fileUri
     * again.
     */
    private void showLocalExistsDialog() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null) {
        	AlertDialog.Builder adb = new AlertDialog.Builder(this, StyleRes.Dialog_Alert);
        	adb.setIcon(DrawableResources.ic_dialog_alert).setTitle(R.string.aplus_localexists)
   		    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int i) {
            		// Finish!
           			releaseResources();
            	}})
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		       	public void onClick(DialogInterface dialog, int i) {
		       		// Load! allowOverwrite() lets the download replace the local copy, as in ExamDialog.
		       		DownloadTask dt = new DownloadTask(BaseTabActivity.this);
		       		dt.allowOverwrite();
		       		dt.execute(fileUri);
		       	}})
       		.show();
    	}
    }

	/**
	 * Safe to call repeatedly, because each resource is checked for null and cleared after
	 * closing. Close failures are swallowed so the remaining steps still run. driveClient stays
	 * set, so the next Drive menu choice reconnects the same client.
	 */
	final void releaseResources() {
		// Always make sure to close everything
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
			// Cleared even when close failed, so a second call does not try again.
			inputStream = null;
		}
		if (driveClient != null) {
			// The contents are discarded through the client while it is still connected.
			if (driveContents != null) {
				try {
					driveContents.discard(driveClient);
				} catch (Exception e) {
					// swallow
				}
				driveContents = null;
			}
			if (driveFile != null) {
				driveFile = null;
			}
			driveClient.disconnect();
		}
	}

    /**
     * Watches for storage being mounted or removed. The file scheme is required because these
     * broadcasts carry the volume as a file URI, and a filter without a data scheme does not match
     * intents that have data.
     */
    private void registerMediaReceiver() {
    	IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
    	intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
    	intentFilter.addDataScheme("file");
    	registerReceiver(mediaReceiver, intentFilter);
    }
    
    /**
     * Paired with registerMediaReceiver through onPause and onResume. Unregistering a receiver
     * that is not registered throws IllegalArgumentException, so the two calls must stay balanced.
     */
    private void unregisterMediaReceiver() {
    	unregisterReceiver(mediaReceiver);
    }

    /**
     * Every mount or unmount, on any volume, is reported as the local file having become invalid;
     * during a batch the message is dropped.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			showLocalInvalidError();
		}
	};

	/**
	 * A zero id leaves the title or message out. Because OK releases resources, every error dialog
	 * built here also closes the stream and the Drive client.
	 */
	private void showMessageDialog(int titleId, int messageId) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this, StyleRes.Dialog_Alert);
        adb.setIcon(DrawableResources.ic_dialog_alert).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
           		// Finish!
				releaseResources();
			}});
        if (titleId != 0) adb.setTitle(titleId);
        if (messageId != 0) adb.setMessage(messageId);
        adb.show();            	
	}

	/**
	 * Same as showMessageDialog but with a message string, which is left out when empty; used for
	 * the warning text held in AppUtils.
	 */
	private void showTextDialog(int titleId, String message) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this, StyleRes.Dialog_Alert);
        adb.setIcon(DrawableResources.ic_dialog_alert).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
           		// Finish!
				releaseResources();
			}});
        if (titleId != 0) adb.setTitle(titleId);
        if (!message.isEmpty()) adb.setMessage(message);
        adb.show();            	
	}

	final void showToast(int resource) {
		Toast.makeText(this, resource, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Shows either the sale notice or the one-time intro prompt, never both in one call.
	 */
	final void showSaleOrIntro() {
		if (shouldShowSale()) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this, StyleRes.Dialog_Alert);
	    	adb.setIcon(DrawableResources.ic_dialog_info).setTitle(R.string.sale_title)
			.setMessage(R.string.sale_message)
			.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
			}).show();
		} else {
			showIntroOnce();
		}
	}
    
	/**
	 * The title is the news title string with the installed versionName appended; if the package
	 * lookup fails, the bare title is used. The text size is set after show() because the message
	 * view only exists once the dialog is shown. A missing view is caught, and the default size
	 * stays.
	 */
	private void showNewsDialog() {
		if (getNewsText().length() > 0) {
			String title_and_version = getString(R.string.news_title);
	    	try {
				PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
				title_and_version += info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
	    	AlertDialog ad = new AlertDialog.Builder(this, StyleRes.Dialog_Alert).setIcon(DrawableResources.ic_dialog_info)
		    	.setTitle(title_and_version)
		    	.setMessage(getNewsText())
		    	.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {}
				}).show();
	    	try {
	    		((TextView)ad.findViewById(android.R.id.message)).setTextSize(14);
	    	} catch (Exception e) {
	    	}
    	} else {
    		showIntroOnce();
    	}
	}

    /**
     * Takes one path off the batch and starts its download; the next call comes from
     * onDialogAction once that download reports back. With an empty or absent batch it resets
     * DownloadTask's task list and clears all batch fields, which ends the batch.
     */
    private void loadNextFile() {
    	if (pendingFiles == null || pendingFiles.isEmpty()) {
    		// No more files to load!
			DownloadTask.resetTasks();
			pendingFiles = null;
			pendingDirectory = null;
			currentFileName = null;
    	} else {
    		// Load next file!
    		if (toast != null) toast.cancel();
    		// The count is taken before the pop, so it includes the file starting now: with 3
    		// pending the toast reads 3 more files to load..., and with 1 it uses the singular.
    		String more = ""+pendingFiles.size();
			toast = Toast.makeText(this,
					pendingFiles.size() > 1
					? (more + " more files to load...")
					: (more + " more file to load..."),
                 Toast.LENGTH_SHORT);
			toast.show();
			currentFileName = (String)pendingFiles.pop();
			// The full path becomes the download source, while only the last path segment is kept
			// as the name recorded for this file.
			fileUri = "file://" + currentFileName;
			Uri uri = Uri.parse(currentFileName);
			currentFileName = uri.getLastPathSegment();
       		new DownloadTask(BaseTabActivity.this).execute(fileUri);
    	}
    }

	/**
	 * The shown flag is written as soon as the prompt appears, whatever the answer, so the prompt
	 * comes up at most once for these preferences. Declining simply closes it.
	 */
	final void showIntroOnce() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
    	boolean introshown = pref.getBoolean("intro.shown", false);
    	if (!introshown) {
    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleRes.Dialog_Alert);
        	alertDialogBuilder.setMessage(R.string.load_intro)
        	.setNegativeButton(R.string.no, null)
        	.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int which) {
        			showIntro();
        		}
        	}).show();
    		pref.edit().putBoolean("intro.shown", true).commit();
    	}
	}

	/**
	 * Loads the bundled intro named by the load_asset string. The launching intent's data is
	 * cleared so onCreate on a recreated activity does not load it again.
	 */
	final void showIntro() {
		DownloadTask dt = new DownloadTask(BaseTabActivity.this);
    	fileUri = getString(R.string.load_asset);
   		getIntent().setData(null);
    	dt.execute(fileUri);
	}

    /**
     * Shown only outside a batch; OK just closes it and releases nothing.
     */
    private void showV42Notes() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null) {
    		String title_and_version = getString(R.string.v42_title);
	    	AlertDialog ad = new AlertDialog.Builder(this, StyleRes.Dialog_Alert).setIcon(DrawableResources.ic_dialog_info)
		    	.setTitle(title_and_version)
		    	.setMessage(getString(R.string.v42_message))
		    	.setNeutralButton(R.string.ok, null).show();
	    	try {
	    		((TextView)ad.findViewById(android.R.id.message)).setTextSize(14);
	    	} catch (Exception e) {
	    	}
    	}
    }

    private void showWarnAppVersion() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_warnappversion, R.string.aplus_warnappversionmsg);
    }

    private void showCriticalAppVersion() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_criticalappversion, R.string.aplus_criticalappversionmsg);
    }

    private void showBlockedIdDialog() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_blockedid, R.string.aplus_blockedidmsg);
    }

    private void showNeedNetworkDialog() {
    	// Do not show dialog if there is a batch of files to process! 
    	if (pendingFiles == null)
    		showMessageDialog(R.string.aplus_neednetwork, R.string.aplus_neednetworkmsg);
    }
    
	/**
	 * Handles DownloadTask's outcome codes. Each error code shows its message inside the
	 * remote-add dialog when that dialog is open, or as a standalone alert otherwise, then
	 * releases resources. Code 1000 checks ScanImage's state to decide whether to retry. Every
	 * path that does not return early then resets that state and either moves the batch on or, for
	 * 1000 outside a batch, opens the start screen.
	 */
	@Override
	public void onDialogAction(int action) {
		switch (action) {
		case 1:
			if (remoteAddDialog != null)
				remoteAddDialog.showExtensionInvalid();
			else
				showExtensionInvalidError();
			releaseResources();
			break;
		case 2:
			if (remoteAddDialog != null)
				remoteAddDialog.showV42Notes();
			else
				showV42Notes();
			releaseResources();
			break;
		case 4:
			if (remoteAddDialog != null)
				remoteAddDialog.showUnsupported();
			else
				showUnsupportedError();
			releaseResources();
			break;
		case 5:
			// The version warning always closes the remote-add dialog and is shown on its own,
			// even if that dialog was open.
			if (remoteAddDialog != null) {
				remoteAddDialog.dismiss();
		    	remoteAddDialog = null;
			}
			showWarnAppVersion();
			releaseResources();
			break;
		case 6:
			if (remoteAddDialog != null)
				remoteAddDialog.showCriticalAppVersion();
			else
				showCriticalAppVersion();
			releaseResources();
			break;
		case 7:
			if (remoteAddDialog != null)
				remoteAddDialog.showNeedNetwork();
			else
				showNeedNetworkDialog();
			releaseResources();
			break;
		case 8:
			if (remoteAddDialog != null)
				remoteAddDialog.showUrlInvalid();
			else
				showUrlInvalidError();
			releaseResources();
			break;
		// No release here: the overwrite prompt still needs the open load, and its buttons finish
		// it.
		case 9:
			if (remoteAddDialog != null)
				remoteAddDialog.showLocalExists();
			else
				showLocalExistsDialog();
			break;
		case 10:
			if (remoteAddDialog != null)
				remoteAddDialog.showBlockedId();
			else
				showBlockedIdDialog();
			releaseResources();
			break;
		case 1001:
			if (remoteAddDialog != null)
				remoteAddDialog.showLocalInvalid();
			else
				showLocalInvalidError();
			releaseResources();
			break;
		case 1000:
			// Each retry state moves ScanImage to the next odd state and reloads with forceReload.
			// Returning skips the state reset and the batch step, so the retried download's own
			// report decides what follows. For example, 102 becomes 103 and fileUri is loaded
			// again with the second constructor argument true, while 104 reloads
			// ScanImage.getMessage() instead.
			switch (ScanImage.getState()) {
			case 102:
				releaseResources();
				ScanImage.setState(103);
        		DownloadTask dt2 = new DownloadTask(BaseTabActivity.this, true);
				dt2.forceReload();
        		dt2.execute(fileUri);
				return;
			case 104:
				releaseResources();
				ScanImage.setState(105);
        		DownloadTask dt1 = new DownloadTask(BaseTabActivity.this, true);
				dt1.forceReload();
    			dt1.execute(ScanImage.getMessage());
    			return;
			// States 106, 108 and 110 retry with the second constructor argument false; 106 reuses
			// fileUri, and the other two load the ScanImage message.
			case 106:
				releaseResources();
				ScanImage.setState(107);
        		DownloadTask dt4 = new DownloadTask(BaseTabActivity.this, false);
				dt4.forceReload();
        		dt4.execute(fileUri);
        		return;
			case 108:
				releaseResources();
				ScanImage.setState(109);
        		DownloadTask dt3 = new DownloadTask(BaseTabActivity.this, false);
				dt3.forceReload();
    			dt3.execute(ScanImage.getMessage());
    			return;
			case 110:
				releaseResources();
				ScanImage.setState(111);
        		DownloadTask dt5 = new DownloadTask(BaseTabActivity.this, false);
				dt5.forceReload();
    			dt5.execute(ScanImage.getMessage());
    			return;
			// Any other state counts as a finished load, so an open remote-add dialog is closed.
			default:
				if (remoteAddDialog != null) {
					remoteAddDialog.dismiss();
			    	remoteAddDialog = null;
				}
				releaseResources();
				break;
			}
			break;
		default:
			break;
		}
		
		// Reached by every code except the retry returns, so a retry state never carries into the
		// next load.
		ScanImage.setState(0);
		// During a batch every outcome, error or success, is recorded against the current file and
		// folder names before the next file starts, so one failing file does not stop the batch.
		if (pendingFiles != null) {
			ResultRecorder.record(this, currentFileName, pendingDirectory);
			// The next file starts 1100 ms later, without blocking the UI thread.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadNextFile();
				}
			}, 1100);
		} else
		if (action == 1000) {
    		// Outside a batch only a successful load opens the start screen; its return under
    		// request 2345 ends in onLoadComplete or finish.
    		DownloadTask.resetTasks();
    		fileUri = null;
        	Intent newIntent = getStartIntent();
        	if (newIntent != null)
        		startActivityForResult(newIntent, 2345);
		}
	}
	
	/**
	 * DownloadTask calls this once the loaded data can be shown; the work is passed on to the
	 * subclass hook.
	 */
	@Override
	public void onDataReady() {
		onLoadComplete();
	}


	/**
	 * Dispatches by request code: 9876 Drive picker, 6789 Drive connection resolution, 1234 one
	 * local file, 1324 a folder batch, 3456 the external picker, 5678 a finished exam set, and
	 * 2345 return from the start or results screen. Other codes go to onExtraResult.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
	    case 9876:
	      // Called when the user has picked a file on Google Drive
	      if (resultCode == RESULT_OK) {
	        // The picked id is handed to DriveMetadataCallback, which receives the file's
	        // metadata. Nothing is requested when the client is no longer connected.
	        DriveId driveId = (DriveId) data.getParcelableExtra("response_drive_id");
	    	DriveMetadataCallback driveMetadataCallback = new DriveMetadataCallback(this, this, driveId);
	    	if (driveClient.isConnected())
	    		driveId.asDriveFile().getMetadata(driveClient)
	    		.setResultCallback(driveMetadataCallback);
	      } else {
	    	// Always make sure to close everything
			releaseResources();
	      }
	      break;
	    case 1234:
	      // Called when the user selects a new local file
	      if (resultCode == RESULT_OK) {
	        Bundle extras = data.getExtras();
	        // The chosen file arrives in the file extra and is downloaded right away, without the
	        // batch fields being set.
	        fileUri = extras.getString("file");
       		new DownloadTask(BaseTabActivity.this).execute(fileUri);
	      }
	      break;
	    case 1324:
	      if (resultCode == RESULT_OK) {
	        Bundle extras = data.getExtras();
	        // The full path is used only to list the files, then it is reduced to the folder name,
	        // e.g. /sdcard/exams gives exams.
	        pendingDirectory = extras.getString("dir");
	        pendingFiles = FileLister.listExamPaths(pendingDirectory);
	        Uri uri = Uri.parse(pendingDirectory);
		    pendingDirectory = uri.getLastPathSegment();
	        // Starts the first file; an empty listing ends the batch at once without loading
	        // anything.
	        loadNextFile();
	      }
	      break;
	    case 6789:
	      // Called when returning from the connection resolution; try to connect again
	      if (resultCode == RESULT_OK) {
	    	// After a successful resolution, connecting again leads to onConnected and the Drive
	    	// picker.
	    	driveClient.connect();
	      }
	      break;
	    case 2345:
    		// Both the start screen and the results screen return here.
    		if (startedFromOtherApp)
    			finish();
    		else
    			onLoadComplete();
	      break;
	    case 5678:
	      // Called when a set of an exam has been finished
	      Intent newIntent = getNextIntent();
	      // Needs an OK result, a current ScanImage and a non-null next intent. Otherwise control
	      // goes back to the subclass through onLoadComplete, including when the user cancelled
	      // the set.
	      if (resultCode == RESULT_OK && ScanImage.current != null && newIntent != null) {
	    	Bundle extras = data.getExtras();
    		
    		int elapsed    = extras.getInt("elapsedTime");
    		int[] sectionArray = extras.getIntArray("sectionNr");
    		int exam       = extras.getInt("examNr");
    		int setlet     = extras.getInt("setletNr");
    		int nr         = extras.getInt("nrOfQuestions");
    		int wrong      = extras.getInt("wrongCount");
    		int startIndex = extras.getInt("rangeStart");
    		int range      = extras.getInt("rangeNumber");
    		long seed      = extras.getLong("seed");
    		
    		ScanImage current = ScanImage.current;
  			// Encrypted files with a valid exam number run one set at a time. Each finished set
  			// starts the next set in ShowQuestionsActivity under request 5678 again, until the
  			// last set leads to the results screen. With 3 subsections, sets 0 and 1 continue and
  			// set 2 shows the results.
  			if (current.isEncrypted() && exam > -1) {
      			if (setlet == current.getPage(exam).getSubsectionCount()-1) {
      				// Last set of the exam: show the results
      	        	newIntent.putExtra("elapsedTime", elapsed);
      	            newIntent.putExtra("examNr", exam);
      	            newIntent.putExtra("nrOfQuestions", nr);
      	            newIntent.putExtra("wrongCount", wrong);
      	            newIntent.putExtra("rangeStart", startIndex);
      	            newIntent.putExtra("rangeNumber", range);
      	            newIntent.putExtra("seed", seed);
      	            newIntent.putExtra("sectionNr", sectionArray);
     	        	startActivityForResult(newIntent, 2345);
             	} else {
             		// Continue with the next set in the exam pager; getNextIntent is the results screen
             		newIntent = new Intent(this, ShowQuestionsActivity.class);
        	        newIntent.putExtra("examNr", exam);
        	        newIntent.putExtra("setletNr", setlet + 1); // Load next set!
        	        newIntent.putExtra("nrOfQuestions", nr);
        	        newIntent.putExtra("wrongCount", wrong);
        	        newIntent.putExtra("rangeStart", startIndex);
        	        newIntent.putExtra("rangeNumber", range);
        	        newIntent.putExtra("seed", seed);
        	        newIntent.putExtra("sectionNr", sectionArray);
     	        	startActivityForResult(newIntent, 5678);
             	}
  		    } else {
  	        	// Other files go straight to the results screen with all counters.
  	        	newIntent.putExtra("elapsedTime", elapsed);
  	            newIntent.putExtra("examNr", exam);
  	            newIntent.putExtra("nrOfQuestions", nr);
  	            newIntent.putExtra("wrongCount", wrong);
  	            newIntent.putExtra("rangeStart", startIndex);
  	            newIntent.putExtra("rangeNumber", range);
  	            newIntent.putExtra("seed", seed);
  	            newIntent.putExtra("sectionNr", sectionArray);
 	        	startActivityForResult(newIntent, 2345);
  		    }
	      } else {
  			onLoadComplete();
	      }
	      break;
	    case 3456:
	    	// Called when the user has selected a file from Dropbox
	    	if (resultCode == RESULT_OK) {
				fileUri = new com.a.a.a.k(data).a().toString();
				// Only a URI whose text after the last dot is vce, in any case, is loaded:
				// exam.VCE passes, while exam.pdf shows a toast. With no dot, lastIndexOf gives -1
				// and the whole URI is compared.
				String ext = fileUri.substring(fileUri.lastIndexOf(".")+1,fileUri.length());
				if (ext.toLowerCase(Locale.US).equals("vce")) {
					new DownloadTask(BaseTabActivity.this).execute(fileUri);
				} else {
					Toast.makeText(this, R.string.dropbox_not_vce_file, Toast.LENGTH_SHORT).show();
				}
	    	}
	    	break;
	    	
	    default:
	    	// For sub classes with additional queries to handle
	    	onExtraResult(requestCode, resultCode, data);
	    }
	  }

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restores the file URI and launch flag before onInit so subclasses see them, and asks for
		// storage write access on API 23 and later. It then wires the pager to three action-bar
		// tabs, starts any load handed in through the intent, and finally registers this activity
		// with DownloadTask.
		super.onCreate(savedInstanceState);
		// Before any load starts: the stores and the wrong counters read through this context.
		AppSetup.init(getApplicationContext());
		setContentView(R.layout.aplus_activity);

		// Bundle is null on a fresh start, so both fields keep their defaults: no URI, not started
		// by another app.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("lastFileUri")) {
				fileUri = savedInstanceState.getString("lastFileUri");
			}
			if (savedInstanceState.containsKey("startedFromOtherApp")) {
				startedFromOtherApp = savedInstanceState.getBoolean("startedFromOtherApp");
			}
		}
		
		// For sub classes to initialise (or restore) data
		onInit(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
			}
		}

		android.support.v4.app.FragmentPagerAdapter adapter = createPagerAdapter();

		// Set up the action bar.
		final ActionBar actionBar = getActionBar();

		// Set up the ViewPager with the sections adapter.
		ViewPager mViewPager = (ViewPager) findViewById(R.id.aplus_Pager);
		// Page swipes select the matching tab here, and onTabSelected moves the pager, which keeps
		// both in step.
		mViewPager.setAdapter(adapter);
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(
							int position, float positionOffset,
							int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(
							int state) {
					}

					@Override
					public void onPageSelected(
							int position) {
						// When swiping between different sections, select
						// the corresponding tab.
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// Keeps up to 3 pages on either side alive, which covers all three tabs, so switching tabs
		// does not rebuild a page.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setCurrentItem(0);

		// We use a tabbed layout
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);


		// For each of the sections in the app, add a tab to the action bar.
		actionBar.addTab(actionBar.newTab()
				.setText(R.string.aplusactionbar_examfiles)
				.setTabListener(this));
		actionBar.addTab(actionBar.newTab()
				.setText(R.string.aplusactionbar_history)
				.setTabListener(this));
		actionBar.addTab(actionBar.newTab()
				.setText(R.string.aplusactionbar_states)
				.setTabListener(this));

		// Data in the launching intent means another app asked this one to open a file. The data
		// is cleared after reading because a recreated activity gets the same intent back and
		// would otherwise start the load twice.
		if (getIntent().getData() != null) {
   			startedFromOtherApp = true;
    		fileUri = getIntent().getData().toString();    
	   		getIntent().setData(null);
    		new DownloadTask(BaseTabActivity.this).execute(fileUri);
		}
		
		// Downloads run asynchronously, so the one started above reports back after this
		// registration.
		DownloadTask.setActionListener(this);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Load choices start a sub-activity whose request code decides the handling in
	 * onActivityResult: 1234 for one local file, 1324 for a folder, 3456 for the external picker.
	 * Drive goes through a client connection first.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.submenu_favorites) {
			new FavoritesDialogFragment().show(getSupportFragmentManager(), "favorites");
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.menu_settings) {
			startActivity( new Intent( this, MainPrefsActivity.class ) );
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.submenu_addlocal) {
			Intent addIntent = new Intent( this, AddFileActivity.class );
			startActivityForResult(addIntent, 1234);
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.submenu_addlocaldir) {
			Intent addIntent = new Intent( this, AddDirActivity.class );
			startActivityForResult(addIntent, 1324);
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.submenu_addDrive) {
			// The client is built once and reused; each choice calls connect again, and
			// onConnected opens the Drive file picker under request 9876.
			if (driveClient == null) {
			    // Create a new Google Drive Client.
				driveClient = new GoogleApiClient.Builder(this)
			        .addApi(Drive.API)
			        .addScope(Drive.SCOPE_FILE)
			        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
						public void onConnectionSuspended(int cause) {
						}
						public void onConnected(Bundle connectionHint) {
							// Let the user pick a file on Google Drive
							IntentSender intentSender = Drive.DriveApi
									.newOpenFileActivityBuilder()
									.build(driveClient);
							try {
								startIntentSenderForResult(intentSender, 9876, null, 0, 0, 0);
							} catch (IntentSender.SendIntentException e) {
								releaseResources();
							}
						}
					})
			        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
				        public void onConnectionFailed(ConnectionResult result) {
			        		// Always make sure to close everything
			    			releaseResources();
			    			// Without a resolution, the Play services error dialog is shown.
			    			// Otherwise the resolution screen returns under request 6789, which
			    			// reconnects on OK.
			    			if (!result.hasResolution()) {
			    				// show the localized error dialog.
			    				GoogleApiAvailability.getInstance().getErrorDialog(BaseTabActivity.this, result.getErrorCode(), 0).show();
			    				return;
			    			}
			    			try {
			    				result.startResolutionForResult(
			    						BaseTabActivity.this, 6789);
			    			} catch (IntentSender.SendIntentException e) {
			    			}
				        }
				      })
			        .build();
			}
		    driveClient.connect();
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.submenu_addDropbox) {
		    new com.a.a.a.i("YOUR_DROPBOX_APP_KEY")
			.a(com.a.a.a.l.FILE_CONTENT)
			.a(this, 3456);
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.submenu_addRemote) {
			// Kept in remoteAddDialog so onDialogAction shows download outcomes inside this dialog
			// instead of as separate alerts.
			remoteAddDialog = new ExamDialog();
			remoteAddDialog.show(getSupportFragmentManager(), "addremote");
			// Handled!
			return true;
		} else
		if (item.getItemId() == R.id.menu_intro) {
			showIntro();
		} else
		if (item.getItemId() == R.id.menu_feedback) {
			// Builds a prefilled feedback mail with app version, subclass header, OS, device, id,
			// formatted max heap and screen density; the body ends with a Comments heading for the
			// user to type under.
			String osVersion = "Android " + android.os.Build.VERSION.RELEASE;
	        String heapSize = AppUtils.formatSize(
	        		java.lang.Runtime.getRuntime().maxMemory(),true);
	        String make = Build.MANUFACTURER;
	        String model = Build.MODEL;
	        String device = make + " " + model;
	        String deviceid = AppUtils.getDeviceId(this);

			String appversion = "";
	    	try {
				PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
				appversion = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			
	        String fb_appversion = "App Version: " + appversion;
	        String fb_osversion = "OS Version: " + osVersion + "\n";
	        String fb_device = "Device: " + device + "\n";
	        String fb_id = "Id: " + deviceid + "\n";
	        String fb_heapsize = "Heap: " + heapSize + "\n";
	        String fb_density = "Density: "+getResources().getDisplayMetrics().density+"\n";
			
			String fb_subject = getAppName() + " Feedback";
			String fb_content = fb_appversion + 
	    	getFeedbackHeader() + "\n" +
	        fb_osversion + 
	        fb_device + 
	        fb_id +
	        fb_heapsize + 
	        fb_density +
	        "\nComments:\n";


			// ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
			Intent intent = new Intent(Intent.ACTION_SENDTO,
			  Uri.fromParts(
				"mailto","feedback@vendor.example", null));
			intent.putExtra(Intent.EXTRA_SUBJECT, fb_subject);
			intent.putExtra(Intent.EXTRA_TEXT, fb_content);
			startActivity(Intent.createChooser(intent, "Send Feedback"));

			return true;
		} else
		if (item.getItemId() == R.id.menu_about) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder
				(this, StyleRes.Dialog_Alert);
			// The about layout is inflated into a fresh FrameLayout, which becomes the dialog's
			// view.
			FrameLayout layout = new FrameLayout(this);
			View view = getLayoutInflater().inflate(R.layout.about, layout);
			TextView nameAndVersion = (TextView) view.findViewById(R.id.about_appversion);
            nameAndVersion.setText(getAboutVersion());
            nameAndVersion = (TextView) view.findViewById(R.id.about_osversion);
            nameAndVersion.setText("Android "+android.os.Build.VERSION.RELEASE);
            nameAndVersion = (TextView) view.findViewById(R.id.about_device);
            nameAndVersion.setText(android.os.Build.MANUFACTURER);
            nameAndVersion = (TextView) view.findViewById(R.id.about_model);
            nameAndVersion.setText(android.os.Build.MODEL);
            TextView tv = (TextView) view.findViewById(R.id.about_policy);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // The two-argument fromHtml exists from API 24; older versions use the one-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            	tv.setText(Html.fromHtml(getPolicyHtml(),Html.FROM_HTML_MODE_LEGACY));
            } else {
            	tv.setText(Html.fromHtml(getPolicyHtml()));
            }
            builder.setView(layout)
                   .setIcon(DrawableResources.ic_dialog_info)
                   .setTitle(getText(R.string.aplusmenu_about)+" "+getAppName())
                   .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int id) {
                               }
                           }).show();
			return true;
		} else
		if (item.getItemId() == R.id.menu_exit) {
			// Asks for confirmation first; only Yes finishes the activity.
			new android.app.AlertDialog.Builder(this, StyleRes.Dialog_Alert)
			.setMessage(R.string.aplusmenu_exit_for_sure)
			.setNegativeButton(R.string.cancel, null)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
	        		BaseTabActivity.this.finish();
				}
			}).show();
			return true;
		}
		// Let superclass handle the rest of the options!
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Storage broadcasts are only received while the screen is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		unregisterMediaReceiver();
	}

	/**
	 * Runs after onCreate on each creation to migrate an old setting and decide between the
	 * first-run prompt and the upgrade news. A failed package lookup leaves version at 0.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		int version = 0;
    	try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionCode;
    	} catch (PackageManager.NameNotFoundException e) {
    	}
    	
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
    	String textPref = getString(R.string.key_textsize);

    	// The older setting was stored as a string, and reading it as an int throws
    	// ClassCastException, which triggers the conversion. The stored level maps to level*4+10,
    	// so "2" becomes 18 and "0" becomes 10.
    	if (pref.contains(textPref)) {
    		// Convert an old string text size setting to an integer one
    		try {
        		pref.getInt(textPref,0);
    		} catch (ClassCastException e) {
        		Integer textSize = Integer.parseInt(pref.getString(textPref,"2"))*4+10;
    			// Remove the string version of old text size settings from preferences
    			pref.edit().remove(textPref).putInt(textPref, textSize).commit();
    		}
    	}

    	// Zero means no version was ever recorded, the first run. A higher installed versionCode
    	// means an upgrade, and the same or a lower one shows nothing.
    	int lastrun = pref.getInt("last.run.version", 0);
		if (lastrun == 0) {
			// First installation! Display intro dialog?
			showIntroOnce();
			Date firstrun = new Date(System.currentTimeMillis());
			pref.edit().putLong("first.run.date", firstrun.getTime())
			.putInt("last.run.version", version)
			.commit();
		} else if (version > lastrun) {
			// Upgraded! Display app news?
			pref.edit().putInt("last.run.version", version).commit();
			// The new version is stored before the dialog is shown, so the news appears once per
			// upgrade.
			showNewsDialog();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

    @Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
        // Restore the previously serialized current tab position.
        if (savedInstanceState.containsKey("selected_navigation_item")) {
            // Restores the tab saved by onSaveInstanceState; the pager follows through
            // onTabSelected.
            getActionBar().setSelectedNavigationItem(
                    savedInstanceState.getInt("selected_navigation_item"));
        }
    }

	/**
	 * The AppUtils version flags are checked on every resume, so their dialogs reappear each time
	 * the screen comes back while the flags stay set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppSetup.init(getApplicationContext());
		registerMediaReceiver();
		
		// Show any pending app version warnings
		if (AppUtils.versionWarning) {
			showTextDialog(R.string.aplus_warnappversion, AppUtils.versionWarningMessage);
		}
		if (AppUtils.invalidApp) {
			showMessageDialog(R.string.aplus_warnappversion, R.string.invalid_app);
		}
	}

    @Override
	public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
		// Saves the load source, launch flag and tab index so that onCreate and
		// onRestoreInstanceState can restore them.
		outState.putString("lastFileUri", fileUri);
		outState.putBoolean("startedFromOtherApp", startedFromOtherApp);
        // Serialize the current tab position.
        outState.putInt("selected_navigation_item",
                getActionBar().getSelectedNavigationIndex());
	}

	/**
	 * Running downloads are reattached here and detached in onStop, so a running task is connected
	 * to this activity only while it is started. Tasks that are not running are left alone.
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	
		ArrayList list = DownloadTask.getTasks();
		if (!list.isEmpty()) {
			for (Object obj : list) {
				DownloadTask task = (DownloadTask) obj;
				if (task.getStatus().equals(AsyncTask.Status.RUNNING)) {
					task.attach(this);
				}
			}
		}
 	}

	@Override
	protected void onStop() {
		super.onStop();
	
		ArrayList list = DownloadTask.getTasks();
		if (!list.isEmpty()) {
			for (Object obj : list) {
				DownloadTask task = (DownloadTask) obj;
				if (task.getStatus().equals(AsyncTask.Status.RUNNING)) {
					task.detach();
				}
			}
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	/**
	 * Page positions match tab positions, so the tab index is used directly as the pager item.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// When the given tab is selected, switch to the corresponding page in
		// the ViewPager.
		ViewPager mViewPager = (ViewPager) findViewById(R.id.aplus_Pager);
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

}
