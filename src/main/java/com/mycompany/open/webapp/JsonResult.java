/*
 * Holds the envelope that web endpoints return: an int error code, a text code, a message and an
 * arbitrary data payload. A new instance already reads as success, so callers set error and
 * message only on failure and data only on success. toJsonStringWithoutData builds a compact JSON
 * string of just error and message by hand, with no JSON library.
 */
package com.mycompany.open.webapp;

import java.util.regex.Pattern;

public class JsonResult {

	public static final String KEY_ERROR = "error";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DATA = "data";
	public static final String KEY_TOTAL_COUNT = "totalCount";

	/**
	 * Error codes are grouped in blocks of ten, with 900 and 999 kept apart from those blocks.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR_LOGIN_FAIL = 1;
	public static final int ERROR_AUTH_INFO_MISSING = 2;
	public static final int ERROR_USER_NOT_EXISTS = 3;
	public static final int ERROR_ALREADY_REGISTRATED = 4;

	public static final int ERROR_SIGN_ARTICLE_FAIL = 10;
	public static final int ERROR_PICK_ARTICLE_FAIL = 11;
	public static final int ERROR_REMOVE_MYARTICLE_FAIL = 12;
	public static final int ERROR_DUPLICATE_SIGN_ARTICLE = 13;
	public static final int ERROR_DUPLICATE_PICK_ARTICLE = 14;

	public static final int ERROR_JOIN_CIRCLE_FAIL = 20;
	public static final int ERROR_QUIT_CIRCLE_FAIL = 21;

	public static final int ERROR_ARTICLE_TITLE_REQUIRED = 30;
	public static final int ERROR_ARTICLE_CONTENT_REQUIRED = 31;
	public static final int ERROR_ARTICLE_IMAGE_REQUIRED = 32;

	public static final int ERROR_COMMENT_CONTENT_EMPTY = 40;

	public static final int ERROR_UNKNOWN = 999;

	public static final int ERROR_SESSION_TIME_OUT = 900;

	/**
	 * Starts at SUCCESS, so a result whose error is never set still reports error 0.
	 */
	private int error = SUCCESS;
	private String code = "";
	private String message = "";
	private Object data;

	public JsonResult() {
	}

	/**
	 * Only error and code change here; message and data keep whatever they held.
	 */
	public void success() {
		this.error = SUCCESS;
		this.code = "success";
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "JsonResult [error=" + error + ", message=" + message
				+ ", data=" + data + "]";
	}

	/** 转成略去data部分的json字符串格式(用于简单返回处理结果) */
	public String toJsonStringWithoutData() {
		// escape backslashes, quotes and control characters so the message cannot break the JSON
		String escapedMessage = this.message == null ? null
				: Pattern.compile("[\\x00-\\x1f]")
						.matcher(this.message.replace("\\", "\\\\").replace("\"", "\\\""))
						.replaceAll(m -> String.format("\\\\u%04x", (int) m.group().charAt(0)));
		// Backslashes are doubled before quotes are escaped, because the backslash added in front
		// of each quote would otherwise be doubled as well. A control character such as a newline
		// (0x0a) becomes a backslash-u escape with the four hex digits 000a. The code field is not
		// written.
		return "{\"error\":" + this.error + ", \"message\":\"" + escapedMessage + "\"}";
	}

	/**
	 * Prints {"error":900, "message":""} because the message keeps its empty default.
	 */
	public static void main(String[] args) {
		JsonResult result = new JsonResult();
		result.setError(JsonResult.ERROR_SESSION_TIME_OUT);
		System.out.println(result.toJsonStringWithoutData());
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
