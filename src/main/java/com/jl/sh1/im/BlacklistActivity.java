/*
 * Lists the users on the chat blacklist, sorted by name, each row showing a nickname and avatar.
 * Long-pressing a row opens a context menu whose remove item unblocks that user. The removal runs
 * on a background thread behind a progress dialog. Session analytics are started and stopped with
 * the screen.
 */
package com.jl.sh1.im;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

public class BlacklistActivity   extends Activity
{
  BlacklistAdapter adapter;
  private ListView listView;
  
  /**
   * The dialog cannot be closed by an outside touch; it is handed to the task together with the
   * username.
   */
  void removeFromBlacklist(final String username)
  {
    final ProgressDialog dialog = new ProgressDialog(this);
    dialog.setMessage(getString(R.string.be_removing));
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    new Thread(new RemoveBlacklistTask(this, username, dialog)).start();
  }
  
  public void back(View view)
  {
    finish();
  }
  
  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    getMenuInflater().inflate(R.menu.em_remove_from_blacklist, menu);
  }
  
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.remove)
    {
      AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
      // The menu position indexes the adapter, which holds the sorted names.
      removeFromBlacklist(this.adapter.getItem(menuInfo.position));
      return true;
    }
    return super.onContextItemSelected(item);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.em_activity_black_list);
    this.listView = ((ListView)findViewById(R.id.list));
    // Sorting is done in place on the list the client returned. When the list is null no adapter
    // is set, but the context menu is still registered.
    List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
    if (blackList != null)
    {
      Collections.sort(blackList);
      this.adapter = new BlacklistAdapter(this, 1, blackList);
      this.listView.setAdapter(this.adapter);
    }
    registerForContextMenu(this.listView);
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
  
  /**
   * Row adapter that reuses convertView when one is given and fills each row from its username
   * through the chat UI helpers.
   */
  class BlacklistAdapter
    extends ArrayAdapter<String>
  {
    public BlacklistAdapter(Context context, int resource, List<String> list)
    {
      super(context, resource, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (convertView == null) {
        convertView = View.inflate(getContext(), R.layout.ease_row_contact, null);
      }
      String username = getItem(position);
      TextView nameView = (TextView)convertView.findViewById(R.id.name);
      ImageView avatarView = (ImageView)convertView.findViewById(R.id.avatar);
      EaseUserUtils.setUserAvatar(getContext(), username, avatarView);
      EaseUserUtils.setUserNick(username, nameView);
      return convertView;
    }
  }
}
