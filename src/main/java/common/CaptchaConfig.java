/*
 * Stores four integer switches for username login, phone login and their captchas; the
 * constructor's telFlag goes into authEnabled.
 */
package common;

/**
 * 验证码设置：用户名与手机登录的开关及验证码开关
 */
public class CaptchaConfig {
	public int userFlag;
	public int authEnabled;
	public int passwordLoginCaptcha;
	public int phoneLoginCaptcha;

	public CaptchaConfig(int userFlag, int telFlag, int userCaptcha, int telCaptcha) {
		this.userFlag = userFlag;
		this.authEnabled = telFlag;
		this.passwordLoginCaptcha = userCaptcha;
		this.phoneLoginCaptcha = telCaptcha;
	}
}
