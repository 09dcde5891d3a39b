/*
 * Binds question or answer rows to a reusable layout and holds the state that row listeners and
 * worker threads share. Mode 0, the default, draws a question summary with title, price and answer
 * count. Mode 1 draws an answer with an adopt label, a pay-or-play bubble and an expert link,
 * using the static authorId, answerStatus and paidFlag of AskDetailActivity. Adopt and pay flows
 * write their result into response and signal the per-row AnswerActionHandler.
 * ListenClickListener, startPlayAnimation and PlayProgressTask share timer, frame and playHandler
 * to animate one play icon at a time.
 */
package ask.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageLoader;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.jl.shop.R;
import com.jl.sh1.asked.AskDetailActivity;

import app.api.ToastUtil;
import app.media.MediaManager;
import model.AskItem;
import model.ApiResult;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;

/**
 * 问答内容列表适配器
 */

public class AskListAdapter extends BaseAdapter {

    ViewHolder holder;
    /**
     * Backing list, read by getView and changed by AnswerActionHandler on adoption; getCount
     * treats null as empty.
     */
    List<AskItem> asks;
    Context context;
    private ProgressDialog progressDialog;
    /**
     * Selects the layout rules in getView: 1 draws the answer view, and any other value draws the
     * question-summary view.
     */
    private int mode = 0;
    /**
     * Last request result, written by AdoptRunnable or ListenRunnable on a worker thread and read
     * by AnswerActionHandler after the matching message arrives.
     */
    ApiResult response = null;
    /**
     * Parameter list reused by ListenRunnable, which clears it before adding each request's pairs.
     */
    List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Set when ListenClickListener pauses the player; it decides between resuming the same audio
	 * and resetting for a new one.
	 */
	boolean paused = false;
	Timer timer = null;
    TimerTask timerTask = null;
    /**
     * Icon frame index cycled by PlayProgressTask as (frame + 1) % 3. Starting at 1, ticks give 2,
     * 0, 1 and so on, and it is not reset between plays.
     */
    int frame = 1;
    PlayHandler playHandler = null;

    public AskListAdapter(Activity context, List<AskItem> asks) {
        this.asks = asks;
        this.context = context;
		// Calls MediaManager.getInstance only while the static player is still null;
		// ListenClickListener and PlayProgressTask read MediaManager.player.
		if(MediaManager.player == null)
		    MediaManager.getInstance();
    }

    public AskListAdapter(Activity context, List<AskItem> asks, int mode) {
        this(context, asks);
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return asks == null ? 0 : asks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise asks.get throws for a position outside
        // the list.
        return asks == null || asks.size() == 0 ? null : asks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new row inflates the layout once and caches its views in the tag,
        // while a recycled row reuses the cached holder. Properties set below therefore stay on a
        // recycled view until a later call sets them again.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.asklist_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.ask_name);
			holder.resultView = (TextView)convertView.findViewById(R.id.ask_result);
			holder.titleView = (TextView)convertView.findViewById(R.id.ask_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.ask_content);
			holder.timeView = (TextView)convertView.findViewById(R.id.ask_time);
			holder.time2View = (TextView)convertView.findViewById(R.id.ask_time2);
			holder.answerNumLayout = (LinearLayout)convertView.findViewById(R.id.ask_answernum_layout);
			holder.answerNumView = (TextView)convertView.findViewById(R.id.ask_answernum);
			holder.valueView = (TextView)convertView.findViewById(R.id.ask_value);
			holder.headView = (ImageView)convertView.findViewById(R.id.ask_head);
			holder.headIconView = (ImageView)convertView.findViewById(R.id.ask_head_icon);
			holder.imageLayout = (LinearLayout)convertView.findViewById(R.id.image_layout);
			holder.image1View = (ImageView)convertView.findViewById(R.id.ask_image1);
			holder.image2View = (ImageView)convertView.findViewById(R.id.ask_image2);
			holder.image3View = (ImageView)convertView.findViewById(R.id.ask_image3);
			holder.bottomLayout = (LinearLayout)convertView.findViewById(R.id.ask_bottom);
			holder.qipaoLayout = (LinearLayout)convertView.findViewById(R.id.ask_qipao);
			holder.qipaoTextView = (TextView)convertView.findViewById(R.id.ask_qipao_txt);
            holder.qipaoIconView = (ImageView)convertView.findViewById(R.id.ask_qipao_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        AskItem ask = asks.get(position);
        ImageLoader.with(context).load(ask.headUrl).transform(new GlideCircleTransform(context)).placeholder(R.drawable.tx1_120)
                .error(R.drawable.tx1_120).into(holder.headView);

        // The image strip is hidden for a null or empty list. Otherwise at most three thumbnails
        // are drawn, while the viewer array still holds every URL.
        if (ask.images == null) {
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            final List<String> picList = ask.images;
            if (picList.size() > 0) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load(picList.get(0)).placeholder(R.color.grey_bg)
                        .error(R.color.grey_bg).into(holder.image1View);
                // The copy for the full-screen viewer has every occurrence of small replaced by
                // big, e.g. a/small/1.jpg becomes a/big/1.jpg; the thumbnails keep the original
                // URLs.
                final String[] urlList = picList.toArray(new String[picList.size()]);
                for (int i = 0; i < urlList.length; i++) {
                    urlList[i] = urlList[i].replace("small", "big");
                }
                // Each thumbnail listener opens the same full array at its own index: 0, 1 or 2.
                holder.image1View.setOnClickListener(new FirstPhotoClickListener(this, urlList));
                if (picList.size() < 2) {
                    holder.image2View.setVisibility(View.GONE);
                    holder.image2View.setBackgroundResource(R.color.transparent);
                } else {
                    holder.image2View.setVisibility(View.VISIBLE);
                    ImageLoader.with(context).load(picList.get(1)).placeholder(R.color.grey_bg)
                            .error(R.color.grey_bg).into(holder.image2View);
                    holder.image2View.setOnClickListener(new SecondPhotoClickListener(this, urlList));
                }
                if (picList.size() < 3) {
                    holder.image3View.setVisibility(View.GONE);
                    holder.image3View.setBackgroundResource(R.color.transparent);
                } else {
                    holder.image3View.setVisibility(View.VISIBLE);
                    ImageLoader.with(context).load(picList.get(2)).placeholder(R.color.grey_bg)
                            .error(R.color.grey_bg).into(holder.image3View);
                    holder.image3View.setOnClickListener(new ThirdPhotoClickListener(this, urlList));
                }
            } else {
                holder.imageLayout.setVisibility(View.GONE);
            }
        }

		holder.nameView.setText(ask.userName);
		// One Handler per bound row, created here on the main thread, carries this position and
		// item into the adopt and pay flows.
		final Handler handler = new AnswerActionHandler(this, position, ask);
		// Status 0 means not yet adopted. Mode 1 shows a tappable blue adopt label, and other
		// modes show the ask_doing background.
		if(ask.status == 0) {
            if (mode == 1) {
                holder.resultView.setTextColor(Color.parseColor("#5571BA"));
                holder.resultView.setText("采纳答案");
                holder.resultView.setOnClickListener(new AdoptClickListener(this, ask, handler));
			} else {
				holder.resultView.setBackgroundResource(R.drawable.ask_doing);
			}
		}else {
            // Any non-zero status is drawn as adopted: a green label with the radio_choiced
            // drawable sized to its minimum bounds, and the click listener removed so it cannot be
            // adopted again.
            if (mode == 1) {
                holder.resultView.setTextColor(context.getResources().getColor(R.color.green2));
                holder.resultView.setText("已采纳");
                Drawable drawable = context.getResources().getDrawable(R.drawable.radio_choiced);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.resultView.setCompoundDrawables(drawable, null, null, null);
                holder.resultView.setCompoundDrawablePadding(ToastUtil.dip2px(context, 5));
                holder.resultView.setOnClickListener(null);
			} else {
                holder.resultView.setBackgroundResource(R.drawable.ask_done);
			}
		}
		if(mode == 1) {
			holder.time2View.setVisibility(View.VISIBLE);
			holder.time2View.setText(ask.time);
			holder.contentView.setMaxLines(100);
			holder.titleView.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.GONE);
			String userId = new EncryptedPreferences(context).getString("USERID", "");
			// A non-zero expertId shows the expert badge and links the avatar to
			// ExpertDetailActivity. Otherwise the listener is cleared so a recycled row does not
			// keep one.
			if(ask.expertId != 0) {
				holder.headIconView.setVisibility(View.VISIBLE);
				holder.headView.setOnClickListener(new ExpertDetailClickListener(this, ask));
			} else {
				holder.headIconView.setVisibility(View.GONE);
				holder.headView.setOnClickListener(null);
			}
			
			// Adopt label visibility: the question's author (authorId equal to the parsed user id)
			// sees it on every row until answerStatus becomes 1, then only on the adopted row. A
			// logged-out or other user sees it only on the adopted row. Long.parseLong throws
			// NumberFormatException if a stored id is not a decimal number.
			if (userId.equals("")) {
				if (ask.status == 1) {
					holder.resultView.setVisibility(View.VISIBLE);
				} else {
					holder.resultView.setVisibility(View.GONE);
				}
            } else if (AskDetailActivity.authorId == Long.parseLong(userId)) {
				if (AskDetailActivity.answerStatus == 1) {
					if (ask.status == 1) {
						holder.resultView.setVisibility(View.VISIBLE);
					} else {
						holder.resultView.setVisibility(View.GONE);
					}
				} else {
					holder.resultView.setVisibility(View.VISIBLE);
				}
            } else {
				if (ask.status == 1) {
					holder.resultView.setVisibility(View.VISIBLE);
				} else {
					holder.resultView.setVisibility(View.GONE);
				}
			}
			
			// paidFlag 1 hides the adopt label on every row. Audio answers show a bubble reading
			// play or pay-one-yuan in place of the content, while unpaid text answers are covered
			// by the ask_payone bubble. audioUrl must be non-null here because equals is called on
			// it.
			if(AskDetailActivity.paidFlag == 1) {
				holder.resultView.setVisibility(View.GONE);
				if(!ask.audioUrl.equals("")) {
					holder.qipaoLayout.setVisibility(View.VISIBLE);
					holder.qipaoIconView.setVisibility(View.VISIBLE);
					holder.contentView.setVisibility(View.GONE);
					if(ask.paid == 1)
						holder.qipaoTextView.setText("点击播放");
					else {
						holder.qipaoTextView.setText("1元听答案");
					}
                } else {
					// An unpaid text answer hides its content and images, and the text is cleared
					// so a recycled bubble shows only its background.
					if(ask.paid == 0) {
						holder.contentView.setVisibility(View.GONE);
						holder.qipaoLayout.setVisibility(View.VISIBLE);
						holder.qipaoLayout.setBackgroundResource(R.drawable.ask_payone);
						holder.qipaoTextView.setText("");
						holder.imageLayout.setVisibility(View.GONE);
                    } else {
						holder.qipaoLayout.setVisibility(View.GONE);
						holder.contentView.setVisibility(View.VISIBLE);
						if(ask.images != null && ask.images.size() > 0) {
							holder.imageLayout.setVisibility(View.VISIBLE);
						} else {
							holder.imageLayout.setVisibility(View.GONE);
						}
					}
				}
				// The bubble listener is attached in every paidFlag case; it plays, pauses or
				// resumes paid audio and asks for payment when the answer is unpaid.
				holder.qipaoLayout.setOnClickListener(new ListenClickListener(this, ask, userId, handler, holder.qipaoIconView));
			} else {
				holder.qipaoLayout.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.time2View.setVisibility(View.INVISIBLE);
			// Expert id 0: the answer count is shown, and the result label keeps only its status
			// background. Price 5 shows ¥5 in #F3714C, while price 0 or below shows the plain
			// number beside the ask_point icon in #8E8E8E.
			if(ask.expertId == 0) {
				holder.answerNumLayout.setVisibility(View.VISIBLE);
				holder.answerNumView.setText(new StringBuilder().append(ask.answerNum).toString());
				holder.resultView.setVisibility(View.VISIBLE);
				holder.resultView.setText("");
				if(ask.price > 0) {
					holder.valueView.setCompoundDrawables(null, null, null, null);
					holder.valueView.setTextColor(Color.parseColor("#F3714C"));
					holder.valueView.setText("¥" + ask.price);
                } else {
					holder.valueView.setTextColor(Color.parseColor("#8E8E8E"));
					Drawable drawable = context.getResources().getDrawable(R.drawable.ask_point);
					holder.valueView.setText(new StringBuilder().append(ask.price).toString());
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.valueView.setCompoundDrawables(drawable, null, null, null);
				}
            } else {
				// A question for an expert shows its price in the result label and the payer count
				// in the value label, e.g. payCount 3 gives 3人付费. The answer count is made
				// INVISIBLE, which keeps its space.
				holder.valueView.setTextColor(Color.parseColor("#8E8E8E"));
				holder.valueView.setCompoundDrawables(null, null, null, null);
				holder.resultView.setTextColor(Color.parseColor("#F3714C"));
				holder.resultView.setVisibility(View.VISIBLE);
				holder.resultView.setBackgroundResource(R.color.transparent);
				holder.resultView.setText("¥" + ask.price);
				holder.answerNumLayout.setVisibility(View.INVISIBLE);
				holder.valueView.setText(new StringBuilder().append(ask.payCount).append("人付费").toString());
			}
			holder.titleView.setText(ask.title);
			holder.timeView.setText(ask.time);
		}
		// A non-empty prefix is joined in front before HTML rendering, e.g. prefix A and content B
		// render AB, so the prefix may carry markup too.
		String content = ask.content;
		if(ask.prefix != null && !ask.prefix.equals("")) {
			String prefix = ask.prefix;
			content = new StringBuilder().append(prefix).append(content).toString();
        }
		holder.contentView.setText(Html.fromHtml(content));
        return convertView;
    }
	
	/**
	 * Swaps the play icon between three frames: what 0, 1 and 2 select play1, play2 and play3, and
	 * any other value, such as the 3 sent to stop, falls back to play3. It runs on the thread that
	 * created it, the main thread in startPlayAnimation.
	 */
	@SuppressLint("HandlerLeak")
	class PlayHandler extends Handler {
		ImageView imageView;
		public PlayHandler(ImageView iv) {
			imageView = iv;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 0:
				imageView.setImageResource(R.drawable.play1);
				break;
			case 1:
				imageView.setImageResource(R.drawable.play2);
				break;
			case 2:
				imageView.setImageResource(R.drawable.play3);
				break;
			default:
				imageView.setImageResource(R.drawable.play3);
			}
		}
	}
	
	/**
	 * Starts animating iv. It stops any running timer, sends 3 to the previous handler so the old
	 * row's icon returns to play3, then binds a new handler. PlayProgressTask runs at once and
	 * then every 500 ms.
	 */
	void startPlayAnimation(ImageView iv) {
		stopPlayTimer();
		timer = new Timer();
		if (playHandler != null) {
		    Message msg = new Message();
		    msg.what = 3;
		    playHandler.sendMessage(msg);
		}
		playHandler = new PlayHandler(iv);
		timerTask = new PlayProgressTask(this);
	    timer.schedule(timerTask, 0, 500);
	}
	
	/**
	 * Does nothing for fields already null, so it can be called repeatedly, including from
	 * PlayProgressTask on the timer thread.
	 */
	final void stopPlayTimer() {
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		if(timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	/**
	 * Each call replaces the reference with a new non-cancelable dialog; back press cannot close
	 * it, and dismissProgressDialog does.
	 */
	void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void dismissProgressDialog() {
        // Skips the dismissal when ToastUtil.isActivityAlive reports false, and clears the
        // reference afterwards so a second call does nothing.
        if (ToastUtil.isActivityAlive(context) && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
	
	static class ViewHolder {
		TextView nameView;
		TextView resultView;
		TextView titleView;
		TextView contentView;
		TextView timeView;
		TextView time2View;
		TextView answerNumView;
		TextView valueView;
		TextView qipaoTextView;
		ImageView headView;
		ImageView image1View;
		ImageView image2View;
		ImageView image3View;
		ImageView qipaoIconView;
		ImageView headIconView;
		LinearLayout imageLayout;
		LinearLayout bottomLayout;
		LinearLayout qipaoLayout;
		LinearLayout answerNumLayout;
	}
}
