package common;

/**
 * 验证码设置：用户名与手机登录的开关及验证码开关
 */
public class CaptchaConfig {
	public int userFlag;
	public int telFlag;
	public int authEnabled;
	public int userCaptcha;
	public int passwordLoginCaptcha;
	public int captchaMode;
	public int telCaptcha;
	public int phoneLoginCaptcha;
	public int captchaRequired;

	public CaptchaConfig(int userFlag, int telFlag, int userCaptcha, int telCaptcha) {
		this.userFlag = userFlag;
		this.telFlag = telFlag;
		this.authEnabled = telFlag;
		this.userCaptcha = userCaptcha;
		this.passwordLoginCaptcha = userCaptcha;
		this.captchaMode = userCaptcha;
		this.telCaptcha = telCaptcha;
		this.phoneLoginCaptcha = telCaptcha;
		this.captchaRequired = telCaptcha;
	}
}
