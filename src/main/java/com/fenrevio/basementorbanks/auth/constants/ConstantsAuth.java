package com.fenrevio.basementorbanks.auth.constants;

/**
 * Keystores written with this password reopen only with the same value.
 */
public class ConstantsAuth {

    /**
     * * Senha padrão do keystore.
     */
    public static final String DEFAULT_KEYSTORE_PASS = "CHANGE_ME";

}
