/*
 * Lists the image-and-text items of a contribution, each row with an image slot, an edit box, and
 * move up, move down and delete buttons. getView binds a row and attaches fresh listener objects
 * that hold this adapter and the row's position. Those listeners change items, open the image
 * popup or start EditActivity. showPopup builds the bottom chooser, whose buttons call back into
 * takePhoto and hidePopup, so hidePopup needs a prior showPopup to have set popup and
 * popupContainer.
 */
package publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import image.ImageLoader;

import app.api.ToastUtil;

import com.jl.shop.R;
import com.jl.sh1.mine.ContributionActivity3;
import com.jl.sh1.util.ImageStorage;

import content.ContentItem;

import java.io.File;
import java.util.List;

/**
 * 稿件图文列表的适配器
 *
 */
public class PublishContentAdapter extends BaseAdapter {

	/**
	 * Reassigned on each getView; showPopup also uses it to reach the edit box of the most
	 * recently bound row.
	 */
	private ContentViewHolder holder;
	Activity activity;

	// 返回的照片存放位置
	public static int pendingIndex;
	/**
	 * Null until showPopup runs, and each showPopup call replaces it with a new window.
	 */
	PopupWindow popup = null;
	LinearLayout popupContainer;

	/**
	 * Shared with the listeners, which edit this list in place and then call notifyDataSetChanged.
	 */
	List<ContentItem> items;

	public PublishContentAdapter(Activity activity, List<ContentItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ContentViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.publish_content_layout, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.content_item_img);
			holder.upButton = (ImageView) convertView
					.findViewById(R.id.content_item_up);
			holder.downButton = (ImageView) convertView
					.findViewById(R.id.content_item_down);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.content_item_delete);
			holder.editText = (EditText) convertView
					.findViewById(R.id.content_item_edit);

			convertView.setTag(holder);
		} else {
			holder = (ContentViewHolder) convertView.getTag();
		}

		final ContentItem item = items.get(position);
		// A blank or whitespace-only path shows the text placeholder drawable instead of loading
		// an image.
		if (!item.imagePath.trim().equals("")) {
			ImageLoader.with(activity).load(item.imagePath)
					.placeholder(R.color.grey_bg)
					.error(R.color.grey_bg).into(holder.image);
		} else {
			holder.image
					.setImageResource(R.drawable.publish_text);
		}
		// Listeners are recreated on every bind because a recycled row would otherwise keep the
		// position of the item it showed before.
		holder.image.setOnClickListener(new ImageAddListener(this, position));

		// The first row cannot move up and the last row cannot move down, which keeps the swap
		// listeners inside the list bounds; a single row hides both buttons.
		if (position == 0) {
			holder.upButton.setVisibility(View.GONE);
		} else {
			holder.upButton.setVisibility(View.VISIBLE);
		}
		if (position == items.size() - 1) {
			holder.downButton.setVisibility(View.GONE);
		} else {
			holder.downButton.setVisibility(View.VISIBLE);
		}

		holder.upButton.setOnClickListener(new MoveUpListener(this, position, parent));
		holder.downButton.setOnClickListener(new MoveDownListener(this, position, parent));
		holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position, parent));
		holder.editText.setOnClickListener(new EditItemListener(this, position, item));
		
		holder.editText.setText(item.text);

		return convertView;
	}

	/**
	 * 列表项中的控件
	 *
	 */
	private static class ContentViewHolder {
		private ImageView image;
		private ImageView upButton;
		private ImageView downButton;
		private ImageView deleteButton;
		private EditText editText;
	}

	/**
	 * 显示自定义对话框，选择拍摄图片或者从系统相册和文件中获取图片
	 * 
	 * @param position
	 *            需要添加图片的位置，即点击添加图片按钮的位置
	 */
	final void showPopup(final int position) {
		View popView = activity.getLayoutInflater().inflate(
				R.layout.activity_seclect2, null);
		// The screen-sized constructor values are overwritten just below with full width and
		// content height.
		popup = new PopupWindow(popView, ToastUtil.getScreenWidth(activity),
				ToastUtil.getScreenHeight(activity));
		popupContainer = (LinearLayout) popView.findViewById(R.id.ll_popup);

		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background combined with focusable and outside-touchable lets a touch outside the
		// popup dismiss it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setContentView(popView);
		ToastUtil.undimOnDismiss(popup, activity);

		// Together with the 0.5 alpha set after showing, this dims the screen behind; closing the
		// popup puts the alpha back to 1.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		RelativeLayout parent = (RelativeLayout) popView.findViewById(R.id.parent);
		Button camera = (Button) popView.findViewById(R.id.item_popupwindows_camera);
		Button photo = (Button) popView.findViewById(R.id.item_popupwindows_Photo);
		Button cancel = (Button) popView.findViewById(R.id.item_popupwindows_cancel);

		parent.setOnClickListener(new DismissPopupListener(this));
		camera.setOnClickListener(new CameraListener(this, position));
		photo.setOnClickListener(new PhotoListener(this, position));
		cancel.setOnClickListener(new CancelListener(this));

		popupContainer.startAnimation(AnimationUtils.loadAnimation(activity,
				R.anim.activity_translate_in));
		// The popup is anchored to the static ContributionActivity3.rootView, which must already
		// be set when this runs.
		popup.showAtLocation(ContributionActivity3.rootView,
				Gravity.BOTTOM, 0, 0);
		ToastUtil.setBackgroundAlpha(activity, 0.5f);
		// Hides the soft keyboard, using the edit box of the last bound row.
		ToastUtil.setSoftInputVisible(activity, holder.editText, false);
	}

	/**
	 * 拍摄照片，并保存到图片目录
	 * 
	 * @param index
	 *            需要添加图片的位置，即点击添加图片按钮的位置
	 */
	public void takePhoto(int index) {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// Every capture is written to the same image.jpg, so a new photo overwrites the previous
		// one.
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(buildImagePath())));
		// The target index is stored in the static field before the camera launches, and request
		// code 104 identifies this capture.
		pendingIndex = index;
		activity.startActivityForResult(captureIntent, 104);
	}

	/**
	 * 返回拍摄照片的存储位置
	 *
	 * @return 图片存储的路径
	 */
	private String buildImagePath() {
		// mkdirs creates the directory if it is missing. The directory is joined straight to the
		// file name, so ImageStorage.directory must end with a separator.
		String path = ImageStorage.directory;
		new File(path).mkdirs();
		return path + "image.jpg";
	}

	/**
	 * 关闭底部弹出框
	 */
	void hidePopup() {
		// Throws NullPointerException if showPopup has never run, because popup is still null.
		popup.dismiss();
		popupContainer.clearAnimation();
		// Restores full window alpha, undoing the 0.5 dim set in showPopup.
		ToastUtil.setBackgroundAlpha(activity, 1f);
	}

}
