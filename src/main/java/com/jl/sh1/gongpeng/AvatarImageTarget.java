/*
 * Image-load callback that shows a ready AvatarDrawable in the home activity's icon view, ignoring
 * the transition argument.
 */
package com.jl.sh1.gongpeng;

import drawable.AvatarDrawable;
import target.ImageTarget;
import transition.Transition;

class AvatarImageTarget
  extends ImageTarget<AvatarDrawable>
{
  final XhHomeActivity activity;

  AvatarImageTarget(XhHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResourceReady(AvatarDrawable resource, Transition<? super AvatarDrawable> transition)
  {
    this.activity.icon.setImageDrawable(resource);
  }
}
