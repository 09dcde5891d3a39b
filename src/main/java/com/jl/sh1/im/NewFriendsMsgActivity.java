/*
 * Lists stored contact invitations from the local database and resets their unread count to zero
 * when the screen opens.
 */
package com.jl.sh1.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jl.shop.R;
import com.jl.sh1.im.bean.ContactInvitation;
import com.jl.sh1.im.bean.ConversationDao;

import java.util.List;

import app.contact.request.InviteRequestAdapter;

public class NewFriendsMsgActivity extends BaseActivity
{
  private InviteRequestAdapter adapter;
  private ListView listView;
  private List<ContactInvitation> friends;
  private ConversationDao dao;
  
  @Override
  public void back(View view)
  {
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.em_activity_new_friends_msg);
    this.listView = ((ListView)findViewById(R.id.list));
    this.dao = new ConversationDao(this);
    this.friends = this.dao.getMessageList();
    this.adapter = new InviteRequestAdapter(this, 1, this.friends);
    this.listView.setAdapter(this.adapter);
    // Reset only after the list is built, so opening this screen counts the invitations as read.
    this.dao.saveUnreadCount(0);
  }
}
