/*
 * Holds one comment record as five independent strings: user_id, evaluate_1, evaluate_2,
 * evaluate_3 and content. The class has no logic, so every setter stores the given value, null
 * included, and every getter returns it unchanged.
 */
package com.braleren.xhm.bean;

public class TaskCommentInfo {
	private String user_id;
	private String evaluate_1;
	private String evaluate_2;
	private String evaluate_3;
	private String content;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getEvaluate_1() {
		return evaluate_1;
	}

	public void setEvaluate_1(String evaluate_1) {
		this.evaluate_1 = evaluate_1;
	}

	public String getEvaluate_2() {
		return evaluate_2;
	}

	public void setEvaluate_2(String evaluate_2) {
		this.evaluate_2 = evaluate_2;
	}

	public String getEvaluate_3() {
		return evaluate_3;
	}

	public void setEvaluate_3(String evaluate_3) {
		this.evaluate_3 = evaluate_3;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
