package common;

import model.ApiResult;

/**
 * 请求结果
 */
public class ResultData extends ApiResult {
}
