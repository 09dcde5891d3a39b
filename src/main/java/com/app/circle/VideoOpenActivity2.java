/*
 * Full-screen video post screen that plays the intent's "video_url" in a loop and shows the post's
 * author, text, like and reply counts, comments, follow, like and share. onCreate sets up the
 * window, then initViews wires the views and starts playback. onResume re-reads the stored user id
 * and starts a VideoDetailLoader thread on every resume. bindDetail fills the views from post, and
 * showShareDialog reads detailData. Network work runs on new threads, which share state with the
 * screen through these package fields and the three handlers. onPause and onResume pause and
 * resume the player only when it was playing. A double tap likes the post and a single tap toggles
 * pause.
 */
package com.app.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.circle.ui.CommentListAdapter;
import app.data.CommonUtils;
import app.data.SharePopup;
import app.api.ToastUtil;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.jl.shop.R;
import com.jl.sh1.util.StatusBarHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.EmojiTextView1;
import prefs.EncryptedPreferences;
import prefs.GuideStore;
import popup.BasePopup;
import model.CircleComment;
import model.CircleNews;
import model.ApiResult;
import model.ShareInfo;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class VideoOpenActivity2 extends Activity implements View.OnClickListener, ITXLivePlayListener {
	
	View rootView;
	CircleNews post;
	BasePopup replyPopup,actionPopup;
	AutoListView2 commentList;
	CommentListAdapter commentAdapter;
	private TXCloudVideoView videoView;
	ImageView likeIcon;
	private String shareTitle,shareContent,shareLink,shareImage;
	GestureDetector gestureDetector;
	/**
	 * Comment page counter, reset to 1 when the reply panel opens with no comments held.
	 */
	int pageNumber=1;
    String newsId;
    private String videoUrl;
    private ImageButton playButton;
    private ImageView backButton;
    ImageView coverImage;
    TextView hintText;
    TextView attendText;
    private TextView userNameText;
    private TextView timeText;
    TextView replyCountText;
    TextView likeCountText;
    private EmojiTextView1 contentText;
    ImageView likeButton;
    private ImageView headImage;
    private ImageView replyButton,shareButton;
    EditText commentInput;
	String replyCount,likeCount;
    private String avatarUrl,contentHtml,userName;
    /**
     * Refreshed from encrypted preferences in every onResume. An empty string means not logged in,
     * and share, follow, like and double tap all check it.
     */
    String userId;
    /**
     * From the "media_tp" extra: 0 renders the video rotated by 270 degrees, and any other value
     * by 0.
     */
    private int mediaType=0;
    ShareInfo detailData=null;
    List<NameValuePair> requestParams=new ArrayList<NameValuePair>();
    List<NameValuePair> extraParams=new ArrayList<NameValuePair>();
    ArrayList<CircleComment> comments=new ArrayList<CircleComment>();
    ApiResult apiResult=null;
    private TXVodPlayer player = null;
    /**
     * playerStarted is true after a successful startPlay and false after stopPlayer. paused
     * records a user's tap-pause. resumeNeeded marks a pause made by onPause, so onResume undoes
     * only that pause.
     */
    boolean playerStarted=false,paused=false,resumeNeeded=false;
	
	Handler likeHandler = new LikeHandler(this);
    Handler friendHandler = new CommentResultHandler(this);
    Handler actionHandler = new CommentListHandler(this);
    private int coverResId=0;
    
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the comment input visible above the keyboard, and the screen stays on
        // during playback.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        rootView = getLayoutInflater().inflate(R.layout.main,null);
        setContentView(rootView);
        
        // Called after setContentView so the decor view already contains my_content_view, which
        // the guide overlay needs.
        setCoverResource(R.drawable.video_here);
        
        // On Lollipop and later the layout extends under a transparent status bar, and the top bar
        // is pushed down 24dp to clear it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		     Window w = getWindow();
		     w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		     w.getDecorView().setSystemUiVisibility(
				        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		     w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		     w.setStatusBarColor(0x00000000);
		     RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
		     layoutParams.setMargins(0, ToastUtil.dip2px(getApplicationContext(), 24), 0, 0);  //Left,Top,Right,Bottom
		     findViewById(R.id.topbar).setLayoutParams(layoutParams);
		}
        
      	StatusBarHelper helper = new StatusBarHelper(this);
		helper.setTranslucent(true);
		
        initViews();
	}
	
	private void initViews() {
		// The launching intent must carry extras; getExtras() returns null otherwise and the next
		// line throws.
		Bundle extras = getIntent().getExtras();
        videoUrl = extras.getString("video_url");
        newsId = extras.getString("newsid");
        mediaType=extras.getInt("media_tp");
        playButton=(ImageButton) findViewById(R.id.issrt);
        backButton=(ImageView) findViewById(R.id.main_back);
        userNameText=(TextView) findViewById(R.id.main_uname);
        contentText=(EmojiTextView1) findViewById(R.id.main_content);
        likeButton=(ImageView) findViewById(R.id.main_like);
        replyButton=(ImageView) findViewById(R.id.main_reply);
        shareButton=(ImageView) findViewById(R.id.main_share);
        headImage=(ImageView) findViewById(R.id.main_head);
        attendText=(TextView) findViewById(R.id.main_attend);
        timeText=(TextView) findViewById(R.id.main_time);
        videoView=(TXCloudVideoView) findViewById(R.id.video_view);
        likeIcon=(ImageView) findViewById(R.id.iv_like);
        
        gestureDetector = new GestureDetector(this, new GestureListener());
        videoView.setOnTouchListener(new GestureTouchListener(this));
        
        // The player is created here so that startPlayback, called at the end of initViews, has
        // one to bind.
        player = new TXVodPlayer(this);
        videoView.disableLog(true);
        
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
		attendText.setOnClickListener(this);
		headImage.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		videoView.setOnClickListener(this);
		
		// The reply panel takes 70% of screen height (a 1920 px screen gives 1344 px), and the
		// input bar is 44dp tall.
		replyPopup= new CommentPopup(this,this,R.layout.popup_list,ViewGroup.LayoutParams.MATCH_PARENT,(int) (ToastUtil.getScreenHeight(getApplicationContext())*0.7));
		actionPopup= new CommentInputPopup(this,this,R.layout.popup_list2,ViewGroup.LayoutParams.MATCH_PARENT,ToastUtil.dip2px(getApplicationContext(), 44));
		
		startPlayback();
        
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			finish();
			break;
		case R.id.main_reply:
			// The panel slides up and the window dims to alpha 0.3. The first comment page is
			// loaded only if none are held yet, so reopening keeps the loaded list.
			replyPopup.getPopupWindow().setAnimationStyle(R.style.animTranslate);
			replyPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			WindowManager.LayoutParams params = this.getWindow().getAttributes();  
	        params.alpha = 0.3f;  
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  
	        getWindow().setAttributes(params);  	        
	        if(comments.size()==0){
	        	pageNumber=1;
				loadComments(0);
	        }
			break;
		case R.id.main_share:
			// Sharing needs login. The thread fetches what showShareDialog later reads from
			// detailData.
			if (userId.equals("")) {
				CommonUtils.openLogin(getApplicationContext());
		     } else {
				
		        new Thread(new VideoLoadRunnable(this)).start();
		     }
			
			break;
		case R.id.main_attend:
			if (userId.equals("")) {
				CommonUtils.openLogin(this);
		     } else {
		    	new Thread(new FriendListRunnable(this)).start();
		     }
			break;
		case R.id.main_head:
			// The author page opens only once post has loaded.
			if(post!=null){
    		    Intent intent = new Intent(this, CircleMineActivity.class);
    			intent.putExtra("usid", post.userId);
				intent.putExtra("usname", post.nickName);
				startActivity(intent);
            }
			break;
		case R.id.main_like:
			 if (userId.equals("")) {
					CommonUtils.openLogin(this);
			     } else {
			    	if(post!=null){
        			    // The like request runs only for a logged-in user with a loaded post.
        			    new Thread(new VideoCommentRunnable(this)).start();
					}
			     }
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * detailData must be non-null here. Its title, content, image and link are copied into the
	 * share fields, and the popup is anchored to rootView.
	 */
	final void showShareDialog(){
		 shareTitle=detailData.title;
 		 shareContent=detailData.content;
 		 shareImage=detailData.imageUrl;
 		 shareLink=detailData.link;
  		 new SharePopup(this,shareTitle,shareContent,shareImage,shareLink,true).show(rootView);
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
        videoView.onDestroy();
        // The last frame is cleared because the screen is going away.
        stopPlayer(true);
    }
	
	@Override
	protected void onResume() {
        super.onResume();
        videoView.onResume();
        // Resumes only a pause made by onPause. A user's tap-pause leaves resumeNeeded false, so
        // the video stays paused.
        if (playerStarted && resumeNeeded) {
            player.resume();
            resumeNeeded = false;
        }
        EncryptedPreferences preferences=new  EncryptedPreferences(getApplicationContext());
        userId=preferences.getString("USERID", "");
        
        MobclickAgent.onResume(this);	
        // The detail is fetched again on each resume, so counts refresh after returning from
        // another screen.
        new Thread(new VideoDetailLoader(this)).start();
    }
	
	/**
	 * Needs a loaded post whose replyCount is numeric. It sets the follow button, like icon,
	 * counts, time, text, avatar and name.
	 */
	final void bindDetail(){
        
    	// The follow button is hidden on the user's own posts.
    	if(post.isSelf.equals("1")){
    		attendText.setVisibility(View.GONE);
    	}else{
    		attendText.setVisibility(View.VISIBLE);
    	}
    	
    	Drawable drawable;
		if(post.isLiked.equals("1")){
		    drawable= getResources().getDrawable(R.drawable.dspdz4);
		}else{
			drawable= getResources().getDrawable(R.drawable.dsp_like);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
		likeButton.setImageDrawable(drawable); 
		likeCount=post.likeCount;
		replyCount=post.replyCount;
		replyCountText.setText(replyCount+"条评论");
    	
		timeText.setText(post.time);
		avatarUrl=post.headUrl;
		userName=post.nickName;
		contentHtml=post.content;
		// The HTML content is reduced to plain text first. An emojiMode of 0 shows it as is, and
		// other modes also pass the post's emoji list.
		if(post.emojiMode==0){
			contentText.setEmojiText(Html.fromHtml(contentHtml).toString());
		}else{
			contentText.setEmojiText(Html.fromHtml(contentHtml).toString(), post.emojiList, post.emojiMode);
		}	
	    
	    contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
  		ImageLoader.with(this)
        .load(avatarUrl)
        .placeholder(R.drawable.tx120)
		.error(R.drawable.tx120)
		.transform(new GlideCircleTransform(this))
		.into(headImage);
	
		userNameText.setText(userName);
		
		// The first comment page loads automatically only when there are replies. For example, "0"
		// skips the request.
		if(Integer.parseInt(replyCount)>0){
			loadComments(0);
		}
    }
	
	@Override
	protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        videoView.onPause();
        // Only a running, not user-paused video is paused, and resumeNeeded remembers to resume
        // it.
        if (playerStarted && !paused) {
            player.pause();
            resumeNeeded = true;
        }
        
    }
	
	/**
	 * The player is bound to the view and listener on every call because stopPlayer removes the
	 * listener. Returns true only when startPlay returns 0. On failure the play button appears,
	 * and a single tap on the video then calls this method again.
	 */
	private boolean startPlayback() {
        boolean playState = false;
        //设置TXCloudVideoView
        player.setPlayerView(videoView);
        //监听播放事件
        player.setPlayListener(this);
        player.enableHardwareDecode(true);
        if(mediaType==0){
        	player.setRenderRotation(270);
        }else{
        	player.setRenderRotation(0);
        }
        player.setRenderMode(1);
        
        if (player.startPlay(videoUrl) != 0) {
        	playButton.setVisibility(View.VISIBLE);
        } else {
            playerStarted = true;
            playState = true;
        }
        return playState;
    }
	
	// 实现 ITXLivePlayListener 接口
    @Override
    public void onPlayEvent(int event, Bundle param) {
        //在 videoview 上输出日志
        if (videoView != null) {
            videoView.setLogText(null, param, event);
        }

        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            long curTS = System.currentTimeMillis();
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
        	ToastUtil.showToast(getApplicationContext(), "网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
        	stopPlayer(false);
        	startPlayback();
        } 
    }

    @Override
    public void onNetStatus(Bundle param) {
    }

    /**
     * The listener is removed before stopping, so no further events reach onPlayEvent for this
     * play. Does nothing if the player was never created.
     */
    protected void stopPlayer(boolean clearLastFrame) {
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(clearLastFrame);
            playerStarted = false;
        }
    }

    /**
     * Gestures on the video: a double tap likes the post and a single tap pauses or resumes
     * playback.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        final VideoOpenActivity2 activity = VideoOpenActivity2.this;
        // 双击的 listener
       
		@Override
        public boolean onDoubleTap(MotionEvent e) {
  
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);//平移对象动画
            translateAnimation.setDuration(500);//动画持续时间
            Animation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);//刻度对象动画
            scaleAnimation.setDuration(500);
            // Without login, a double tap only opens the login screen.
            if (userId.equals("")) {
				CommonUtils.openLogin(VideoOpenActivity2.this);
		    } else {
		    	if(post!=null){
		    		likeIcon.setVisibility(View.VISIBLE);
				    likeIcon.setAnimation(scaleAnimation);
				    // A like request is sent only when the post is not yet liked, so a double tap
				    // never unlikes.
				    if(!post.isLiked.equals("1")){
				    	new Thread(new VideoCommentRunnableInner(this)).start();
				    }
				   
                    // Posted 500 ms later, matching the scale animation's duration.
                    new Handler().postDelayed(new HideProgressRunnable(this), 500);
				}
		    }
            
            return false;
        }

        // 单击的 listener
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Toggles pause when playing. If the player never started or was stopped, a tap tries
            // starting playback again.
            if (playerStarted) {
                if (paused) {
                    player.resume();
                    playButton.setVisibility(View.INVISIBLE);
                    paused = false;
                } else {
                    player.pause();
                    playButton.setVisibility(View.VISIBLE);
                    paused = true;
                }
            } else {
                startPlayback();
            }
            return false;
        }
    }
	
	/**
	 * Each call starts a new loader thread with the given direction. 0 is used for the first page
	 * here.
	 */
	final void loadComments(int direction){
        new Thread(new CommentsLoader(this,direction)).start();
	 }
	
    /**
     * Errors from the input method are printed, not thrown.
     */
    void showKeyboard(){
    	try{
    	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.showSoftInput(commentInput, 0);
    	}catch(Exception e){
             e.printStackTrace();
    	}
   }
    
   void hideKeyboard(){
	 try{
	  final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hiding is attempted only when an input method is active.
      if (inputMethodManager.isActive() ) {
         inputMethodManager.hideSoftInputFromWindow(getInputToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
	  }catch(Exception e){
        e.printStackTrace();
	  }
   }	
    
	private static IBinder getInputToken() {
		return null;
	}
	
	/**
	 * Stores the image and immediately tries to add the overlay, so it must be called after the
	 * content view exists.
	 */
	protected void setCoverResource(int resId) {
        this.coverResId = resId;
        addCoverView();
    }
	
	/**
	 * Adds a full-screen guide image over the content, only when the guide key (class name plus
	 * "1") is not yet marked as shown, the content's parent is a FrameLayout and a resource is
	 * set. Tapping the image runs RemoveViewClickListener with the parent and the image.
	 */
	private void addCoverView() {
        final View contentView = getWindow().getDecorView().findViewById(R.id.my_content_view);
        if (contentView != null
                && !GuideStore.isGuideShown(this, getClass().getName() + "1")) {
            ViewParent viewParent = contentView.getParent();
            if (viewParent != null && viewParent instanceof FrameLayout) {
                FrameLayout contentParent = (FrameLayout) viewParent;

                if (coverResId != 0) {
                    ImageView coverGuideImage = new ImageView(this);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    coverGuideImage.setLayoutParams(lp);
                    coverGuideImage.setPadding(0, 0, 0, 0);
                    coverGuideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    coverGuideImage.setImageResource(coverResId);
                    coverGuideImage.setBackgroundColor(getResources().getColor(
                            R.color.tran_90));
                    coverGuideImage.setOnClickListener(new RemoveViewClickListener(
                            this, contentParent, coverGuideImage));

                    contentParent.addView(coverGuideImage);
                }
            }
        }
    }
}
