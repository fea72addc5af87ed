package com.mycompany.open.webapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonResultTest {

	@Test
	public void toJsonStringWithoutDataWritesErrorAndEscapedMessage() {
		JsonResult result = new JsonResult();
		result.setError(JsonResult.ERROR_SESSION_TIME_OUT);
		assertEquals("{\"error\":900, \"message\":\"\"}", result.toJsonStringWithoutData());
		result.setMessage("say \"hi\" \\ bye");
		assertEquals("{\"error\":900, \"message\":\"say \\\"hi\\\" \\\\ bye\"}",
				result.toJsonStringWithoutData());
		result.setMessage("a\nb\tc");
		assertEquals("{\"error\":900, \"message\":\"a\\u000ab\\u0009c\"}",
				result.toJsonStringWithoutData());
	}

}
