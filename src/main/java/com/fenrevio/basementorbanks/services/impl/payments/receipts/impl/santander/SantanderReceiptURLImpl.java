/*
 * Builds the Santander receipt endpoint addresses. The token's credentials select the production
 * or SantanderHomoURL set, then UtilMethods.formatMessage fills each address template with ids
 * taken from the params. The listing address also gets its filters appended as query parameters,
 * each one only when its value is non-null.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayURL;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;
import com.fenrevio.basementorbanks.url.ReceiptURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderReceiptURLImpl implements ReceiptPayURL {

  /**
   * The same selection rule as in SantanderReceiptImpl: PRODUCAO gets the production URLs, and any
   * other value gets the SantanderHomoURL set.
   */
  private ReceiptURLInterface getUrl(EnvironmentType enviromentType) {
    if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
      return new SantanderProdURL().getReceiptURL();
    }
    return new SantanderHomoURL().getReceiptURL();
  }

  @Override
  public String getAuthUrl(BankCredentials credentials) {
    return getUrl(credentials.getEnvironmentType()).getAuthUrl();
  }

  @Override
  public String getListAllUrl(ReceiptPayListAllParams params) {
    ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
    String url = UtilMethods.formatMessage(source.getListAllUrl());
    // queryParamIfPresent adds a parameter only for a non-empty Optional, so a null limit, offset,
    // branch, document or category leaves that parameter out. Each date is rendered twice:
    // TRACE_FORMATTER gives start_date and end_date, and HOUR_FORMATTER gives start_time and
    // end_time. Those date parameters are dropped only when dateToStr returns null.
    return UriComponentsBuilder.from(url)
        .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
        .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
        .queryParamIfPresent("account_agency", Optional.ofNullable(params.getAccounBranch()))
        .queryParamIfPresent("account_number", Optional.ofNullable(params.getAccounNumber()))
        .queryParamIfPresent("start_date", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
        .queryParamIfPresent("end_date", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER)))
        .queryParamIfPresent("start_time", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.HOUR_FORMATTER)))
        .queryParamIfPresent("end_time", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.HOUR_FORMATTER)))
        .queryParamIfPresent("beneficiary_document", Optional.ofNullable(params.getBeneficiaryDocument()))
        .queryParamIfPresent("category", Optional.ofNullable(params.getCategoryType())).build();
  }

  @Override
  public String getCreateFileUrl(ReceiptPayRequestParams params) {
    ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
    // The create template takes the payment id as its only argument.
    return UtilMethods.formatMessage(source.getCreateReceiptUrl(), params.getPaymentId());
  }

  @Override
  public String getDownloadFileUrl(ReceiptPayFileParams params) {
    ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
    // The ids are passed in this order, payment id then receipt request id. Swapping them would
    // put each id in the other's place in the template.
    return UtilMethods.formatMessage(source.getDownloadReceiptUrl(), params.getPaymentId(), params.getReceiptRequestId());
  }

  @Override
  public String getListAllRequestsUrl(ReceiptPayRequestListAllParams params) {
    ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
    // The request-list template is filled with the payment id alone, giving the file requests of
    // that one payment.
    return UtilMethods.formatMessage(source.getListAllRequestUrl(), params.getPaymentId());
  }

}
