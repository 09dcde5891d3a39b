package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 描述:
 * 弹出窗口基类
 *
 */
public abstract class BasePopup {

	protected View contentView;
	protected PopupWindow popupWindow;
	public Activity activity;


	public BasePopup(Activity activity, int contentLayoutId, int width, int height) {
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(contentLayoutId, null, false);
		initViews();
		initEvents();
		popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupPopup();
	}

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    /**
	 * 设置白色背景，允许点击窗口外部区域，并响应touch
	 */
	protected void setupPopup() {
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		popupWindow.setOutsideTouchable(true);
		//响应内容区点击
		popupWindow.setTouchable(true);
	}

	/**
	 * show the PopupWindow aligned to the view, plus the given offsets
	 * @param view the anchor view
	 * @param align the alignment to the anchor view
	 * @param offX extra x offset
	 * @param offY extra y offset
	 */
	public  void showAsDropDownAligned(View view,Alignment align,int offX, int offY) {
		int[] bias = align.calculateOffset(view, popupWindow);
		popupWindow.showAsDropDown(view,bias[0] + offX, bias[1] + offY);
	}
	public void showAsDropDown(View view,int x,int y){
		popupWindow.showAsDropDown(view, x, y);
	}
	public void showAtLocation(View view,int gravity,int x,int y){
		popupWindow.showAtLocation(view, gravity, x, y);
	}

	protected abstract void initViews();
	protected abstract void initEvents();
	/**
	 * the Alignment of popup window show to the anchor view
	 *
	 */
	public static class Alignment {

		/**
		 * the horizontal align
		 */
		public static final int LEFT_ALIGN = 0x01;
		public static final int RIGHT_ALIGN = 0x04;

		public static final int HORIZONTAL_CENTER = 0x100;

		/**
		 * the v align
		 */
		public static final int TOP_OUTSIDE = 0x02;
		public static final int BOTTOM_ALIGN = 0x08;
		
		public static final int LEFT_OUTSIDE = 0x10;
		
		public static final int BOTTOM_OUTSIDE = 0x20;
		public static final int RIGHT_OUTSIDE = 0x40;
		
		public static final int TOP_ALIGN = 0x80;

		public static final int VERTICAL_CENTER = 0x200;

		private int flags;

		public Alignment(int flags) {
			super();
			this.flags = flags;
		}

		/**
		 * @return the flags
		 */
		public int getFlags() {
			return flags;
		}

		/**
		 * @param flags
		 *            the flags to set
		 */
		public void setFlags(int flags) {
			this.flags = flags;
		}

		/**
		 * set the horizontal flag
		 */
		public void setHorizontalFlag(int flag) {
			// clear the horizontal flag to 0
			flags = flags & 0x2AA;
			flags = flags | flag;
		}

		/**
		 * set the vertical flag
		 */
		public void setVerticalFlag(int flag) {
			// clear the vertical flag to 0
			flags = flags & 0x155;
			flags = flags | flag;
		}

		/**
		 * has the flag?
		 */
		public boolean hasFlag(int flag) {
			return (flags & flag) > 0;
		}

		/**
		 * get the horizontal flag of the alignment, LEFT_ALIGN if none is set
		 */
		public int getHorizontalAlign() {
			int align = LEFT_ALIGN;
			for (align = LEFT_ALIGN; align <= HORIZONTAL_CENTER; align = align << 2) {
				if (hasFlag(align)) {
					return align;
				}
			}
			return LEFT_ALIGN;
		}

		/**
		 * get the vertical flag of the alignment, TOP_ALIGN if none is set
		 */
		public int getVerticalAlign() {
			int align = TOP_OUTSIDE;
			for (align = TOP_OUTSIDE; align <= VERTICAL_CENTER; align = align << 2) {
				if (hasFlag(align)) {
					return align;
				}
			}
			return TOP_ALIGN;
		}

		/**
		 * calculate the offset of the popupWindow
		 * 
		 * @param view
		 *            the anchor view
		 * @param popupWindow
		 *            the popupWindow
		 * @return the offset
		 */
		public int[] calculateOffset(View view, PopupWindow popupWindow) {
			int vw = view.getWidth();
			int vh = view.getHeight();
			int pw = popupWindow.getWidth();
			int ph = popupWindow.getHeight();

			// when the popup size is not set (<= 0), use the content view size
			if (pw <= 0) {
				pw = popupWindow.getContentView().getWidth();
			}
			if (ph <= 0) {
				ph = popupWindow.getContentView().getHeight();
			}

			int xOffset = 0, yOffset = 0;
			// calculating the x offset
			switch (getHorizontalAlign()) {
			case LEFT_ALIGN:// align with the left of the view
				xOffset = 0;
				break;
			case RIGHT_OUTSIDE:// outside the right of the view
				xOffset = vw;
				break;
			case RIGHT_ALIGN:// align with the right of the view
				xOffset = vw - pw;
				break;
			case LEFT_OUTSIDE:// outside the left of the view
				xOffset = -pw;
				break;
			case HORIZONTAL_CENTER:
				xOffset = (vw - pw) / 2;
			}
			// calculating the y offset
			switch (getVerticalAlign()) {
			case TOP_OUTSIDE:
				yOffset = -vh - ph;
				break;
			case BOTTOM_OUTSIDE:
				yOffset = 0;
				break;
			case TOP_ALIGN:
				yOffset = -vh;
				break;
			case BOTTOM_ALIGN:
				yOffset = -ph;
				break;
			case VERTICAL_CENTER:
				yOffset = (-ph - vh) / 2;
				break;
			}
			return new int[] { xOffset, yOffset };
		}
	}

}
