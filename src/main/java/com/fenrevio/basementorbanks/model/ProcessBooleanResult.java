/*
 * Pairs a parameter object with a yes/no outcome and, optionally, the yavi constraint violations
 * found while validating those parameters. The two-argument constructor leaves the violations
 * null, so callers must null-check getContraintValidation before iterating it.
 */
package com.fenrevio.basementorbanks.model;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

public class ProcessBooleanResult<P extends ParamsInterface> {

    private P                  params;
    /**
     * Boxed Boolean, so the result may be null as well as true or false.
     */
    private Boolean            result;
    private ConstraintViolations contraintValidation;

    public ProcessBooleanResult(P params, Boolean result, ConstraintViolations contraintValidation) {
        this.params              = params;
        this.result              = result;
        this.contraintValidation = contraintValidation;
    }

    public ProcessBooleanResult(P params, Boolean result) {
        this.params = params;
        this.result = result;
    }

    public P getParams() {
        return params;
    }

    public void setParams(P params) {
        this.params = params;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public ConstraintViolations getContraintValidation() {
        return contraintValidation;
    }

    public void setContraintValidation(ConstraintViolations contraintValidation) {
        this.contraintValidation = contraintValidation;
    }
}
