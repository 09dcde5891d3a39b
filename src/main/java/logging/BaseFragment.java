/*
 * Forwards log calls to one AndroidLogger per instance, with one method family per level.
 * Single-letter methods pass the tag and message straight through. Double-letter methods log under
 * the tag from getCommonTag and put the caller's tag in front of the message. Subclasses supply
 * only getCommonTag, which is called on every double-letter call.
 */
package logging;

import app.log.AndroidLogger;
import app.log.Logger;

/**
 * 日志基类：按级别写入 {@link AndroidLogger}；双字母方法（vv、dd……）写在公共标签下，原标签放在消息前。
 */
public abstract class BaseFragment {

	/**
	 * Created with each instance and never replaced.
	 */
	private final Logger out = new AndroidLogger();

	/** 公共标签 */
	public abstract String getCommonTag();

	/**
	 * For tag "Net" and msg "timeout" this returns "[Net] timeout".
	 */
	private String detailed(String tag, String msg) {
		return "[" + tag + "] " + msg;
	}

	public void v(String tag, String msg) {
		out.verbose(tag, msg);
	}

	public void v(String tag, String msg, Throwable t) {
		out.verbose(tag, msg, t);
	}

	public void vv(String tag, String msg) {
		out.verbose(getCommonTag(), detailed(tag, msg));
	}

	public void d(String tag, String msg) {
		out.debug(tag, msg);
	}

	public void d(String tag, String msg, Throwable t) {
		out.debug(tag, msg, t);
	}

	public void dd(String tag, String msg) {
		out.debug(getCommonTag(), detailed(tag, msg));
	}

	public void i(String tag, String msg) {
		out.info(tag, msg);
	}

	public void i(String tag, String msg, Throwable t) {
		out.info(tag, msg, t);
	}

	public void ii(String tag, String msg) {
		out.info(getCommonTag(), detailed(tag, msg));
	}

	public void w(String tag, String msg) {
		out.warn(tag, msg);
	}

	public void w(String tag, String msg, Throwable t) {
		out.warn(tag, msg, t);
	}

	/**
	 * Verbose, debug and info have no double-letter variant that takes a Throwable; warn and error
	 * do.
	 */
	public void ww(String tag, String msg) {
		out.warn(getCommonTag(), detailed(tag, msg));
	}

	public void ww(String tag, String msg, Throwable t) {
		out.warn(getCommonTag(), detailed(tag, msg), t);
	}

	public void e(String tag, String msg) {
		out.error(tag, msg);
	}

	public void e(String tag, String msg, Throwable t) {
		out.error(tag, msg, t);
	}

	public void ee(String tag, String msg) {
		out.error(getCommonTag(), detailed(tag, msg));
	}

	public void ee(String tag, String msg, Throwable t) {
		out.error(getCommonTag(), detailed(tag, msg), t);
	}
}
