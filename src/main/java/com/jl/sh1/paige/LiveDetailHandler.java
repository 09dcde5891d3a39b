/*
 * Main-thread state machine of the live auction detail screen, working on static fields of
 * LiveDetailActivity. Message 0 renders a freshly loaded detail or reloads when the current
 * auction changed, 1 and 2 step the bid price, 3 shows the bid reply, 4 starts playback, and 403
 * and 404 report failures. These codes match those BidSubmitTask and LivePlayUrlLoader post to the
 * step handler, and message 0 can start LivePlayUrlLoader, whose result comes back as 4 or 403.
 */
package com.jl.sh1.paige;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nodemedia.LivePlayer;

import com.jl.shop.R;

import org.apache.http.HttpStatus;

import image.ImageLoader;
import app.api.ToastUtil;

class LiveDetailHandler extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			// 404 hides progress and shows a toast.
			case HttpStatus.SC_NOT_FOUND:
				LiveDetailActivity.dismissProgress();
				ToastUtil.showToast(LiveDetailActivity.instance, "");
				break;
			
			// 403, posted when no play URL could be resolved, marks playback stopped and shows the
			// still image.
			case 403:
				LiveDetailActivity.dismissProgress();
				LiveDetailActivity.isPlaying = false;
				LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
				LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
				LiveDetailActivity.cutText.setText("");
				ToastUtil.showToast(LiveDetailActivity.instance, "");
				break;
			
			case 0x0:
				// With a null detail, message 0 does nothing.
				if(LiveDetailActivity.detail != null)
				{
					// Reload instead of render when flag is 1 and the server names a different
					// non-empty current auction, or when the detail asks for a refresh; the id is
					// switched first so loadData(1) fetches the new auction, and break skips
					// rendering the stale detail.
					if((LiveDetailActivity.flag == 0x1 && (!LiveDetailActivity.auctionId.equals(LiveDetailActivity.detail.currentAuctionId) && !LiveDetailActivity.detail.currentAuctionId.equals(""))) || LiveDetailActivity.detail.refresh == 0x1)
					{
						LiveDetailActivity.auctionId = LiveDetailActivity.detail.currentAuctionId;
						LiveDetailActivity.showProgress("");
						LiveDetailActivity.loadData(0x1);
						break;
					}
					
					// The hall layout shows only when another non-empty auction is current, which
					// past the previous branch means flag is not 1 and no refresh was asked.
					if(!LiveDetailActivity.detail.currentAuctionId.equals("") && !LiveDetailActivity.auctionId.equals(LiveDetailActivity.detail.currentAuctionId))
					{
						LiveDetailActivity.hallLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						LiveDetailActivity.hallLayout.setVisibility(View.GONE);
					}
					
					LiveDetailActivity.dismissProgress();
			
					// A null stream key is stored as "".
					LiveDetailActivity.pendingUrl = LiveDetailActivity.detail.streamKey == null || LiveDetailActivity.detail.streamKey.equals("") ? "" : LiveDetailActivity.detail.streamKey;
					// State 0 makes the buy area not clickable, with texts chosen by dealState;
					// any other state makes it clickable.
					if(LiveDetailActivity.detail.state == 0x0)
					{
						if(LiveDetailActivity.detail.dealState == 0x1)
						{
							LiveDetailActivity.stateText.setText("");
							LiveDetailActivity.buyStateText.setText("");
						}
						else
						{
							LiveDetailActivity.stateText.setText("");
							LiveDetailActivity.buyStateText.setText("");
						}
						LiveDetailActivity.buyLayout.setClickable(false);
					}
					else
					{
						LiveDetailActivity.stateText.setText("");
						LiveDetailActivity.buyStateText.setText("");
						LiveDetailActivity.buyLayout.setClickable(true);
					}
					
					LiveDetailActivity.nameText.setText(LiveDetailActivity.detail.name);
					LiveDetailActivity.moneyText.setText(LiveDetailActivity.detail.price);
					LiveDetailActivity.topicText.setText(LiveDetailActivity.detail.topic);
					
					LiveDetailActivity.addMoneyText.setText(LiveDetailActivity.detail.stepPrice);
					LiveDetailActivity.startMoneyText.setText(LiveDetailActivity.detail.startPrice);
					
					// Both strings must be integers; otherwise NumberFormatException stops the
					// render here.
					int originalPrice = Integer.parseInt(LiveDetailActivity.detail.price);
					int stepPrice = Integer.parseInt(LiveDetailActivity.detail.stepPrice);
					
					// The image loads only while the activity exists and is not finishing.
					if(LiveDetailActivity.instance != null && !LiveDetailActivity.instance.isFinishing())
					{
						ImageLoader.with(LiveDetailActivity.instance).load(LiveDetailActivity.detail.imageUrl.trim())
															.placeholder(R.color.grey_bg)
															.error(R.color.grey_bg)
															.into(LiveDetailActivity.auctionImage);
					}
					
					if(LiveDetailActivity.items.size() > 0)
					{
						LiveDetailActivity.items.clear();
					}
					// Old entry views are removed every time, so an empty options list leaves the
					// strip empty.
					LiveDetailActivity.fromLayout.removeAllViews();
					if(LiveDetailActivity.detail.options != null && LiveDetailActivity.detail.options.size() > 0)
					{
						LiveDetailActivity.items.addAll(LiveDetailActivity.detail.options);
						LiveDetailActivity.listAdapter.notifyDataSetChanged();
						int length = LiveDetailActivity.items.size();
						
						// Dividers are 1 dp wide and 5 dp high, and all of them share these
						// params.
						LinearLayout.LayoutParams devideParams = new LinearLayout.LayoutParams(ToastUtil.dip2px(LiveDetailActivity.instance, 1.0f), ToastUtil.dip2px(LiveDetailActivity.instance, 5.0f));
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						TextView devide1, devide2;
						ImageView imageView;
						
						// This break leaves the switch, skipping the bid price and playback steps
						// below.
						if(LiveDetailActivity.instance == null)
							break;
						
						// one divider, icon, divider group per bid entry
						for(int i=0; i<length; i++)
						{
							devide1 = new TextView(LiveDetailActivity.instance);
							imageView = new ImageView(LiveDetailActivity.instance);
							devide2 = new TextView(LiveDetailActivity.instance);
							
							devide1.setLayoutParams(devideParams);
							devide1.setBackgroundColor(LiveDetailActivity.instance.getResources().getColor(R.color.grey1));
							
							imageView.setLayoutParams(imageParams);
							// Entries with an empty value get the live_person icon, others
							// live_pc.
							if(LiveDetailActivity.items.get(i).value.equals(""))
							{
								imageView.setImageResource(R.drawable.live_person);
							}
							else
							{
								imageView.setImageResource(R.drawable.live_pc);
							}
							
							devide2.setLayoutParams(devideParams);
							devide2.setBackgroundColor(LiveDetailActivity.instance.getResources().getColor(R.color.grey1));
							
							// The outer dividers of the first and last entries are transparent, so
							// only lines between icons show; three entries give six dividers of
							// which four are grey, and a single entry gets two transparent ones.
							if(i == 0)
							{
								devide1.setBackgroundColor(LiveDetailActivity.instance.getResources().getColor(R.color.transparent));
							}
							if(i == length - 1)
							{
								devide2.setBackgroundColor(LiveDetailActivity.instance.getResources().getColor(R.color.transparent));
							}
							
							LiveDetailActivity.fromLayout.addView(devide1);
							LiveDetailActivity.fromLayout.addView(imageView);
							LiveDetailActivity.fromLayout.addView(devide2);
						}
					}
					
					// Suggested bid: with no entries the current price, else price plus one step;
					// price 500, step 50 and one entry give 550.
					if(LiveDetailActivity.items.size() == 0)
					{
						LiveDetailActivity.bidPrice = originalPrice;
					}
					else
					{
						LiveDetailActivity.bidPrice = originalPrice + stepPrice;
					}
					LiveDetailActivity.bidPriceText.setText(LiveDetailActivity.bidPrice + "");
					
					// Without a stream key the still image is shown and playback marked off.
					if(LiveDetailActivity.pendingUrl.equals("") || LiveDetailActivity.pendingUrl.equals(""))
					{
						LiveDetailActivity.isPlaying = false;
						if(LiveDetailActivity.surfaceView != null)
							LiveDetailActivity.surfaceView.setVisibility(View.GONE);
						LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
						LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
						LiveDetailActivity.cutText.setText("");
					}
					else
					{
						// A play URL is fetched on a worker thread only if none is cached;
						// otherwise message 4 is posted at once.
						if(LiveDetailActivity.playUrl == null || LiveDetailActivity.playUrl.equals(""))
						{
							new Thread(new LivePlayUrlLoader(this)).start();
						}
						else
						{
							LiveDetailActivity.stepHandler.sendEmptyMessage(4);
						}
					}
				}
				break;
			
			case 0x1:
				// a reload that failed since the tap has left no detail
				if(LiveDetailActivity.detail == null)
					break;
				// Adds one step to the current bid, e.g. 550 + 50 = 600.
				LiveDetailActivity.bidPrice = LiveDetailActivity.bidPrice + Integer.parseInt(LiveDetailActivity.detail.stepPrice);
				LiveDetailActivity.bidPriceText.setText(LiveDetailActivity.bidPrice + "");
				break;
				
			case 0x2:
				// a reload that failed since the tap has left no detail
				if(LiveDetailActivity.detail == null)
					break;
				// Subtracts one step from the current bid, e.g. 600 - 50 = 550.
				LiveDetailActivity.bidPrice = LiveDetailActivity.bidPrice - Integer.parseInt(LiveDetailActivity.detail.stepPrice);
				LiveDetailActivity.bidPriceText.setText(LiveDetailActivity.bidPrice + "");
				break;
		
			case 0x3:
				LiveDetailActivity.dismissProgress();
				// The dialog cannot be cancelled, so it closes only through its button, whose
				// AuctionRedirectListener reads the same bidResult.
				AlertDialog.Builder builder = new AlertDialog.Builder(LiveDetailActivity.instance);
				builder.setMessage(LiveDetailActivity.bidResult.message);
				builder.setCancelable(false);
				builder.setPositiveButton("", new AuctionRedirectListener(this));
				builder.create();
				builder.show();
				break;
				
			case 0x4:
				// Playback starts only when isPlaying is set and a URL is cached; otherwise the
				// same stopped state as for 403 is shown.
				if(LiveDetailActivity.isPlaying && LiveDetailActivity.playUrl != null && !LiveDetailActivity.playUrl.equals(""))
				{
					LivePlayer.startPlay(LiveDetailActivity.playUrl);
				}
				else
				{
					LiveDetailActivity.isPlaying = false;
					LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
					LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
					LiveDetailActivity.cutText.setText("");
				}
				break;
		}
	}
}
