/*
 * Pop-up menu shown for one chat message. The message type and call flags pick which menu layout
 * appears. Each menu button sets a result code and closes the screen. Any touch that reaches this
 * activity also closes it, and chat rooms hide the forward option.
 */
package com.jl.sh1.im;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.jl.shop.R;

public class ContextMenuActivity extends BaseActivity
{
  public static final int COPY_RESULT = 1;
  public static final int DELETE_RESULT = 2;
  public static final int FORWARD_RESULT = 3;
  
  public void copy(View view)
  {
    // Result codes match the constants above: 1 copy, 2 delete, 3 forward.
    setResult(1);
    finish();
  }
  
  public void delete(View view)
  {
    setResult(2);
    finish();
  }
  
  public void forward(View view)
  {
    setResult(3);
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The message extra must be present, or getType() fails.
    EMMessage message = (EMMessage)getIntent().getParcelableExtra("message");
    boolean isChatRoom = getIntent().getBooleanExtra("ischatroom", false);
    switch (message.getType())
    {
    case TXT: 
      if ((!message.getBooleanAttribute("is_video_call", false)) && (!message.getBooleanAttribute("is_voice_call", false))) {
        // Big-expression text messages get the image menu; plain text gets the text menu.
        if (message.getBooleanAttribute("em_is_big_expression", false)) {
          setContentView(R.layout.em_context_menu_for_image);
        } else {
          setContentView(R.layout.em_context_menu_for_text);
        }
      } else {
        // call records reuse the location menu
        setContentView(R.layout.em_context_menu_for_location);
      }
      break;
    case LOCATION: 
      setContentView(R.layout.em_context_menu_for_location);
      break;
    case IMAGE: 
      setContentView(R.layout.em_context_menu_for_image);
      break;
    case VOICE: 
      setContentView(R.layout.em_context_menu_for_voice);
      break;
    case VIDEO: 
      setContentView(R.layout.em_context_menu_for_video);
      break;
    case FILE: 
      setContentView(R.layout.em_context_menu_for_location);
      break;
    // Other types set no content view, leaving an empty screen.
    default: 
      break;
    }
    // The null check covers layouts that have no forward view.
    if (isChatRoom)
    {
      View forwardView = findViewById(R.id.forward);
      if (forwardView != null) {
        forwardView.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Any touch event that reaches the activity dismisses the menu without setting a result.
    finish();
    return true;
  }
}
