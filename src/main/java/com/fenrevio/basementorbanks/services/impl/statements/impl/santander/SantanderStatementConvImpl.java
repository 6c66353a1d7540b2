/*
 * Parses a statements JSON reply into a Statements object holding one entry per "_content" node,
 * in the order returned. Each entry takes its credit/debit type, transaction name, historic
 * complement, amount and transaction date from its own node. The date is read with
 * TRACE_FORMATTER, the same mask used to write dates into the statements URL. The environmentType
 * argument plays no part in the parsing.
 */
package com.fenrevio.basementorbanks.services.impl.statements.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.statements.StatementsConverter;
import com.fenrevio.basementorbanks.services.impl.statements.impl.santander.constants.EnumCreditDebitType;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class SantanderStatementConvImpl extends BankJsonConverter implements StatementsConverter {

    @Override
    public Statements textToStatements(String json, EnvironmentType environmentType) throws BankException {

        Statements ret = new Statements();

        JsonNode jsonNode = getRoot(json);

        // asList searches the whole tree for "_content" fields at any depth, not only at the root;
        // a reply without one gives no statements.
        List<JsonNode> content = asList(jsonNode, "_content");

        // The list is set on the result even when no nodes are found, so callers get an empty list
        // rather than null.
        List<Statements.Statement> statements = new LinkedList<>();
        for (JsonNode statementNode : content) {
            //array contents
            String creditDebitType = asText(statementNode, "creditDebitType");
            String transactionName = asText(statementNode, "transactionName");
            String historicComplement = asText(statementNode, "historicComplement");
            Double amount = asDouble(statementNode, "amount");
            Date transactionDate = asDate(statementNode, "transactionDate", UtilDate.Mask.TRACE_FORMATTER);

            // The raw creditDebitType text is mapped through EnumCreditDebitType.getBy, and the
            // other fields go into the Statement exactly as read.
            statements.add(new Statements.Statement(
                    EnumCreditDebitType.getBy(creditDebitType), transactionName,
                    historicComplement, amount,
                    transactionDate
            ));
        }
        ret.setStatements(statements);
        return ret;
    }

}
