/*
 * Maps bank codes to display names so callers can resolve a bank from its numeric code string. get
 * scans the constants in declaration order and throws on an unknown code, and the getters expose
 * the pair held by each constant.
 */
package com.fenrevio.basementorbanks.constants;

/**
 * Enum que representa os bancos, com o código e o nome de cada um.
 *
 */
public enum BankType {
    BANCO_DO_BRASIL("001", "Banco do Brasil"),
    ITAU("341", "Banco Itaú"),
    BRADESCO("237", "Banco Bradesco"),
    SANTANDER("033", "Banco Santander"),
    CAIXA_ECONOMICA("104", "Caixa Econômica Federal"),
    INTER("077", "Banco Inter"),
    NUBANK("260", "Nubank"),
    BTG_PACTUAL("208", "Banco BTG Pactual"),
    ORIGINAL("212", "Banco Original"),
    SAFRA("422", "Banco Safra"),
    PAN("623", "Banco Pan"),
    MERCANTIL("389", "Banco Mercantil do Brasil"),
    BMG("318", "Banco BMG"),
    DAYCOVAL("707", "Banco Daycoval"),
    C6("336", "Banco C6"),
    MODAL("746", "Banco Modal"),
    VOTORANTIM("655", "Banco Votorantim"),
    SICOOB("756", "Banco Cooperativo do Brasil - Sicoob"),
    SICREDI("748", "Banco Cooperativo Sicredi"),
    BANRISUL("041", "Banco do Estado do Rio Grande do Sul"),
    BANESTES("021", "Banco do Estado do Espírito Santo"),
    BASA("003", "Banco da Amazonia"),
    NORDESTE("004", "Banco do Nordeste"),
    CITIBANK("745", "Banco Citibank"),
    BNP_PARIBAS("752", "Banco BNP Paribas"),
    JP_MORGAN("376", "Banco JP Morgan"),
    CREDIT_SUISSE("505", "Banco Credit Suisse"),
    ABC_BRASIL("246", "Banco ABC Brasil"),
    AGIBANK("121", "Banco Agibank"),
    MERCEDES_BENZ("366", "Banco Mercedes-Benz"),
    /**
     * This code repeats one used earlier in the list, so get returns the earlier constant for it
     * and never this one.
     */
    MORGAN_STANLEY("376", "Banco Morgan Stanley"),
    OURINVEST("712", "Banco Ourinvest");

    private final String code;
    private final String name;

    BankType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares with equals, so the match is exact and case-sensitive and leading zeros matter:
     * "33" finds nothing while "033" matches. A null code matches nothing and ends in the
     * IllegalArgumentException.
     */
    public static BankType get(String code) {
        for (BankType bank : BankType.values()) {
            if (bank.getCode().equals(code)) {
                return bank;
            }
        }
        throw new IllegalArgumentException("Invalid bank code: " + code);
    }

}
