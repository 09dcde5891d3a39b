package common;

/**
 * 验证码设置：用户名与手机登录的开关及验证码开关
 */
public class CaptchaConfig {
	public int userFlag;
	public int telFlag;
	public int userCaptcha;
	public int telCaptcha;

	public CaptchaConfig(int userFlag, int telFlag, int userCaptcha, int telCaptcha) {
		this.userFlag = userFlag;
		this.telFlag = telFlag;
		this.userCaptcha = userCaptcha;
		this.telCaptcha = telCaptcha;
	}
}
