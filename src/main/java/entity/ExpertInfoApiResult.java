/*
 * Adds a list of image address strings to the common API result.
 */
package entity;

import java.util.List;

import model.ApiResult;

/**
 * 提问图片上传结果：images 为上传后的图片地址
 */
public class ExpertInfoApiResult extends ApiResult {
	public List<String> images;
}
