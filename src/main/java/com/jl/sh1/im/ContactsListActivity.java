/*
 * Shows the contact list fragment with a back button that closes the screen and an add button that
 * opens AddContactActivity. It reuses the conversation list layout, and the fragment goes into the
 * same container id.
 */
package com.jl.sh1.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.jl.shop.R;

import app.im.list.ContactListFragment;

public class ContactsListActivity extends FragmentActivity
  implements View.OnClickListener
{
  private ImageView addView;
  private ImageView backView;
  
  private void findViews()
  {
    this.backView = ((ImageView)findViewById(R.id.em_activity_back));
    this.addView = ((ImageView)findViewById(R.id.em_activity_add));
  }
  
  private void setupViews()
  {
    // The back icon image is set in code, not in the layout.
    this.backView.setImageResource(R.drawable.back);
    this.backView.setOnClickListener(this);
    this.addView.setOnClickListener(this);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    ContactListFragment contactListFragment = new ContactListFragment();
    transaction.add(R.id.fragment_chatlist, contactListFragment);
    transaction.commit();
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.em_activity_back: 
      finish();
      break;
    case R.id.em_activity_add: 
      // Uses the application context, so the new screen is not tied to this activity instance.
      startActivity(new Intent(getApplicationContext(), AddContactActivity.class));
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.em_activity_chatlist);
    findViews();
    setupViews();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
