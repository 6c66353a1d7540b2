/*
 * Empty marker interface bounding the result type R in ProcessResult.
 */
package com.fenrevio.basementorbanks.model.interfaces;

public interface ResultInterface {
}
