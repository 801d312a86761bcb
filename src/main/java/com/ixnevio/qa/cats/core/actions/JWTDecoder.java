package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Keyword JWTDECODER: decodes the JSON Web Token given as test data ("header.payload.signature",
 * each part base64url-encoded) and stores the decoded payload, its JSON claims, under the name
 * given by the raw expected result, scoped to the suite, so later steps can read it. The signature
 * is not verified; only decoding is done.
 */
public class JWTDecoder extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(JWTDecoder.class);

	public JWTDecoder(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		String expRawResult = actionInput.getRawExpectedResult();

		ActionResultVO actionResult = new ActionResultVO();
		try {
			// A token without a payload part, or a part that is not base64url, throws and ends in
			// the handler below.
			String[] parts = testData.trim().split("\\.");
			if (parts.length < 2) {
				throw new IllegalArgumentException("Test data is not a JWT (header.payload.signature)");
			}
			Base64.Decoder decoder = Base64.getUrlDecoder();
			String header = new String(decoder.decode(parts[0]), StandardCharsets.UTF_8);
			String payload = new String(decoder.decode(parts[1]), StandardCharsets.UTF_8);
			catsLogger.info("decoded JWT header :" + header);
			catsLogger.info("decoded JWT payload :" + payload);
			DataHandler.addToDictionary(expRawResult, payload, actionInput.getSuiteName());
			actionResult.setPassed();
			actionResult.setDonePassed();
			actionResult.setActualResult(String.format("Decoded JWT header :%s payload :%s", header, payload));
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
