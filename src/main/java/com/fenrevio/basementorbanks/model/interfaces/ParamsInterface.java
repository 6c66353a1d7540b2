/*
 * Empty marker interface bounding the params type in the result wrappers.
 */
package com.fenrevio.basementorbanks.model.interfaces;

public interface ParamsInterface {
}
