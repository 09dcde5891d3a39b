/*
 * Field-only registration result; both values start null.
 */
package model;

/**
 * 注册结果：状态码与提示
 */
public class RegisterInfo {
	public String status;
	public String message;
}
