package com.braleren.xhm.bean.wy;

import com.braleren.xhm.bean.BasePageResponse;

/**
 * 装修日志的分页应答。与 BasePageResponse 同形（code、msg、data: {page, pageCount, list}），
 * 因此直接继承它；BasePageResponse1.PageInfo 即 BasePageResponse.PageInfo。
 */
public class BasePageResponse1<T> extends BasePageResponse<T> {
}
