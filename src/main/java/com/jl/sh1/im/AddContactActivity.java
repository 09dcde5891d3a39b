/*
 * Screen for finding another chat user by name and sending a friend request. The user types a name
 * and the search runs on a background thread. Tapping add then checks three cases in order: the
 * name is the user's own, the name is already a contact, or neither, which starts a request thread
 * behind a progress dialog. The user id and name are read from encrypted preferences when the
 * screen is created. Results from the background work come back through the handler bound to this
 * activity.
 */
package com.jl.sh1.im;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;
import prefs.EncryptedPreferences;

public class AddContactActivity extends BaseActivity
{
  List<NameValuePair> params = new ArrayList<>();
  private EditText editText;
  ImageView avatarView;
  private InputMethodManager inputMethodManager;
  LinearLayout userLayout;
  private LinearLayout layoutAdd;
  TextView nameView;
  private Button searchBtn;
  private TextView textView;
  String userId;
  String userName;
  ProgressDialog progressDialog;
  ApiResult result = null;
  String searchName;
  String contactName;

  /**
   * Created by the field initializer, so it exists before any background task can post to it.
   */
  Handler handler = new AddContactHandler(this);


  private void findViews()
  {
    editText = ((EditText)findViewById(R.id.edit_note));
    textView = ((TextView)findViewById(R.id.add_list_friends));
    layoutAdd = ((LinearLayout)findViewById(R.id.ll_location));
    userLayout = ((LinearLayout)findViewById(R.id.ll_user));
    nameView = ((TextView)findViewById(R.id.name));
    searchBtn = ((Button)findViewById(R.id.search));
    avatarView = ((ImageView)findViewById(R.id.avatar));
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
    inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
  }
  
  /**
   * contactName must already be set before this runs, because it is compared with the current user
   * and looked up in the contact list.
   */
  public void addContact(View view)
  {
    // Sending a request to yourself is refused with an alert.
    if (EMClient.getInstance().getCurrentUser().equals(this.contactName))
    {
      new EaseAlertDialog(this, R.string.not_add_myself).show();
      return;
    }
    // An existing contact gets no new request: a blacklisted one only sees an alert, and any other
    // opens the chat with that user.
    if (ImManager.getInstance().getContactList().containsKey(this.contactName))
    {
      if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(this.contactName))
      {
        new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
        return;
      }
      Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
      intent.putExtra("userId", this.contactName);
      startActivity(intent);
      return;
    }
    // Kept in a field rather than a local so it stays reachable after this method returns.
    this.progressDialog = new ProgressDialog(this);
    String message = getResources().getString(R.string.Is_sending_a_request);
    this.progressDialog.setMessage(message);
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.progressDialog.show();
    new Thread(new AddFriendTask(this)).start();
  }
  
  @Override
  public void back(View view)
  {
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.em_activity_add_contact);
    findViews();
    this.layoutAdd.setOnClickListener(new NearbyClickListener(this));
    this.editText.setOnEditorActionListener(new SearchEditorActionListener(this));
    // Both values default to an empty string when nothing is stored.
    this.userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
    this.userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
    String title = getResources().getString(R.string.add_friend);
    this.textView.setText(title);
    String hint = getResources().getString(R.string.user_name);
    this.editText.setHint(hint);
  }


  public void searchContact(View view)
  {
    searchContact();
  }

  /**
   * Searches only while the button shows the search label, so the button text doubles as a mode
   * switch.
   */
  public void searchContact()
  {
    String text = this.editText.getText().toString();
    String buttonText = this.searchBtn.getText().toString();
    if (getString(R.string.button_search).equals(buttonText))
    {
      // searchName is assigned before the empty check, so it holds "" even when the search is
      // refused.
      this.searchName = text;
      if (TextUtils.isEmpty(text))
      {
        new EaseAlertDialog(this, R.string.Please_enter_a_username).show();
        return;
      }
      new Thread(new SearchContactTask(this)).start();
    }
  }
}
