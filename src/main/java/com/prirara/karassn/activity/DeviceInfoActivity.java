/*
 * Shows a form for adding, editing or deleting one saved device entry, kept in the "devicelist"
 * shared preferences with the phone number as key and the name as value. The launching intent's
 * "willChange" flag picks edit mode, in which initView fills the fields from MessageCenter's
 * current name and number and reveals the delete button. Submit requires both fields to be
 * non-empty, then writes the entry; in edit mode it first removes the old number's key. The
 * submit, back and delete exits all finish with the same hold/push-down transition, and
 * MessageCenter's shared context is pointed at this activity on create and on resume.
 */
package com.prirara.karassn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.prirara.karassn.R;
import com.prirara.karassn.helper.GlobalFun;
import com.prirara.karassn.helper.MessageCenter;

public class DeviceInfoActivity extends Activity
{    
	private Button submitButton;
    private Button deleteButton;
    private EditText namEditText;
    private EditText numberEditText;
    
    /**
     * Edit-mode flag set in onCreate; initView and the submit handler both branch on it, so it has
     * to be read before initView runs.
     */
    private Boolean willChange = false;
    
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviceinfo_layout); 
        
        // Read before initView so the form is prefilled and the delete button shown in edit mode;
        // if the extra is absent it defaults to false, which is add mode.
        willChange = getIntent().getBooleanExtra("willChange", false);
    	
		initView();
        bindListener();
        
        MessageCenter.getInstance().context = this;
    }
    
    protected void onResume() 
	{
    	super.onResume();
    	
    	// MessageCenter is a shared singleton whose context field holds one activity; setting it
    	// again here points it back at this screen after another screen has replaced it.
    	MessageCenter.getInstance().context = this;
    }
    
    private void initView()
	{
    	submitButton = (Button)findViewById(R.id.buttonSubmit);
		deleteButton = (Button)findViewById(R.id.buttonDelete);
		namEditText = (EditText)findViewById(R.id.nameEditText);
		numberEditText = (EditText)findViewById(R.id.numberEditText);
		
		// In edit mode the fields start on the entry MessageCenter currently holds, and that same
		// phone number is the key later removed on submit or delete.
		if(willChange){
			submitButton.setText(R.string.OK_test);
			deleteButton.setVisibility(View.VISIBLE);
			namEditText.setText(MessageCenter.getInstance().getName());
			numberEditText.setText(MessageCenter.getInstance().getPhoneNumber());
		}
	}
    
    public boolean onKeyDown(int iKeyCode, KeyEvent event) 
	{
	    boolean bReturnValue = true;
	    switch (iKeyCode)
	    {			  
		    // Back leaves with the same hold/push-down animation as the on-screen back button.
		    case KeyEvent.KEYCODE_BACK:
		    	finish();
		    	overridePendingTransition(R.anim.hold, R.anim.push_down_out);	
		    	bReturnValue = false;
		    	break;
		    default:		 		  
		    	bReturnValue =  super.onKeyDown(iKeyCode, event);
		    	break;
	    }
	    
	    return bReturnValue ;
	}
    
    private void bindListener()
	{
        findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
    	findViewById(R.id.buttonBack).setOnClickListener(
    		new OnClickListener(){  
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.hold, R.anim.push_down_out);
					}			
		});
    	
    	submitButton.setOnTouchListener(GlobalFun.addPressedEffect);
    	submitButton.setOnClickListener(
    		new OnClickListener(){  
					public void onClick(View v) {
						// An empty name or an empty number each brings up a one-button dialog and
						// saves nothing; the name is checked first, so when both are empty only
						// the name dialog appears.
						if(namEditText.getText().toString().length() == 0){
							final AlertDialog.Builder tempBuilder = new AlertDialog.Builder(DeviceInfoActivity.this);
							tempBuilder.setTitle(R.string.Name_stystem_test);
							tempBuilder.setNegativeButton(R.string.Dismiss_test, 
								new DialogInterface.OnClickListener() {                   
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();  
									}
							 });
							tempBuilder.show();
						}else if(numberEditText.getText().toString().length() == 0){
							final AlertDialog.Builder tempBuilder = new AlertDialog.Builder(DeviceInfoActivity.this);
							tempBuilder.setTitle(R.string.Card_number_test);
							tempBuilder.setNegativeButton(R.string.Dismiss_test, 
								new DialogInterface.OnClickListener() {                   
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();  
									}
							 });
							tempBuilder.show();
						}else{
							SharedPreferences sharedPreferences = getSharedPreferences("devicelist", Context.MODE_APPEND);
							Editor tempEditor = sharedPreferences.edit();
							// Removing the old key first keeps a changed number from leaving the
							// previous entry behind: editing 111 to 222 ends with only 222 stored.
							if(willChange)
								tempEditor.remove(MessageCenter.getInstance().getPhoneNumber());
							
							// Entries are keyed by number, so adding a number that is already
							// stored overwrites its name rather than creating a second entry.
							tempEditor.putString(numberEditText.getText().toString(), namEditText.getText().toString());
							tempEditor.commit();
							
							finish();
							overridePendingTransition(R.anim.hold, R.anim.push_down_out);
						}
					}			
		});
    	
    	deleteButton.setOnTouchListener(GlobalFun.addPressedEffect);
    	deleteButton.setOnClickListener(
    		new OnClickListener(){  
					public void onClick(View v) {
						final AlertDialog.Builder tempBuilder = new AlertDialog.Builder(DeviceInfoActivity.this);
						tempBuilder.setTitle(R.string.Delete_system_test);
						// Deletion only happens on the positive button; it removes the entry keyed
						// by MessageCenter's current number and then closes the screen.
						tempBuilder.setPositiveButton(R.string.Delete_test, 
							new DialogInterface.OnClickListener() {                   
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									
									SharedPreferences sharedPreferences = getSharedPreferences("devicelist", Context.MODE_APPEND);
									Editor tempEditor = sharedPreferences.edit();
									tempEditor.remove(MessageCenter.getInstance().getPhoneNumber());
									tempEditor.commit();
									
									finish();
									overridePendingTransition(R.anim.hold, R.anim.push_down_out);
								}
						});
						tempBuilder.setNegativeButton(R.string.Cancel_test, 
							new DialogInterface.OnClickListener() {                   
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();  
								}
						});
						tempBuilder.show();
					}			
		});
	}
}
