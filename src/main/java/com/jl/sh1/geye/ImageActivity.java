/*
 * Full-screen viewer for one image. The title and the image URL come from the intent's "title" and
 * "str" extras, and the back area finishes the screen.
 */
package com.jl.sh1.geye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

import image.ImageLoader;

public class ImageActivity extends Activity implements View.OnClickListener
{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	
	private ImageView image;
	private LinearLayout loadingLayout;
	
	private String url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adimage);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews()
	{
		topImage = (ImageView)findViewById(R.id.top_img);
		
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleMiddle = (TextView)findViewById(R.id.common_title_middle);
		
		image = (ImageView)findViewById(R.id.adimageView);	
		loadingLayout = (LinearLayout)findViewById(R.id.loading);
	}
	
	private void initData()
	{
		topImage.setBackgroundResource(R.drawable.back2);
		// Both reads assume the intent carries extras.
		titleMiddle.setText(this.getIntent().getExtras().getString("title"));
		
		url = this.getIntent().getExtras().getString("str");
		
		ImageLoader imageLoader = ImageLoader.with(this);
		// The placeholder shows while the load is in progress, and the error drawable replaces it
		// if the URL cannot be loaded.
		imageLoader.load(url)
		.placeholder(R.drawable.geye_products_image_shape)
		.error(R.drawable.geye_nopicture)
		.into(image);
	}
	
	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case R.id.common_title_left:
			{
				finish();
				break;
			}
			default:
				break;
		}
	}
}
