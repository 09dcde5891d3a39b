/*
 * Binds a list of CircleNews posts to list rows in one of two layouts, chosen by the viewType
 * given at construction. For viewType 3, each row shows up to two posts side by side. For any
 * other value, each row is one full post with header, text, media, forwarded post, like names and
 * replies. getView inflates a row or recycles one, caches its views in a ViewHolder held in the
 * shared viewHolder field, then sets each view's content, visibility and click listener. The
 * listener classes in this package keep a reference to the adapter and read its context, viewType,
 * requestParams and progress dialog.
 */
package app.circle.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.jl.shop.R;
import com.app.circle.CircleActivity;
import com.zxw.zxw_xinge.view.EmojiTextView1;
import com.zxw.zxw_xinge.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import app.api.ToastUtil;
import model.ApiResult;
import model.CircleComment;
import model.CircleNews;
import org.apache.http.NameValuePair;
import prefs.EncryptedPreferences;

public class CircleAdapter extends BaseAdapter {
	/**
	 * Holder of the row being bound right now. getView assigns it before anything else, and
	 * bindLocation reads it, so bindLocation only works during a getView call.
	 */
	private ViewHolder viewHolder;;
	/**
	 * Posts to show. getCount and getItem treat null as empty, but getView indexes the list
	 * directly.
	 */
	List<CircleNews> newsList;
	Context context;
	/**
	 * Layout mode. 3 selects the two-per-row grid, 1 hides the follow button, and 2 stops
	 * DetailClickListener from opening the detail page. Any other value gets the plain full-post
	 * layout.
	 */
	int viewType = 0;
	public CircleAdapter(Context context,List<CircleNews> newslist,int type) {
		newsList = newslist;
		this.context = context;
		this.viewType = type;
	}
	@Override
	public int getCount() {
		// Counts posts, not rows, even for viewType 3, where a row holds two posts. Rows past the
		// last pair hide both cells in the grid branch below.
		return this.newsList == null?0:newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list. Otherwise, a position outside the list throws
		// from List.get.
		return this.newsList == null || this.newsList.size() == 0?null:this.newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// With no row to recycle, a layout is inflated, its views are looked up once, and they are
		// cached in the tag. A recycled row reuses the cached holder, so the binding code below
		// has to reset every view an earlier post may have changed.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			if(viewType == 3){//小项目
				// The grid layout only looks up the two cells' views. Full-post fields such as
				// locationText stay null, so the grid binding must not touch them.
				convertView = LayoutInflater.from(context).inflate(R.layout.circle_grid_item2,null);
				viewHolder.contentText = (EmojiTextView1)convertView.findViewById(R.id.zhant_item_name);
				viewHolder.nickText = (TextView)convertView.findViewById(R.id.circle_grid_name);
				viewHolder.itemImage1 = (ImageView)convertView.findViewById(R.id.zhant_item_img);
				viewHolder.headImage = (ImageView)convertView.findViewById(R.id.circle_grid_img);
				viewHolder.gridLayout1 = (RelativeLayout)convertView.findViewById(R.id.circle_grid_layout1);
				viewHolder.gridContentText2 = (EmojiTextView1)convertView.findViewById(R.id.zhant_item_name2);
				viewHolder.gridNameText2 = (TextView)convertView.findViewById(R.id.circle_grid_name2);
				viewHolder.itemImage2 = (ImageView)convertView.findViewById(R.id.zhant_item_img2);
				viewHolder.headImage2 = (ImageView)convertView.findViewById(R.id.circle_grid_img2);
				viewHolder.gridLayout2 = (RelativeLayout)convertView.findViewById(R.id.circle_grid_layout2);

			}else{
				// Inflated with a null parent, so inflate does not apply the layout params of the
				// item's XML root.
				convertView = LayoutInflater.from(context).inflate(R.layout.circle_news_item,null	);
				viewHolder.nickText=(TextView)convertView.findViewById(R.id.circle_news_nick);
				viewHolder.topText = (TextView)convertView.findViewById(R.id.circle_news_top);
				viewHolder.attentionText = (TextView)convertView.findViewById(R.id.circle_news_attention);

				viewHolder.editText = (TextView)convertView.findViewById(R.id.circle_news_edit);
				viewHolder.deleteText = (TextView)convertView.findViewById(R.id.circle_news_delete);

				viewHolder.createTimeText=(TextView)convertView.findViewById(R.id.circle_news_creattime);
				viewHolder.fromText=(TextView)convertView.findViewById(R.id.circle_news_from);
				viewHolder.contentText=(EmojiTextView1)convertView.findViewById(R.id.circle_news_content);
				viewHolder.forwardCountText = (TextView)convertView.findViewById(R.id.circlenews_forwardnum);
				viewHolder.replyCountText = (TextView)convertView.findViewById(R.id.circlenews_replynum);
				viewHolder.likeCountText = (TextView)convertView.findViewById(R.id.circlenews_likenum);
				viewHolder.headImage =(ImageView)convertView.findViewById(R.id.circle_news_head);
				viewHolder.authIcon = (ImageView)convertView.findViewById(R.id.circle_auth_icon);
				viewHolder.imageGrid=(MyGridView)convertView.findViewById(R.id.circle_news_grid);
				viewHolder.forwardContent = (EmojiTextView1)convertView.findViewById(R.id.forward_content);
				viewHolder.forwardUserText = (TextView)convertView.findViewById(R.id.forward_username);
				viewHolder.forwardContentLayout = (LinearLayout)convertView.findViewById(R.id.circlenews_forward_content);
				viewHolder.bottomLayout = (LinearLayout)convertView.findViewById(R.id.circlenews_bottom);

				viewHolder.forwardLayout = (RelativeLayout)convertView.findViewById(R.id.circlenews_forward);
				viewHolder.replyLayout = (RelativeLayout)convertView.findViewById(R.id.circlenews_reply);
				viewHolder.replyContainer = (LinearLayout)convertView.findViewById(R.id.circlenews_reply_layout);
				viewHolder.replyContentLayout = (LinearLayout)convertView.findViewById(R.id.circlenews_reply_content_layout);
				viewHolder.replyMoreText = (TextView)convertView.findViewById(R.id.circlenews_reply_more);
				viewHolder.likeButton = (RelativeLayout)convertView.findViewById(R.id.circlenews_like);
				viewHolder.likesContainer = (LinearLayout)convertView.findViewById(R.id.circlenews_like_layout);
				viewHolder.likesNamesLayout = (LinearLayout)convertView.findViewById(R.id.circlenews_like_layout1);
				viewHolder.likeLine = (TextView)convertView.findViewById(R.id.circlenews_like_line);
				viewHolder.videoLayout = (FrameLayout)convertView.findViewById(R.id.circlenews_video_layout);
				// itemImage1 is shared between layouts: here it is the video thumbnail, and in the
				// grid layout it is the first cell's picture.
				viewHolder.itemImage1 = (ImageView)convertView.findViewById(R.id.circlenews_video);

				viewHolder.locationText = (TextView)convertView.findViewById(R.id.circlenews_location);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if(viewType == 3){
			// Row position covers posts position*2 and position*2+1, and maxnum is how many of
			// those exist, capped at columns. With 5 posts: row 0 gets 2 (posts 0 and 1), row 2
			// gets 1 (post 4), and row 3 gets -1, which hides both cells.
			int maxnum = newsList.size() - position*2;
			int columns = 2;
			maxnum = maxnum >= columns?columns:maxnum;
			if(maxnum > 0){
				viewHolder.gridLayout1.setVisibility(View.VISIBLE);
				viewHolder.gridLayout2.setVisibility(View.VISIBLE);

				// subList is a view backed by newsList, and this pair is handed to both cell
				// listeners.
				List<CircleNews> items = newsList.subList(position*2, (position*2)+maxnum);
				if(items.size() > 0){
					String content = items.get(0).content;
					// Both paths turn the HTML content into plain text. Mode 0 uses the
					// one-argument setEmojiText; any other mode also passes the post's emojiList
					// and mode.
					if(items.get(0).emojiMode == 0){
						content = Html.fromHtml(content).toString();
						viewHolder.contentText.setEmojiText(content);
					}else{
						content = Html.fromHtml(content).toString();
						viewHolder.contentText.setEmojiText(content,items.get(0).emojiList,items.get(0).emojiMode);
					}

					viewHolder.nickText.setText(Html.fromHtml(items.get(0).nickName));
					// The second entry of the split mediaSrc is loaded as the cell picture, and
					// VideoOpenListener later sends the first entry as the video URL. With fewer
					// than two entries no load is started for this image view.
					String[] imageUrls = ToastUtil.split(items.get(0).mediaSrc, "");
					if(imageUrls.length > 1){
						ImageLoader.with(context).load(imageUrls[1]).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_loadfailed).into(viewHolder.itemImage1);
					}
					// The head picture is cropped by GlideCircleTransform, with tx120 as both the
					// placeholder and the error image.
					ImageLoader.with(context).load(items.get(0).headUrl).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.drawable.tx120).error(R.drawable.tx120).into(viewHolder.headImage);

					// The first cell's listener gets the whole pair, but VideoOpenListener reads
					// only its first post.
					viewHolder.gridLayout1.setOnClickListener(new VideoOpenListener(this,items,imageUrls));
					// A second post exists only when maxnum is 2. With one left, the second cell
					// becomes INVISIBLE rather than GONE, so it still takes up its space in the
					// layout.
					if(items.size() > 1){
						content = items.get(1).content;
						if(items.get(1).emojiMode == 0){
							content = Html.fromHtml(content).toString();
							viewHolder.gridContentText2.setEmojiText(content);
						}else{
							content = Html.fromHtml(content).toString();
							viewHolder.gridContentText2.setEmojiText(content,items.get(1).emojiList,items.get(1).emojiMode);
						}
						viewHolder.gridNameText2.setText(Html.fromHtml(items.get(1).nickName));

						String[] secondImageUrls = ToastUtil.split(items.get(1).mediaSrc, "");
						if(secondImageUrls.length > 1){
							ImageLoader.with(context).load(secondImageUrls[1]).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_loadfailed).into(viewHolder.itemImage2);
						}
						ImageLoader.with(context).load(items.get(1).headUrl).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.drawable.tx120).error(R.drawable.tx120).into(viewHolder.headImage2);
						// The second cell's listener gets the pair list together with the second
						// post's split URLs.
						viewHolder.gridLayout2.setOnClickListener(new VideoListClickListener(this,items,secondImageUrls));

					}else{
						viewHolder.gridLayout2.setVisibility(View.INVISIBLE);
					}

				}else{
					viewHolder.gridLayout1.setVisibility(View.GONE);
					viewHolder.gridLayout2.setVisibility(View.GONE);
				}

			}else{
				viewHolder.gridLayout1.setVisibility(View.GONE);
				viewHolder.gridLayout2.setVisibility(View.GONE);
			}
		}else{
			// Full-post layout: one post per row, taken straight from newsList by position.
			final CircleNews news = newsList.get(position);

			int replyTotal;
			// The viewer's id is read from preferences on each bind. It decides the owner-only
			// buttons and is passed to the delete and like listeners.
			final EncryptedPreferences pr = new EncryptedPreferences(context);
			final String own_uid = pr.getString("USERID", "");
			// Relies on the viewHolder field already pointing at this row's holder.
			bindLocation(news);

			replyTotal = news.replyTotal;
			// More than three replies shows the more link: replyTotal 4 shows it, and 3 hides it.
			if(replyTotal>3){
				viewHolder.replyMoreText.setVisibility(View.VISIBLE);
				viewHolder.replyMoreText.setOnClickListener(new ReplyMoreClickListener(this,news));
			}else{
				viewHolder.replyMoreText.setVisibility(View.GONE);
			}

			// The top label shows for pinned or limited posts. The pinned branch is taken first
			// when both flags are 1.
			if(news.isTop == 1 || news.isLimited == 1){
				viewHolder.topText.setVisibility(View.VISIBLE);
				if(news.isTop == 1){
					viewHolder.topText.setText("");
				}else{
					if(news.isLimited == 1){
						viewHolder.topText.setText("");
					}
				}
			}else{
				viewHolder.topText.setVisibility(View.GONE);
			}

			// On the viewer's own posts, the follow button is hidden, and edit and delete appear
			// only when editable is nonzero. Other users' posts show follow and never edit or
			// delete. news.userId must be non-null here.
			if(news.userId.equals(own_uid)){
				viewHolder.attentionText.setVisibility(View.GONE);
				if(news.editable == 0){
					viewHolder.editText.setVisibility(View.GONE);
					viewHolder.deleteText.setVisibility(View.GONE);
				}else{
					viewHolder.editText.setVisibility(View.VISIBLE);
					viewHolder.deleteText.setVisibility(View.VISIBLE);
				}
			}else{
				viewHolder.attentionText.setVisibility(View.VISIBLE);
				viewHolder.editText.setVisibility(View.GONE);
				viewHolder.deleteText.setVisibility(View.GONE);
			}

			// A null authFlag or "0" hides the badge; any other value shows it.
			if(news.authFlag != null && !news.authFlag.equals("0")){
				viewHolder.authIcon.setVisibility(View.VISIBLE);
			}else{
				viewHolder.authIcon.setVisibility(View.GONE);
			}
			viewHolder.nickText.setText(Html.fromHtml(news.nickName));

			viewHolder.createTimeText.setText(news.time);
			viewHolder.fromText.setText(news.fromName);

			ImageLoader.with(context).load(news.headUrl).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120).into(viewHolder.headImage);
			viewHolder.headImage.setOnClickListener(new CircleDetailClickListener(this,news));

			// One Handler per bound row, carrying this post and its position. The delete and like
			// listeners share it, so their background results come back through it.
			final Handler handler = new ActionResultHandler(this,news,position);
			viewHolder.deleteText.setOnClickListener(new DeleteClickListener(this,news,own_uid,handler));
			viewHolder.editText.setOnClickListener(new EditClickListener(this,news));
			// The follow button opens the post detail page through DetailClickListener.
			viewHolder.attentionText.setOnClickListener(new DetailClickListener(this,news));
			// Limited posts show only their text. The bottom bar, replies, forwarded block, video
			// and picture grid are all hidden.
			if(news.isLimited == 1){
				viewHolder.bottomLayout.setVisibility(View.GONE);

				viewHolder.replyContainer.setVisibility(View.GONE);
				viewHolder.forwardContentLayout.setVisibility(View.GONE);
				viewHolder.videoLayout.setVisibility(View.GONE);
				viewHolder.imageGrid.setVisibility(View.GONE);

				String content = news.content;
				if(news.emojiMode == 0){
					content = Html.fromHtml(content).toString();
					viewHolder.contentText.setEmojiText(content);
				}else{
					content = Html.fromHtml(content).toString();
					viewHolder.contentText.setEmojiText(content,news.emojiList,news.emojiMode);
				}
			}else{
				String content = news.content;
				if(news.emojiMode == 0){
					content = Html.fromHtml(content).toString();
					viewHolder.contentText.setEmojiText(content);
				}else{
					content = Html.fromHtml(content).toString();
					viewHolder.contentText.setEmojiText(content,news.emojiList,news.emojiMode);
				}


				viewHolder.bottomLayout.setVisibility(View.VISIBLE);

				viewHolder.forwardCountText.setText(news.forwardCount);
				viewHolder.replyCountText.setText(news.replyCount);
				viewHolder.likeCountText.setText(news.likeCount);
//image

				String mediaSrc = news.mediaSrc;
				String smallMediaSrc=news.mediaSrc2;
				String imageUrls[] = null;
				String smallImageUrls[] = null;
				// An empty mediaSrc hides both media views. mediaSrc must be non-null for equals
				// to run.
				if(mediaSrc.equals("")){
					viewHolder.videoLayout.setVisibility(View.GONE);
					viewHolder.imageGrid.setVisibility(View.GONE);
				}else{//当前有media信息的显示情况
					viewHolder.imageGrid.setVisibility(View.VISIBLE);
					// mediaType 0 shows the small URLs from mediaSrc2 in the grid, while a click
					// passes the full URLs from mediaSrc. mediaType 1 shows one thumbnail from the
					// second split entry.
					int tempType = news.mediaType ;
					imageUrls = ToastUtil.split(mediaSrc, "");
					smallImageUrls = ToastUtil.split(smallMediaSrc, "");
					ImageGridAdapter imageAdapter = null;
					switch(tempType){
						case 0:	//图片
							viewHolder.videoLayout.setVisibility(View.GONE);
							imageAdapter = new ImageGridAdapter(context,smallImageUrls);
							viewHolder.imageGrid.setAdapter(imageAdapter);
							// The item click listener gets the full-size URLs, not the small ones
							// the grid displays.
							viewHolder.imageGrid.setOnItemClickListener(new OptionItemClickListener(this,imageUrls));
							break;
						case 1:	//视频
							viewHolder.imageGrid.setVisibility(View.GONE);
							viewHolder.videoLayout.setVisibility(View.VISIBLE);
							ImageLoader.with(context).load(imageUrls[1]).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(viewHolder.itemImage1);
							// The video listener receives the post and its split URLs.
							viewHolder.videoLayout.setOnClickListener(new VideoDetailClickListener(this,news,imageUrls));
							break;
					}
				}
				// below, "likes" is filled as the comment lines and "replies" as the names that liked
				final  List<CircleComment> likes =news.replies;
				final  List<CircleComment> replies =news.likes;

				Drawable likeDrawable;
				// isLiked must parse as an integer, or parseInt throws. 0 selects circle_like, and
				// any other number selects circle_liked.
				int islike = Integer.parseInt(news.isLiked);
				if(islike == 0){
					likeDrawable= context.getResources().getDrawable(R.drawable.circle_like);
				}else{
					likeDrawable= context.getResources().getDrawable(R.drawable.circle_liked);
				}
				// setCompoundDrawables draws a drawable using its own bounds, so setting them to
				// the minimum size is what makes the icon visible.
				likeDrawable.setBounds(0, 0,
						likeDrawable.getMinimumWidth(),
						likeDrawable.getMinimumHeight());
				viewHolder.likeCountText.setCompoundDrawables(likeDrawable, null, null, null);
				// viewType 1 hides the follow button even on other users' posts, overriding the
				// choice made above.
				if(viewType == 1){
					viewHolder.attentionText.setVisibility(View.GONE);
				}else{
					String attentionFlag=news.attentionFlag;
					// attentionFlag "1" gets the grey style and shape2 background; anything else
					// gets the green style. The flag must be non-null.
					if(attentionFlag.equals("1")){
						viewHolder.attentionText.setText("");
						viewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.grey1));
						viewHolder.attentionText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_atten_shape2));
					}else{
						viewHolder.attentionText.setText("");
						viewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.circle_green));
						viewHolder.attentionText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_atten_shape));
					}
				}

				// A forwardId other than "0" marks a forward. A null forwardNews shows a fixed
				// notice in place of the forwarded text, with the user name hidden.
				if(!news.forwardId.equals("0")){//当前contentitem显示被转发的内容
					viewHolder.forwardContentLayout.setVisibility(View.VISIBLE);
					if(news.forwardNews != null){
						viewHolder.forwardUserText.setVisibility(View.VISIBLE);
						viewHolder.forwardUserText.setText(""+news.forwardNews.userName);

						// Forwarded text always goes through the one-argument setEmojiText,
						// whatever its emoji mode.
						content = news.forwardNews.content;
						content = Html.fromHtml(content).toString();
						viewHolder.forwardContent.setEmojiText(content);
					}else{
						viewHolder.forwardUserText.setVisibility(View.GONE);
						viewHolder.forwardContent.setText("原微博已被删除");
					}
					// Tapping the forwarded block hands the outer post to DetailClickListener2.
					viewHolder.forwardContentLayout.setOnClickListener(new DetailClickListener2(this,news));
				}else{
					viewHolder.forwardContentLayout.setVisibility(View.GONE);
				}

				viewHolder.replyLayout.setOnClickListener(new ReplyCommentClickListener(this,news));
				viewHolder.forwardLayout.setOnClickListener(new ShareClickListener(this,news));
				// The like button gets the same viewer id and row handler as delete.
				viewHolder.likeButton.setOnClickListener(new LikeClickListener(this,own_uid,news,handler));

				//评论部分的生成
				if((likes !=null && likes.size() != 0) || (replies !=null && replies.size() != 0)){
					if(replies != null && replies.size() != 0){//有赞
						if(likes != null && likes.size() != 0){//有赞也有评论
							viewHolder.likeLine.setVisibility(View.VISIBLE);
							viewHolder.likesNamesLayout.setVisibility(View.VISIBLE);
							viewHolder.replyContainer.setVisibility(View.VISIBLE);
							viewHolder.replyContentLayout.setVisibility(View.VISIBLE);
							viewHolder.likesContainer.setVisibility(View.VISIBLE);
							fillReplyList(likes,viewHolder.replyContentLayout);
							fillLikeList(replies,viewHolder.likesNamesLayout);
						}else{//只有赞
							viewHolder.likeLine.setVisibility(View.GONE);
							viewHolder.likesNamesLayout.setVisibility(View.VISIBLE);
							viewHolder.replyContentLayout.setVisibility(View.GONE);
							viewHolder.replyContainer.setVisibility(View.VISIBLE);
							viewHolder.likesContainer.setVisibility(View.VISIBLE);
							fillLikeList(replies,viewHolder.likesNamesLayout);
						}

					}else{//只有评论
						viewHolder.likeLine.setVisibility(View.GONE);
						viewHolder.likesNamesLayout.setVisibility(View.GONE);
						viewHolder.replyContentLayout.setVisibility(View.VISIBLE);
						viewHolder.replyContainer.setVisibility(View.VISIBLE);
						viewHolder.likesContainer.setVisibility(View.GONE);
						fillReplyList(likes,viewHolder.replyContentLayout);
					}
				}else{
					viewHolder.replyContainer.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	/**
	 * locationFlag 0 hides the location. Any other value shows locationName and attaches
	 * MapClickListener for this post.
	 */
	private void bindLocation(CircleNews news) {
		if(news.locationFlag == 0){
			viewHolder.locationText.setVisibility(View.GONE);
		}else{
			viewHolder.locationText.setVisibility(View.VISIBLE);
			viewHolder.locationText.setText(news.locationName);
			viewHolder.locationText.setOnClickListener(new MapClickListener(this,news));
		}
	}
	/**
	 * 赞的名单
	 * @param likes
	 * @param layout
	 */
	private void fillLikeList(List<CircleComment> likes,LinearLayout layout){
		// Removes names left over from a recycled row, then adds one TextView per entry, in list
		// order.
		layout.removeAllViews();
		for(int i = 0;i<likes.size();i++){
			final CircleComment comment = likes.get(i);
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.TOP);
			// Each name takes one line at 12sp and is cut with an ellipsis at the end when too
			// wide.
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setTextColor(context.getResources().getColor(R.color.circlenews_blue));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv.setSingleLine(true);
			// Tapping a name gives that entry to MineClickListener.
			tv.setOnClickListener(new MineClickListener(this,comment));
			// The last name is set without the suffix the earlier names get.
			if(i == (likes.size()-1)){
				tv.setText(comment.userName);
			}else{
				tv.setText(comment.userName+"");
			}
			layout.addView(tv);
		}
	}
	/**
	 * 填充评论的容器部分
	 * @param replies
	 * @param layout
	 */
	private void fillReplyList(List<CircleComment> replies,LinearLayout layout){
		// Clears old rows, then wraps each reply in its own horizontal LinearLayout holding one
		// full-width EmojiTextView1, so each reply is one row.
		layout.removeAllViews();
		for(int i = 0;i<replies.size();i++){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout container = new LinearLayout(context);
			container.setLayoutParams(params);
			container.setOrientation(LinearLayout.HORIZONTAL);
			// Copied to a final local so the listener can capture it. ReplyClickListener receives
			// the whole list and this index.
			final int itemposition = i;
			ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			EmojiTextView1 tv = new EmojiTextView1(context);
			tv.setLayoutParams(textParams);

			String userNameString;
			// These hold name lengths, not colours: userNameColor is the length of the trimmed
			// sender name, and replyTonameColor is the length of the trimmed target name, or 0 for
			// a plain comment. For "Ann" replying to " Bo ", they are 3 and 2.
			int userNameColor = 0;

			int replyTonameColor = 0;
			int replyBackgroundId = 0;

			//当前评论是用户评论还是回复评论
			if(replies.get(i).replyUserId.equals("0")){//用户评论
				userNameString = replies.get(i).userName.trim() + " : ";
				replyTonameColor = 0;
			}else{//回复评论
				// A reply joins the sender and target names before the " : " separator. Both are
				// trimmed, so replyUserName must be non-null here.
				userNameString = replies.get(i).userName.trim()+""+replies.get(i).replyUserName.trim() + " : "   ;
				replyTonameColor = replies.get(i).replyUserName.trim().length();
			}
			userNameColor = replies.get(i).userName.trim().length();
			replyBackgroundId = R.drawable.circle_reply_bacground;

			tv.setBackgroundResource(replyBackgroundId);

			// setReplyText receives the name prefix, the reply content and the two lengths.
			tv.setReplyText(userNameString,replies.get(i).content,userNameColor,replyTonameColor );

			// setPadding takes raw pixels, so this is 5px top and bottom whatever the screen
			// density.
			tv.setPadding(0, 5, 0, 5);

			tv.setOnClickListener(new ReplyClickListener(this,replies,itemposition));
			container.addView(tv);
			layout.addView(container);
		}
	}
	/**
	 * Caches a row's views. Only the fields its layout looked up are set: the grid layout fills
	 * the cell fields, and the full layout fills the rest.
	 */
	private static class ViewHolder {
		 TextView nickText;
		 TextView topText;
		 TextView attentionText;
		 TextView editText;
		 TextView deleteText;
		 TextView createTimeText;
		 TextView fromText;
		 EmojiTextView1 contentText;
		 TextView forwardCountText;
		 TextView replyCountText;
		 TextView likeCountText;
		 ImageView headImage;
		ImageView authIcon;
		 MyGridView imageGrid;
		 
		 EmojiTextView1 forwardContent;
		 TextView forwardUserText;
		 LinearLayout forwardContentLayout;
		 LinearLayout bottomLayout;
		
		 RelativeLayout forwardLayout;
		 RelativeLayout replyLayout;
		 LinearLayout replyContainer;
		 LinearLayout replyContentLayout;
		 TextView replyMoreText;
		 RelativeLayout likeButton;
		 LinearLayout likesContainer;
		 LinearLayout likesNamesLayout;
		 TextView likeLine;
		 
		 FrameLayout videoLayout;
		 ImageView itemImage1;

		RelativeLayout gridLayout1;
		ImageView headImage2;
		TextView gridNameText2;
		EmojiTextView1 gridContentText2;
		RelativeLayout gridLayout2;
		ImageView itemImage2;
		TextView locationText;
	 
	}
	/**
	 * At most one dialog is tracked: showProgress replaces the reference and hideProgress clears
	 * it.
	 */
	private ProgressDialog progressDialog;
	void showProgress(){
		// Built on CircleActivity.instance rather than the adapter's context, so that activity
		// must exist when a delete is confirmed.
		progressDialog = new ProgressDialog(CircleActivity.instance);
		progressDialog.setMessage("");
		// Not cancelable, so it stays up until hideProgress runs.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void hideProgress(){
		// The null check and the reset after dismiss make repeated hideProgress calls harmless.
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	List<NameValuePair> pendingParams = new ArrayList<NameValuePair>();
	ApiResult lastResult = null;
	/**
	 * Shared body of the delete request. ConfirmDeleteListener clears and refills it, and
	 * DeleteRunnable2 sends it.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * Written by DeleteRunnable2 on its worker thread. It is null when requestStatus returned
	 * nothing.
	 */
	ApiResult response = null;
}
