/*
 * Hosts a single chat conversation fragment for the user id passed in the intent extras. A static
 * field holds the live instance while the activity exists. A new intent for a different user
 * replaces this screen, while one for the same user keeps it. Back presses are passed to the
 * fragment.
 */
package com.jl.sh1.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.jl.shop.R;

import app.im.list.ChatFragment;

public class ChatActivity extends FragmentActivity
{
  /**
   * Set in onCreate and cleared in onDestroy, so it is null while no chat screen is alive.
   */
  public static ChatActivity instance = null;
  private EaseChatFragment chatFragment;
  private String userId;
  
  // not getUserId(): that name is the framework's own (an int) on Context
  public String getChatUserId()
  {
    return this.userId;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    instance = this;
    // getExtras() must be non-null here; the same extras become the fragment's arguments.
    this.userId = getIntent().getExtras().getString("userId");
    this.chatFragment = new ChatFragment();
    this.chatFragment.setArguments(getIntent().getExtras());
    getSupportFragmentManager().beginTransaction().add(R.id.container, this.chatFragment).commit();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    instance = null;
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    String newUserId = intent.getStringExtra("userId");
    // Same user: keep this screen. Different user: finish it and start a new one with the incoming
    // intent.
    if (this.userId.equals(newUserId))
    {
      super.onNewIntent(intent);
      return;
    }
    finish();
    startActivity(intent);
  }
  
  @Override
  public void onBackPressed()
  {
    // The fragment decides what back does; super is not called.
    this.chatFragment.onBackPressed();
  }
}
