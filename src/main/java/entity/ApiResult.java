/*
 * Holds a result code and message, both strings; getCode returns the raw code.
 */
package entity;

/**
 * 校验结果：状态码为字符串（"1" 为已通过）
 */
public class ApiResult {

	public String code;
	public String message;

	public String getCode() {
		return code;
	}
}
