/*
 * Turns the Santander statement JSON into BankStatements: the root is parsed through inherited
 * helpers, each node from the _content search becomes one Statement built from five fields, and
 * the list is set on a fresh result.
 */
package com.fenrevio.basementorbanks.services.statements.impl.santander.converter;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.statements.impl.santander.constants.EnumCreditDebitType;
import com.fenrevio.basementorbanks.services.statements.model.BankStatements;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class SantanderStatementConverter extends BaseJsonConverter {

    public BankStatements textToStatements(String json) throws BankException {
        BankStatements ret = new BankStatements();
        JsonNode jsonNode = getRoot(json);
        // asList searches the whole tree for "_content" fields at any depth; a reply without one
        // gives no statements.
        List<JsonNode> content = asList(jsonNode, "_content");


        List<BankStatements.Statement> statements = new LinkedList<>();

        // A creditDebitType text other than DEBITO or CREDITO, in any letter case, gives a null
        // type through getBy rather than an error.
        for (JsonNode statementNode : content) {
            String creditDebitType = this.asText(statementNode, "creditDebitType");
            String transactionName = this.asText(statementNode, "transactionName");
            String historicComplement = this.asText(statementNode, "historicComplement");
            Double amount = this.asDouble(statementNode, "amount");
            // transactionDate is parsed with the same TRACE_FORMATTER mask that the request uses
            // for its date parameters.
            Date transactionDate = this.asDate(statementNode, "transactionDate", UtilDate.Mask.TRACE_FORMATTER);

            statements.add(new BankStatements.Statement(
                    EnumCreditDebitType.getBy(creditDebitType), transactionName, historicComplement, amount, transactionDate)
            );
        }


        // An empty content list still yields a result, holding an empty statements list.
        ret.setStatements(statements);

        return ret;
    }

}
