/*
 * Shows the conversation list screen. It sets a title bar reading "会话", hides the back image and
 * makes the left title area close the screen, then adds the conversation list fragment. Analytics
 * sessions follow pause and resume.
 */
package com.jl.sh1.im;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.im.list.ConversationListFragment;

@SuppressLint({"NewApi"})
public class ChatListActivity extends FragmentActivity
  implements View.OnClickListener
{
  private ImageView backView;
  private LinearLayout leftLayout;
  private FrameLayout titleLayout;
  private TextView titleText;
  private TextView topImage;
  
  private void findViews()
  {
    this.backView = ((ImageView)findViewById(R.id.em_activity_back));
    this.titleLayout = ((FrameLayout)findViewById(R.id.em_activity_title));
    this.topImage = ((TextView)findViewById(R.id.top_img));
    this.leftLayout = ((LinearLayout)findViewById(R.id.common_title_left));
    this.titleText = ((TextView)findViewById(R.id.common_title_middle));
  }
  
  private void setupViews()
  {
    this.topImage.setBackgroundResource(R.drawable.back);
    this.titleText.setText("会话");
    this.titleLayout.setVisibility(View.VISIBLE);
    // The back image is hidden, so in this layout the left title area is the visible way to close
    // the screen.
    this.backView.setVisibility(View.GONE);
    this.leftLayout.setOnClickListener(this);
    // The fragment is added on every create, with no check for one restored from saved state.
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_chatlist, new ConversationListFragment()).commit();
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Both ids close the screen the same way.
    case R.id.common_title_left: 
      finish();
      break;
    case R.id.em_activity_back: 
      finish();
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
    // Pauses the analytics session; onResume restarts it.
    MobclickAgent.onPause(this);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
