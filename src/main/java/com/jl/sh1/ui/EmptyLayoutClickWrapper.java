/*
 * Forwards a click to the EmptyLayout's listener only when its clickEnable flag is set and a
 * listener is present.
 */
package com.jl.sh1.ui;

import android.view.View;

class EmptyLayoutClickWrapper implements View.OnClickListener
{

	final EmptyLayout emptyLayout;

	EmptyLayoutClickWrapper(EmptyLayout emptylayout)
	{
		emptyLayout = emptylayout;
	}

	// 添加一个层次，屏蔽OnClick Flag
	@Override
	public void onClick(View view)
	{
		if(emptyLayout.clickEnable)
			if(emptyLayout.listener != null)
				emptyLayout.listener.onClick(view);

	}
}
