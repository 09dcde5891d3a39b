package app.session;

/**
 * 直播图片上传结果：成功（code 为 "0"）时 message 为图片地址，否则为提示
 */
public class LiveSession {
	public String code;
	public String message;
}
