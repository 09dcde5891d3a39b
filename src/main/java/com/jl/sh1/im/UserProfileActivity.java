/*
 * Shows a chat user's profile: username, nickname, avatar and a location view. The "setting" extra
 * switches on edit mode, where tapping the avatar offers photo sources and tapping the nickname
 * opens an edit dialog. A new avatar is picked, cropped by the system crop activity, shown at
 * once, compressed to PNG and uploaded on a background thread. Nickname changes and remote profile
 * loads also run off the main thread. Results return through the handler and callback objects
 * bound to this activity.
 */
package com.jl.sh1.im;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jl.shop.R;

import java.io.ByteArrayOutputStream;

public class UserProfileActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Request codes for onActivityResult; cropImage passes the literal 2, which equals
   * REQUEST_CROP_IMAGE.
   */
  private static final int REQUEST_PICK_IMAGE = 1;
  private static final int REQUEST_CROP_IMAGE = 2;
  ImageView avatarView;
  private ImageView photoUpdateIcon;
  private ImageView arrowIcon;
  TextView nicknameView;
  private TextView usernameView;
  ProgressDialog progressDialog;
  private RelativeLayout nicknameLayout;
  TextView locationView;

  Handler handler = new UserProfileHandler(this);

  
  private void findViews()
  {
    avatarView = ((ImageView)findViewById(R.id.user_head_avatar));
    photoUpdateIcon = ((ImageView)findViewById(R.id.user_head_headphoto_update));
    usernameView = ((TextView)findViewById(R.id.user_username));
    nicknameView = ((TextView)findViewById(R.id.user_nickname));
    nicknameLayout = ((RelativeLayout)findViewById(R.id.rl_nickname));
    arrowIcon = ((ImageView)findViewById(R.id.ic_right_arrow));
    locationView = ((TextView)findViewById(R.id.user_diqu));
  }
  
  private void initData()
  {
    Intent intent = getIntent();
    String username = intent.getStringExtra("username");
    // Only edit mode attaches click listeners, so in view mode the avatar and nickname are not
    // clickable.
    if (intent.getBooleanExtra("setting", false))
    {
      this.photoUpdateIcon.setVisibility(View.VISIBLE);
      this.arrowIcon.setVisibility(View.VISIBLE);
      this.nicknameLayout.setOnClickListener(this);
      this.avatarView.setOnClickListener(this);
    }
    else
    {
      this.photoUpdateIcon.setVisibility(View.GONE);
      this.arrowIcon.setVisibility(View.INVISIBLE);
    }
    if (username != null)
    {
      // For other users, the local nick and avatar are shown first, then a remote profile load is
      // started.
      if (username.equals(EMClient.getInstance().getCurrentUser()))
      {
        this.usernameView.setText(EMClient.getInstance().getCurrentUser());
        EaseUserUtils.setUserNick(username, this.nicknameView);
        EaseUserUtils.setUserAvatar(this, username, this.avatarView);
      }
      else
      {
        this.usernameView.setText(username);
        EaseUserUtils.setUserNick(username, this.nicknameView);
        EaseUserUtils.setUserAvatar(this, username, this.avatarView);
        fetchUserInfo(username);
      }
    }
  }

  private void showUploadDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.dl_title_upload_photo);
    builder.setItems(new String[] { getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload) }, new AvatarPickerListener(this));
    builder.create().show();
  }

  final void updateNickname(String nickname)
  {
    // Kept in a field so it stays reachable while the update thread runs.
    this.progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_nick), getString(R.string.dl_waiting));
    new Thread(new UpdateNickTask(this, nickname)).start();
  }

  /**
   * The cropped bitmap arrives in the extras under "data" because the crop request asks for
   * return-data.
   */
  private void handleCropResult(Intent intent)
  {
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      Bitmap bitmap = (Bitmap)extras.getParcelable("data");
      BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
      this.avatarView.setImageDrawable(drawable);
      uploadAvatar(compressToPng(bitmap));
    }
  }

  private void uploadAvatar(byte[] data)
  {
    this.progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_photo), getString(R.string.dl_waiting));
    new Thread(new UpdatePhotoTask(this, data)).start();
    this.progressDialog.show();
  }
  
  public void cropImage(Uri uri)
  {
    // Asks for a square 1:1 crop scaled to 300 by 300 and returned inline, with face detection
    // off.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", true);
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 300);
    intent.putExtra("return-data", true);
    intent.putExtra("noFaceDetection", true);
    startActivityForResult(intent, 2);
  }
  
  /**
   * PNG is lossless, so the quality value 100 has no effect on the output.
   */
  public byte[] compressToPng(Bitmap bitmap)
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    return stream.toByteArray();
  }
  
  public void fetchUserInfo(String username)
  {
    ImManager.getInstance().getProfileManager().loadUserInfo(username, new UserInfoCallback(this));
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Flow: the picked image (code 1) goes to the crop step, and the crop result (code 2) is shown
    // and uploaded.
    switch (requestCode)
    {
    case 1: 
      if ((data != null) && (data.getData() != null))
      {
        cropImage(data.getData());
        break;
      }
      // Without a picked URI, the method returns before reaching super.
      return;
    case 2: 
      if (data != null) {
        handleCropResult(data);
      }
      break;
    default: 
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.user_head_avatar: 
      showUploadDialog();
      break;
    case R.id.rl_nickname: 
    {
      EditText editText = new EditText(this);
      // The entered text is read by NickNameDialogListener on OK; cancel only closes the dialog.
      new AlertDialog.Builder(this).setTitle(R.string.setting_nickname).setIcon(android.R.drawable.ic_dialog_info).setView(editText).setPositiveButton(R.string.dl_ok, new NickNameDialogListener(this, editText)).setNegativeButton(R.string.dl_cancel, null).show();
      break;
    }
    default: 
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.em_activity_user_profile);
    findViews();
    initData();
    // Starts on every create, in both edit and view mode.
    new Thread(new UserSearchTask(this)).start();
  }
}
