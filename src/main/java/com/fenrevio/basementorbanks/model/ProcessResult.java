/*
 * Bundles the outcome of one bank operation: the input params, a typed result, the raw
 * ResponseResult, a status and any validation violations. Each public constructor sets the status
 * from what it receives: the status passed in, ERROR_VALIDATION when violations are given, or
 * OK/ERROR from the response's isOk. getErrorsAsString flattens response errors and violations
 * into one text.
 */
package com.fenrevio.basementorbanks.model;

import am.ik.yavi.core.ConstraintViolation;
import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

public class ProcessResult<P extends ParamsInterface, R extends ResultInterface> {

    private P                  params;
    private R                  result;
    private ResponseResult     response;
    /**
     * OK is only a starting value; every public constructor assigns status explicitly after
     * calling this().
     */
    private ResultStatusType   status = ResultStatusType.OK;
    private ConstraintViolations contraintValidation;

    private ProcessResult() {
    }

    public ProcessResult(ResultStatusType status) {
        this();
        this.status = status;
    }

    public ProcessResult(P params, ConstraintViolations contraintValidation) {
        this();
        this.params              = params;
        this.status              = ResultStatusType.ERROR_VALIDATION;
        this.contraintValidation = contraintValidation;
    }

    public ProcessResult(P params, R result, ResponseResult pr) {
        this();
        // A null response yields ERROR here rather than failing.
        this.status   = (pr != null && pr.isOk()) ? ResultStatusType.OK : ResultStatusType.ERROR;
        this.params   = params;
        this.result   = result;
        this.response = pr;
    }

    public ProcessResult(ResponseResult pr) {
        this();
        // pr must be non-null; a null pr throws NullPointerException at isOk.
        this.status   = (pr.isOk()) ? ResultStatusType.OK : ResultStatusType.ERROR;
        this.response = pr;
    }

    public P getParams() {
        return params;
    }

    public void setParams(P params) {
        this.params = params;
    }

    public R getResult() {
        return result;
    }

    public void setResult(R result) {
        this.result = result;
    }

    public ConstraintViolations getContraintValidation() {
        return contraintValidation;
    }

    public void setContraintValidation(ConstraintViolations contraintValidation) {
        this.contraintValidation = contraintValidation;
    }

    public ResultStatusType getStatus() {
        return status;
    }

    public void setStatus(ResultStatusType status) {
        this.status = status;
    }

    public ResponseResult getResponse() {
        return response;
    }

    public void setResponse(ResponseResult response) {
        this.response = response;
    }

    /**
     * Looks only at the response, not at status, so new ProcessResult(ResultStatusType.OK).isOk()
     * is false because no response is set.
     */
    public boolean isOk() {
        return getResponse() != null && getResponse().isOk();
    }

    public String getErrorsAsString() {
        StringBuilder sb = new StringBuilder();
        if (response != null) {
            // With no structured errors, the response body stands in as the single error line.
            if (response.getErrors().isEmpty()) {
                sb.append(response.getBody()).append("\n");
            } else {
                for (ResultItem ri : response.getErrors()) {
                    sb.append(ri.getCode()).append(": ").append(ri.getDescription()).append("\n");
                }
            }
        }
        if (getContraintValidation() != null && !getContraintValidation().isEmpty()) {
            for (ConstraintViolation cv : contraintValidation) {
                // Each violation is written as "message: detail" with no separator between
                // entries, unlike the newline-ended response lines above.
                sb.append(cv.message()).append(": ").append(cv.detail());
            }
        }
        return sb.toString();
    }

}
