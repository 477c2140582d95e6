/*
 * Approve-or-refuse callbacks keyed by id, with a message on refusal.
 */
package com.braleren.xhm.utils;

public interface PopOrderBackGoodsExamineInterface {
    void popAdopt(String id);
    void popRefuse(String id,String msg);
}
