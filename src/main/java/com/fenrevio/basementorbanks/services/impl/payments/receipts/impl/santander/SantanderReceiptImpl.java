/*
 * Runs the Santander receipt operations. Each of the four receipt operations validates its params,
 * builds the URL, calls the bank through the SantanderBaseConnection exchange methods with the
 * params' token, and parses the body only on an OK response. The converter, URL builder and
 * validator are created once per instance and keep no state between calls. When validation fails,
 * the result holds the violations and no request is made. Otherwise it holds the raw response and
 * the parsed object, which stays null on a non-OK response.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayInterface;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayURL;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;
import com.fenrevio.basementorbanks.url.ReceiptURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

public class SantanderReceiptImpl extends SantanderBaseConnection implements ReceiptPayInterface {

  private final ReceiptPayConverter converter = new SantanderReceiptConverter();
  private final ReceiptPayURL urlConverter = new SantanderReceiptURLImpl();
  private final ReceiptPayValid valid = new SantanderValidReceiptImpl();

  /**
   * PRODUCAO selects the production URL set, and every other value selects the SantanderHomoURL
   * set. The environment type must not be null, since equals is called on it.
   */
  public ReceiptURLInterface getUrl(EnvironmentType enviromentType) {
    if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
      return new SantanderProdURL().getReceiptURL();
    }
    return new SantanderHomoURL().getReceiptURL();
  }

  @Override
  public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
    ReceiptURLInterface urlConfig = getUrl(credentials.getEnvironmentType());
    // Delegates to the base connection's token call, passing the auth URL of the credentials' own
    // environment.
    return getToken(credentials, urlConfig.getAuthUrl());
  }

  @Override
  public ProcessResult<ReceiptPayListAllParams, ReceiptPayListAll> listAll(ReceiptPayListAllParams params) throws BankException {
    ReceiptPayListAll ret = null;
    ConstraintViolations contraintValidation = valid.isValid(params);
    if (contraintValidation.isValid()) {
      String url = urlConverter.getListAllUrl(params);
      // The params must hold a token whose credentials are set, because the environment used for
      // parsing is read from them.
      ResponseResult res = exchangeGetData(params.getToken(), url);
      if (res.isOk()) {
        ret = converter.toObject(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
      }
      // The raw response stays in the result, so a caller can inspect a non-OK status even though
      // ret is still null.
      return new ProcessResult<>(params, ret, res);
    }
    // This branch holds only the violations, with no response, because nothing was sent.
    return new ProcessResult<>(params, contraintValidation);
  }

  @Override
  public ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> createReceipt(ReceiptPayRequestParams params) throws BankException {
    ReceiptPayRequest ret = null;
    ConstraintViolations contraintValidation = valid.isValid(params);
    if (contraintValidation.isValid()) {
      String url = urlConverter.getCreateFileUrl(params);
      // Creation is a POST with an empty body; the payment id travels in the URL instead.
      ResponseResult res = exchangePostData(params.getToken(), url, "");
      if (res.isOk()) {
        ret = converter.toObjectReceiptPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
      }
      return new ProcessResult<>(params, ret, res);
    }
    return new ProcessResult<>(params, contraintValidation);
  }

  @Override
  public ProcessResult<ReceiptPayFileParams, ReceiptPayFile> downloadReceipt(ReceiptPayFileParams params) throws BankException {
    ReceiptPayFile ret = null;
    ConstraintViolations contraintValidation = valid.isValid(params);
    if (contraintValidation.isValid()) {
      String url = urlConverter.getDownloadFileUrl(params);
      // Fetches the file status with the payment id and receipt request id that the URL builder
      // placed in the address.
      ResponseResult res = exchangeGetData(params.getToken(), url);
      if (res.isOk()) {
        ret = converter.toObjectReceiptPayFile(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
      }
      return new ProcessResult<>(params, ret, res);
    }
    return new ProcessResult<>(params, contraintValidation);
  }

  @Override
  public ProcessResult<ReceiptPayRequestListAllParams, ReceiptPayRequestListAll> listAllRequests(ReceiptPayRequestListAllParams params) throws BankException {
    ReceiptPayRequestListAll ret = null;
    ConstraintViolations contraintValidation = valid.isValid(params);
    if (contraintValidation.isValid()) {
      String url = urlConverter.getListAllRequestsUrl(params);
      // Lists the file requests of one payment, whose id is carried in the URL.
      ResponseResult res = exchangeGetData(params.getToken(), url);
      if (res.isOk()) {
        ret = converter.toObjectRequestPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
      }
      return new ProcessResult<>(params, ret, res);
    }
    return new ProcessResult<>(params, contraintValidation);
  }

}
